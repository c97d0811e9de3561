/*
 * Centered popup that shows one image and one tip text. Values given to the setters before the
 * popup is created are held in fields and pushed into the views in onCreate. Later calls update
 * the views directly.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.CenterPopupView;

import cydaria.gtkj.com.R;

public class StatusDisplayPopup extends CenterPopupView {

    private Context mContext;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    private int imgId;
    private String tips;


    public StatusDisplayPopup(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Tips and image set before creation are stored and applied here once the views exist.
        ButterKnife.bind(this);
        tvTips.setText(tips);
        // 0 means no image was set, so the image from the layout is kept.
        if (imgId != 0) {
            ivImg.setImageResource(imgId);
        }
    }

    public void setTips(String tips) {
        this.tips = tips;
        // tvTips is null until ButterKnife.bind runs in onCreate; until then only the field is
        // updated.
        if (tvTips != null) {
            tvTips.setText(tips);

        }
    }

    /**
     * Before onCreate the value is only stored; onCreate applies imgId afterwards.
     */
    public void setImgId(int imgId) {
        this.imgId = imgId;
        if (ivImg != null) {
            ivImg.setImageResource(imgId);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_status_display;
    }
}
