// Stand-in for banner 1.x (com.youth.banner): told which page of the banner is tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** @param position the index of the tapped image in the list given to setImages */
    void OnBannerClick(int position);
}
