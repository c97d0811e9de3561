/*
 * Renders a two-level list: headers of type 0 are cast to KeepStandardHeader and entries of type 1
 * to EQUP05. Each type code must therefore pair with that class, or the cast fails. Taps on a
 * header's check area go to the child-click listener. Entry labels share one width, computed once
 * and cached in maxWidth, so the value columns line up.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.EQUP05;
import cydaria.gtkj.com.bean.KeepStandardHeader;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class AddKeepStandardAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>{

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Label width in pixels; it stays 0 until the first entry row is bound.
     */
    private int maxWidth;

    public AddKeepStandardAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_keep_standard_head);
        addItemType(TYPE_LEVEL_1, R.layout.item_keep_standard);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                KeepStandardHeader lv0 = (KeepStandardHeader) item;
                helper.setText(R.id.name, lv0.getStandardName());
                helper.setText(R.id.content, lv0.getDeviceType());
                // If the device type is empty, its line is removed instead of taking space.
                helper.getView(R.id.content).setVisibility(TextUtils.isEmpty(lv0.getDeviceType()) ? View.GONE : View.VISIBLE);
                helper.setChecked(R.id.checkbox, lv0.isCheck());
                helper.addOnClickListener(R.id.ll_check);
                break;
            case TYPE_LEVEL_1:
                // The width is measured once from a sample string and the two label strings, using
                // name1's text settings, and then reused. A result below 1 is measured again on
                // the next bind.
                if (maxWidth < 1) {
                    maxWidth = MyTextUtils.getMaxWidth("五个半中文:  ", (TextView) helper.getView(R.id.name1), StringUtils.getString(R.string.str_1673), StringUtils.getString(R.string.str_1674));
                }
                MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name1), maxWidth);
                MyTextUtils.setTextViewWidth((TextView) helper.getView(R.id.name2), maxWidth);
                EQUP05 equp05 = (EQUP05) item;
                helper.setText(R.id.content1, equp05.getEQUP0502());
                helper.setText(R.id.content2, equp05.getEQUP0503());
                // Entry rows set their checkbox state but register no click here.
                helper.setChecked(R.id.checkbox, equp05.isCheck());
                break;
        }
    }
}
