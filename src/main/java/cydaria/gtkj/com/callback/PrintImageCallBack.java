/*
 * Returns the Bitmap to print for the page index it is given. Which indexes are valid is up to the
 * implementer.
 */
package cydaria.gtkj.com.callback;

import android.graphics.Bitmap;

public interface PrintImageCallBack {
    Bitmap getBitmap(int pageIndex);
}
