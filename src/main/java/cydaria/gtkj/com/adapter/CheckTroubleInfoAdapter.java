/*
 * Renders a mixed-type form as a RecyclerView list, where each Form1Multiple row's item type picks
 * its layout and the bind routine that fills it. Rows also carry the form's editable state
 * (choices, scores, remark text), which listeners write back into the data list. Some rows change
 * other rows: a choice or score is pushed into a neighbouring item and a refresh is posted. After
 * each bind, a row's visibility is decided by its own show flag and by whether its position falls
 * inside the device or service "more" range and that range is collapsed.
 */
package cydaria.gtkj.com.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.willy.ratingbar.BaseRatingBar;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.GlideRoundTransUtils;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.MediaFileUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type adapter whose two MoreInfo objects mark the collapsible position ranges; they can be
 * swapped later through the setters and are read again on every bind.
 */
public class CheckTroubleInfoAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {

    /**
     * Collapsible range for the device section; it also drives the arrow on the matching "more"
     * row.
     */
    private Form1Multiple.MoreInfo deviceMore;
    private Form1Multiple.MoreInfo serviceMore;

    /**
     * Each number passed to addItemType is the item type that Form1Multiple reports for a row, and
     * it selects that row's layout; a type with no entry here has no layout.
     */
    public CheckTroubleInfoAdapter(List<Form1Multiple> data, Form1Multiple.MoreInfo deviceMore, Form1Multiple.MoreInfo serviceMore) {
        super(data);

        addItemType(8, R.layout.item_addtrouble_title);
        addItemType(1, R.layout.item_check_text);
        addItemType(5, R.layout.item_servicefault_new);
        addItemType(6, R.layout.layout_item_play_recorder_new);
        addItemType(7, R.layout.item_addtrouble_image);
        addItemType(9, R.layout.item_form1_more);
        addItemType(10, R.layout.item_addtrouble_single);
        addItemType(4, R.layout.item_form1_score);
        addItemType(12, R.layout.item_form1_remark);
        addItemType(16, R.layout.item_form1_sign);

        this.deviceMore = deviceMore;
        this.serviceMore = serviceMore;
    }

