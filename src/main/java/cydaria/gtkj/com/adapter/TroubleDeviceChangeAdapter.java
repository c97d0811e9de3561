/*
 * Builds the fault-submission form from AddTroubleMultiple items, picking a layout by item type: 1
 * is the device header, 8 a section title, 11 a multi-line remark field and 7 image attachments.
 * Edits are written back into the items, so the data list itself holds the form state. The device
 * chooser and "more" links reach the host as child clicks, and tapping the add-image tile posts an
 * "AddTrouble_Add" EventBus message.
 */
package cydaria.gtkj.com.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.AddTroubleMultiple;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交故障
 */
public class TroubleDeviceChangeAdapter extends BaseMultiItemQuickAdapter<AddTroubleMultiple, BaseViewHolder> {

    public TroubleDeviceChangeAdapter(List<AddTroubleMultiple> data) {
        super(data);
        addItemType(1, R.layout.item_addtrouble_head_have);
        addItemType(8, R.layout.item_addtrouble_title);
        addItemType(11, R.layout.item_form1_remark1);
        addItemType(6, R.layout.item_addtrouble_recoder);
        addItemType(7, R.layout.item_addtrouble_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddTroubleMultiple item) {
        // Type 6 has a layout registered but no case here, so its rows are inflated and left
        // unbound.
        switch (helper.getItemViewType()) {
            case 1:
                deviceSet(helper, item);

                break;
            case 11:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextRemarkSet(helper, item);
                break;
            case 7:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                setMust(helper.getView(R.id.iv_must), item.isMust());
                imageSet(helper, item);
                break;
            case 8:
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                helper.setText(R.id.tv_title, item.getName());
                // For title items the id field is used as the drawable resource for the icon.
                helper.setImageResource(R.id.iv_img, item.getId());
                helper.setText(R.id.tv_title, item.getName());
                break;

        }
    }

    private void setMust(ImageView view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Without device info, the details block is hidden and the chooser text is blanked so a
     * recycled row shows nothing stale; otherwise the name, number, type and department views are
     * filled.
     */
    private void deviceSet(BaseViewHolder helper, AddTroubleMultiple item) {
        // These clicks reach the host through the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_choose)
                .addOnClickListener(R.id.ll_more);
        helper.setText(R.id.title, item.getName());
        if (item.getDeviceInfo() == null) {
            helper.getView(R.id.rl_choose).setVisibility(View.GONE);
            helper.setText(R.id.tv_choose, "");
        } else {
            helper.getView(R.id.rl_choose).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_choose, item.getDeviceInfo().getEQEQ0102());
            helper.setText(R.id.tv_number, item.getDeviceInfo().getEQEQ0103());
            helper.setText(R.id.tv_type, item.getDeviceInfo().getEQEQ0104());
            helper.setText(R.id.tv_department, item.getDeviceInfo().getEQEQ01_EQPS0502());
        }
    }

    private void editTextRemarkSet(BaseViewHolder helper, AddTroubleMultiple info) {
        helper.setText(R.id.name, info.getName());
        helper.setGone(R.id.ll_more, false).addOnClickListener(R.id.ll_more);
        EditText editText = helper.getView(R.id.editText);
        // A recycled holder still carries the previous item's watcher in its tag. It must be
        // removed before setText, or loading this item would write its text into the old item.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setHint(StringUtils.getString(R.string.com_input_hint, info.getName()));
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // The 500-character cap matches the "/500" counter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        editText.setSingleLine(false);
        // The content is loaded before the new watcher is attached, so loading does not trigger a
        // write-back.
        editText.setText(info.getContent());
        helper.setText(R.id.tv_number, editText.getText().length() + "/500");
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                try {
                    // Every edit is copied into the item so the text survives recycling and is
                    // there when the form is read.
                    info.setContent(String.valueOf(s));
                    helper.setText(R.id.tv_number, info.getContent().length() + "/500");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        editText.addTextChangedListener(textWatcher);
        // The watcher is kept in the tag so the next bind of this holder can detach it.
        editText.setTag(textWatcher);
    }

    private void imageSet(BaseViewHolder helper, AddTroubleMultiple info) {

        // The position is captured at bind time so the delete handler can refresh this row later.
        int position = helper.getLayoutPosition();
        helper.setText(R.id.name, info.getName());

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A null list is replaced by an empty one, so the item and the image adapter share one
        // list object.
        if (info.getImageData() == null) {
            info.setImageData(new ArrayList<>());
        }

        LinearLayout ll_image = helper.getView(R.id.ll_image);
        LinearLayout ll_name = helper.getView(R.id.ll_name);
        RecycleImageAdapter.setImageItemMode(mContext, ll_image, ll_name, recyclerView, info.getImageData());
        // A new image adapter is built on each bind, over the item's own list.
        RecycleImageAdapter imageAdapter = new RecycleImageAdapter(info.getImageData(), false);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position1) -> {
            // Rapid repeated taps are ignored.
            if (ClickUtil.isFastClick())
                return;
            // The add tile only posts an event; the host handles adding the image.
            if (imageAdapter.isAddItem(position1)) {
                EventBus.getDefault().post(new MessageEvent("AddTrouble_Add"));
            } else {
                // Other tiles hold file path strings, which are opened with the adapter passed
                // along.
                ClickUtil.openFile(mContext, (String) adapter.getData().get(position1), adapter);
            }
        });
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position1) {
                if (view.getId() == R.id.iv_del) {
                    // The removal happens on the shared list, and the list is then stored back on
                    // the item.
                    adapter.getData().remove(position1);
                    info.setImageData(adapter.getData());
                    // The refresh is posted through a Handler, so this row rebinds after the
                    // current click finishes, and imageSet runs again with the shorter list.
                    new Handler().post(() -> notifyItemChanged(position, ""));
                }
            }
        });
    }

}
