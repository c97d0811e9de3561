/*
 * Binds a grouped list of spare parts for selection: section titles, a collapsible header,
 * stock-order rows and two kinds of part rows. convert fills each row by view type, then applies
 * folding from a MoreInfo range set by the caller; rows inside that range are hidden while it is
 * collapsed. Part rows only register child click ids, so whoever sets the OnItemChildClickListener
 * must act on the edit, quantity, delete and image taps. isCanEdit and isHideLysl are fixed at
 * construction.
 */
package cydaria.gtkj.com.YckDocking.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.AccessBean;
import cydaria.gtkj.com.YckDocking.bean.LyPartBean;
import cydaria.gtkj.com.YckDocking.bean.ServiceChangeMultiple;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.utils.GlideRoundTransUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.List;

/**
 * 备件选择
 */

public class ServiceChangeYckAdapter extends BaseMultiItemQuickAdapter<ServiceChangeMultiple, BaseViewHolder> {
    /**
     * When true, part rows show their editing controls and delete buttons and register those click
     * ids.
     */
    private boolean isCanEdit;
    /**
     * When true, level-2 rows hide the number1 line; level-3 rows ignore this flag.
     */
    private boolean isHideLysl;
    /**
     * Fold state and row range; null means nothing is folded. Only the arrow on the type-11 header
     * and the final visibility step read it.
     */
    private Form1Multiple.MoreInfo moreInfo;

