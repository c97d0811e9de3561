/*
 * Binds a trouble-detail list for review to ten layouts chosen by item type: section titles with a
 * status badge, text rows, choice rows, clearable choice rows, a recording row, an image list, a
 * "more" toggle, a non-clickable two-way radio, a divider and process-timeline steps. A MoreInfo
 * object, which may be null, marks a span of list positions that can collapse. convert hides that
 * span while MoreInfo is not expanded, and the "more" row's arrow follows the same flag.
 * Visibility is applied only during binding, so a change through getMoreInfo or setMoreInfo shows
 * up only as rows are rebound.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MediaFileUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.ScreenUtils;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核 - 故障信息 Adapter
 */
public class ReviewTroubleInfoAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {
    //更多
    private Form1Multiple.MoreInfo moreInfo;

    /**
     * moreInfo may be null; convert checks for that before reading it. Case 9 shows the down
     * arrow when it is null.
     */
    public ReviewTroubleInfoAdapter(List<Form1Multiple> data, Form1Multiple.MoreInfo moreInfo) {
        super(data);
        // Maps each item-type number to its layout; convert switches on the same numbers.
        addItemType(8, R.layout.item_addtrouble_title);
        addItemType(1, R.layout.item_form1_text);
        addItemType(5, R.layout.item_servicefault_new);
        addItemType(51, R.layout.item_choose_clear);
        addItemType(6, R.layout.layout_item_play_recorder_new);
        addItemType(7, R.layout.item_addtrouble_image);
        addItemType(9, R.layout.item_form1_more);
        addItemType(10, R.layout.item_addtrouble_single);
        addItemType(11, R.layout.item_service_line);
        addItemType(14, R.layout.item_trouble_form_process);
        // The MoreInfo reference is kept as given, so the host's later changes to that object are
        // seen on the next bind.
        this.moreInfo = moreInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple info) {
        switch (helper.getItemViewType()) {
            /*更多*/
            case 9:
                // The up arrow appears only when moreInfo exists and is expanded; a null moreInfo
                // shows the down arrow.
                helper.setImageResource(R.id.iv_more, moreInfo != null && moreInfo.isExpand() ? R.mipmap.arrow_up2 : R.mipmap.arrow_down2);
                break;
            //标题设置
            case 8:
                helper.setText(R.id.tv_title, info.getName());
                // The item's id is passed directly as the drawable resource for the title icon.
                helper.setImageResource(R.id.iv_img, info.getId());
                // The "full" view is hidden only for a title at list position 0.
                helper.getView(R.id.full).setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
                //审核状态设置
                reviewStatusSet(helper, info);
                break;
            case 1:
                textSet(helper, info);
                break;
            //选择
            case 5:
                setMust(helper.getView(R.id.iv_must), info.isMust());
                chooseSet(helper, info);
                break;
            //选择
            case 51:
                setMust(helper.getView(R.id.iv_must), info.isMust());
                helper.addOnClickListener(R.id.iv_clear);
                helper.setGone(R.id.iv_clear, !TextUtils.isEmpty(info.getContent()));
                // setGone with false hides the divider line inside the clearable choice row.
                helper.setGone(R.id.line, false);
                chooseClearSet(helper, info);
                break;
            //录音设置
            case 6:
                recoderSet(helper, info);
                break;
            //图片
            case 7:
                imageSet(helper, info);
                break;
            case 10:
                singleSet(helper, info);
                break;
            //处理流程
            case 14:
                processSet(helper, info);
                break;
        }
        // A MoreInfo whose start and end are both 0 means there is no collapsible span, so every
        // item follows its own show flag. For example, with start 3 and end 7 while collapsed,
        // rows 3 to 7 are hidden whatever their flags. While expanded, those rows follow their
        // flags, and row 8 always follows its own flag.
        if (moreInfo != null && (moreInfo.getStartPosition() != 0 || moreInfo.getEndPosition() != 0)) {
            if (moreInfo.getStartPosition() <= helper.getLayoutPosition() && helper.getLayoutPosition() <= moreInfo.getEndPosition()) {
                if (moreInfo.isExpand()) {
                    WindowsUtils.setVisibilitys(helper.itemView, info.isShow());
                } else {
                    WindowsUtils.setVisibilitys(helper.itemView, false);
                }
            } else {
                WindowsUtils.setVisibilitys(helper.itemView, info.isShow());
            }
        } else {
            WindowsUtils.setVisibilitys(helper.itemView, info.isShow());
        }
    }

    /**
     * 单选
     */
    private void singleSet(BaseViewHolder helper, Form1Multiple info) {
        helper.setText(R.id.name, info.getName());
        helper.getView(R.id.line).setVisibility(View.GONE);
        RadioButton rb1 = helper.getView(R.id.rb1);
        RadioButton rb2 = helper.getView(R.id.rb2);
        // The radios are display only, so the user cannot change the recorded answer.
        rb1.setClickable(false);
        rb2.setClickable(false);
        // A null choice leaves the buttons untouched. true checks rb1 and false checks rb2.
        if (info.getSingleChoose() != null) {
            rb1.setChecked(info.getSingleChoose());
            rb2.setChecked(!info.getSingleChoose());
        }
    }

