/*
 * Shows one record as a mixed list of two title layouts, plain name and content rows, part rows
 * and an expand or collapse row, chosen by the item type numbers registered in the constructor.
 * Part rows show fixed part columns plus up to six optional detail rows, picked from the FIELD01
 * list passed to setDetailFields and ordered by getOrderedDetailFields. A shared MoreInfo set
 * through setMoreInfo holds the expand flag and an inclusive position range, and every bind sets
 * the row's visibility from that range.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.EQSP09;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.OutInDetailMultiple;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.ArrayList;
import java.util.List;

public class OutInStockDetailAdapter extends BaseMultiItemQuickAdapter<OutInDetailMultiple, BaseViewHolder> {

    /**
     * Holds the expand flag and the position range it controls; a start and an end that are both 0
     * mean no range. It has to be set before a type 5 row binds, since that case reads it without
     * a null check.
     */
    private Form1Multiple.MoreInfo moreInfo;
    /**
     * Field definitions that decide which detail rows a part row shows; setDetailFields turns null
     * into an empty list.
     */
    private List<FIELD01> detailFields = new ArrayList<>();

    public OutInStockDetailAdapter(List<OutInDetailMultiple> data) {
        super(data);
        // Types 1 and 2 share the title binding in convert, 3 and 4 are detail rows, and 5 is the
        // expand toggle.
        addItemType(1, R.layout.item_outin_detail_title_1);
        addItemType(2, R.layout.item_outin_detail_title_2);
        addItemType(3, R.layout.item_outin_detail_item_1);
        addItemType(4, R.layout.item_outin_detail_item_2);
        addItemType(5, R.layout.item_form1_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutInDetailMultiple item) {
        switch (helper.getItemViewType()) {
            //标题
            case 1:
            case 2:
                helper.setText(R.id.tv_extra_1, item.getExtra1())
                    .setText(R.id.tv_extra_2, item.getExtra2());
                break;
            //详细信息
            case 3:
                helper.setText(R.id.name,item.getName())
                    .setText(R.id.content,item.getContent());
                break;
            case 4:
                MyTextUtils.setTextViewWidth(helper.getView(R.id.name1));
                MyTextUtils.setTextViewWidth(helper.getView(R.id.name2));
                MyTextUtils.setTextViewWidth(helper.getView(R.id.name3));
                MyTextUtils.setTextViewWidth(helper.getView(R.id.name4));
                MyTextUtils.setTextViewWidth(helper.getView(R.id.name5));
                MyTextUtils.setTextViewWidth(helper.getView(R.id.name6));
                MyTextUtils.setTextViewWidth(helper.getView(R.id.name7));
                MyTextUtils.setTextViewWidth(helper.getView(R.id.name8));
                MyTextUtils.setTextViewWidth(helper.getView(R.id.name9));
                // The quantity is EQSP0909 formatted by getStringDouble followed directly by
                // EQSP0928, with no separator.
                helper.setText(R.id.content1,item.getPartInfo().getEQSP0102())
                    .setText(R.id.content2,item.getPartInfo().getEQSP0103())
                    .setText(R.id.content3,item.getPartInfo().getEQSP0105())
                    .setText(R.id.number,String.format("%s%s",
                            MathUtils.getStringDouble(item.getPartInfo().getEQSP0909()),MyTextUtils.getValue(item.getPartInfo().getEQSP0928())));
                bindDetailFields(helper, item.getPartInfo());
                break;
            //展开，收起
            case 5:
                // The arrow points up while expanded and down while collapsed.
                helper.setImageResource(R.id.iv_more,moreInfo.isExpand()? R.mipmap.arrow_up2:R.mipmap.arrow_down2);
                break;
        }

        //展开收起设置   -  全般使用
        if( moreInfo!=null&&(moreInfo.getStartPosition()!=0||moreInfo.getEndPosition()!=0)
                &&moreInfo.getStartPosition()<=helper.getLayoutPosition()
                &&helper.getLayoutPosition()<=moreInfo.getEndPosition()) {
            // Rows whose layout position lies in the inclusive range start to end follow the
            // expand flag; for example with range 3 to 6 collapsed, positions 3 through 6 are
            // hidden and position 7 stays visible.
            if (moreInfo.isExpand()) {
                WindowsUtils.setVisibilitys(helper.itemView, true);
            } else {
                WindowsUtils.setVisibilitys(helper.itemView, false);
            }
        }else {
            // Every other row is made visible explicitly, because a recycled holder may have been
            // hidden while it was bound at a position inside the range.
            WindowsUtils.setVisibilitys(helper.itemView, true);
        }
    }

    /**
     * Fills rows ll_4 to ll_9 in order starting at 4, and hides every row when there are no fields
     * or no part. The rows after the last one filled are hidden too, since a recycled holder may
     * still show rows from a part that had more fields.
     */
    private void bindDetailFields(BaseViewHolder helper, EQSP09 partInfo) {
        if (detailFields == null || detailFields.isEmpty() || partInfo == null) {
            helper.getView(R.id.ll_4).setVisibility(View.GONE);
            helper.getView(R.id.ll_5).setVisibility(View.GONE);
            helper.getView(R.id.ll_6).setVisibility(View.GONE);
            helper.getView(R.id.ll_7).setVisibility(View.GONE);
            helper.getView(R.id.ll_8).setVisibility(View.GONE);
            helper.getView(R.id.ll_9).setVisibility(View.GONE);
            return;
        }
        int index = 4;
        for (FIELD01 field : getOrderedDetailFields()) {
            if (!isNeedShowDetailField(field)) {
                continue;
            }
            // There are six rows, so binding stops past index 9; this can only happen when the
            // list holds more than one visible field with the same allowed name.
            if (index > 9) {
                break;
            }
            bindDetailField(helper, partInfo, field, index);
            index++;
        }
        for (int i = index; i <= 9; i++) {
            helper.getView(getDetailRowLayoutId(i)).setVisibility(View.GONE);
        }
    }

    /**
     * Only visible fields that have a name, and only the six names getDetailFieldValue knows, get
     * a row; any other field is skipped without using up a row.
     */
    private boolean isNeedShowDetailField(FIELD01 field) {
        if (field == null || !field.isVisible() || TextUtils.isEmpty(field.getFieldName())) {
            return false;
        }
        String fieldName = field.getFieldName();
        return "EQSP0910".equals(fieldName)
                || "EQSP0911".equals(fieldName)
                || "EQSP0926".equals(fieldName)
                || "EQSP0918".equals(fieldName)
                || "EQSP0919".equals(fieldName)
                || "EQSP0927".equals(fieldName);
    }

    /**
     * Puts the first EQSP0910 and the first EQSP0911 at the front, then the rest in list order,
     * dropping nulls and any further EQSP0910 or EQSP0911 entries. For example [EQSP0926,
     * EQSP0911, EQSP0910] becomes [EQSP0910, EQSP0911, EQSP0926], which fills rows 4, 5 and 6 and
     * hides rows 7 to 9.
     */
    private List<FIELD01> getOrderedDetailFields() {
        List<FIELD01> orderedFields = new ArrayList<>();
        addDetailFieldByName(orderedFields, "EQSP0910");
        addDetailFieldByName(orderedFields, "EQSP0911");
        for (FIELD01 field : detailFields) {
            if (field == null || "EQSP0910".equals(field.getFieldName())
                    || "EQSP0911".equals(field.getFieldName())) {
                continue;
            }
            orderedFields.add(field);
        }
        return orderedFields;
    }

    /**
     * Adds only the first non-null match, and adds nothing when the name is absent.
     */
    private void addDetailFieldByName(List<FIELD01> orderedFields, String fieldName) {
        for (FIELD01 field : detailFields) {
            if (field != null && fieldName.equals(field.getFieldName())) {
                orderedFields.add(field);
                return;
            }
        }
    }

    /**
     * Shows the row at this index and sets its label and its value from the same field.
     */
    private void bindDetailField(BaseViewHolder helper, EQSP09 partInfo, FIELD01 field, int index) {
        helper.getView(getDetailRowLayoutId(index)).setVisibility(View.VISIBLE);
        helper.setText(getDetailNameId(index), getFieldAlias(field));
        helper.setText(getDetailContentId(index), getDetailFieldValue(partInfo, field.getFieldName()));
    }

    /**
     * Falls back to the raw field name when the alias is empty.
     */
    private String getFieldAlias(FIELD01 field) {
        return TextUtils.isEmpty(field.getFieldAlias()) ? field.getFieldName() : field.getFieldAlias();
    }

    /**
     * EQSP0910 and EQSP0911 go through MathUtils.getDecimal and the other four through
     * MyTextUtils.getValue; a null part, an empty name or an unknown name gives an empty string.
     */
    private String getDetailFieldValue(EQSP09 partInfo, String fieldName) {
        if (partInfo == null || TextUtils.isEmpty(fieldName)) {
            return "";
        }
        switch (fieldName) {
            case "EQSP0910":
                return MathUtils.getDecimal(partInfo.getEQSP0910());
            case "EQSP0911":
                return MathUtils.getDecimal(partInfo.getEQSP0911());
            case "EQSP0918":
                return MyTextUtils.getValue(partInfo.getEQSP0918());
            case "EQSP0919":
                return MyTextUtils.getValue(partInfo.getEQSP0919());
            case "EQSP0926":
                return MyTextUtils.getValue(partInfo.getEQSP0926());
            case "EQSP0927":
                return MyTextUtils.getValue(partInfo.getEQSP0927());
        }
        return "";
    }

    public Form1Multiple.MoreInfo getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(Form1Multiple.MoreInfo moreInfo) {
        this.moreInfo = moreInfo;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show on the next
     * bind.
     */
    public void setDetailFields(List<FIELD01> detailFields) {
        this.detailFields = detailFields == null ? new ArrayList<>() : detailFields;
    }

    /**
     * Maps a row index from 4 to 9 to its view id; 9, and any index outside 4 to 9, falls back to
     * the ninth id, and the two mappers below follow the same rule.
     */
    private int getDetailContentId(int index) {
        switch (index) {
            case 4:
                return R.id.content4;
            case 5:
                return R.id.content5;
            case 6:
                return R.id.content6;
            case 7:
                return R.id.content7;
            case 8:
                return R.id.content8;
            case 9:
            default:
                return R.id.content9;
        }
    }

    private int getDetailNameId(int index) {
        switch (index) {
            case 4:
                return R.id.name4;
            case 5:
                return R.id.name5;
            case 6:
                return R.id.name6;
            case 7:
                return R.id.name7;
            case 8:
                return R.id.name8;
            case 9:
            default:
                return R.id.name9;
        }
    }

    private int getDetailRowLayoutId(int index) {
        switch (index) {
            case 4:
                return R.id.ll_4;
            case 5:
                return R.id.ll_5;
            case 6:
                return R.id.ll_6;
            case 7:
                return R.id.ll_7;
            case 8:
                return R.id.ll_8;
            case 9:
            default:
                return R.id.ll_9;
        }
    }
}
