/*
 * Renders a form of SuggessMultiple items and picks the layout by item type: 1 and 13 show name
 * and content, 7 is a divider, 8 a duration editor, 9 an image grid, 10 a part row, 11 a
 * multi-line remark and 12 a title. The editors write each change straight back into their item
 * through TextWatchers, so the data list holds the form's current values for the owning screen to
 * read. The duration editor checks the entered minutes against formInfo's maximum and
 * minServiceTime, and it shows or hides the item directly after it, so a type-8 item needs another
 * item following it. Each row first applies its item's isShow flag.
 */
package cydaria.gtkj.com.adapter;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.SuggessMultiple;
import cydaria.gtkj.com.eqorm2017.LookPhotoActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.InputMinMaxFilter;

import java.util.ArrayList;
import java.util.List;

public class ServiceEndConfirmAdapter extends BaseMultiItemQuickAdapter<SuggessMultiple, BaseViewHolder> {
    /**
     * Lower bound in minutes for the duration editor; it stays 0 until setMinServiceTime is
     * called.
     */
    private double minServiceTime;
    private EQRP01 formInfo;
    /**
     * Minutes compared with a confirmed duration; when they match, the item after the duration row
     * is hidden again.
     */
    private int startMines;

    public ServiceEndConfirmAdapter(List<SuggessMultiple> data, EQRP01 formInfo, int startMines) {
        super(data);
        addItemType(1, R.layout.item_form1_text);
        addItemType(11, R.layout.item_end_confirm_remark);
        addItemType(7, R.layout.item_service_line);
        addItemType(8, R.layout.item_service_end_time);
        addItemType(9, R.layout.item_addtrouble_image);
        addItemType(12, R.layout.item_service_end_title);
        addItemType(13, R.layout.item_service_end_item);
        addItemType(10, R.layout.item_confirm_change_part);
        this.formInfo = formInfo;
        this.startMines = startMines;
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggessMultiple data) {
        WindowsUtils.setVisibilitys(helper.itemView, data.isShow());

        switch (helper.getItemViewType()) {
            case 1:
                setMust(helper.getView(R.id.iv_must), data.isMust());
                helper.setText(R.id.name, data.getName());
                helper.setText(R.id.content, data.getContent());
                helper.setTextColor(R.id.name, ColorUtils.getColor(R.color.text_black));
                helper.setTextColor(R.id.content, ColorUtils.getColor(R.color.text_back6));
                TextView contentView = helper.getView(R.id.content);
                // Adds 6 dp of extra line spacing with a multiplier of 1.
                contentView.setLineSpacing(ConvertUtils.dp2px(6), 1);
                break;
            case 11:
                setMust(helper.getView(R.id.iv_must), data.isMust());
                editTextSet(helper, data);
                break;
            case 7:
                // The content string "white" selects a white divider; any other content, null
                // included, gives text_bg1.
                helper.setBackgroundColor(R.id.line, ColorUtils.getColor("white".equals(data.getContent())?R.color.white:R.color.text_bg1));
                break;
            case 8:
                setMust(helper.getView(R.id.iv_must), data.isMust());
                editHourMinSet(helper, data);
                break;
            case 9:
                WindowsUtils.setVisibilitys(helper.itemView, data.isShow());
                setMust(helper.getView(R.id.iv_must), data.isMust());
                imageSet(helper, data);
                break;
            case 12:
                titleSet(helper, data);
                break;
            case 13:
                helper.setText(R.id.name, data.getName());
                helper.setText(R.id.content, data.getContent());
                break;
            case 10:
                partSet(helper, data);
                break;

        }
    }

    private void titleSet(BaseViewHolder helper, SuggessMultiple data) {
        helper.setText(R.id.name, data.getName());
        helper.setText(R.id.tv_hint, TextUtils.isEmpty(data.getContent()) ? StringUtils.getString(R.string.str_54) : data.getContent());
        helper.setText(R.id.tv_duration_name, TextUtils.isEmpty(data.getContent2()) ? StringUtils.getString(R.string.str_56) : data.getContent2());
    }

