/*
 * Renders a device-check form as a list of typed rows: titles, read-only text, text and number
 * inputs, pickers, an image grid, a remark box and more-toggle rows. convert picks the layout by
 * item type and fills it. It then applies the fold range held in cusMore to decide whether the row
 * is shown. Edited text and removed images are written straight back into the Form1Multiple items,
 * so the caller reads the form from its own data list. canEditImage switches both the image grid
 * and the inputs between edit and view-only modes.
 */
package cydaria.gtkj.com.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.MoneyValueFilter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceCheckAddProfitAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {

    /**
     * Fold state for the extra-field section: inclusive start and end layout positions plus an
     * expanded flag. It must be set before any type 9 row with the matching tag binds, since that
     * row reads it without a null check.
     */
    private Form1Multiple.MoreInfo cusMore;
    private boolean canEditImage;

    public DeviceCheckAddProfitAdapter(List<Form1Multiple> data, boolean canEditImage) {
        super(data);

        // Types 3, 31 and 32 share the input layout and differ only in the keyboard and filters
        // chosen in editTextSet.
        addItemType(8, R.layout.item_adddevice_title);
        addItemType(1, R.layout.item_form1_text);
        addItemType(3, R.layout.item_addtrouble_edittext);
        addItemType(31, R.layout.item_addtrouble_edittext);
        addItemType(32, R.layout.item_addtrouble_edittext);
        addItemType(5, R.layout.item_addtrouble_choose);
        addItemType(7, R.layout.item_addsparepart_image);
        addItemType(9, R.layout.item_form1_more);
        addItemType(12, R.layout.item_adddevice_remark);
        addItemType(11, R.layout.item_service_line);
        this.canEditImage = canEditImage;

    }

    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple item) {

        switch (helper.getItemViewType()) {
            case 1:
                setMust(helper.getView(R.id.iv_must), item.isMust());

                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                break;

            case 31:
            case 32:
            case 3:
                setMust(helper.getView(R.id.iv_must), item.isMust());

                helper.setText(R.id.name, item.getName());
                editTextSet(helper, item);
                break;

            case 5:
                setMust(helper.getView(R.id.iv_must), item.isMust());

                chooseSet(helper, item);
                break;

            case 7:
                imageSet(helper, item);
                break;
            case 8:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.tv_title, item.getName());
                helper.setText(R.id.tv_content, item.getContent());

                // The full view is shown only for title rows at layout position 2 or later.
                helper.getView(R.id.full).setVisibility(helper.getLayoutPosition() > 1 ? View.VISIBLE : View.GONE);


                helper.setGone(R.id.ll_set, false);
                break;
            case 9:
                String itemTag1 = item.getItemTag();
                switch (itemTag1){
                    default:
                        break;
                    case "F_M_\u6269\u5c55\u5b57\u6bb5":
                        // The arrow points up while the section is expanded and down while it is
                        // folded.
                        helper.setImageResource(R.id.iv_more, cusMore.isExpand() ? R.mipmap.arrow_up2 : R.mipmap.arrow_down2);
                        break;
                }

                break;
            case 12:
                editTextSet(helper, item);


                break;
            default:
                break;
        }

        // A range of 0 to 0 means no fold is set. Inside the range, a row shows only when the
        // section is expanded and its own isShow is true; for example, start 4 and end 8 while
        // collapsed hides rows 4 through 8 whatever isShow says. Outside the range, isShow alone
        // decides.
        if (cusMore != null && (cusMore.getStartPosition() != 0 || cusMore.getEndPosition() != 0)) {
            if (cusMore.getStartPosition() <= helper.getLayoutPosition() && helper.getLayoutPosition() <= cusMore.getEndPosition()) {
                if (cusMore.isExpand()) {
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

    }

    private void chooseSet(BaseViewHolder helper, Form1Multiple item) {
        helper.setText(R.id.name, item.getName());
        TextView content = helper.getView(R.id.content);
        content.setText(item.getContent());

        content.setHint(StringUtils.getString(R.string.com_choose));

    }

    private void editTextSet(BaseViewHolder helper, Form1Multiple info) {

        EditText editText = helper.getView(R.id.editText);

        // The watcher from the previous bind is removed first. Otherwise setText below would fire
        // it and write this row's text into the item that the recycled view showed before.
        if (editText.getTag() instanceof TextWatcher)
            editText.removeTextChangedListener((TextWatcher) editText.getTag());

        // Type 3 clears any filters left from an earlier numeric bind. Type 31 takes digits only
        // and 32 also a decimal point, both through MoneyValueFilter and capped at 13 characters.
        // Type 12 has its own layout, so it keeps that layout's settings.
        switch (info.getItemType()) {
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setFilters(new InputFilter[]{});
                break;
            case 31:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(13)});
                break;
            case 32:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editText.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(13)});
                break;
            default:
                break;
        }

        // The flag that controls image editing also locks the input, and a locked field gets an
        // empty hint.
        if (canEditImage) {
            editText.setHint(StringUtils.getString(R.string.com_input_hint, info.getName()));
            editText.setEnabled(true);
        } else {
            editText.setHint("");
            editText.setEnabled(false);
        }
        editText.setText(info.getContent());
        editText.setSelection(editText.getText().length());
        // Each change is saved into info at once, so the item always holds the current text
        // without a separate save step.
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
                    info.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        // Keeping the watcher in the tag lets the next bind of this view find and remove it.
        editText.setTag(textWatcher);

    }

    private void imageSet(BaseViewHolder helper, Form1Multiple info) {
        helper.setGone(R.id.name, false);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // A missing image list is replaced with an empty one, so the grid and the delete handler
        // work on a real list.
        if (info.getImageData() == null) {
            info.setImageData(new ArrayList<>());
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerView.setLayoutManager(gridLayoutManager);

        // A new inner adapter is built on every bind; it starts empty and is then filled from the
        // item's images.
        RecycleImageComAdapter imageComAdapter = new RecycleImageComAdapter(new ArrayList<>(), canEditImage);
        recyclerView.setAdapter(imageComAdapter);
        imageComAdapter.addData(info.getImageData());

        imageComAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }

            // The add cell does not pick images itself; it posts an "AddPartImage" event for a
            // subscriber to handle, while any other cell opens its file.
            if (imageComAdapter.isAddItem(position)) {
                EventBus.getDefault().post(new MessageEvent("AddPartImage"));
            } else {
                ClickUtil.openFile(mContext, imageComAdapter.getData().get(position), imageComAdapter);
            }
        });

        imageComAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_del:
                    // After the image is removed, the adapter's list is stored back on the item so
                    // the form data matches the grid.
                    imageComAdapter.getData().remove(position);
                    info.setImageData(imageComAdapter.getData());
                    imageComAdapter.notifyDataSetChanged();
                    break;
            }
        });

    }


    public Form1Multiple.MoreInfo getCusMore() {
        return cusMore;
    }

    public void setCusMore(Form1Multiple.MoreInfo cusMore) {
        this.cusMore = cusMore;
    }

    /**
     * Shows the required-field marker when isVisible is true, and otherwise removes it from the
     * layout.
     */
    private void setMust(ImageView view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
