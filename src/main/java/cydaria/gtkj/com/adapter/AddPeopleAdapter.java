/*
 * Binds a mixed list of add-person form rows into a RecyclerView, picking a layout per item type
 * and filling it from each AddPeopleMultiple item. Text rows write every edit straight back into
 * the item's content through a TextWatcher kept in the view's tag. The role row toggles the codes
 * "1", "2" and "3" in the item's comma-separated content, and shows or hides the rows named by
 * f_banzu and f_gxck. A nested chip list records picked user ids in the shared userIds list, while
 * isChooseTrouble draws every chip as disabled. After each row is filled, its visibility is set
 * from the item's show flag and the collapse range held in moreInfo.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.AddPeopleMultiple;
import cydaria.gtkj.com.bean.EQPS01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.PeopleConditonInfo;
import cydaria.gtkj.com.dialog.SimplePeopleTipsDialog;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.WindowsUtils;

import java.util.ArrayList;
import java.util.List;

public class AddPeopleAdapter extends BaseMultiItemQuickAdapter<AddPeopleMultiple, BaseViewHolder> {
    /**
     * Flipped by the third role option and set to false by the first two; while true, MyAdapter
     * draws every chip as disabled.
     */
    private boolean isChooseTrouble;//是否选中无故障
    /**
     * Holds EQPS0201 values as strings. Chip taps toggle entries, picking role "3" empties it, and
     * setUserIds can swap the whole list.
     */
    private List<String> userIds = new ArrayList<>();//选中的班组人员
    /**
     * Style codes read by setChooseType: picked, not picked, and disabled.
     */
    private final int TYPE_CHOOSE = 1;
    private final int TYPE_UN_CHOOSE = 2;
    private final int TYPE_UN_ENABLED = 3;
    /**
     * Only tested for null: when non-null, the password row shows the str_759 hint in red instead
     * of the usual input hint.
     */
    private EQPS01 peopleInfo;
    /**
     * Its start and end positions mark the layout range that the "more" row collapses; it may be
     * null, and convert checks for that.
     */
    private Form1Multiple.MoreInfo moreInfo;

    /**
     * Maps item type codes to layouts. Types 2, 3, 4 and 11 share the edit-text layout and differ
     * only in the input type set by editTextSet. Type 7 has a layout but no case in convert, so
     * for it only the visibility step runs.
     */
    public AddPeopleAdapter(List<AddPeopleMultiple> data, EQPS01 info, Form1Multiple.MoreInfo moreInfo) {
        super(data);
        addItemType(2, R.layout.item_addpeople_edittext);
        addItemType(3, R.layout.item_addpeople_edittext);
        addItemType(4, R.layout.item_addpeople_edittext);
        addItemType(11, R.layout.item_addpeople_edittext);
        addItemType(5, R.layout.item_addpeople_choose);
        addItemType(6, R.layout.item_addpeople_switch);
        addItemType(7, R.layout.item_service_line);
        addItemType(13, R.layout.item_addpeople_role);
        addItemType(8, R.layout.item_addpeople_image);
        addItemType(9, R.layout.item_form1_more);
        addItemType(10, R.layout.item_addpeople_single);
        this.peopleInfo = info;
        this.moreInfo = moreInfo;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddPeopleMultiple item) {
        switch (helper.getItemViewType()) {
            case 2:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(2, helper, item);
                break;
            case 3:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(3, helper, item);
                break;
            case 4:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(4, helper, item);
                break;
            case 5:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                chooseSet(helper, item);
                break;
            case 6:
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.content, item.getContent());
                // The tap is passed to the adapter's child-click listener. Here the selected state
                // only mirrors item.isSelect(), so that listener must change the item and refresh
                // the row.
                helper.addOnClickListener(R.id.iv_switch);
                ((ImageView) helper.getView(R.id.iv_switch)).setSelected(item.isSelect());
                break;
            case 8:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                recycleSet(helper, item);
                break;
            case 9:
                helper.getView(R.id.tv_more).setVisibility(View.VISIBLE);
                // Label and arrow follow moreInfo.isExpand(). moreInfo is read here without a null
                // check, so a type 9 row requires a non-null moreInfo.
                helper.setText(R.id.tv_more, StringUtils.getString(moreInfo.isExpand() ? R.string.str_757 : R.string.com_more));
                helper.setTextColor(R.id.tv_more, mContext.getResources().getColor(R.color.text_back6));
                helper.setImageResource(R.id.iv_more, moreInfo.isExpand() ? R.mipmap.arrow_up3 : R.mipmap.arrow_down3);
                break;
            case 10:
                singleSet(helper, item);
                break;
            case 11:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                editTextSet(11, helper, item);
                break;
            case 13:
                setMust(helper.getView(R.id.iv_must), item.isMust());
                roleSet(helper, item);
                break;
        }
        // The range applies only when at least one bound is non-zero, and both ends are inclusive.
        // Example: start 5, end 9, collapsed: rows 5 to 9 are hidden, while rows 4 and 10 follow
        // item.isShow(). Once expanded, rows 5 to 9 also follow item.isShow().
        if (moreInfo != null && (moreInfo.getStartPosition() != 0 || moreInfo.getEndPosition() != 0)) {//大于0的时候才设置隐藏
            //小于起始点或大于终点的情况,都是要显示的,在起始点到终点之间的情况则是由展开控制的
            if (moreInfo.getStartPosition() <= helper.getLayoutPosition() && helper.getLayoutPosition() <= moreInfo.getEndPosition()) {
                if (moreInfo.isExpand()) {//展开显示
                    WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
                } else {//收起隐藏
                    WindowsUtils.setVisibilitys(helper.itemView, false);
                }
            } else {
                WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
            }
        } else {
            WindowsUtils.setVisibilitys(helper.itemView, item.isShow());
        }
    }

    /**
     * isSelect() can be null, which means neither button is picked and both are gray; true
     * highlights rb1 and false highlights rb2.
     */
    private void singleSet(BaseViewHolder helper, AddPeopleMultiple item) {
        helper.setText(R.id.name, item.getName());
        helper.addOnClickListener(R.id.rb1).addOnClickListener(R.id.rb2);
        TextView rb1 = helper.getView(R.id.rb1), rb2 = helper.getView(R.id.rb2);
        if (item.isSelect() != null) {
            rb1.setSelected(item.isSelect());
            rb2.setSelected(!item.isSelect());
            rb1.setTextColor(mContext.getResources().getColor(item.isSelect() ? R.color.blue1 : R.color.text_backc));
            rb2.setTextColor(mContext.getResources().getColor(!item.isSelect() ? R.color.blue1 : R.color.text_backc));
        } else {
            rb1.setSelected(false);
            rb2.setSelected(false);
            rb1.setTextColor(mContext.getResources().getColor(R.color.text_backc));
            rb2.setTextColor(mContext.getResources().getColor(R.color.text_backc));
        }
    }

    private void chooseSet(BaseViewHolder helper, AddPeopleMultiple item) {
        helper.setText(R.id.name, item.getName());
        TextView content = helper.getView(R.id.content);
        content.setText(item.getContent());
        // The hint formats com_choose_hint with the row name after any str_758 text has been
        // removed from it.
        content.setHint(StringUtils.getString(R.string.com_choose_hint, MyTextUtils.getValue(item.getName()).replace(StringUtils.getString(R.string.str_758), "")));
        content.setSingleLine(true);
        content.setEllipsize(TextUtils.TruncateAt.END);
        ImageView ivImg = helper.getView(R.id.iv_img);
        // The f_banzu row gets a tappable tips icon with wrap-content size and 5dp padding, and
        // other rows get a 12dp arrow. Both branches reset size, margin and padding because a
        // recycled view may still carry the other style.
        if (StringUtils.getString(R.string.f_banzu).equals(item.getName())) {
            ivImg.setImageResource(R.mipmap.tips_gray);
            helper.addOnClickListener(R.id.iv_img);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.setMargins(0, 0, ConvertUtils.dp2px(10), 0);
            ivImg.setPadding(ConvertUtils.dp2px(5), ConvertUtils.dp2px(5), ConvertUtils.dp2px(5), ConvertUtils.dp2px(5));
            ivImg.setLayoutParams(params);
        } else {
            ivImg.setImageResource(R.mipmap.arrow_blue1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConvertUtils.dp2px(12), ConvertUtils.dp2px(12));
            params.gravity = Gravity.CENTER_VERTICAL;
            params.setMargins(0, 0, ConvertUtils.dp2px(15), 0);
            ivImg.setPadding(0, 0, 0, 0);
            ivImg.setLayoutParams(params);
        }
    }


    private void editTextSet(int type, BaseViewHolder helper, AddPeopleMultiple item) {
        helper.setText(R.id.name, item.getName());
        final EditText editText = helper.getView(R.id.editText);
        // Views are recycled, so the watcher from an earlier binding has to be removed before
        // setText. Otherwise setText would write this item's text into the earlier item, and later
        // typing would update both items.
        if (editText.getTag() instanceof TextWatcher) {
            //注意移除原有的监听器
            editText.removeTextChangedListener(((TextWatcher) editText.getTag()));
        }
        // Default hint; the password case below replaces it.
        editText.setHint(StringUtils.getString(R.string.com_input_hint, item.getName()));
        switch (type) {
            case 4://密码类型
                editText.setHint(peopleInfo == null ? StringUtils.getString(R.string.com_input_hint, item.getName()) : StringUtils.getString(R.string.str_759));
                editText.setHintTextColor(peopleInfo == null ? mContext.getResources().getColor(R.color.text_backc) : Color.parseColor("#F14343"));
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // The dots come from this transformation method.
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case 3://数字类型
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2://文本类型
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 11://邮箱类型
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
        }
        // The text is set before the new watcher is attached, so filling the row does not write
        // back into the item.
        editText.setText(item.getContent());
        // Puts the cursor at the end of the restored text.
        editText.setSelection(editText.getText().length());
        final TextWatcher watcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each change stores the full current text in the item, so the adapter's data always
            // holds what is on screen.
            public void afterTextChanged(Editable s) {
                try {
                    item.setContent(String.valueOf(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Kept in the tag so the next binding of this view can remove it.
        editText.setTag(watcher);
    }

    /**
     * Content holds a comma list of option codes. Tapping an option that is already in the list
     * removes it; tapping one that is missing clears the list and keeps only that code.
     */
    private void roleSet(BaseViewHolder helper, AddPeopleMultiple item) {
        helper.setText(R.id.name, item.getName());
        TextView tv1 = helper.getView(R.id.tv_content1);
        TextView tv2 = helper.getView(R.id.tv_content2);
        TextView tv3 = helper.getView(R.id.tv_content3);
        helper.getView(R.id.iv_tips).setOnClickListener(v ->
                new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true)
                        .asCustom(new SimplePeopleTipsDialog(mContext))
                        .show());
        tv1.setOnClickListener(v -> {
            isChooseTrouble = false;
            List<String> list = MyTextUtils.getCommaList(item.getContent());
            // Picking role "3" hid the f_banzu and f_gxck rows, so switching to another option
            // shows them again.
            if (list.contains("3")) {
                for (AddPeopleMultiple multiple : getData()) {
                    if (StringUtils.getString(R.string.f_banzu).equals(multiple.getName()) || StringUtils.getString(R.string.f_gxck).equals(multiple.getName())) {
                        multiple.setShow(true);
                    }
                }
            }
            if (list.contains("1")) {
                list.remove("1");
            } else {
                list.clear();
                list.add("1");
            }
            // Example: content "3", tap tv1: those rows are shown, the list becomes ["1"] and the
            // content is saved as "1". Tapping tv1 again saves an empty list.
            item.setContent(MyTextUtils.getCommaStr(list));
            // Posted so the refresh runs after the click. The range runs from this row to the end,
            // so the option styles, the rows shown again and the chip list below are all redrawn.
            new Handler().post(() -> {
                notifyItemRangeChanged(helper.getLayoutPosition(), getData().size() - helper.getLayoutPosition());
            });
        });
        // Same steps as tv1, using code "2".
        tv2.setOnClickListener(v -> {
            isChooseTrouble = false;
            List<String> list = MyTextUtils.getCommaList(item.getContent());
            if (list.contains("3")) {
                for (AddPeopleMultiple multiple : getData()) {
                    if (StringUtils.getString(R.string.f_banzu).equals(multiple.getName()) || StringUtils.getString(R.string.f_gxck).equals(multiple.getName())) {
                        multiple.setShow(true);
                    }
                }
            }
            if (list.contains("2")) {
                list.remove("2");
            } else {
                list.clear();
                list.add("2");
            }
            item.setContent(MyTextUtils.getCommaStr(list));
            new Handler().post(() -> {
                notifyItemRangeChanged(helper.getLayoutPosition(), getData().size() - helper.getLayoutPosition());
            });
        });
        tv3.setOnClickListener(v -> {
            // The flag flips without reading the list, so it matches the presence of "3" only if
            // setChooseTrouble was given a value that agrees with the item's content.
            isChooseTrouble = !isChooseTrouble;
            List<String> list = MyTextUtils.getCommaList(item.getContent());
            // Removing "3" empties the list and shows the rows. Adding it keeps only "3", clears
            // the picked ids and hides the rows.
            if (list.contains("3")) {
                list.clear();
                for (AddPeopleMultiple multiple : getData()) {
                    if (StringUtils.getString(R.string.f_banzu).equals(multiple.getName()) || StringUtils.getString(R.string.f_gxck).equals(multiple.getName())) {
                        multiple.setShow(true);
                    }
                }
            } else {
                list.clear();
                list.add("3");
                userIds.clear();
                for (AddPeopleMultiple multiple : getData()) {
                    if (StringUtils.getString(R.string.f_banzu).equals(multiple.getName()) || StringUtils.getString(R.string.f_gxck).equals(multiple.getName())) {
                        multiple.setShow(false);
                    }
                }
            }
            item.setContent(MyTextUtils.getCommaStr(list));
            new Handler().post(() -> {
                notifyItemRangeChanged(helper.getLayoutPosition(), getData().size() - helper.getLayoutPosition());
            });
        });
        // After the listeners are set, the three options are painted from the current content.
        List<String> list = MyTextUtils.getCommaList(item.getContent());
        setChooseType(tv1, list.contains("1") ? TYPE_CHOOSE : TYPE_UN_CHOOSE);
        setChooseType(tv2, list.contains("2") ? TYPE_CHOOSE : TYPE_UN_CHOOSE);
        setChooseType(tv3, list.contains("3") ? TYPE_CHOOSE : TYPE_UN_CHOOSE);
    }

    public boolean isChooseTrouble() {
        return isChooseTrouble;
    }

    public void setChooseTrouble(boolean chooseTrouble) {
        isChooseTrouble = chooseTrouble;
    }

    /**
     * Picked and not-picked share the select_text_addpeople2 background and differ in selected
     * state and text color; disabled uses select_text_addpeople with gray text. Any other code
     * leaves the view as it is.
     */
    private void setChooseType(TextView textView, int type) {
        switch (type) {
            case TYPE_CHOOSE:
                textView.setBackgroundResource(R.drawable.select_text_addpeople2);
                textView.setSelected(true);
                textView.setTextColor(ColorUtils.getColor(R.color.blue1));
                break;
            case TYPE_UN_CHOOSE:
                textView.setBackgroundResource(R.drawable.select_text_addpeople2);
                textView.setSelected(false);
                textView.setTextColor(ColorUtils.getColor(R.color.text_home_title));
                break;
            case TYPE_UN_ENABLED:
                textView.setBackgroundResource(R.drawable.select_text_addpeople);
                textView.setSelected(false);
                textView.setTextColor(Color.parseColor("#AAAAAA"));
                break;
        }
    }

    /**
     * The label is set but kept INVISIBLE, so it still takes up its space. A new layout manager
     * and MyAdapter over item.getUserBeans() are created on every bind.
     */
    private void recycleSet(BaseViewHolder helper, AddPeopleMultiple item) {
        helper.setText(R.id.name, item.getName());
        helper.getView(R.id.name).setVisibility(View.INVISIBLE);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setPadding(0, 0, 0, ConvertUtils.dp2px(12));
        recyclerView.setLayoutManager(ChipsLayoutManager.newBuilder(mContext)
                .setOrientation(1)
                .build());
        final MyAdapter myAdapter = new MyAdapter(item.getUserBeans());
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.name:
                        // The id is turned into a string so it matches the stored entries. A tap
                        // toggles membership even while isChooseTrouble is true; the chip then
                        // still draws as disabled.
                        String userId = "" + myAdapter.getData().get(position).getEQPS0201();
                        if (userIds.contains(userId)) {
                            userIds.remove(userId);
                        } else {
                            userIds.add(userId);
                        }
                        // Only the tapped chip is redrawn.
                        myAdapter.notifyItemChanged(position, "");
                        break;
                }
            }
        });
    }

    private void setMust(ImageView imageView, boolean isMust) {
        imageView.setVisibility(isMust ? View.VISIBLE : View.GONE);
    }

    /**
     * Inner class, so it reads the outer isChooseTrouble and userIds. Disabled takes priority over
     * picked, and picked over not picked.
     */
    public class MyAdapter extends BaseQuickAdapter<PeopleConditonInfo.UserGroupBean, BaseViewHolder> {

        public MyAdapter(@Nullable List data) {
            super(R.layout.item_addpeople_recycle_item, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PeopleConditonInfo.UserGroupBean item) {
            // The tap goes to the child-click listener set in recycleSet.
            helper.addOnClickListener(R.id.name);
            TextView name = helper.getView(R.id.name);
            name.setText(item.getEQPS0202());
            if (isChooseTrouble) {
                setChooseType(name, TYPE_UN_ENABLED);
            } else {
                if (userIds.contains("" + item.getEQPS0201())) {
                    setChooseType(name, TYPE_CHOOSE);
                } else {
                    setChooseType(name, TYPE_UN_CHOOSE);
                }
            }

        }
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes show up in the chips.
     */
    public List<String> getUserIds() {
        return userIds;
    }

    /**
     * The new list is later changed in place by chip taps and by role "3", so it must be non-null
     * and changeable.
     */
    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public Form1Multiple.MoreInfo getMoreInfo() {
        return moreInfo;
    }
}