    private void partSet(BaseViewHolder helper, SuggessMultiple data) {
        // Layout positions are used as indices into getData(), which holds only while the adapter
        // has no header views offsetting them.
        int top = helper.getLayoutPosition() - 1;
        int bottom = helper.getLayoutPosition() + 1;
        TextView name = helper.getView(R.id.name);
        TextView content = helper.getView(R.id.content);
        // When the item above is type 1, both lines show and the text is centred; the check skips
        // index 0 because top must be greater than 0. The other two branches both hide line1, show
        // line2 and left-align the text, whether or not the next item is type 7.
        if (top > 0 && getData().get(top).getItemType() == 1) {
            //上面为显示名字,则左右居中
            helper.setGone(R.id.line1, true);
            helper.setGone(R.id.line2, true);
            name.setGravity(Gravity.CENTER);
            content.setGravity(Gravity.CENTER);
        } else if (bottom < getData().size() && getData().get(bottom).getItemType() == 7) {
            helper.setGone(R.id.line1, false);
            helper.setGone(R.id.line2, true);
            name.setGravity(Gravity.LEFT);
            content.setGravity(Gravity.LEFT);
        } else {
            helper.setGone(R.id.line1, false);
            helper.setGone(R.id.line2, true);
            name.setGravity(Gravity.LEFT);
            content.setGravity(Gravity.LEFT);
        }

        helper.setText(R.id.name, data.getName());
        helper.setText(R.id.content, data.getContent());
    }

