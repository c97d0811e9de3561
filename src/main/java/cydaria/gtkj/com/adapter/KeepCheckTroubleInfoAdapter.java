/*
 * Binds a multi-type maintenance-check form onto one RecyclerView, where each Form1Multiple item's
 * type code picks a layout registered in the constructor and convert fills it in. The editable
 * rows (radio group, rating bar, remark box) write user input back into their own Form1Multiple
 * item, so the data list holds the form's state. Some child views are registered with
 * addOnClickListener, so taps on them reach the adapter's child-click listener set by the owning
 * screen. After each bind, convert decides row visibility from two MoreInfo ranges that can
 * collapse a block of positions. Replacing a range through its setter changes only later binds, so
 * the caller must refresh the list for it to show.
 */
package cydaria.gtkj.com.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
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
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.ArrayList;
import java.util.List;

public class KeepCheckTroubleInfoAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {


    //设备信息里的More类用于控制显示收起的
    private Form1Multiple.MoreInfo deviceMore;
    private Form1Multiple.MoreInfo serviceMore;

    /**
     * Each item's type code must match one of these registrations to get a layout here, and every
     * registered code has a matching case in convert.
     */
    public KeepCheckTroubleInfoAdapter(List<Form1Multiple> data, Form1Multiple.MoreInfo deviceMore, Form1Multiple.MoreInfo serviceMore) {
        super(data);
        addItemType(8, R.layout.item_addtrouble_title);
        addItemType(1, R.layout.item_check_text);
        addItemType(5, R.layout.item_servicefault_new);
        addItemType(7, R.layout.item_addtrouble_image);
        addItemType(9, R.layout.item_form1_more);
        addItemType(10, R.layout.item_addtrouble_single);
        addItemType(4, R.layout.item_form1_score);
        addItemType(12, R.layout.item_form1_remark);
        addItemType(13, R.layout.item_keeo_check_statistics);
        addItemType(16, R.layout.item_form1_sign);
        this.deviceMore =deviceMore;
        this.serviceMore =serviceMore;

    }

    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple item) {
        switch (helper.getItemViewType()) {
            case 1:
                textSet(helper, item);
                break;
            case 8:
                helper.setText(R.id.tv_title, item.getName());
                // For title rows the item's id field holds a drawable resource id, not a record
                // id.
                helper.setImageResource(R.id.iv_img, item.getId());
                // The divider view is hidden only on the row at position 0, so the first title has
                // no separator above it.
                helper.getView(R.id.full).setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
                break;
            case 9:
                // The item's name decides which range drives the arrow: up when that range is
                // expanded, down when it is collapsed or null. Any other name leaves iv_more as it
                // was.
                switch (item.getName()) {
                    case "设备信息more":
                        helper.setImageResource(R.id.iv_more, deviceMore != null && deviceMore.isExpand() ? R.mipmap.arrow_up2 : R.mipmap.arrow_down2);
                        break;
                    case "保养信息more":
                        helper.setImageResource(R.id.iv_more, serviceMore != null && serviceMore.isExpand() ? R.mipmap.arrow_up2 : R.mipmap.arrow_down2);
                        break;
                }
                break;
            case 10:
                singleSet(helper, item);
                break;
            case 4:
                scoreSet(helper, item);
                break;
            case 5:
                chooseSet(helper, item);
                break;
            case 12:
                remarkSet(helper, item);
                break;
            case 7:
                imageSet(helper, item);
                break;
            case 13:  //保养标准3项内容占有的布局
                helper.setText(R.id.content, item.getContent());
                helper.setText(R.id.content1, item.getContent2());
                // Both tap targets only report the click; the listener set on the adapter decides
                // what a tap means for this row.
                helper.addOnClickListener(R.id.ll_have);
                helper.addOnClickListener(R.id.ll_no);
                break;
            case 16:
                //签字
                signSet(helper, item);
                break;
        }
        // A range counts only if its start or end is non-zero, and both bounds are inclusive. For
        // example, with device range 3..7 collapsed, position 5 is hidden whatever its isShow is,
        // while position 8 falls through to the service check. The device range is checked first,
        // so it wins where the ranges overlap, and a range of 0..0 counts as unset.
        if(deviceMore!=null&&(deviceMore.getStartPosition()!=0||deviceMore.getEndPosition()!=0)&&deviceMore.getStartPosition()<=helper.getLayoutPosition()&&helper.getLayoutPosition()<=deviceMore.getEndPosition()){
            if (deviceMore.isExpand()) {
                WindowsUtils.setVisibilitys(helper.itemView,item.isShow());
            }else {
                WindowsUtils.setVisibilitys(helper.itemView,false);
            }
        }else  if(serviceMore!=null&&(serviceMore.getStartPosition()!=0||serviceMore.getEndPosition()!=0)&&serviceMore.getStartPosition()<=helper.getLayoutPosition()&&helper.getLayoutPosition()<=serviceMore.getEndPosition()){
            if (serviceMore.isExpand()) {
                WindowsUtils.setVisibilitys(helper.itemView,item.isShow());
            }else {
                WindowsUtils.setVisibilitys(helper.itemView,false);
            }
        }else {
            // Rows outside both ranges follow only their own isShow flag.
            WindowsUtils.setVisibilitys(helper.itemView,item.isShow());
        }
    }

    /**
     * 是否有设备提醒那里的单选框
     */
    private void singleSet(BaseViewHolder helper, Form1Multiple info) {
        helper.setText(R.id.name, info.getName());
        helper.getView(R.id.line).setVisibility(View.GONE);
        RadioGroup rg = helper.getView(R.id.rg);
        // Clearing the listener first stops the check below, made on a possibly recycled view,
        // from writing into this item or into the item the view last showed.
        rg.setOnCheckedChangeListener(null);
        // A null choice shows as rb2, the same as false.
        rg.check(info.getSingleChoose() != null && info.getSingleChoose() ? R.id.rb1 : R.id.rb2);
        // Only the row whose name equals str_771 writes choices back. Other rows only display the
        // choice, because their listener stays cleared.
        if(info.getName().equals(StringUtils.getString(R.string.str_771))){
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb1:
                            info.setSingleChoose(true);
                            break;
                        case R.id.rb2:
                            info.setSingleChoose(false);
                            break;
                    }
                }
            });
        }
    }

    //故障选择类型
    private void chooseSet(BaseViewHolder helper, Form1Multiple info) {
        helper.setText(R.id.name, info.getName());
        helper.setText(R.id.text, info.getContent());
        helper.setImageResource(R.id.iv_img, R.mipmap.location2);
    }

    private void textSet(BaseViewHolder helper, Form1Multiple info) {
        helper.setText(R.id.name, info.getName());
        helper.setText(R.id.content, info.getContent());
        helper.getView(R.id.line).setVisibility(View.GONE);
        // For this one label the content is rebuilt as spans: the value from MyTextUtils.getValue
        // in blue4, then content2 at 12sp in text_back9. This replaces the plain text set above.
        if(info.getName().equals(StringUtils.getString(R.string.str_519))){
            SpanUtils.with((TextView) helper.getView(R.id.content))
                    .append(MyTextUtils.getValue(info.getContent())).setForegroundColor(mContext.getResources().getColor(R.color.blue4))
                    .append(info.getContent2()).setVerticalAlign(2).setFontSize(12, true).setForegroundColor(mContext.getResources().getColor(R.color.text_back9))
                    .create();
        }else {
            // The colour is set on every bind so that a recycled view that last showed the spanned
            // row does not keep stale styling.
            helper.setTextColor(R.id.content, mContext.getResources().getColor(R.color.blue4));
        }


    }

    private void scoreSet(BaseViewHolder helper, Form1Multiple info) {
        helper.setText(R.id.name, info.getName());
        BaseRatingBar ratingbar = helper.getView(R.id.ratingbar);
        // The listener is removed before setRating so that setting the stored value does not count
        // as a user change.
        ratingbar.setOnRatingChangeListener(null);
        // Score rows keep their rating in the item's id field.
        ratingbar.setRating(info.getId());
        ratingbar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float ratingNum, boolean isRate) {
                // Fractional ratings are cut down, so 3.5 stars is stored as 3.
                int rating = (int) ratingNum;
                // The rating is also copied into the data element one past this row's layout
                // position, and that row is refreshed, so the following row mirrors the score. A
                // score row therefore must not be the last element.
                int position = helper.getLayoutPosition() + 1;
                info.setId(rating);
                getData().get(position).setId(rating);
                // Posting delays the refresh until after the rating-bar callback has returned.
                new Handler().post(() -> {
                    notifyItemChanged(position, "");
                });
            }
        });
    }

    private void remarkSet(BaseViewHolder helper, Form1Multiple info) {
        helper.setText(R.id.name, info.getName());
        helper.addOnClickListener(R.id.tv_choose);
        // The choose button is hidden only on the row whose name equals str_1260.
        helper.setGone(R.id.tv_choose,StringUtils.getString(R.string.str_1260).equals(info.getName()));
        EditText edit = helper.getView(R.id.editText);
        edit.setHint(StringUtils.getString(R.string.str_772));
        // The watcher of the item this EditText showed before is kept in its tag. Removing it
        // before setText stops this item's text from being written into that item.
        if (edit.getTag() instanceof TextWatcher) {
            edit.removeTextChangedListener((TextWatcher) edit.getTag());
        }
        edit.setText(info.getContent());
        // Puts the cursor at the end of the restored text.
        edit.setSelection(edit.getText().length());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence chars, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable chars) {
                try {
                    // Every edit overwrites the item's content, so the remark is always current in
                    // the data list without any save step.
                    info.setContent(String.valueOf(chars));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        edit.addTextChangedListener(textWatcher);
        edit.setTag(textWatcher);
    }

    private void imageSet(BaseViewHolder helper, Form1Multiple info) {
        helper.setText(R.id.name, info.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A missing list is replaced with an empty one that is stored on the item. The layout
        // helper and the nested adapter then share that list instance.
        if (info.getImageData() == null) {
            info.setImageData(new ArrayList<>());
        }
        LinearLayout ll_image = (LinearLayout) helper.getView(R.id.ll_image);
        LinearLayout ll_name = (LinearLayout) helper.getView(R.id.ll_name);
        RecycleImageAdapter.setImageItemMode(mContext, ll_image, ll_name, recyclerView, info.getImageData());
        // A new nested adapter is created on every bind over the item's own image list.
        RecycleImageAdapter imageAdapter = new RecycleImageAdapter(info.getImageData());
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Fast repeated taps are ignored, and each image entry is passed to
                // ClickUtil.openFile as a String.
                if (!ClickUtil.isFastClick()) {
                    ClickUtil.openFile(mContext, (String) adapter.getData().get(position), adapter);
                }
            }
        });
    }

    private void signSet(BaseViewHolder helper, Form1Multiple info) {
        helper.setText(R.id.tv_sign, info.getName());
        helper.getView(R.id.iv_must_sign).setVisibility(info.isMust() ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.iv_sign).addOnClickListener(R.id.iv_del_sign);
        String url = info.getContent();
        // No signature: show the add placeholder and hide the delete button. Otherwise load the
        // image and show the delete button.
        if (TextUtils.isEmpty(url)) {
            helper.setImageResource(R.id.iv_sign, R.mipmap.add_sgin);
            helper.getView(R.id.iv_del_sign).setVisibility(View.GONE);
        } else {
            // Values starting with "http" go through ImageUtils.getGlideUrl, while anything else
            // is passed to Glide as it is. The image is centre-cropped, then its corners are
            // rounded with radius 5.
            GlideApp.with(mContext).load(url.startsWith("http") ? ImageUtils.getGlideUrl(url) : url).transform(new CenterCrop(),
                    new GlideRoundTransUtils(mContext, 5)).placeholder(R.mipmap.load_image).error(R.mipmap.fail_image).into((ImageView) helper.getView(R.id.iv_sign));
            helper.getView(R.id.iv_del_sign).setVisibility(View.VISIBLE);
        }
    }

    public Form1Multiple.MoreInfo getDeviceMore() {
        return deviceMore;
    }

    /**
     * Only later binds see the new range, so call a notify method after replacing it.
     */
    public void setDeviceMore(Form1Multiple.MoreInfo deviceMore) {
        this.deviceMore = deviceMore;
    }

    public Form1Multiple.MoreInfo getServiceMore() {
        return serviceMore;
    }

    /**
     * Only later binds see the new range, so call a notify method after replacing it.
     */
    public void setServiceMore(Form1Multiple.MoreInfo serviceMore) {
        this.serviceMore = serviceMore;
    }
}
