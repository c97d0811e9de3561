/*
 * Binds each OutInDetailMultiple by its item type: headers, name/content rows, part rows, the
 * expand arrow, a section title and process steps. After the type-specific binding, convert
 * applies folding: rows inside the MoreInfo range are shown only while it is expanded. Process
 * rows look at the row above them to choose a grey or normal style, so the list order decides
 * their look.
 */
package cydaria.gtkj.com.YckDocking.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.AccessDetailBean;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.OutInDetailMultiple;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.ScreenUtils;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.List;

/**
 * Part-receive order detail list of the docking edition, as AccessDetailAdapter: types 1 to 6 and
 * 14 each map to their own layout, rows inside the MoreInfo range can be folded away. Type 4 rows
 * carry the server's part line (getYckPartInfo) and are read-only.
 */
public class AccessDetailYckAdapter extends BaseMultiItemQuickAdapter<OutInDetailMultiple, BaseViewHolder> {
    /**
     * Null until setMoreInfo is called; while null, every row stays visible.
     */
    private Form1Multiple.MoreInfo moreInfo;

    public AccessDetailYckAdapter(List<OutInDetailMultiple> data) {
        super(data);
        // Each item type maps to one layout; getItemType on the item selects which case of convert
        // binds it.
        addItemType(1, R.layout.item_outin_detail_title_1);
        addItemType(2, R.layout.item_outin_detail_title_2);
        addItemType(3, R.layout.item_outin_detail_item_1);
        addItemType(4, R.layout.item_access_detail_item_2);
        addItemType(5, R.layout.item_form1_more);
        addItemType(6, R.layout.item_addtrouble_title);
        addItemType(14, R.layout.item_trouble_form_process);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutInDetailMultiple item) {
        switch (helper.getItemViewType()) {
            case 1:
            case 2:
                helper.setText(R.id.tv_extra_1, item.getExtra1());
                helper.setText(R.id.tv_extra_2, item.getExtra2());
                break;
            case 3:
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                // Rows whose name equals either of these two string resources get the blue1 color
                // and report clicks on their content through the adapter's child-click listener.
                if (StringUtils.getString(R.string.f_gldh).equals(item.getName()) || StringUtils.getString(R.string.str_1094).equals(item.getName())) {
                    helper.setTextColor(R.id.content, ColorUtils.getColor(R.color.blue1));
                    helper.addOnClickListener(R.id.content);
                } else {
                    // Resets the color for other rows, since a recycled holder may still carry the
                    // blue1 styling.
                    helper.setTextColor(R.id.content, ColorUtils.getColor(R.color.blue4));
                }
                break;
            case 4:
                setItem2(helper, item);
                break;
            case 5:
                // The arrow row reads the expand flag, so the fold state must be set before this
                // row is bound.
                helper.setImageResource(R.id.iv_more, moreInfo.isExpand() ? R.mipmap.arrow_up2 : R.mipmap.arrow_down2);
                break;
            case 6:
                helper.setText(R.id.tv_title, item.getName());
                helper.setImageResource(R.id.iv_img, R.mipmap.title_process);
                helper.getView(R.id.full).setVisibility(View.VISIBLE);
                break;
            case 14:
                processSet(helper, item);
                break;
        }

        if (moreInfo != null) {
            // A range of start 0 and end 0 counts as unset; otherwise the range is inclusive, so
            // with start 3 and end 6, rows 3 to 6 are hidden while collapsed.
            if (!(moreInfo.getStartPosition() == 0 && moreInfo.getEndPosition() == 0) && moreInfo.getStartPosition() <= helper.getLayoutPosition() && helper.getLayoutPosition() <= moreInfo.getEndPosition()) {
                if (moreInfo.isExpand()) {
                    WindowsUtils.setVisibilitys(helper.itemView, true);
                } else {
                    WindowsUtils.setVisibilitys(helper.itemView, false);
                }
            } else {
                // Rows outside the range are set visible again, since a holder may be recycled
                // from a hidden row.
                WindowsUtils.setVisibilitys(helper.itemView, true);
            }
        } else {
            WindowsUtils.setVisibilitys(helper.itemView, true);
        }
    }


