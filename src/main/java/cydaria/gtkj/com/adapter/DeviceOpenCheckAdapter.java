/*
 * Binds a mixed list of Form1Multiple rows to a layout per view type: read-only text, text inputs,
 * pick rows, two-option radio pairs, editable photo grids and view-only photo grids. Each binding
 * writes user changes straight back into its row object, so the list passed in holds the form's
 * state. The constructor flag locks the radio pairs. Adding a photo is requested by an EventBus
 * message that carries the row position. Deleting a photo or answering the acceptance-verdict row
 * schedules a later refresh of rows in this adapter.
 */
package cydaria.gtkj.com.adapter;

import android.content.Intent;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.eqorm2017.LookPhotoActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceOpenCheckAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {
    /**
     * When true, both radio buttons of every single-choice row are disabled, so answers can only
     * be shown, not changed.
     */
    private boolean isOpenBox;

    public DeviceOpenCheckAdapter(List<Form1Multiple> data, boolean isChange) {
        super(data);
        // Types 7 and 14 share one layout; convert chooses editable or view-only photo binding by
        // the type, not the layout.
        addItemType(1, R.layout.item_form1_text);
        addItemType(3, R.layout.item_addtrouble_edittext);
        addItemType(5, R.layout.item_addtrouble_choose);
        addItemType(11, R.layout.item_service_line);
        addItemType(10, R.layout.item_addtrouble_single);
        addItemType(7, R.layout.item_addtrouble_image);
        addItemType(14, R.layout.item_addtrouble_image);
        isOpenBox = isChange;
    }

    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple item) {
        // Applied before the switch for every type, so a row whose isShow is false is hidden
        // whatever its kind. Type 11 has no case below and gets only this.
        WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
        switch (helper.getItemViewType()) {
            case 3://输入框
                helper.setText(R.id.name, item.getName());
                EditText editText = helper.getView(R.id.editText);
                // Only the row at position 0 gets the hint saying a blank value is generated
                // automatically; every other input asks for its own field name.
                editText.setHint(helper.getLayoutPosition() == 0 ? "不填则自动生成" : "请输入" + item.getName());
                setEditText(editText, item);
                break;
            case 1://文本
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                helper.setTextColor(R.id.content, ColorUtils.getColor(R.color.blue4));
                break;
            case 10://单选
                setMust(helper.getView(R.id.iv_must), item.isMust());
                singleSet(helper, item);
                break;
            case 5://选择类型
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName());
                TextView content = helper.getView(R.id.content);
                content.setText(item.getContent());
                // The open-box anomaly description row is typed in rather than picked, so its hint
                // asks to fill in; all other pick rows ask to choose.
                switch (MyTextUtils.getValue(item.getName())) {
                    case "开箱异常描述":
                        content.setHint("请填写" + item.getName());
                        break;
                    default:
                        content.setHint("请选择" + item.getName());
                        break;
                }
                break;
            case 7://照片
                imageSet(helper, item);
                break;
            case 14://照片
                imageShowSet(helper, item);
                break;
        }
    }

    private void setEditText(EditText editText, Form1Multiple item) {
        // Views are recycled, so filters set for an earlier row must not carry over to this one.
        editText.setFilters(new InputFilter[]{});//因为adapter复用，要清除
        // The previous row's watcher is kept in the view tag and removed before setText; otherwise
        // setting this row's text would be written into the earlier row's item.
        if (editText.getTag() instanceof TextWatcher)
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        editText.setText(item.getContent());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Every edit is copied into the item at once, so the value survives scrolling
                    // and rebinding.
                    item.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        // Stored so the next bind of this view can find and remove it.
        editText.setTag(textWatcher);

    }

    private void singleSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        RadioGroup rg = helper.getView(R.id.rg);
        RadioButton rb1 = helper.getView(R.id.rb1);
        RadioButton rb2 = helper.getView(R.id.rb2);
        // The acceptance-verdict row is labelled pass/abnormal; any other single-choice row is
        // labelled yes/no.
        rb1.setText("验收结论".equals(item.getName()) ? "合格" : "是");
        rb2.setText("验收结论".equals(item.getName()) ? "异常" : "否");
        // Detached first so the setChecked calls below, which restore the saved answer, do not
        // write back into the item or rerun the verdict logic.
        rg.setOnCheckedChangeListener(null);
        // The saved answer is a nullable Boolean: null leaves both unchecked, true checks rb1 and
        // false checks rb2.
        if (item.getSingleChoose() == null) {
            rb2.setChecked(false);
            rb1.setChecked(false);
        } else {
            rb1.setChecked(item.getSingleChoose());
            rb2.setChecked(!item.getSingleChoose());
        }
        rb1.setEnabled(!isOpenBox);
        rb2.setEnabled(!isOpenBox);
        rg.setOnCheckedChangeListener((group, id) -> {
            switch (id) {
                case R.id.rb1:
                    item.setSingleChoose(true);
                    break;
                case R.id.rb2:
                    item.setSingleChoose(false);
                    break;
            }
            // For the verdict row the next row is shown only when the answer is false. Example:
            // verdict at position 4, rb2 tapped, so row 5 is set visible and rows 5 to the end are
            // refreshed. The verdict row must not be last, or the lookup of position + 1 fails.
            if ("验收结论".equals(item.getName())) {
                int nextPosition = helper.getLayoutPosition() + 1;
                getData().get(nextPosition).setShow(!item.getSingleChoose());
                // Posted so the refresh runs after this check-change callback has returned.
                new Handler().post(() -> notifyItemRangeChanged(nextPosition, getData().size() - nextPosition));
            }
        });
    }

    //可添加、删除的照片
    private void imageSet(BaseViewHolder helper, Form1Multiple item) {
        // Captured at bind time; the delete handler later refreshes this row by this position.
        int itemPosition = helper.getLayoutPosition();
        helper.setText(R.id.name, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A null list is replaced so the child adapter and the item share one list object.
        if (item.getImageData() == null) {
            item.setImageData(new ArrayList<>());
        }
        LinearLayout ll_image = helper.getView(R.id.ll_image);
        LinearLayout ll_name = helper.getView(R.id.ll_name);
        RecycleImageAdapter.setImageItemMode(mContext, ll_image, ll_name, recyclerView, item.getImageData());
        ImageAdapter adapter = new ImageAdapter(item.getImageData());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Tapping the last cell asks, through EventBus, to add a photo, passing this row's
                // current position as text so the receiver knows which item to extend; any other
                // cell opens that photo's file.
                if (position == adapter.getItemCount() - 1) {
                    //添加图片
                    EventBus.getDefault().post(new MessageEvent("IMAGE_Add", "" + helper.getLayoutPosition()));
                } else {
                    ClickUtil.openFile(mContext, adapter.getData().get(position), adapter);
                }
            }
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.iv_del) {
                // The file is deleted from storage, then its path is removed from the shared list,
                // then this row is redrawn on a later pass with a non-null payload.
                FileUtils.delete((String) baseQuickAdapter.getData().get(position));
                baseQuickAdapter.getData().remove(position);
                item.setImageData(baseQuickAdapter.getData());
                new Handler().post(() -> DeviceOpenCheckAdapter.this.notifyItemChanged(itemPosition, ""));
            }
        });
    }

    //展示照片
    private void imageShowSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        if (item.getImageData() == null) {
            item.setImageData(new ArrayList<>());
        }
        LinearLayout ll_image = helper.getView(R.id.ll_image);
        LinearLayout ll_name = helper.getView(R.id.ll_name);
        RecycleImageAdapter.setImageItemMode(mContext, ll_image, ll_name, recyclerView, item.getImageData());
        RecycleImageAdapter recycleImageAdapter = new RecycleImageAdapter(item.getImageData());
        recyclerView.setAdapter(recycleImageAdapter);
        //图片预览
        recycleImageAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            Intent intent = new Intent(mContext, LookPhotoActivity.class);
            // The preview gets the whole path list plus the tapped index, so it can start at that
            // photo.
            intent.putStringArrayListExtra("PhotoUrls", (ArrayList<String>) item.getImageData());
            intent.putExtra("CUR_POSITION", position);
            mContext.startActivity(intent);
        });
    }

    /**
     * Shows the required-field marker when true and removes it from the layout otherwise.
     */
    private void setMust(ImageView iv, boolean isShow) {
        iv.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
