/*
 * Builds a multi-type form list for adding a purchase, where each Form1Multiple row's type code
 * picks one of the layouts registered in the constructor and convert fills that layout from the
 * row. Text and remark inputs write what the user types straight back into the row's content
 * through a watcher, so the data list itself holds the entered form values. The image row shows
 * the row's image list in a nested five-column grid. Tapping its add cell posts an "AddImage"
 * event on the default EventBus, tapping a picture opens it, and deleting one removes it and
 * stores the shown list back on the row.
 */
package cydaria.gtkj.com.YckDocking.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.RecycleImageComAdapter;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Form adapter whose rows carry their own values; callers read the finished form from the same
 * Form1Multiple list they passed in.
 */
public class AddPurchaseYckAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {
    public AddPurchaseYckAdapter(List<Form1Multiple> data) {
        // The codes passed to addItemType must equal the item types the rows report, because
        // convert switches on these same numbers to decide how to fill each layout.
        super(data);
        // 标题
        addItemType(8, R.layout.item_add_purchase_title_yck);
        // 输入框
        addItemType(3, R.layout.item_addtrouble_edittext);
        // 下拉框
        addItemType(5, R.layout.item_addtrouble_choose);
        // 备注框
        addItemType(12, R.layout.item_form1_remark);
        // 图片
        addItemType(7, R.layout.item_addsparepart_image);

    }


    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple item) {
        switch (helper.getItemViewType()) {
            case 3:
                // The required marker shows only for rows flagged must; otherwise it is GONE and
                // takes no space.
                setMust(helper.getView(R.id.iv_must),item.isMust());

                helper.setText(R.id.name, item.getName());
                EditText editText = helper.getView(R.id.editText);
                // Rows tagged "单号" get a fixed hint; every other input row gets the generic input
                // hint formatted with the row name.
                if ("单号".equals(item.getItemTag())){
                    editText.setHint(StringUtils.getString(R.string.str_755));
                }else {
                    editText.setHint(StringUtils.getString(R.string.com_input_hint,item.getName()));
                }
                setEditText(helper.getView(R.id.editText), item);
                break;
            case 5:
                setMust(helper.getView(R.id.iv_must),item.isMust());

                helper.setText(R.id.name, item.getName());
                TextView tvChoose = helper.getView(R.id.content);
                tvChoose.setText(item.getContent());
                // The selection row only displays the row's content, and its hint is formatted
                // with the row name; no listener is attached to it in this method.
                tvChoose.setHint(StringUtils.getString(R.string.com_choose_hint,item.getName()));
                break;
            case 12:
                setMust(helper.getView(R.id.iv_must),item.isMust());

                helper.setText(R.id.name, item.getName());
                // The remark layout's tv_choose view is removed from layout for these rows.
                helper.setGone(R.id.tv_choose, false);
                EditText editText2 = (EditText) helper.getView(R.id.editText);
                editText2.setHint(StringUtils.getString(R.string.com_input_hint,item.getName()));
                editText2.setTextColor(mContext.getResources().getColor(R.color.text_blue4));
                setEditText(editText2, item);
                break;
            case 8:
                setMust(helper.getView(R.id.iv_must),item.isMust());

                helper.setText(R.id.tv_title, item.getName());
                helper.setText(R.id.tv_content, item.getContent());
                break;
            case 7:
                imageSet(helper, item);
                break;
        }

    }

    /**
     * Recycled views still carry the watcher from their last row, kept in the view tag, so it is
     * removed first; otherwise the setText below would fire it and overwrite the previous row's
     * content with this row's text.
     */
    private void setEditText(EditText editText, Form1Multiple item) {
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // Replaces any input filters on the view with none, so a length limit left by another row
        // does not carry over.
        editText.setFilters(new InputFilter[]{});
        // The text is set before the new watcher is attached, so binding does not write the value
        // back into the row.
        editText.setText(item.getContent());
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Each edit stores the whole current text as the row's content, keeping the
                    // data list in step with the screen.
                    item.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        // The tag keeps this watcher so the next bind of this view can detach it.
        editText.setTag(textWatcher);
    }

    private void imageSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setGone(R.id.name, false);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A null image list is replaced with an empty one so addData and later deletions have a
        // list to work on.
        if (item.getImageData() == null) {
            item.setImageData(new ArrayList<>());
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));

        // A fresh inner adapter is built on every bind with its own list, capped at 10 images;
        // addData copies the row's images into that list.
        RecycleImageComAdapter adapter = new RecycleImageComAdapter(new ArrayList(), true);
        adapter.setMaxCount(10);
        recyclerView.setAdapter(adapter);
        adapter.addData(item.getImageData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Repeat taps that ClickUtil reports as too fast are ignored.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The add cell posts an "AddImage" event; any other cell opens the image at that
                // position.
                if (adapter.isAddItem(position)) { //添加拍照
                    MessageEvent messageEvent = new MessageEvent("AddImage");
                    EventBus.getDefault().post(messageEvent);
                } else {
                    String url = adapter.getData().get(position);
                    ClickUtil.openFile(mContext, url, adapter);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    // The picture is removed from the inner adapter's list, and that list is then
                    // set as the row's image list so the row matches what is shown.
                    adapter.getData().remove(position);
                    item.setImageData(adapter.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });


    }

    /**
     * Shows the must marker when must is true, otherwise hides it with GONE.
     */
    private void setMust(ImageView view,boolean must){
        view.setVisibility(must?View.VISIBLE:View.GONE);
    }

}
