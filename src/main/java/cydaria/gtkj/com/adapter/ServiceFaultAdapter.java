/*
 * Renders one fault/service record as a mixed list in which each Form1Multiple row's type code
 * selects one of five layouts. convert dispatches on the holder's view type to a helper that binds
 * plain text, a recording entry or an image grid. Type 5 is bound inline, and type 11 gets no
 * content binding. After the type-specific step, every row's root view is shown or hidden from the
 * item's show flag. Taps on the recording frame go to the host through the base adapter's
 * child-click listener, while image taps are handled inside this adapter by a nested image
 * adapter.
 */
package cydaria.gtkj.com.adapter;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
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
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceFaultAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {

    public ServiceFaultAdapter(List<Form1Multiple> datas) {
        super(datas);
        // The codes 1, 5, 6, 7 and 11 must match the item types that Form1Multiple reports; a code
        // not registered here has no layout to inflate.
        addItemType(1, R.layout.item_form1_text);
        addItemType(5, R.layout.item_servicefault_new);
        addItemType(6, R.layout.layout_item_play_recorder_new);
        addItemType(7, R.layout.item_addtrouble_image);
        addItemType(11, R.layout.item_service_line);
    }


    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple item) {
        // The view type comes from the item's type code through the base adapter; type 11 matches
        // no case, so its layout keeps only its static content.
        switch (helper.getItemViewType()) {
            case 1:
                textSet(helper, item);
                break;
            case 5:
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.text, item.getContent());
                helper.setImageResource(R.id.iv_img, R.mipmap.location2);
                break;
            case 6:
                recoderSet(helper, item);
                break;
            case 7:
                imageSet(helper, item);
                break;
        }
        // This runs for every type, so visibility is reapplied on each bind and a recycled view
        // cannot keep the previous row's shown or hidden state.
        WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
    }

    /**
     * Binds a label/value row and picks the value's styling by comparing the row name with
     * localized strings; only the first matching branch applies.
     */
    private void textSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.content, item.getContent());
        // The divider in this shared text layout is hidden for every row this adapter binds.
        helper.getView(R.id.line).setVisibility(View.GONE);
        if (item.getName().equals(StringUtils.getString(R.string.f_bxr))) {
            // SpanUtils.create() writes onto the content view, replacing the plain text set above:
            // content in blue4, an ideographic space, then content2 as a span that opens the
            // dialer with that number.
            SpanUtils.with((TextView) helper.getView(R.id.content))
                    .append(MyTextUtils.getValue(item.getContent()))
                    .setForegroundColor(mContext.getResources().getColor(R.color.blue4))
                    .append("\u3000").append(MyTextUtils.getValue(item.getContent2()))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            PhoneUtils.dial(MyTextUtils.getValue(item.getContent2()));
                        }

                        // Not calling super skips the default link styling, so the number is drawn
                        // in blue1 without an underline.
                        @Override
                        public void updateDrawState(TextPaint paint) {
                            paint.setColor(mContext.getResources().getColor(R.color.blue1));
                        }
                    })
                    .create();
        } else if (item.getName().equals(StringUtils.getString(R.string.f_lxdh))) {
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.blue1));
        } else if (item.getName().equals(StringUtils.getString(R.string.f_jjcd))) {
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.text_orange1));
        } else {
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.blue4));
        }
    }

    /**
     * The red point is shown while the item's click flag is false and hidden once it is true; the
     * fl_have frame click is passed to the host.
     */
    private void recoderSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        helper.addOnClickListener(R.id.fl_have);

        helper.getView(R.id.iv_point).setVisibility(item.isClick() ? View.GONE : View.VISIBLE);
        TextView tv_time = helper.getView(R.id.tv_time);
        // The duration lookup runs only when there is content to read and the label still shows
        // the "0''" placeholder, so later binds of a view that already shows a duration do not
        // start another lookup.
        if (!TextUtils.isEmpty(item.getContent()) && "0''".equals(tv_time.getText().toString())) {
            MediaFileUtils.setUrlTime(ActivityUtils.getTopActivity(), tv_time, item.getContent());
        }
    }

    /**
     * The image list is created on the item when it is null, so the layout-mode helper and the new
     * adapter both work on the same list held by the item.
     */
    private void imageSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        if (item.getImageData() == null) {
            item.setImageData(new ArrayList<>());
        }
        LinearLayout ll_image = helper.getView(R.id.ll_image);

        LinearLayout ll_name = helper.getView(R.id.ll_name);
        RecycleImageAdapter.setImageItemMode(mContext, ll_image, ll_name, recyclerView, item.getImageData());

        RecycleImageAdapter adapter = new RecycleImageAdapter(item.getImageData());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Rapid repeated taps are dropped; otherwise the tapped entry is cast to a String
                // and passed to ClickUtil.openFile.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                ClickUtil.openFile(mContext, (String) adapter.getData().get(i), adapter);
            }
        });
    }
}
