/*
 * Makes one page per bitmap in the list. Each page is a fresh PrintImageBitmapFragment that gets
 * only its index under the "position" argument, never the bitmap itself, so it looks the image up
 * by that index.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import cydaria.gtkj.com.fragment.PrintImageBitmapFragment;

/**
 * 打印预览的 ViewPager 适配器：每张图片一页，页面由 PrintImageBitmapFragment 按 position 向宿主取图
 */
public class PrintBlueImagePageAdapter extends FragmentStatePagerAdapter {

    private final List<Bitmap> bitmapList;

    public PrintBlueImagePageAdapter(FragmentManager fm, List<Bitmap> bitmapList) {
        // Only the page in view is resumed; the pages around it are kept at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.bitmapList = bitmapList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        PrintImageBitmapFragment fragment = new PrintImageBitmapFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return bitmapList == null ? 0 : bitmapList.size();
    }
}