    public ServiceChangeYckAdapter(List<ServiceChangeMultiple> data, boolean isCanEdit, boolean isHideLysl) {
        super(data);
        addItemType(0, R.layout.item_service_change_title);
        addItemType(11, R.layout.item_service_change_title_1);
        addItemType(1, R.layout.item_service_change_level_1);
        addItemType(2, R.layout.item_service_change_level_2);
        addItemType(3, R.layout.item_service_change_level_3);
        this.isCanEdit = isCanEdit;
        this.isHideLysl = isHideLysl;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceChangeMultiple item) {
        LyPartBean partBean;
        switch (helper.getItemViewType()) {
            case 0:
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.getName());
                break;
            case 11:
                // The arrow points down only while a range exists and is expanded; a null moreInfo
                // shows the collapsed arrow.
                if (moreInfo != null && moreInfo.isExpand()) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.arrow_down1);
                } else {
                    helper.setImageResource(R.id.iv_img, R.mipmap.arrow_black);
                }

                break;
            case 1:
                // Level-1 rows need getAccessInfo() to be set, because its order number and
                // warehouse name are read directly.
                AccessBean accessBean = item.getAccessInfo();
                helper.setText(R.id.tv_name, accessBean.getOrderIndex());
                helper.setText(R.id.tv_content, accessBean.getCkName());
                break;
            case 2:
                MyTextUtils.setTextViewMinMax(helper.getView(R.id.number));
                MyTextUtils.setTextViewMinMax(helper.getView(R.id.model));
                MyTextUtils.setTextViewMinMax(helper.getView(R.id.type));
                partBean = item.getPartInfo();
                // With editing on, partBean.isEdit() switches the row between two modes. Display
                // mode shows the edit link and the confirmed quantity in number2; edit mode shows
                // the cancel/confirm buttons and the quantity chooser. The tap ids registered
                // below are only added when editing is on.
                if (isCanEdit) {
                    helper.getView(R.id.ll_edit).setVisibility(View.VISIBLE);
                    if (partBean.isEdit()) {
                        helper.getView(R.id.tv_edit).setVisibility(View.GONE);
                        helper.getView(R.id.ll_btn).setVisibility(View.VISIBLE);
                        helper.getView(R.id.number2).setVisibility(View.GONE);
                        helper.getView(R.id.ll_choose).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_btn).setVisibility(View.GONE);
                        helper.getView(R.id.number2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_choose).setVisibility(View.GONE);
                    }
                    helper.addOnClickListener(R.id.tv_edit)
                            .addOnClickListener(R.id.tv_cancel)
                            .addOnClickListener(R.id.tv_ok)
                            .addOnClickListener(R.id.iv_cut)
                            .addOnClickListener(R.id.iv_add);
                } else {
                    helper.getView(R.id.ll_edit).setVisibility(View.GONE);
                    helper.getView(R.id.number2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_choose).setVisibility(View.GONE);
                }
                // An empty URL shows nopic both while loading and on error. A non-empty URL shows
                // a loading image, then a failure image if the load fails. Images are
                // centre-cropped with rounded corners of 3.
                GlideApp.with(mContext).load(ImageUtils.getGlideUrl(partBean.getHpUrl()))
                        .transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 3))
                        .placeholder(TextUtils.isEmpty(partBean.getHpUrl()) ? R.mipmap.nopic : R.mipmap.load_image)
                        .error(TextUtils.isEmpty(partBean.getHpUrl()) ? R.mipmap.nopic : R.mipmap.fail_image)
                        .into((ImageView) helper.getView(R.id.iv_img));
                helper.getView(R.id.number1).setVisibility(isHideLysl ? View.GONE : View.VISIBLE);
                helper.setText(R.id.name, partBean.getHpmc());
                helper.setText(R.id.tv_number, partBean.getHpbm());
                helper.setText(R.id.tv_model, partBean.getGgxh());
                helper.setText(R.id.tv_type, partBean.getLbs());
                // number1 shows getLyckNum() and number2 shows getNum(), each as a label, a
                // full-width space, the formatted amount and the unit. tv_choose_number shows
                // getNumber() without a unit.
                helper.setText(R.id.number1, StringUtils.getString(R.string.str_729) + "　"
                        + MathUtils.getStringDouble(partBean.getLyckNum()) + MyTextUtils.getValue(partBean.getJldw()));
                helper.setText(R.id.number2, StringUtils.getString(R.string.str_1155) + "　"
                        + MathUtils.getStringDouble(partBean.getNum()) + MyTextUtils.getValue(partBean.getJldw()));
                helper.setText(R.id.tv_choose_number, MathUtils.getStringDouble(partBean.getNumber()));
                // The image is tappable whether or not editing is on.
                helper.addOnClickListener(R.id.iv_img);
                break;
            case 3:
                MyTextUtils.setTextViewMinMax(helper.getView(R.id.name));
                MyTextUtils.setTextViewMinMax(helper.getView(R.id.number));
                MyTextUtils.setTextViewMinMax(helper.getView(R.id.model));
                partBean = item.getPartInfo();
                // Level-3 rows offer deletion only when editable. Unlike level 2, they have no
                // quantity chooser and always show number1.
                if (isCanEdit) {
                    helper.getView(R.id.iv_del).setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.iv_del);
                } else {
                    helper.getView(R.id.iv_del).setVisibility(View.GONE);
                }
                GlideApp.with(mContext).load(ImageUtils.getGlideUrl(partBean.getHpUrl()))
                        .transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 3))
                        .placeholder(TextUtils.isEmpty(partBean.getHpUrl()) ? R.mipmap.nopic : R.mipmap.load_image)
                        .error(TextUtils.isEmpty(partBean.getHpUrl()) ? R.mipmap.nopic : R.mipmap.fail_image)
                        .into((ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, partBean.getHpmc());
                helper.setText(R.id.tv_number, partBean.getHpbm());
                helper.setText(R.id.tv_model, partBean.getGgxh());
                helper.setText(R.id.number1, StringUtils.getString(R.string.str_729) + "　"
                        + MathUtils.getStringDouble(partBean.getLyckNum()) + MyTextUtils.getValue(partBean.getJldw()));
                helper.setText(R.id.number2, StringUtils.getString(R.string.str_1155) + "　"
                        + MathUtils.getStringDouble(partBean.getNum()) + MyTextUtils.getValue(partBean.getJldw()));
                helper.addOnClickListener(R.id.iv_img);
                break;
        }
        // Runs for every row after binding. A row is visible when moreInfo is null, when start and
        // end are both 0, or when its layout position lies outside start..end inclusive. Inside
        // the range, the row follows isExpand(). For example, with start 2, end 5 and collapsed,
        // rows 2 to 5 are hidden while rows 1 and 6 are shown.
        if (null == moreInfo) {
            WindowsUtils.setVisibilitys(helper.itemView, true);
        } else if (moreInfo.getStartPosition() == 0 && moreInfo.getEndPosition() == 0) {
            WindowsUtils.setVisibilitys(helper.itemView, true);
        } else if (moreInfo.getStartPosition() > helper.getLayoutPosition() || helper.getLayoutPosition() > moreInfo.getEndPosition()) {
            // 不在要折叠的范围的全部显示
            WindowsUtils.setVisibilitys(helper.itemView, true);
        } else {
            if (moreInfo.isExpand()) {
                WindowsUtils.setVisibilitys(helper.itemView, true);
            } else {
                WindowsUtils.setVisibilitys(helper.itemView, false);
            }
        }
    }

    public Form1Multiple.MoreInfo getMoreInfo() {
        return moreInfo;
    }

    /**
     * Only stores the value and does not rebind any rows. The caller must notify the adapter
     * before a new fold state or arrow direction appears.
     */
    public void setMoreInfo(Form1Multiple.MoreInfo moreInfo) {
        this.moreInfo = moreInfo;
    }
}