    /**
     * Fills the row by type first, then sets its visibility, so the visibility rule applies to
     * rows of every type.
     */
    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple item) {

        switch (helper.getItemViewType()) {
            case 4:
                scoreSet(helper, item);
                break;
            case 12:
                remarkSet(helper, item);
                break;
            case 16:
                signSet(helper, item);
                break;
            case 10:
                singleSet(helper, item);
                break;
            case 1:
                textSet(helper, item);
                break;
            case 5:
                chooseSet(helper, item);
                break;
            case 6:
                recoderSet(helper, item);
                break;
            case 7:
                imageSet(helper, item);
                break;
            case 8://标题
                helper.setText(R.id.tv_title, item.getName());
                // For title rows the id field holds an image resource id, not a record id.
                helper.setImageResource(R.id.iv_img, item.getId());

                View viewById = helper.getView(R.id.full);
                // The full-width divider is hidden on the row at position 0, so the list does not
                // open with a separator.
                viewById.setVisibility((helper.getLayoutPosition() == 0) ? View.GONE : View.VISIBLE);

                break;
            case 9:
                // Only the two names listed get an arrow; it points down while the matching range
                // is collapsed and up while it is expanded.
                switch (item.getName()) {
                    case "设备信息more":
                        helper.setImageResource(R.id.iv_more, !deviceMore.isExpand() ? R.mipmap.arrow_down2 : R.mipmap.arrow_up2);
                        break;
                    case "维修信息more":
                        helper.setImageResource(R.id.iv_more, !serviceMore.isExpand() ? R.mipmap.arrow_down2 : R.mipmap.arrow_up2);
                        break;
                }
                break;
        }

        //因为这个大类中有若干个子类，它们被固定放到更多里面去了，所以这里需要特殊处理
        boolean visible = false;

        // A range whose start and end are both 0 counts as unset and is skipped. For example, with
        // start 3 and end 7, the row at position 5 is hidden while collapsed and follows
        // item.isShow() while expanded. A row outside both ranges always follows item.isShow().
        if (deviceMore != null && (deviceMore.getStartPosition() != 0 || deviceMore.getEndPosition() != 0) &&
                deviceMore.getStartPosition() <= helper.getLayoutPosition() && helper.getLayoutPosition() <= deviceMore.getEndPosition()){
            if (deviceMore.isExpand()) { //展开
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
            }else {
                visible = false;
                WindowsUtils.setVisibilitys(helper.itemView, visible);
            }
        }else if (serviceMore != null && (serviceMore.getStartPosition() != 0 || serviceMore.getEndPosition() != 0) &&
                serviceMore.getStartPosition() <= helper.getLayoutPosition() && helper.getLayoutPosition() <= serviceMore.getEndPosition()){
            if (serviceMore.isExpand()) { //展开
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
            }else {
                visible = false;
                WindowsUtils.setVisibilitys(helper.itemView, visible);
            }
        }else {
            WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
        }


    }


    //单选框
    private void singleSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        helper.getView(R.id.line).setVisibility(View.GONE);

        RadioGroup rg = helper.getView(R.id.rg);
        // Clearing the listener before check() stops the rebind from running the old handler and
        // writing into a recycled row's item.
        rg.setOnCheckedChangeListener(null);

        // A null choice counts as false, so rb2 is checked unless the stored choice is true.
        rg.check((item.getSingleChoose() == null || !item.getSingleChoose()) ? R.id.rb2 : R.id.rb1);  //默认已解决

        if (item.getName().equals(StringUtils.getString(R.string.str_806))){

            // The position is captured at bind time, and the next row in the list is taken to be
            // the one that depends on this choice.
            int againPosition = helper.getLayoutPosition() + 1;
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb1:
                            item.setSingleChoose(true);

                            //次一级的那个item要改掉
                            getData().get(againPosition).setSingleChoose(false);
                            // Posting the notify defers it until after the current bind or
                            // callback, because RecyclerView rejects change notifications while it
                            // is computing a layout.
                            new Handler().post(() -> notifyItemChanged(againPosition,""));

                            showFxyy(false);

                            break;
                        case R.id.rb2:
                            item.setSingleChoose(false);
                            //重新渲染后面的item
                            new Handler().post(() ->
                                    notifyItemRangeChanged(againPosition, getData().size()-againPosition));
                            break;
                    }
                }
            });
        }else if (item.getName().equals(StringUtils.getString(R.string.str_807))){
            // This item depends on the item directly before it. A null choice there is treated
            // as false.
            int repairPosition = helper.getLayoutPosition() -1;
            // The row is hidden whenever the row before it holds TRUE.
            item.setShow(!Boolean.TRUE.equals(getData().get(repairPosition).getSingleChoose()));
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb1:  //上次选中自己修复不能再修复第三方了
                            Form1Multiple form1Multiple = getData().get(repairPosition);
                            // The rb1 choice is refused while the previous row holds TRUE: the
                            // choice is stored back as false, a message is shown, and the row is
                            // rebound so that convert() checks rb2 again.
                            if (Boolean.TRUE.equals(form1Multiple.getSingleChoose())){
                                item.setSingleChoose(false);
                                ToastUtils.showLong(StringUtils.getString(R.string.str_808));

                                new Handler().post(() -> notifyItemChanged(helper.getLayoutPosition(),""));
                            }else {
                                item.setSingleChoose(true);
                                showFxyy(true);
                            }

                            break;
                        case R.id.rb2:
                            item.setSingleChoose(false);
                            showFxyy(false);
                            break;
                    }
                }
            });
        }

    }

    //通过第三方修复来判断隐藏哪些
    private void showFxyy(boolean isDbBySelf){
        for (Form1Multiple datum : getData()) {
            String s = MyTextUtils.getValue(datum.getName());
            if (s.equals(StringUtils.getString(R.string.str_809))) {
                datum.setShow(isDbBySelf);
            } else if (s.equals(StringUtils.getString(R.string.str_154)) ||
                    s.equals(StringUtils.getString(R.string.f_wxpj))) {
                datum.setShow(!isDbBySelf);
            }
        }

        new Handler().post(() -> notifyItemRangeChanged(0, getData().size()));
    }

    //文字内容
    private void chooseSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.text, item.getContent());
        helper.setImageResource(R.id.iv_img, R.mipmap.location2);
    }

    private void textSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.content, item.getContent());
        helper.getView(R.id.line).setVisibility(View.GONE);

        // For the str_56 row the content is rebuilt as two spans: the main value in blue4, then
        // content2 centred at 12sp in text_back9. This replaces the plain text set just above.
        if (item.getName().equals(StringUtils.getString(R.string.str_56))) {
            SpanUtils.with(helper.getView(R.id.content))
                    .append(MyTextUtils.getValue(item.getContent()))
                    .setForegroundColor(mContext.getResources().getColor(R.color.blue4))
                    .append(item.getContent2())
                    .setVerticalAlign(SpanUtils.ALIGN_CENTER)
                    .setFontSize(12, true)
                    .setForegroundColor(mContext.getResources().getColor(R.color.text_back9))
                    .create();

        } else if (item.getName().equals(StringUtils.getString(R.string.str_713)) ||
                item.getName().equals(StringUtils.getString(R.string.f_bxdh))) {
            // The content colour is set on every bind, so a recycled view never keeps the colour
            // from its earlier row.
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.blue1));
        } else {
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.blue4));
        }
    }

    //评分项
    private void scoreSet(BaseViewHolder helper, Form1Multiple item) {
        BaseRatingBar ratingbar = helper.getView(R.id.ratingbar);
        // The listener is removed before setRating, so restoring the stored score does not trigger
        // the copy to the next row.
        ratingbar.setOnRatingChangeListener(null);

        // The score is kept in the item's id field.
        ratingbar.setRating(item.getId());

        ratingbar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is cast down to a whole number, so 3.5 becomes 3. It is written to
                // this item and to the row just after it, and only that next row is rebound.
                int score = (int) rating;
                int nextPosition = helper.getLayoutPosition() + 1;

                item.setId(score);
                getData().get(nextPosition).setId(score);
                new Handler().post(() -> notifyItemChanged(nextPosition,""));
            }
        });
    }

    //备注
    private void remarkSet(BaseViewHolder helper, Form1Multiple item) {

        helper.setText(R.id.name, item.getName());
        helper.addOnClickListener(R.id.tv_choose);
        // The choose button is shown only on the row named f_wxpj.
        helper.setGone(R.id.tv_choose, StringUtils.getString(R.string.f_wxpj).equals(item.getName()));

        EditText editText = helper.getView(R.id.editText);
        editText.setHint(StringUtils.getString(R.string.com_write_hint, item.getName()));
        // The watcher is kept in the view tag. Removing it before setText stops the new text from
        // being written into the item the recycled view showed before.
        if (editText.getTag() instanceof TextWatcher) { //判断是否存在TextWatcher，如果存 在，就移除掉
            editText.removeTextChangedListener((TextWatcher) editText.getTag());//移除edittext的文本改变监听
        }

        editText.setText(item.getContent());
        // The caret is placed at the end of the restored text.
        editText.setSelection(editText.getText().length());

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Every edit is copied straight into the item, so the list data always holds
                    // the current remark text.
                    item.setContent(String.valueOf(editable));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    //录音条目
    private void recoderSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        helper.addOnClickListener(R.id.fl_have);

        // The red point shows while the item has not been clicked.
        helper.getView(R.id.iv_point).setVisibility(item.isClick() ? View.GONE : View.VISIBLE);
        TextView tv_time = helper.getView(R.id.tv_time);

        //链接存在
        if (!TextUtils.isEmpty(item.getContent()) && "0''".equals(tv_time.getText().toString())) {
            MediaFileUtils.setUrlTime(ActivityUtils.getTopActivity(), tv_time, item.getContent());
        }
    }

    //图片
    private void imageSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // An empty list is stored on the item, so the image adapter and setImageItemMode share the
        // same list that later edits will change.
        if (item.getImageData() == null) {
            item.setImageData(new ArrayList<>());
        }

        RecycleImageAdapter.setImageItemMode(mContext, helper.getView(R.id.ll_image),
                helper.getView(R.id.ll_name), recyclerView, item.getImageData());

        // A new inner adapter is created on every bind, bound to the item's own list.
        RecycleImageAdapter mImageAdapter = new RecycleImageAdapter(item.getImageData());
        recyclerView.setAdapter(mImageAdapter);

        mImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated fast taps are ignored; each entry in the inner adapter's data is used
                // as a String file path.
                if (ClickUtil.isFastClick()) return;
                ClickUtil.openFile(mContext, (String) adapter.getData().get(position), adapter);
            }
        });
    }

    //签名
    private void signSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.tv_sign, item.getName());
        helper.getView(R.id.iv_must_sign).setVisibility(item.isMust() ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.iv_sign).addOnClickListener(R.id.iv_del_sign);

        String content = item.getContent();

        // With no signature, the add placeholder is shown and the delete button is hidden.
        // Otherwise the saved signature is loaded and delete is shown.
        if (TextUtils.isEmpty(content)) {
            helper.setImageResource(R.id.iv_sign, R.mipmap.add_sgin);
            helper.getView(R.id.iv_del_sign).setVisibility(View.GONE);
        } else {
            GlideApp.with(mContext).
                    load(content.startsWith("http") ? ImageUtils.getGlideUrl(content) : content).
                    transform(new CenterCrop(), new GlideRoundTransUtils(mContext,5)).
                    placeholder(R.mipmap.load_image).
                    error(R.mipmap.fail_image).
                    into((ImageView) helper.getView(R.id.iv_sign));
            helper.getView(R.id.iv_del_sign).setVisibility(View.VISIBLE);
        }
    }

    public Form1Multiple.MoreInfo getDeviceMore() {
        return deviceMore;
    }

    /**
     * A replaced range takes effect the next time rows are bound.
     */
    public void setDeviceMore(Form1Multiple.MoreInfo deviceMore) {
        this.deviceMore = deviceMore;
    }

    public Form1Multiple.MoreInfo getServiceMore() {
        return serviceMore;
    }

    public void setServiceMore(Form1Multiple.MoreInfo serviceMore) {
        this.serviceMore = serviceMore;
    }
}