    /**
     * 审核设置
     */
    private void reviewStatusSet(BaseViewHolder helper, Form1Multiple multiple) {
        //审核信息
        if ("F_T_审核信息".equals(multiple.getItemTag())) {
            // The status badge view is visible only for the title tagged "F_T_审核信息", though its
            // image is chosen for every title below.
            helper.setGone(R.id.iv_status, true);
        } else {
            helper.setGone(R.id.iv_status, false);
        }
        // content2 is compared with four status string resources. Three of them pick a badge
        // image; the first, or no match at all, sets resource 0 so no image is shown.
        String status = MyTextUtils.getValue(multiple.getContent2());
        if (status.equals(StringUtils.getString(R.string.status_zbcl))) {
            //暂不处理
            helper.setImageResource(R.id.iv_status, 0);
        } else if (status.equals(StringUtils.getString(R.string.status_ljwx))) {
            //立即维修
            helper.setImageResource(R.id.iv_status, R.mipmap.review_ty);
        } else if (status.equals(StringUtils.getString(R.string.status_lrjh))) {
            //列入计划
            helper.setImageResource(R.id.iv_status, R.mipmap.review_lrjh);
        } else if (status.equals(StringUtils.getString(R.string.status_zww))) {
            helper.setImageResource(R.id.iv_status, R.mipmap.review_zww);
        } else {
            helper.setImageResource(R.id.iv_status, 0);
        }
    }

    /**
     * 选择Set
     */
    private void chooseSet(BaseViewHolder helper, Form1Multiple info) {
        helper.setText(R.id.name, info.getName());
        helper.setText(R.id.text, info.getContent());
        helper.setImageResource(R.id.iv_img, R.mipmap.arrow_blue1);
        // The default arrow gets 2dp of padding on every side. The location icon below sets the
        // padding back to 0.
        int padding = ConvertUtils.dp2px(2);
        helper.getView(R.id.iv_img).setPadding(padding, padding, padding, padding);
        TextView tvContent = helper.getView(R.id.text);
        tvContent.setTextColor(mContext.getResources().getColor(R.color.blue4));
        // These defaults are reset on every bind because the view may be recycled from a row whose
        // tag applied single-line or ellipsis settings.
        tvContent.setSingleLine(false);
        tvContent.setEllipsize(null);
        // Only three tags override the defaults: "地理位置" swaps in a location icon, "处理意见" truncates
        // to one line, and "维修人员" allows two lines, each with an end ellipsis.
        switch (info.getItemTag()) {
            case "地理位置":
                helper.setImageResource(R.id.iv_img, R.mipmap.location2);
                helper.getView(R.id.iv_img).setPadding(0, 0, 0, 0);
                break;
            //处理意见
            case "处理意见":
                tvContent.setSingleLine(true);
                tvContent.setEllipsize(TextUtils.TruncateAt.END);
                break;
            case "维修人员":
                tvContent.setMaxLines(2);
                tvContent.setEllipsize(TextUtils.TruncateAt.END);
                break;
        }
    }

    /**
     * 选择-可删除Set
     */
    private void chooseClearSet(BaseViewHolder helper, Form1Multiple multiple) {
        helper.setText(R.id.name, multiple.getName());
        helper.setText(R.id.content, multiple.getContent());
        TextView tvContent = helper.getView(R.id.content);
        tvContent.setTextColor(mContext.getResources().getColor(R.color.blue4));
        // Same reset as in chooseSet, so settings from a recycled "维修人员" row do not carry over.
        tvContent.setSingleLine(false);
        tvContent.setEllipsize(null);
        switch (multiple.getItemTag()) {
            case "维修人员":
                tvContent.setMaxLines(2);
                tvContent.setEllipsize(TextUtils.TruncateAt.END);
                break;
        }
    }

