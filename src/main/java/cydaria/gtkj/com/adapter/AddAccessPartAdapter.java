/*
 * Binds spare-part form rows by item type: text inputs (3), decimal quantity inputs with add and
 * cut buttons (15), text inputs with a button (33), image grids (7) and separator lines (11). The
 * three input types share editTextSet, which sets input type and filters by row type and then
 * copies each edit back into the row's content. Image rows get a new nested grid adapter on each
 * bind. In that grid, the add tile posts an "AddPartImage" event and the delete icons remove
 * images from the row's list. Button clicks go to the adapter's item-child click listener.
 */
package cydaria.gtkj.com.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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

public class AddAccessPartAdapter extends BaseMultiItemQuickAdapter<Form1Multiple, BaseViewHolder> {


    public AddAccessPartAdapter(List<Form1Multiple> data) {
        super(data);
        addItemType(3, R.layout.item_addtrouble_edittext);
        addItemType(15, R.layout.item_addtrouble_number);
        addItemType(33, R.layout.item_form1_edittext_btn);
        addItemType(7, R.layout.item_addsparepart_image);
        addItemType(11, R.layout.item_service_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, Form1Multiple item) {
        switch (helper.getItemViewType()) {
            case 3:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName());
                editTextSet(helper, item);
                break;
            case 15:
                helper.addOnClickListener(R.id.iv_add);
                helper.addOnClickListener(R.id.iv_cut);
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName());
                editTextSet(helper, item);
                break;
            case 33:
                helper.addOnClickListener(R.id.tv_btn);
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, item.getName());
                editTextSet(helper, item);
                break;
            case 7:
                imageSet(helper, item);
                break;
        }
        // Applies to every type, including separator rows, which need no other binding.
        WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
    }

    /**
     * The watcher from an earlier bind of this recycled view is removed before setText runs, so
     * this row's content is not written into the previous row's object.
     */
    private void editTextSet(BaseViewHolder helper, Form1Multiple accessDetailBean) {
        EditText view = helper.getView(R.id.editText);
        if (view.getTag() instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) view.getTag());
        }
        view.setHint(StringUtils.getString(R.string.com_input_hint, accessDetailBean.getName()));
        // The row's item type matches the view type chosen in the constructor, so each case sets
        // up the matching layout.
        switch (accessDetailBean.getItemType()) {
            case 15:
                view.setHint("0");
                view.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                // Quantity input goes through MoneyValueFilter and is capped at 18 characters.
                view.setFilters(new InputFilter[]{new MoneyValueFilter(true), new InputFilter.LengthFilter(18)});
                break;
            case 3:
                view.setInputType(InputType.TYPE_CLASS_TEXT);
                // Text rows clear any filters and have no length cap.
                view.setFilters(new InputFilter[]{});
                break;
            case 33:
                view.setInputType(InputType.TYPE_CLASS_TEXT);
                view.setFilters(new InputFilter[]{});
                break;
        }
        view.setText(accessDetailBean.getContent());
        // Puts the cursor after the existing text.
        view.setSelection(view.getText().length());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Each edit replaces the row's content with the whole current text.
                    accessDetailBean.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        view.addTextChangedListener(watcher);
        view.setTag(watcher);
    }


    /**
     * 图片展示
     */
    private void imageSet(BaseViewHolder helper, Form1Multiple accessDetailBean) {
        helper.setText(R.id.name, accessDetailBean.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A row with no image list gets an empty one, so addData and later deletes always work on
        // a list.
        if (accessDetailBean.getImageData() == null) {
            accessDetailBean.setImageData(new ArrayList<>());
        }
        // Shows five images per row. A new layout manager and adapter are made on every bind, so
        // the grid never keeps state from a recycled row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        RecycleImageComAdapter adapter = new RecycleImageComAdapter(new ArrayList(), true);
        recyclerView.setAdapter(adapter);
        // addData copies the row's images into the adapter's own new list, so at first the grid
        // and the row hold separate lists.
        adapter.addData(accessDetailBean.getImageData());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Taps that come too fast after the last one are ignored.
            if (ClickUtil.isFastClick()) {
                return;
            }
            // Tapping the add tile posts an "AddPartImage" MessageEvent on the default EventBus.
            // Tapping any other tile opens the file at that position.
            if (adapter.isAddItem(position)) {
                EventBus.getDefault().post(new MessageEvent("AddPartImage"));
            } else {
                ClickUtil.openFile(mContext, adapter.getData().get(position), adapter);
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Only a tap on the delete icon removes an image.
            if (view.getId() == R.id.iv_del) {
                adapter1.getData().remove(position);
                // Saves the deletion by pointing the row's image list at the adapter's list, so
                // from here on both share one list.
                accessDetailBean.setImageData(adapter1.getData());
                adapter1.notifyDataSetChanged();
            }
        });
    }

    /*
     * 是否必填
     * */
    private void setMust(ImageView imageView, boolean isMust) {
        // GONE hides the required marker without keeping its space.
        imageView.setVisibility(isMust ? View.VISIBLE : View.GONE);
    }
}
