/*
 * Binds a two-level list of header rows (type 0, ServiceChangeHeader) and item rows (type 1,
 * EQSP15) into separate layouts. Each item row finds its header through getParentPosition and
 * reads that header's edit flag, so changing the flag and refreshing switches a whole group
 * between a fixed count and the add/cut chooser. Clicks on the edit, cancel, ok, image, add, cut
 * and place views are only registered as child clicks, and the code that owns the adapter handles
 * them. setShowPlace only changes a field, so rows pick it up on their next bind.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.ServiceChangeHeader;
import cydaria.gtkj.com.utils.GlideRoundTransUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class ServiceChangeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * isShowPlace starts false, which hides every ll_place until setShowPlace(true) is called and
     * the rows are bound again; isCanEdit is fixed at construction.
     */
    boolean isShowPlace, isCanEdit;
    // 默认提供的两个不同布局类型
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public ServiceChangeAdapter(List<MultiItemEntity> data, boolean isCanEdit) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_service_change_head);
        addItemType(TYPE_LEVEL_1, R.layout.item_service_change);
        this.isCanEdit = isCanEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity data) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                ServiceChangeHeader header = (ServiceChangeHeader) data;
                helper.setText(R.id.name, StringUtils.getString(R.string.str_848, MyTextUtils.getValue(header.getEQPS1402())));
                helper.setText(R.id.tv_storage, header.getEQPS1702());
                // In BaseViewHolder.setGone, true makes the view visible and false makes it GONE.
                // With editing allowed, a header in edit mode shows the ll_btn pair and hides
                // tv_edit, and the reverse otherwise; without editing both are hidden.
                if (isCanEdit) {
                    if (header.isEdit()) {
                        helper.setGone(R.id.tv_edit, false);
                        helper.setGone(R.id.ll_btn, true);
                    } else {
                        helper.setGone(R.id.tv_edit, true);
                        helper.setGone(R.id.ll_btn, false);
                    }
                    helper.addOnClickListener(R.id.tv_edit).addOnClickListener(R.id.tv_cancel).addOnClickListener(R.id.tv_ok);
                } else {
                    helper.setGone(R.id.tv_edit, false);
                    helper.setGone(R.id.ll_btn, false);
                }

                break;
            case TYPE_LEVEL_1:
                MyTextUtils.setTextViewMinMax((TextView) helper.getView(R.id.number));
                MyTextUtils.setTextViewMinMax((TextView) helper.getView(R.id.model));
                MyTextUtils.setTextViewMinMax((TextView) helper.getView(R.id.stock));
                MyTextUtils.setTextViewMinMax((TextView) helper.getView(R.id.place));
                // Assumes each item sits below a ServiceChangeHeader in getData(); the cast fails
                // if the parent found is any other entity.
                int pos = getParentPosition(data);
                ServiceChangeHeader header2 = (ServiceChangeHeader) getData().get(pos);
                //设置图片
                EQSP15 eqsp=(EQSP15)data;
                // An empty EQSP0131 shows nopic both while loading and on error; a non-empty one
                // shows load_image while loading and fail_image if the load fails.
                GlideApp.with(mContext).load(ImageUtils.getGlideUrl(eqsp.getEQSP0131()))
                        .transform(new CenterCrop(), new GlideRoundTransUtils(mContext, 3))
                        .placeholder(TextUtils.isEmpty(eqsp.getEQSP0131()) ? R.mipmap.nopic : R.mipmap.load_image)
                        .error((!TextUtils.isEmpty(eqsp.getEQSP0131())) ? R.mipmap.fail_image : R.mipmap.nopic)
                        .into((ImageView) helper.getView(R.id.iv_img));

                helper.setText(R.id.name, eqsp.getEQSP0102());
                helper.setText(R.id.tv_number, eqsp.getEQSP0103());
                helper.setText(R.id.tv_model, eqsp.getEQSP0105());
                helper.setText(R.id.tv_place, eqsp.getEQSP15_EQEQ0702_Local());
                // Stock is the formatted EQSP0402 with the EQSP1506 text appended directly, with
                // no separator between them.
                helper.setText(R.id.tv_stock, MathUtils.getStringDouble(eqsp.getEQSP0402()) + MyTextUtils.getValue(eqsp.getEQSP1506()));
                helper.setText(R.id.tv_show_number, "x" + MathUtils.getStringDouble(eqsp.getShowNumber()));
                // Only a positive EQSP1504 is formatted; zero or a negative value shows "0".
                helper.setText(R.id.tv_choose_number, eqsp.getEQSP1504() > 0 ? MathUtils.getStringDouble(eqsp.getEQSP1504()) : "0");
                helper.addOnClickListener(R.id.iv_img).addOnClickListener(R.id.iv_add).addOnClickListener(R.id.iv_cut).addOnClickListener(R.id.ll_place);
                helper.setGone(R.id.ll_place, isShowPlace);
                // When the parent header is in edit mode, ll_choose and iv_place are shown and the
                // "x" count is hidden; outside edit mode it is the reverse.
                if (header2.isEdit()) {
                    helper.setGone(R.id.ll_choose, true);
                    helper.setGone(R.id.tv_show_number, false);
                    helper.setGone(R.id.iv_place, true);
                } else {
                    helper.setGone(R.id.ll_choose, false);
                    helper.setGone(R.id.tv_show_number, true);
                    helper.setGone(R.id.iv_place, false);
                }


                break;
        }
    }

    public void setShowPlace(boolean showPlace) {
        this.isShowPlace = showPlace;
    }
}
