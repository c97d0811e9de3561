/*
 * Center popup that loads the notice image whose URL was stored under NoticeInfo_PicUrl. Taps on
 * the image and on the close icon go to one XPopupOnClickListener, which tells them apart by the
 * view passed in. Neither tap dismisses the dialog here, so the listener has to close it.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lxj.xpopup.core.CenterPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.callback.XPopupOnClickListener;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.ImageUtils;

/**
 * 首页公告弹窗：显示登录时下发的公告图片，关闭和点击图片交给调用方处理
 */
public class NoticeImageDialog extends CenterPopupView {

    private final XPopupOnClickListener listener;

    public NoticeImageDialog(Context context, XPopupOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_notice_image;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivImage = findViewById(R.id.iv_image);
        GlideApp.with(getContext())
                .load(ImageUtils.getGlideUrl(MySPUtils.getString("NoticeInfo_PicUrl")))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(ivImage);
        // One shared listener with a single fast-click check, so a quick tap on the image and then
        // on the close icon reaches the caller only once.
        View.OnClickListener clickListener = v -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (listener != null) {
                listener.onClick(this, v);
            }
        };
        ivImage.setOnClickListener(clickListener);
        findViewById(R.id.iv_close).setOnClickListener(clickListener);
    }
}
