/*
 * Binds the rows of a spare-part entry form to a RecyclerView, choosing a layout and binding
 * routine from each row's view type: text, decimal and integer-with-unit inputs, a read-only
 * choice row, an image grid, a "more" toggle row, and text rows with an extra image or button.
 * Each input binding copies the row's stored content into the EditText and attaches a watcher that
 * writes every edit back into that row's AddSparePartInfo, so the data list itself holds the form
 * values. Rows past morePosition are collapsed unless showMore is set. Image rows host a nested
 * adapter that reports add and view clicks through EventBus and writes deletions back into the
 * row's path list.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.AddSparePartInfo;
import cydaria.gtkj.com.bean.SparePartMultiple;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.view.MoneyValueFilter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

// 添加备件适配器
public class AddSparePartAdapter extends BaseMultiItemQuickAdapter<SparePartMultiple, BaseViewHolder> {
    /**
     * A row whose field type equals this value gets a MoneyValueFilter limited by
     * setDigits(inputLength) instead of a length filter.
     */
    private static final int FIELD_TYPE_NUMBER = 5;
    private boolean showMore = false;//是否展开更多
    /**
     * Layout positions strictly greater than this are hidden while showMore is false; with the
     * default 8, positions 0 to 8 follow their own show flag and position 9 onward collapse.
     */
    private int morePosition = 8;//更多按钮位置

    public AddSparePartAdapter(List<SparePartMultiple> data) {
        super(data);
        addItemType(7, R.layout.item_addsparepart_edittext_img);
        // Types 1, 2 and 3 share one layout; they differ only in the input type, filters and unit
        // view applied in convert and editTextSet.
        addItemType(1, R.layout.item_addsparepart_edittext);
        addItemType(2, R.layout.item_addsparepart_edittext);
        addItemType(3, R.layout.item_addsparepart_edittext);
        addItemType(4, R.layout.item_addsparepart_choose);
        addItemType(5, R.layout.item_addsparepart_image);
        addItemType(6, R.layout.item_addsparepart_more);
        addItemType(8, R.layout.item_form1_edittext_btn);
    }

    @Override
    protected void convert(BaseViewHolder helper, SparePartMultiple item) {
        AddSparePartInfo info = item.getData();

        switch (helper.getItemViewType()) {
            case 1:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                // Types 1 and 2 hide the unit label, while type 3 shows it as a clickable view
                // holding the unit text.
                helper.setGone(R.id.tv_unit, false);
                editTextSet(1, helper, item);
                break;
            case 2:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setGone(R.id.tv_unit, false);
                editTextSet(2, helper, item);
                break;
            // Types 7 and 8 are bound as plain text fields; their extra image or button only
            // registers a child click for the adapter's listener.
            case 7:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setGone(R.id.iv_img, true);
                helper.addOnClickListener(R.id.iv_img);
                editTextSet(1, helper, item);
                break;
            case 8:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.addOnClickListener(R.id.tv_btn);
                editTextSet(1, helper, item);
                break;
            case 5:
                imageSet(helper, info);
                break;
            case 6:
                // The label and arrow reflect showMore at bind time, so after setShowMore the rows
                // must be rebound for the toggle and the hidden rows to update.
                helper.setText(R.id.name, StringUtils.getString(showMore ? R.string.str_803 : R.string.str_506));
                helper.setImageResource(R.id.iv_more, showMore ? R.mipmap.arrow_up : R.mipmap.arrow_down);
                break;
            case 4:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setText(R.id.name, info.getName());
                helper.setText(R.id.content, info.getContext());
                break;
            case 3:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                helper.setGone(R.id.tv_unit, true);
                helper.addOnClickListener(R.id.tv_unit);
                helper.setText(R.id.tv_unit, info.getUnit());
                editTextSet(3, helper, item);
                break;
        }

        // Example with morePosition 8: position 10 with isShow true is visible only when showMore
        // is true, while position 3 depends only on isShow.
        if(helper.getLayoutPosition() > morePosition){
            if(showMore) {
                setVisibilitys(helper.itemView, item.isShow());
            }else{
                setVisibilitys(helper.itemView, false);
            }
        }else{
            setVisibilitys(helper.itemView,item.isShow());
        }
    }

    public void setVisibilitys(View view, boolean b){
        // Assumes the item view's layout params are RecyclerView.LayoutParams; a different type
        // would throw ClassCastException.
        RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) view.getLayoutParams());

        // Because holders are recycled, both branches set the size explicitly; otherwise a view
        // collapsed to 0×0 for one row would stay zero-sized when reused for a visible row.
        if (b) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }

        view.setLayoutParams(layoutParams);

    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setMorePosition(int morePosition) {
        this.morePosition = morePosition;
    }

    private void setMust(ImageView view, boolean must) {
        view.setVisibility(must ? View.VISIBLE : View.GONE);
    }

    private void editTextSet(final int type, BaseViewHolder helper, SparePartMultiple multiple) {
        final AddSparePartInfo info = multiple.getData();
        helper.setText(R.id.name, info.getName());
        EditText editText = helper.getView(R.id.editText);

        // Removes the watcher left by this view's previous binding before setText, so loading this
        // row's text cannot write into the previously bound row's info.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }

        //单行还是多行显示
        editText.setSingleLine(multiple.getFieldType() == 2 ? false : true);

        // The type argument is chosen by convert, not taken from the view type: types 7 and 8 pass
        // 1.
        switch (type) {
            case 1: {
                // Only the row whose name matches the f_bjbm string gets the str_804 hint; all
                // others get an empty hint, clearing any hint left by reuse.
                editText.setHint(info.getName().equals(StringUtils.getString(R.string.f_bjbm)) ? StringUtils.getString(R.string.str_804) : "");

                //输入框类型（文字）
                editText.setInputType(multiple.getFieldType() == 2 ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE : InputType.TYPE_CLASS_TEXT);

                //输入最大长度
                editText.setFilters(getTextFilters(multiple));
                break;
            }
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editText.setFilters(getNumberFilters(multiple));
                break;
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(getNumberFilters(multiple));
                break;
        }

        // Text is set while no watcher is attached, so filling the field does not trigger a write
        // back.
        editText.setText(info.getContext());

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
                    info.setContext(String.valueOf(s));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        editText.addTextChangedListener(textWatcher);
        // The tag holds this watcher so the next binding of the same view can detach it.
        editText.setTag(textWatcher);
    }

    private InputFilter[] getTextFilters(SparePartMultiple multiple) {
        // An empty array is returned when inputLength is zero or less, which also clears filters
        // left on a recycled view.
        InputFilter[] filters = new InputFilter[]{};

        if (multiple.getInputLength() > 0) {
            filters = new InputFilter[]{
                    new InputFilter.LengthFilter(multiple.getInputLength())
            };

        }

        return filters;
    }

    private InputFilter[] getNumberFilters(SparePartMultiple multiple) {
        InputFilter[] filters = new InputFilter[]{};

        // Examples: field type 5 with inputLength 4 gets a MoneyValueFilter with digits 4; another
        // field type with inputLength 6 gets MoneyValueFilter plus a 6-character limit;
        // inputLength 0 falls back to a 13-character limit.
        if (multiple.getFieldType() == FIELD_TYPE_NUMBER) {
            MoneyValueFilter filter = new MoneyValueFilter().setDigits(multiple.getInputLength());
            filters = new InputFilter[]{filter};
        } else if (multiple.getInputLength() > 0) {
            filters = new InputFilter[]{
                    new MoneyValueFilter(),
                    new InputFilter.LengthFilter(multiple.getInputLength())
            };
        }else{
            filters = new InputFilter[]{
                    new MoneyValueFilter(),
                    new InputFilter.LengthFilter(13)
            };
        }

        return filters;
    }

    private void imageSet(BaseViewHolder helper, final AddSparePartInfo info) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Grid with five columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));

        // A new nested adapter is created on every bind and filled from the row's current path
        // list.
        final RecycleImageComAdapter adapter = new RecycleImageComAdapter(new ArrayList<String>(), true);
        recyclerView.setAdapter(adapter);

        adapter.addData(info.getPath());//传递数据

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position) {
                // Taps that ClickUtil.isFastClick reports as too fast are ignored.
                if (ClickUtil.isFastClick()) {
                    return;
                }

                // The add cell posts "AddPartImage"; any other cell posts "AddPartLook" with that
                // cell's path string.
                if (adapter.isAddItem(position)) {
                    //添加图片
                    EventBus.getDefault().post(new MessageEvent("AddPartImage"));
                } else {
                    //查看图片
                    EventBus.getDefault().post(new MessageEvent("AddPartLook", adapter.getData().get(position)));
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    // The path list is written back to info after removal so the deletion survives
                    // the next rebind, which rebuilds the grid from info.getPath().
                    adapter.getData().remove(position);
                    info.setPath(adapter.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
