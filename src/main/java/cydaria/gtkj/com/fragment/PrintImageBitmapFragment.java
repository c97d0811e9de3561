/*
 * Shows one bitmap in a zoomable PhotoView. The image is requested from the hosting activity
 * through PrintImageCallBack, using the "position" argument as the index. The progress bar is
 * hidden straight away because the bitmap is already available.
 */
package cydaria.gtkj.com.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.callback.PrintImageCallBack;

public class PrintImageBitmapFragment extends Fragment {
    private ProgressBar mProgressBar;
    private PhotoView imageView;
    private PrintImageCallBack callBack;
    /**
     * Stays at -1 until onCreateView reads the argument.
     */
    private int position = -1;
    private Bitmap bitmap;
    private boolean isFirstRotate = true;
    private boolean isRotate;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement PrintImageCallBack or this cast throws
        // ClassCastException. onAttach runs before onCreateView, so callBack is set by the time it
        // is used.
        callBack = (PrintImageCallBack) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.picture_layout, null);
        imageView = (PhotoView) v.findViewById(R.id.imageView1);
        mProgressBar = (ProgressBar) v.findViewById(R.id.mybar);
        mProgressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
         // A missing "position" argument yields 0, the first bitmap.
         position = getArguments().getInt("position");
        imageView.setImageBitmap(callBack.getBitmap(position));

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mProgressBar.setVisibility(View.GONE);
    }

}