    /**
     * Text
     */
    private void textSet(BaseViewHolder helper, Form1Multiple info) {
        helper.setText(R.id.name, info.getName());
        helper.setText(R.id.content, info.getContent());
        // The divider inside text rows is always hidden here.
        helper.getView(R.id.line).setVisibility(View.GONE);
        switch (info.getItemTag()) {
            case "报修人":
                TextView tvContent = helper.getView(R.id.content);
                // For the "报修人" row, the content is rebuilt as the value of content in blue4, a
                // full-width space, then the value of content2 as a clickable span. Tapping the
                // span opens the dialer with that number.
                SpanUtils.with(tvContent).append(MyTextUtils.getValue(info.getContent())).setForegroundColor(mContext.getResources().getColor(R.color.blue4))
                        .append("　").append(MyTextUtils.getValue(info.getContent2())).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        PhoneUtils.dial(MyTextUtils.getValue(info.getContent2()));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Setting only the colour, without calling the superclass, gives the span
                        // the blue1 colour and no link underline.
                        ds.setColor(mContext.getResources().getColor(R.color.blue1));
                    }
                }).create();
                break;
            //紧急程度
            case "紧急程度":
                helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_orange1));
                break;
            //联系电话
            case "联系电话":
                helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.blue1));
                break;
            default:
                // Any tag not listed above gets the blue4 colour, which overrides a colour left on
                // a recycled view.
                helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.blue4));
                break;
        }
    }

    /**
     * 录音Set
     */
    private void recoderSet(BaseViewHolder helper, Form1Multiple multiple) {
        helper.setText(R.id.name, multiple.getName());
        helper.addOnClickListener(R.id.fl_have);
        // iv_point stays visible until the item's click flag becomes true.
        helper.getView(R.id.iv_point).setVisibility(multiple.isClick() ? View.GONE : View.VISIBLE);
        TextView tvTime = helper.getView(R.id.tv_time);
        // The duration lookup runs only when there is a recording address and the time view still
        // reads "0''". A row that already shows a duration skips a repeat lookup.
        if (!TextUtils.isEmpty(multiple.getContent()) && "0''".equals(tvTime.getText().toString())) {
            MediaFileUtils.setUrlTime(ActivityUtils.getTopActivity(), tvTime, multiple.getContent());
        }
    }

    /**
     * 图片Set
     */
    private void imageSet(BaseViewHolder helper, Form1Multiple multiple) {
        helper.setText(R.id.name, multiple.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A null image list is replaced with an empty one stored back into the item, so the mode
        // helper and the inner adapter below both get a list.
        if (multiple.getImageData() == null) {
            multiple.setImageData(new ArrayList<>());
        }
        LinearLayout llImage = helper.getView(R.id.ll_image);
        LinearLayout llName = helper.getView(R.id.ll_name);
        RecycleImageAdapter.setImageItemMode(mContext, llImage, llName, recyclerView, multiple.getImageData());
        // A new inner adapter is created on each bind, wrapping the item's image list.
        RecycleImageAdapter recycleAdapter = new RecycleImageAdapter(multiple.getImageData());
        recyclerView.setAdapter(recycleAdapter);
        recycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that come too close together are ignored.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Each entry of the inner adapter's data is treated as a String path or URL and
                // passed to openFile.
                String picUrl = (String) adapter.getData().get(position);
                ClickUtil.openFile(mContext, picUrl, adapter);
            }
        });
    }

    /**
     * 处理流程
     */
    private void processSet(BaseViewHolder helper, Form1Multiple multiple) {
        helper.setText(R.id.name, multiple.getName());
        helper.setText(R.id.content, multiple.getContent());
        helper.setText(R.id.time, multiple.getContent2());
        TextView tvName = helper.getView(R.id.name);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvName.getLayoutParams();
        // Moves the step name 10dp from the left, applied on every bind.
        layoutParams.setMargins(ConvertUtils.dp2px(10), 0, 0, 0);
        tvName.setLayoutParams(layoutParams);
        // Highlighted when the row is at position 0, or at position 2 or later with a preceding
        // item that is not type 14. For example, with a type-8 title at 3 and steps at 4, 5 and 6,
        // row 4 gets the first oval, title colours and a 10dp top margin, while rows 5 and 6 get
        // the second oval and text_back6.
        if (helper.getLayoutPosition() == 0 || (helper.getLayoutPosition() - 1 > 0 && getData().get(helper.getLayoutPosition() - 1).getItemType() != 14)) {
            //位置为0或上一项不是流程项
            helper.setBackgroundRes(R.id.voal, R.drawable.shape_oval_trouble1);
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.text_title_color));
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_title_color));
            helper.setTextColor(R.id.time, mContext.getResources().getColor(R.color.text_title_color));
            View view = helper.getView(R.id.full);
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams2.setMargins(0, ScreenUtils.dp2px(mContext, 10), 0, 0);
            view.setLayoutParams(layoutParams2);
        } else {
            helper.setBackgroundRes(R.id.voal, R.drawable.shape_oval_trouble2);
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.text_back6));
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_back6));
            helper.setTextColor(R.id.time, mContext.getResources().getColor(R.color.text_back6));
            View view = helper.getView(R.id.full);
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) view.getLayoutParams();
            // The margin is reset to 0 explicitly because a recycled view may still have the 10dp
            // margin from a highlighted row.
            layoutParams2.setMargins(0, 0, 0, 0);
            view.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Returns the same object the adapter reads, so changes made to it affect the next bind.
     */
    public Form1Multiple.MoreInfo getMoreInfo() {
        return moreInfo;
    }

    /**
     * Only swaps the reference and does not refresh anything; rows change as they are rebound.
     */
    public void setMoreInfo(Form1Multiple.MoreInfo moreInfo) {
        this.moreInfo = moreInfo;
    }

    /**
     * 设置必填显示
     */
    private void setMust(ImageView ivMust, boolean isMust) {
        // Shows the required marker only for items marked as must-fill.
        ivMust.setVisibility(isMust ? View.VISIBLE : View.GONE);
    }
}
