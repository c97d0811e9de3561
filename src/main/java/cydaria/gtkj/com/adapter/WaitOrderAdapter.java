/*
 * Binds a mixed list of Form1Multiple rows into a RecyclerView. Each row gets a layout chosen by
 * its item type and is filled as a text pair, location line, voice recording, image grid, section
 * title, "more" toggle or process step. After the type-specific binding, convert applies one
 * visibility rule driven by the shared MoreInfo range: while collapsed, rows inside its start–end
 * positions are hidden, and all other rows follow their own isShow flag. Process rows read the
 * previous row's type from getData() to pick their style.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public class WaitOrderAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {
    /**
     * Start and end layout positions of the collapsible block plus its expanded flag. When null,
     * convert skips the range check, though view type 9 reads it directly.
     */
    private Form1Multiple.MoreInfo moreInfo;
    private boolean isMajor;

    public WaitOrderAdapter(List<Form1Multiple> data, Form1Multiple.MoreInfo moreInfo, boolean isMajor) {
        super(data);
        // Maps each Form1Multiple.getItemType() value to the layout inflated for it; each
        // registered type has a matching case in convert's switch.
        addItemType(8, R.layout.item_addtrouble_title);
        addItemType(1, R.layout.item_form1_text);
        addItemType(5, R.layout.item_servicefault_new);
        addItemType(6, R.layout.layout_item_play_recorder_new);
        addItemType(7, R.layout.item_addtrouble_image);
        addItemType(9, R.layout.item_form1_more);
        addItemType(14, R.layout.item_trouble_form_process);
        this.moreInfo = moreInfo;
        this.isMajor = isMajor;
    }

    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple item) {
        switch (helper.getItemViewType()) {
            case 1:
                textSet(helper, item);
                break;
            case 5:
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.text, item.getContent());
                helper.setImageResource(R.id.iv_img,R.mipmap.location2);
                break;
            case 6:
                recoderSet(helper, item);
                break;
            case 7:
                imageSet(helper, item);
                break;
            case 8:
                helper.setText(R.id.tv_title, item.getName());
                // The title row uses the item's id as a drawable resource, so that id must be a
                // valid R reference.
                helper.setImageResource(R.id.iv_img, item.getId());
                // The top "full" view is hidden only for the row at layout position 0, so the
                // first title is drawn without it.
                helper.getView(R.id.full).setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
                break;
            case 9:
                // The arrow points up while the block is expanded and down while it is collapsed.
                helper.setImageResource(R.id.iv_more, moreInfo.isExpand() ? R.mipmap.arrow_up2 : R.mipmap.arrow_down2);
                break;
            case 14:
                processSet(helper, item);
                break;
        }
        //展开收起
        if (moreInfo != null) {
            // A range of 0..0 counts as no range set, so every row then just follows its isShow
            // flag.
            if (moreInfo.getStartPosition() != 0 || moreInfo.getEndPosition() != 0) {
                // Both ends are inclusive. Example: start 3, end 6, collapsed gives rows 3–6
                // hidden, while row 7 still follows isShow.
                if (moreInfo.getStartPosition() <= helper.getLayoutPosition() && helper.getLayoutPosition() <= moreInfo.getEndPosition()) {
                    if (moreInfo.isExpand()) {
                        // Expanding does not force rows visible; each in-range row still obeys its
                        // own isShow flag.
                        WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                    } else {
                        WindowsUtils.setVisibilitys(helper.itemView, false);
                    }
                } else {
                    WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                }
            } else {
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
            }
        } else {
            WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
        }
    }

    //设置文字
    private void textSet(BaseViewHolder helper, Form1Multiple info) {
        helper.setText(R.id.name, info.getName());
        helper.setText(R.id.content, info.getContent());
        // Plain text rows never show the divider.
        helper.getView(R.id.line).setVisibility(View.GONE);
        // Rows titled by the f_bxr or str_185 strings show content in blue4, then a full-width
        // space, then content2 as a tappable span that dials content2.
        if (info.getName().equals(StringUtils.getString(R.string.f_bxr)) || info.getName().equals(StringUtils.getString(R.string.str_185))) {
            SpanUtils.with(helper.getView(R.id.content)).append(MyTextUtils.getValue(info.getContent())).setForegroundColor(mContext.getResources().getColor(R.color.blue4)).append("　").append(MyTextUtils.getValue(info.getContent2())).setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    PhoneUtils.dial(MyTextUtils.getValue(info.getContent2()));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super is not called, so the span takes blue1 instead of the link color and
                    // gets no underline.
                    ds.setColor(mContext.getResources().getColor(R.color.blue1));
                    // 不使用默认颜色
                }
            }).create();
        } else if (info.getName().equals(StringUtils.getString(R.string.f_lxdh))) {
            // Other names only recolor the content text; the contact-number row is blue1 and the
            // f_jjcd row orange.
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.blue1));
        } else if (info.getName().equals(StringUtils.getString(R.string.f_jjcd))) {
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_orange1));
        } else {
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.blue4));
        }
    }

    private void recoderSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        // Taps on fl_have go to the adapter's item-child click listener, not to a handler here.
        helper.addOnClickListener(R.id.fl_have);
        // The iv_point marker shows until the item's isClick flag is set.
        helper.getView(R.id.iv_point).setVisibility(item.isClick() ? View.GONE : View.VISIBLE);
        TextView tvTime = helper.getView(R.id.tv_time);
        // The duration is fetched only when the item has a URL and the label still reads its
        // initial 0'' text, so an already-filled label is not reloaded.
        if (!TextUtils.isEmpty(item.getContent()) && "0''".equals(tvTime.getText().toString())) {
            MediaFileUtils.setUrlTime(ActivityUtils.getTopActivity(), tvTime, item.getContent());
        }
    }

    //设置图片
    private void imageSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A null image list is replaced by an empty list stored on the item, so setImageItemMode
        // and the nested adapter share one list instance.
        if (item.getImageData() == null) {
            item.setImageData(new ArrayList<String>());
        }
        LinearLayout llImage = helper.getView(R.id.ll_image);
        LinearLayout llName = helper.getView(R.id.ll_name);
        RecycleImageAdapter.setImageItemMode(mContext, llImage, llName, recyclerView, item.getImageData());
        // A new nested adapter is built on every bind over the item's current list.
        RecycleImageAdapter adapter = new RecycleImageAdapter(item.getImageData());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeat taps inside ClickUtil's fast-click window are ignored.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The tapped string from the nested adapter's data is handed to ClickUtil.openFile
                // along with that adapter.
                ClickUtil.openFile(mContext, (String) adapter.getData().get(position), adapter);
            }
        });
    }

    //设置服务处理过程
    private void processSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.time, item.getContent2());
        TextView tvName = helper.getView(R.id.name);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvName.getLayoutParams();
        // The 10dp left margin is set again on every bind, so recycled views keep a consistent
        // indent.
        params.setMargins(ConvertUtils.dp2px(10), 0, 0, 0);
        tvName.setLayoutParams(params);

        int pos = helper.getLayoutPosition();
        // The first branch is taken for position 0, or when the row just before this one is not a
        // process row. Example: at pos 4 with row 3 a title, it is highlighted; at pos 5 with row
        // 4 a process row, it is muted. At pos 1, pos drops to 0 and 0 > 0 fails, so the muted
        // branch is taken.
        if (pos == 0 || (--pos > 0 && getData().get(pos).getItemType() != 14)) {
            helper.setBackgroundRes(R.id.voal, R.drawable.shape_oval_trouble1);
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.text_title_color));
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_title_color));
            helper.setTextColor(R.id.time, mContext.getResources().getColor(R.color.text_title_color));
            View ivFull = helper.getView(R.id.full);
            FrameLayout.LayoutParams paramsFull = (FrameLayout.LayoutParams) ivFull.getLayoutParams();
            // Both branches set the top margin explicitly, so a recycled view never keeps the
            // other style's margin.
            paramsFull.setMargins(0, ScreenUtils.dp2px(mContext, 10), 0, 0);
            ivFull.setLayoutParams(paramsFull);
        } else {
            helper.setBackgroundRes(R.id.voal, R.drawable.shape_oval_trouble2);
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.text_back6));
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_back6));
            helper.setTextColor(R.id.time, mContext.getResources().getColor(R.color.text_back6));
            View ivFull = helper.getView(R.id.full);
            FrameLayout.LayoutParams paramsFull = (FrameLayout.LayoutParams) ivFull.getLayoutParams();
            // Muted steps drop the 10dp top offset.
            paramsFull.setMargins(0, 0, 0, 0);
            ivFull.setLayoutParams(paramsFull);
        }
    }


    public Form1Multiple.MoreInfo getMoreInfo() {
        return moreInfo;
    }

    /**
     * Only swaps the reference; rows pick up the new range the next time they are bound.
     */
    public void setMoreInfo(Form1Multiple.MoreInfo moreInfo) {
        this.moreInfo = moreInfo;
    }

    public boolean isMajor() {
        return isMajor;
    }

    public void setMajor(boolean major) {
        isMajor = major;
    }
}
