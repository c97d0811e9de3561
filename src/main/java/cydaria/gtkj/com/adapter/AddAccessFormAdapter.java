/*
 * Renders a form from FormMultiple rows of seven item types: text fields (1, 5, and 2 with a check
 * button), a numeric field (7), choice rows (3, 6) and a yes/no radio row (4). Edits flow back
 * into each row's AddFormInfo through a TextWatcher kept in the EditText's tag, so a recycled view
 * stops writing into the row it showed before. The radio row sets the shared showMore flag, which
 * then collapses or expands the rows at positions 6 and 7. isCan, fixed at construction, makes the
 * form read-only when false.
 */
package cydaria.gtkj.com.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.FormMultiple;

import java.util.List;

public class AddAccessFormAdapter extends BaseMultiItemQuickAdapter<FormMultiple, BaseViewHolder> {
    /**
     * Shared across binds: each bind of a type-4 row or a call to setShowMore writes it, and binds
     * at positions 6 and 7 read whichever value was set last.
     */
    private boolean showMore;
    private boolean isCheck;
    /**
     * When false, text fields lose focus, radio buttons stop taking clicks and the check button
     * turns invisible.
     */
    private boolean isCan;

    public AddAccessFormAdapter(List<FormMultiple> data, boolean isCan) {
        super(data);
        // Types 1 and 7 share one layout, as do 3 and 6, so one recycled EditText can serve both a
        // plain and a numeric field.
        addItemType(1, R.layout.item_addaccessform_edittext);
        addItemType(7, R.layout.item_addaccessform_edittext);
        addItemType(3, R.layout.item_addaccessform_choose);
        addItemType(2, R.layout.item_addaccessform_check);
        addItemType(6, R.layout.item_addaccessform_choose);
        addItemType(4, R.layout.item_addaccessform_boolean);
        addItemType(5, R.layout.item_addaccessform_remark);
        this.isCan = isCan;
    }

    @Override
    protected void convert(BaseViewHolder helper, FormMultiple item) {
        FormMultiple.AddFormInfo data = item.getData();
        helper.setText(R.id.name,data.getName());
        switch (helper.getItemViewType()) {
            case 1:
                ((EditText) helper.getView(R.id.editText)).setHint(helper.getLayoutPosition() == 0 ? "非必填，可自动生成" : "");
                setEditText(helper.getView(R.id.editText), data);
                break;
            case 7:
                ((EditText) helper.getView(R.id.editText)).setHint(helper.getLayoutPosition() == 7 && isCan ? "请输入提醒时间(天)" : "");
                setEditTextNumber(helper.getView(R.id.editText), data);

                break;
            case 3:
                helper.setText(R.id.content, data.getText());
                break;
            case 6:
                helper.setText(R.id.content, data.getText());
                break;
            case 4:
                helper.getView(R.id.rb2).setClickable(!isCheck);
                if (!this.isCan) {
                    RadioGroup radioGroup = helper.getView(R.id.rg);
                    int childCount = radioGroup.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = radioGroup.getChildAt(i);
                        child.setClickable(false);
                    }
                } else {
                    helper.addOnClickListener(R.id.rb1).addOnClickListener(R.id.rb2);
                    helper.getView(R.id.rb2).setClickable(!isCheck);
                }
                // A null check value counts as yes: rb1 is checked and showMore becomes true.
                if (data.getCheck() != null) {
                    showMore = data.getCheck();
                    helper.setChecked(data.getCheck() ? R.id.rb1 : R.id.rb2, true);
                } else {
                    showMore = true;
                    helper.setChecked(R.id.rb1, true);
                }
                break;
            case 5:
                setEditText(helper.getView(R.id.editText), data);
                break;
            case 2:
                if (!isCan) helper.getView(R.id.btn_check).setVisibility(View.INVISIBLE);
                setEditText(helper.getView(R.id.editText), data);
                helper.addOnClickListener(R.id.btn_check);
                break;
        }
        // These two positions collapse when showMore is false, whatever their type; e.g. a radio
        // row bound with check false hides both.
        if (helper.getLayoutPosition() == 6 || helper.getLayoutPosition() == 7) {
            setVisibilitys(helper.itemView, showMore);
        }
    }

    /**
     * Hides a row both by GONE and by a zero width and height, and restores WRAP_CONTENT height
     * and MATCH_PARENT width when shown. The cast expects a RecyclerView item view.
     */
    public void setVisibilitys(final View view, boolean isVisibility) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view
                .getLayoutParams();
        if (isVisibility) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        view.setLayoutParams(layoutParams);
    }


    private void setEditText(EditText editText, FormMultiple.AddFormInfo info) {
        if (!isCan) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
        // An empty filter array drops the nine-character limit that a numeric row may have left on
        // this recycled EditText.
        editText.setFilters(new InputFilter[]{});
        // The old watcher must go before setText, or loading this row's text would be written into
        // the previous row's info.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener(((TextWatcher) editText.getTag()));
        }
        editText.setText(info.getText());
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
                    // E.g. typing "12" stores "12" in info; clearing the field stores an empty
                    // string.
                    info.setText(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // The tag keeps the watcher so the next bind of this view can remove it.
        editText.setTag(watcher);
    }

    private void setEditTextNumber(EditText editText, FormMultiple.AddFormInfo info) {
        if (!isCan) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
        // Digits only and at most nine characters, so the largest entry is 999999999.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener(((TextWatcher) editText.getTag()));
        }
        editText.setText(info.getText());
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
                    info.setText((String.valueOf(s)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    /**
     * Takes effect on the next bind of positions 6 and 7; this setter does not refresh the list.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    /**
     * Read on the next bind of the radio row, not applied to rows already on screen.
     */
    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

}