    private void editTextSet(BaseViewHolder helper, SuggessMultiple data) {
        final SuggessMultiple info = data;
        helper.setText(R.id.name, info.getName());
        helper.setTextColor(R.id.name, ColorUtils.getColor(R.color.text_black));
        helper.setTextColor(R.id.editText, ColorUtils.getColor(R.color.text_back6));
        EditText editText = helper.getView(R.id.editText);
        // A recycled EditText still carries the watcher of the item it showed before. Removing
        // that watcher before setText keeps the old item from being overwritten with this row's
        // text. The tag holds the watcher for the next rebind.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setEnabled(true);

        editText.setHint(StringUtils.getString(R.string.com_input_hint, info.getName()));
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Clearing the filters leaves the remark unlimited in length.
        editText.setFilters(new InputFilter[]{});
        editText.setSingleLine(false);
        // When the text can scroll vertically, the parent is asked not to intercept touches so
        // drags scroll inside the field; on ACTION_UP interception is allowed again. Returning
        // false lets the EditText still handle the event.
        editText.setOnTouchListener((view12, event) -> {
            if (view12.getId() == R.id.editText) {
                if (WindowsUtils.canVerticalScroll(editText)) {
                    view12.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view12.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });

        editText.setText(info.getContent());
        // Puts the cursor after the existing text.
        editText.setSelection(editText.getText().length());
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
                    // Each edit is stored into the bound item, so its content survives recycling
                    // and is what the screen reads later.
                    info.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    private void editHourMinSet(BaseViewHolder helper, SuggessMultiple data) {
        // The position is captured at bind time, and the click handlers below use it to address
        // this row and the row after it.
        int position = helper.getLayoutPosition();
        final SuggessMultiple info = data;
        helper.setText(R.id.name, info.getName());
        helper.setText(R.id.content, info.getContent());

        // Opening the editor swaps ll_1 for ll_2 and marks the next item as shown. That change is
        // posted to the current thread's looper, so the refresh runs after the click dispatch has
        // finished.
        helper.getView(R.id.ll_edit).setOnClickListener(v -> {
            helper.getView(R.id.ll_1).setVisibility(View.GONE);
            helper.getView(R.id.ll_2).setVisibility(View.VISIBLE);
            new Handler().post(() -> {
                getData().get(position + 1).setShow(true);
                notifyItemChanged(position + 1, "");
            });

        });
        helper.getView(R.id.tv_ok).setOnClickListener(v -> {

            //赋值
            if (TextUtils.isEmpty(info.getContent2()) && TextUtils.isEmpty(info.getContent3())) {
                info.setContent("");
            } else {
                // Total minutes: hours "1" and minutes "30" give 1 * 60 + 30 = 90.
                double time = MathUtils.getInt(info.getContent2()) * 60 + MathUtils.getInt(info.getContent3());
                // A null maximum means there is no upper limit. A failed check shows a toast and
                // returns before the editor closes, so ll_2 stays open and the content keeps its
                // old value.
                if (formInfo.getMaxMinutes() != null && time > formInfo.getMaxMinutes()) {
                    ToastUtils.showLong(StringUtils.getString(R.string.str_832));
                    return;
                }
                if (time < minServiceTime) {
                    ToastUtils.showLong(StringUtils.getString(R.string.str_833));
                    return;
                }
                info.setContent(DateUtils.getUseTime(time));
            }

            helper.getView(R.id.ll_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_2).setVisibility(View.GONE);
            // Redraws this row so it shows the newly stored content.
            new Handler().post(() -> notifyItemChanged(position, ""));

            // Recomputed from the raw fields, even after the clear branch. With startMines 90, an
            // entry of 1 h 30 min hides the next item again, while 1 h 31 min leaves it shown.
            long chooseMin = MathUtils.getInt(info.getContent2()) * 60 + MathUtils.getInt(info.getContent3());
            if (startMines == chooseMin) {
                new Handler().post(() -> {
                    getData().get(position + 1).setShow(false);
                    notifyItemChanged(position + 1, "");
                });
            }


        });

        EditText ed_hour = helper.getView(R.id.ed_hour);
        EditText ed_min = helper.getView(R.id.ed_min);
        // Old watchers are removed before setText for the same reason as in editTextSet, and each
        // new watcher is then stored in its view's tag.
        if (ed_hour.getTag() instanceof TextWatcher) {
            ed_hour.removeTextChangedListener((TextWatcher) ed_hour.getTag());
        }
        if (ed_min.getTag() instanceof TextWatcher) {
            ed_min.removeTextChangedListener((TextWatcher) ed_min.getTag());
        }
        ed_hour.setEnabled(true);
        ed_min.setEnabled(true);
        ed_hour.setHint(StringUtils.getString(R.string.str_322));
        ed_min.setHint(StringUtils.getString(R.string.str_322));
        // Only minutes are bounded, by an InputMinMaxFilter given 0 and 59; hours have no filter.
        ed_min.setFilters(new InputFilter[]{new InputMinMaxFilter(0, 59)});
        ed_hour.setText(info.getContent2());
        ed_min.setText(info.getContent3());
        TextWatcher watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Hours text is kept as typed in content2, and minutes in content3 below; the
                    // total is computed only when tv_ok is tapped.
                    info.setContent2(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ed_hour.addTextChangedListener(watcher2);
        ed_hour.setTag(watcher2);

        TextWatcher watcher3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    info.setContent3(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ed_min.addTextChangedListener(watcher3);
        ed_min.setTag(watcher3);

    }

    /**
     * Shows the required-field marker when show is true and otherwise removes it from the layout.
     */
    private void setMust(ImageView view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void imageSet(BaseViewHolder helper, SuggessMultiple data) {
        helper.setText(R.id.name, data.getName());
        helper.setTextColor(R.id.name, ColorUtils.getColor(R.color.text_black));
        RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
        List<String> list;
        // A missing list is created and stored on the item, so the image adapter and the item
        // share one list object.
        if (data.getImageData() != null) {
            list = data.getImageData();
        } else {
            list = new ArrayList<>();
            data.setImageData(list);
        }
        LinearLayout image = helper.getView(R.id.ll_image);
        LinearLayout name = helper.getView(R.id.ll_name);
        RecycleImageAdapter.setImageItemMode(mContext, image, name, mRecyclerView, list);
        // A new RecycleImageAdapter is created on every bind.
        RecycleImageAdapter imgfileAdapter = new RecycleImageAdapter(list);
        mRecyclerView.setAdapter(imgfileAdapter);

        imgfileAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Repeated fast taps are dropped. The cast requires getImageData() to return an
            // ArrayList, which holds for lists created above.
            if (ClickUtil.isFastClick()) return;
            Intent intent1 = new Intent(mContext, LookPhotoActivity.class);
            intent1.putStringArrayListExtra("PhotoUrls", (ArrayList<String>) data.getImageData());
            intent1.putExtra("CUR_POSITION", position);
            mContext.startActivity(intent1);
        });
    }


    /**
     * tv_ok reads this value at click time, so a change applies to the next confirmation.
     */
    public void setMinServiceTime(double minServiceTime) {
        this.minServiceTime = minServiceTime;
    }

    public double getMinServiceTime() {
        return minServiceTime;
    }
}
