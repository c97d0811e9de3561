/*
 * Shows each purchase record from an EQSP18 as one card with its name, department, applicant,
 * creator and time, and a fixed detail label. It also draws a status badge whose text, text colour
 * and outline colour come from the record's status code. A single convert does all the binding,
 * and the status switch is the only branching.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQSP18;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.List;

public class PurchaseListAdapter extends BaseViewAdapter<EQSP18, BaseViewHolder> {

  public PurchaseListAdapter(List data) {
    super(R.layout.item_purchase_list, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, EQSP18 item) {
    // Label widths are adjusted before any text is set, so every card lines its values up the same
    // way.
    MyTextUtils.setTextViewWidth(helper.getView(R.id.name1));
    MyTextUtils.setTextViewWidth(helper.getView(R.id.name2));
    MyTextUtils.setTextViewWidth(helper.getView(R.id.name3));
    // tv_people joins the creator and the formatted creation time with six spaces between them;
    // tv_look shows the same label and colour on every card.
    helper.setText(R.id.tv_name, item.getEQSP1802())
            .setText(R.id.tv_department, item.getEQSP1810())
            .setText(R.id.tv_apply, item.getEQSP1804())
            .setText(R.id.tv_people, String.format("%s      %s", MyTextUtils.getValue(item.getCreator()), DateUtils.getSimpleChangeDate(item.getCreateTime())))
            .setText(R.id.tv_look, StringUtils.getString(R.string.main_look_detail))
            .setTextColor(R.id.tv_look, mContext.getResources().getColor(R.color.text_back9));
    TextView tvStaute = helper.getView(R.id.tv_staute);
    // The cast requires the badge's background to be a GradientDrawable. mutate gives this view
    // its own drawable state, so changing the stroke colour does not recolour other views that use
    // the same background resource.
    GradientDrawable background = (GradientDrawable) tvStaute.getBackground();
    background.mutate();
    // Codes 0 to 7 each pick a label and one colour, used for both the text and the 1dp outline;
    // any other code leaves the badge as the recycled holder last showed it.
    switch (item.getEQSP1803()) {
      case 0:
        tvStaute.setText(StringUtils.getString(R.string.status_dsh));
        tvStaute.setTextColor(mContext.getResources().getColor(R.color.status_11));
        background.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_11));
        break;
      case 1:
        tvStaute.setText(StringUtils.getString(R.string.status_bh));
        tvStaute.setTextColor(mContext.getResources().getColor(R.color.status_22));
        background.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_22));
        break;
      case 2:
        tvStaute.setText(StringUtils.getString(R.string.status_shz));
        tvStaute.setTextColor(mContext.getResources().getColor(R.color.status_12));
        background.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_12));
        break;
      case 3:
        tvStaute.setText(StringUtils.getString(R.string.status_dcg));
        tvStaute.setTextColor(mContext.getResources().getColor(R.color.status_14));
        background.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_14));
        break;
      case 4:
        tvStaute.setText(StringUtils.getString(R.string.status_yrk));
        tvStaute.setTextColor(mContext.getResources().getColor(R.color.status_15));
        background.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_15));
        break;
      case 5:
        tvStaute.setText(StringUtils.getString(R.string.status_bfrk));
        tvStaute.setTextColor(mContext.getResources().getColor(R.color.status_19));
        background.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_19));
        break;
      case 6:
        tvStaute.setText(StringUtils.getString(R.string.status_cerk));
        tvStaute.setTextColor(mContext.getResources().getColor(R.color.spare_use_status_6));
        background.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.spare_use_status_6));
        break;
      case 7:
        tvStaute.setText(StringUtils.getString(R.string.status_drk));
        tvStaute.setTextColor(mContext.getResources().getColor(R.color.status_16));
        background.setStroke(ConvertUtils.dp2px(1), mContext.getResources().getColor(R.color.status_16));
        break;
    }

  }


}
