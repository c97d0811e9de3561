package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.PathUtils;

import java.io.File;

/**
 * Shows the picture just taken by CameraActivity. OK saves it under PathUtils.ImagePath and returns
 * its path (result 2, extra CameraActivity.CameraPath); cancel or back drops it and goes back to
 * the camera.
 */
public class CameraPreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Handed over by CameraActivity before this screen starts, to keep the bitmap out of the Intent.
     */
    private static Bitmap image;

    public static void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    private Bitmap shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_preview);
        setStatusBarHeight(0);
        setBaseTopbarVisibity(false);
        ImageView ivImage = findViewById(R.id.iv_image);
        shown = image;
        ivImage.setImageBitmap(shown);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_cancel:
                onBackPressed();
                break;
            case R.id.btn_ok:
                // A missing picture (null bitmap) cannot be saved, so the screen just closes.
                if (shown == null) {
                    finish();
                    return;
                }
                FileUtils.createOrExistsDir(PathUtils.ImagePath);
                String path = PathUtils.ImagePath + File.separator + "gt" + TimeUtils.getNowMills() + ".jpg";
                if (ImageUtils.save(shown, path, Bitmap.CompressFormat.JPEG)) {
                    Intent intent = new Intent();
                    intent.putExtra(CameraActivity.CameraPath, path);
                    setResult(2, intent);
                    finish();
                } else {
                    ToastUtils.showShort(R.string.data_exception);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropped only if no newer picture was handed over meanwhile and the screen is not being
        // recreated (e.g. turned), since the new instance shows it again.
        if (image == shown && !isChangingConfigurations()) {
            image = null;
        }
    }
}