    private void setItem2(BaseViewHolder helper, OutInDetailMultiple item) {
        // Passes each of the three name labels through MyTextUtils.setTextViewWidth before the
        // texts are filled in.
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name1));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name2));
        MyTextUtils.setTextViewWidth(helper.getView(R.id.name3));
        AccessDetailBean.PartBean part = item.getYckPartInfo();
        // Applied quantity on the first line, received quantity on the second, both with the unit.
        helper.setText(R.id.content1, part.getHpmc())
                .setText(R.id.content2, part.getGgxh())
                .setText(R.id.content3, part.getHpbm())
                .setText(R.id.number1, String.format("%s%s", MathUtils.getStringDouble(part.getQuantity()), MyTextUtils.getValue(part.getJldw())))
                .setText(R.id.number2, String.format("%s%s", MathUtils.getStringDouble(part.getAquantity()), MyTextUtils.getValue(part.getJldw())));
        // Shows the read-only quantity block and hides the quantity picker, so these rows cannot
        // be edited.
        helper.getView(R.id.ll_number).setVisibility(View.VISIBLE);
        helper.getView(R.id.ll_choose_number).setVisibility(View.GONE);
    }


    private void processSet(BaseViewHolder helper, OutInDetailMultiple item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.time, item.getExtra1());

        TextView number = helper.getView(R.id.name);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) number.getLayoutParams();
        // Gives the name a 10dp left margin each time the row is bound.
        params.setMargins(ConvertUtils.dp2px(10), 0, 0, 0);
        number.setLayoutParams(params);

        // Takes the layout position p and reads the data entry at index p-1 as the row above it.
        int position = helper.getLayoutPosition();
        if (position != 0) {
            --position;
            OutInDetailMultiple front = null;
            if (position > 0) {
                front = getData().get(position);
            }

            // The row directly after another process row, or the row at position 1, gets the grey
            // oval and text_back6 text with no top margin; for example, with a title at 7 and
            // process rows at 8 and 9, row 8 keeps the normal style and row 9 turns grey.
            if (position <= 0 || (front != null && front.getItemType() == 14)) {
                helper.setBackgroundRes(R.id.voal, R.drawable.shape_oval_trouble2);
                helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.text_back6));
                helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_back6));
                helper.setTextColor(R.id.time, mContext.getResources().getColor(R.color.text_back6));

                View view = helper.getView(R.id.full);
                FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) view.getLayoutParams();
                fp.setMargins(0, 0, 0, 0);
                view.setLayoutParams(fp);
            } else {
                helper.setBackgroundRes(R.id.voal, R.drawable.shape_oval_trouble1);
                helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.text_title_color));
                helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_title_color));
                helper.setTextColor(R.id.time, mContext.getResources().getColor(R.color.text_title_color));

                View view = helper.getView(R.id.full);
                FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) view.getLayoutParams();
                fp.setMargins(0, ScreenUtils.dp2px(mContext, 10), 0, 0);
                view.setLayoutParams(fp);
            }
        } else {
            helper.setBackgroundRes(R.id.voal, R.drawable.shape_oval_trouble1);
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.text_title_color));
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_title_color));
            helper.setTextColor(R.id.time, mContext.getResources().getColor(R.color.text_title_color));

            View view = helper.getView(R.id.full);
            FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) view.getLayoutParams();
            fp.setMargins(0, ScreenUtils.dp2px(mContext, 10), 0, 0);
            view.setLayoutParams(fp);
        }
    }

    public Form1Multiple.MoreInfo getMoreInfo() {
        return moreInfo;
    }

    /**
     * Only stores the value; rows already on screen keep their visibility until they are bound
     * again, for example after notifyDataSetChanged.
     */
    public void setMoreInfo(Form1Multiple.MoreInfo moreInfo) {
        this.moreInfo = moreInfo;
    }
}
