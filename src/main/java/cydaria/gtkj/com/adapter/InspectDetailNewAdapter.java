/*
 * Renders an expandable inspection checklist. Type-5 rows are group headers (InspectGroupInfo).
 * Types 1 to 4 are detail rows (InspectDetailInfo), shown as single-choice chips, multi-choice
 * chips, a numeric field or a free-text field. Edits write back into the bound InspectDetailInfo:
 * EQSI0606 holds the value and EQSI0607 holds "Normal" or "AbNormal"; choice and numeric rows also
 * post a "DoRefresh" MessageEvent on EventBus. Choosing a status chip in a header rebuilds that
 * group's children by filtering the list passed to setAllDetailData, so that method must be called
 * before any header status is clicked.
 */
package cydaria.gtkj.com.adapter;

import android.graphics.Color;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.youth.banner.Banner;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.InspectDetailInfo;
import cydaria.gtkj.com.bean.InspectGroupInfo;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.GlideBannerLoader;
import cydaria.gtkj.com.view.MoneyValueFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds both header and detail entities in one flat list, whose children are inserted and removed
 * through expand and collapse.
 */
public class InspectDetailNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Each item's getItemType must return one of these five keys; types 1 and 2 share one layout,
     * and types 3 and 4 share another.
     */
    public InspectDetailNewAdapter(List data) {
        super(data);
        addItemType(5, R.layout.item_inspect_level0);
        addItemType(1, R.layout.item_inspect_choose);
        addItemType(2, R.layout.item_inspect_choose);
        addItemType(3, R.layout.item_inspect_text);
        addItemType(4, R.layout.item_inspect_text);


    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Every view type other than 5 is cast to InspectDetailInfo, so only the registered detail
        // types may reach the else branch.
        if (helper.getItemViewType() == 5) {
            InspectGroupInfo groupInfo = (InspectGroupInfo) item;
            helper.setText(R.id.tv_name, groupInfo.getGroupName());

            // The arrow icon reflects the group's current expanded state on every bind.
            helper.setImageResource(R.id.iv_img, groupInfo.isExpanded() ? R.mipmap.arrow_down5 : R.mipmap.arrow_gray1);
            titleSet(helper, groupInfo);
        } else {
            InspectDetailInfo info = (InspectDetailInfo) item;
            // With no images the banner is hidden. Otherwise it is reloaded on each bind with
            // autoplay off, and tapping a page opens that page's image in the large-image dialog.
            if (info.getImgs() == null || info.getImgs().size() == 0) {
                helper.setVisible(R.id.banner, false);
            } else {
                helper.setVisible(R.id.banner, true);
                Banner banner = helper.getView(R.id.banner);
                banner.setImages(info.getImgs())
                        .setImageLoader(new GlideBannerLoader())
                        .isAutoPlay(false)
                        .start();
                banner.setOnBannerListener(position -> DialogShowUtil.showBigImage(mContext, info.getImgs().get(position)));

            }
            helper.setText(R.id.tv_name, info.getEQSI0602());
            // The edit icon switches to its second image once EQSI0609 is non-empty; taps on it
            // reach the adapter's child-click listener through addOnClickListener.
            helper.setImageResource(R.id.iv_edit, TextUtils.isEmpty(info.getEQSI0609()) ? R.mipmap.edit : R.mipmap.edit1);
            helper.addOnClickListener(R.id.iv_edit);

            // The type decides which setup method fills the row; the header case was handled
            // above.
            switch (helper.getItemViewType()) {
                //单选    多选
                case 1:
                    singleSet(helper, info);
                    break;
                case 2:
                    manySet(helper, info);
                    break;
                //数值   、文本框
                case 3:
                    numberSet(helper, info);
                    break;
                case 4:
                    textSet(helper, info);
                    break;
            }
        }

    }


    /**
     * Builds the header's status chip row anew on each bind, hiding it when the group has no
     * statuses, and marks the group's saved status as chosen.
     */
    private void titleSet(BaseViewHolder helper, InspectGroupInfo groupInfo) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        if (groupInfo.getStatusList().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Chips wrap horizontally, at most four per row.
        recyclerView.setLayoutManager(ChipsLayoutManager.newBuilder(mContext).setMaxViewsInRow(4).setOrientation(ChipsLayoutManager.HORIZONTAL).build());
        StatusAdapter adapter = new StatusAdapter(groupInfo.getStatusList());
        recyclerView.setAdapter(adapter);
        adapter.upDateStatus(groupInfo.getStatus());

        //触摸事件交给条目本身处理
        recyclerView.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));

        // A tap marks the chip, stores the status on the group and rebuilds the group's children
        // for that status, then asks listeners to refresh.
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            String status = adapter.getData().get(position);
            adapter.upDateStatus(status);
            groupInfo.setStatus(status);
            // The layout position counts header views; expandItem subtracts getHeaderLayoutCount
            // to index the data list.
            int layoutPosition = helper.getLayoutPosition();
            expandItem(status, layoutPosition);
            EventBus.getDefault().post(new MessageEvent("DoRefresh"));
        });
    }

    /**
     * Detaches the group's current children from both the group and the adapter list, then re-adds
     * matching entries from the full detail list and expands. Both Handler posts queue on the
     * calling thread's looper and run in order, so the refresh and collapse happen before the
     * expand.
     */
    private void expandItem(String status, int layoutPosition) {
        InspectGroupInfo groupInfo = (InspectGroupInfo) getData().get(layoutPosition - getHeaderLayoutCount());
        if (groupInfo.hasSubItem() || groupInfo.isExpanded()) {
            // Always removes the first child, so the group's sub-item list and the adapter's data
            // stay in step until the group is empty.
            while (groupInfo.hasSubItem() && groupInfo.getSubItems().size() > 0) {
                InspectDetailInfo subItem = groupInfo.getSubItems().get(0);
                groupInfo.removeSubItem(subItem);
                getData().remove(subItem);
            }
            new Handler().post(() -> {
                notifyDataSetChanged();
                collapse(layoutPosition);
            });
        }
        // Children are chosen from the list given to setAllDetailData, matching EQSI06_EQSI0701 to
        // the group id.
        for (InspectDetailInfo info : data) {
            if (groupInfo.getGroupId() == info.getEQSI06_EQSI0701()) {
                // When the group has statuses and the chosen one is not "所有标准", an entry is kept
                // only if its SL_EQSI0803 is empty or equals the status. For status "A" and
                // entries tagged "A", "" and "B", only the first two are added; otherwise every
                // entry of the group is added.
                if (!groupInfo.getStatusList().isEmpty() && !"所有标准".equals(status)) {
                    if (TextUtils.isEmpty(info.getSL_EQSI0803()) || MyTextUtils.getValue(status).equals(info.getSL_EQSI0803()))
                        groupInfo.addSubItem(info);
                } else {
                    groupInfo.addSubItem(info);
                }
            }
        }
        // Posted after the collapse queued above, so the newly added children are shown expanded.
        new Handler().post(() -> expand(layoutPosition));
    }

    /**
     * Options come from EQSI0608 split at the full-width colon or at "/", so "OK/Good：Bad" gives
     * three chips: OK, Good and Bad.
     */
    private void singleSet(BaseViewHolder helper, InspectDetailInfo info) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview_choose);

        recyclerView.setLayoutManager(ChipsLayoutManager.newBuilder(mContext).setMaxViewsInRow(4).setOrientation(ChipsLayoutManager.HORIZONTAL).build());
        String[] split = MyTextUtils.getValue(info.getEQSI0608()).split("：|/");
        SingleAdapter adapter = new SingleAdapter(Arrays.asList(split), info);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The chosen position is written into info during SingleAdapter's rebind, not here.
            adapter.upDatePosition(position);
            // The refresh event is delayed 250 ms, after the chip list has rebound and updated
            // info.
            new Handler().postDelayed(() -> EventBus.getDefault().post(new MessageEvent("DoRefresh")), 250);
        });
    }

    /**
     * Uses the same option parsing as singleSet, but each tap toggles one chip instead of
     * replacing the choice.
     */
    private void manySet(BaseViewHolder helper, InspectDetailInfo info) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview_choose);

        recyclerView.setLayoutManager(ChipsLayoutManager.newBuilder(mContext).setMaxViewsInRow(4).setOrientation(ChipsLayoutManager.HORIZONTAL).build());
        String[] split = MyTextUtils.getValue(info.getEQSI0608()).split("：|/");
        ManyAdapter adapter = new ManyAdapter(Arrays.asList(split), info);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.setChooseItem(position);
            new Handler().postDelayed(() -> EventBus.getDefault().post(new MessageEvent("DoRefresh")), 250);
        });

    }


    /**
     * Accepts signed decimals, limited by MoneyValueFilter with setDigits(4) and by an
     * 18-character cap.
     */
    private void numberSet(BaseViewHolder helper, InspectDetailInfo info) {
        EditText editText = helper.getView(R.id.editText);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        editText.setFilters(new InputFilter[]{
                new MoneyValueFilter(true).setDigits(4),
                new InputFilter.LengthFilter(18)
        });
        // A recycled EditText still carries the previous row's watcher in its tag. Removing it
        // before setText stops that watcher from writing this row's value into the previous row's
        // info.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(info.getEQSI0606());
        editText.setSelection(editText.getText().length());
        TextView textView = helper.getView(R.id.tv_name);
        // The label appends the four bounds in the order EQSI0605, SL_EQSI0802, SL_EQSI0801,
        // EQSI0604.
        textView.setText(MyTextUtils.getValue(info.getEQSI0602()) + getNumberStr(info.getEQSI0605(), info.getSL_EQSI0802(), info.getSL_EQSI0801(), info.getEQSI0604()));
        // Initial colour: red when the value is below EQSI0605 or above EQSI0604; otherwise blue
        // when it is below SL_EQSI0802 or above SL_EQSI0801. With bounds 10, 20, 40 and 50, the
        // value 5 is red, 45 is blue and 30 keeps text_back.
        if (TextUtils.isEmpty(info.getEQSI0606())) {
            editText.setTextColor(mContext.getResources().getColor(R.color.text_back));
        } else {
            editText.setTextColor(mContext.getResources().getColor(R.color.text_back));
            double doubleValue = MathUtils.getDoubleValue(info.getEQSI0606());
            if (info.getEQSI0605() == null && info.getEQSI0604() == null) {
                if (info.getSL_EQSI0802() != null || info.getSL_EQSI0801() != null) {
                    if (info.getSL_EQSI0802() != null && doubleValue < info.getSL_EQSI0802()) {
                        editText.setTextColor(Color.BLUE);
                    } else if (info.getSL_EQSI0801() != null && doubleValue > info.getSL_EQSI0801()) {
                        editText.setTextColor(Color.BLUE);
                    }
                }
            } else if (info.getEQSI0605() != null && doubleValue < info.getEQSI0605()) {
                editText.setTextColor(Color.RED);
            } else if (info.getEQSI0604() != null && doubleValue > info.getEQSI0604()) {
                editText.setTextColor(Color.RED);
            } else if (info.getSL_EQSI0802() != null || info.getSL_EQSI0801() != null) {
                if (info.getSL_EQSI0802() != null && doubleValue < info.getSL_EQSI0802()) {
                    editText.setTextColor(Color.BLUE);
                } else if (info.getSL_EQSI0801() != null && doubleValue > info.getSL_EQSI0801()) {
                    editText.setTextColor(Color.BLUE);
                }
            }
        }
        // Only afterTextChanged does work; the other two callbacks are required by the interface.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // An empty field clears the value and status and sets SL_EQSI0603 to 0. It
                    // then returns early, so no refresh event is posted.
                    String stringValue = MyTextUtils.getValue(String.valueOf(editable), "");
                    if (TextUtils.isEmpty(stringValue)) {
                        info.setEQSI0606(null);
                        info.setEQSI0607(null);
                        info.setSL_EQSI0603(0);
                        editText.setTextColor(mContext.getResources().getColor(R.color.text_back));
                        return;
                    }
                    double doubleValue = MathUtils.getDoubleValue(stringValue);
                    // The stored value is the number re-rendered by MathUtils.getStringDouble, not
                    // the raw text typed.
                    info.setEQSI0606(MathUtils.getStringDouble(doubleValue));
                    // The status starts as Normal; only the outer bounds EQSI0605 and EQSI0604
                    // change it to AbNormal, while the blue inner-bound cases leave it Normal.
                    info.setEQSI0607("Normal");
                    editText.setTextColor(mContext.getResources().getColor(R.color.text_back));
                    if (info.getEQSI0605() == null && info.getEQSI0604() == null) {
                        if (info.getSL_EQSI0802() != null || info.getSL_EQSI0801() != null) {
                            if (info.getSL_EQSI0802() != null && doubleValue < info.getSL_EQSI0802()) {
                                editText.setTextColor(Color.BLUE);
                            } else if (info.getSL_EQSI0801() != null && doubleValue > info.getSL_EQSI0801()) {
                                editText.setTextColor(Color.BLUE);
                            }
                        }
                    } else if (info.getEQSI0605() != null && doubleValue < info.getEQSI0605()) {
                        editText.setTextColor(Color.RED);
                        info.setEQSI0607("AbNormal");
                    } else if (info.getEQSI0604() != null && doubleValue > info.getEQSI0604()) {
                        editText.setTextColor(Color.RED);
                        info.setEQSI0607("AbNormal");
                    } else if (info.getSL_EQSI0802() != null || info.getSL_EQSI0801() != null) {
                        if (info.getSL_EQSI0802() != null && doubleValue < info.getSL_EQSI0802()) {
                            editText.setTextColor(Color.BLUE);
                        } else if (info.getSL_EQSI0801() != null && doubleValue > info.getSL_EQSI0801()) {
                            editText.setTextColor(Color.BLUE);
                        }
                    }
                    // SL_EQSI0603 becomes 1 outside the inner bounds and 2 inside them, and stays
                    // unchanged when both inner bounds are null. With inner bounds 20 and 40, the
                    // value 45 gives 1 and 30 gives 2.
                    if (info.getSL_EQSI0802() != null || info.getSL_EQSI0801() != null) {
                        if (info.getSL_EQSI0802() != null && doubleValue < info.getSL_EQSI0802()) {
                            info.setSL_EQSI0603(1);
                        } else if (info.getSL_EQSI0801() != null && doubleValue > info.getSL_EQSI0801()) {
                            info.setSL_EQSI0603(1);
                        } else {
                            info.setSL_EQSI0603(2);
                        }
                    }
                    // Posted on every non-empty change, so each keystroke triggers a refresh.
                    EventBus.getDefault().post(new MessageEvent("DoRefresh"));

                } catch (Exception e) {
                    // Parsing or update failures are printed and the keystroke is otherwise
                    // ignored.
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
        // The IME action moves focus to the next focusable view below, if any, and always consumes
        // the action.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                View next = v.focusSearch(View.FOCUS_DOWN);
                if (next != null) {
                    next.requestFocus(View.FOCUS_DOWN);
                }
                return true;
            }
        });
    }

    /**
     * Sets up a plain text field: no filters, and the typed text is stored as is.
     */
    private void textSet(BaseViewHolder helper, InspectDetailInfo info) {


        EditText editText3 = helper.getView(R.id.editText);
        editText3.setInputType(InputType.TYPE_CLASS_TEXT);
        editText3.setFilters(new InputFilter[0]);
        // Same recycled-watcher removal as in numberSet, so edits land only in this row's info.
        if (editText3.getTag() instanceof TextWatcher) {
            editText3.removeTextChangedListener((TextWatcher) editText3.getTag());
        }
        editText3.setText(info.getEQSI0606());
        editText3.setSelection(editText3.getText().length());
        // Binding a row that already has text marks it Normal when it has no status yet.
        if (!TextUtils.isEmpty(editText3.getText().toString())) {
            if (TextUtils.isEmpty(info.getEQSI0607())) {
                info.setEQSI0607("Normal");
            }
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Empty input clears both fields; unlike numberSet, no refresh event is
                    // posted.
                    String value = MyTextUtils.getValue(String.valueOf(editable), "");
                    if (TextUtils.isEmpty(value)) {
                        info.setEQSI0606(null);
                        info.setEQSI0607(null);
                    } else {
                        info.setEQSI0606(value);
                        info.setEQSI0607("Normal");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText3.addTextChangedListener(textWatcher);
        editText3.setTag(textWatcher);
        // Same focus-forwarding behaviour as the numeric field.
        editText3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                View next = v.focusSearch(View.FOCUS_DOWN);
                if (next != null) {
                    next.requestFocus(View.FOCUS_DOWN);
                }
                return true;
            }
        });

    }

    /**
     * Null bounds become empty strings, so four nulls give " (  - (  -  ) -  )"; other values
     * appear as MathUtils.getStringDouble renders them.
     */
    public static String getNumberStr(Double d1, Double d2, Double d3, Double d4) {
        return String.format(" ( %s - ( %s - %s ) - %s )",
                d1 == null ? "" : MathUtils.getStringDouble(d1),
                d2 == null ? "" : MathUtils.getStringDouble(d2),
                d3 == null ? "" : MathUtils.getStringDouble(d3),
                d4 == null ? "" : MathUtils.getStringDouble(d4));
    }

    /**
     * Shows a group's statuses with single-select look: only the chip whose text equals
     * chooseStatus is checked.
     */
    public class StatusAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String chooseStatus = "";

        public StatusAdapter(List data) {
            super(R.layout.item_inspect_choose_single, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.checkbox, item);
            CheckBox checkBox = helper.getView(R.id.checkbox);
            checkBox.setButtonDrawable(R.drawable.checkbox_single_normal);
            if (MyTextUtils.getValue(chooseStatus).equals(item)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }

        /**
         * Rebinds all chips so the previous choice is unchecked.
         */
        public void upDateStatus(String status) {
            this.chooseStatus = status;
            notifyDataSetChanged();
        }
    }

    /**
     * Single-choice chips for one detail row. The value -1 for choosePosition means no tap yet, so
     * the state is read from the stored EQSI0606.
     */
    public class SingleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private int choosePosition = -1;
        private InspectDetailInfo info;
        private List<String> normal;
        private List<String> abnormal;

        public SingleAdapter(List data, InspectDetailInfo info) {
            super(R.layout.item_inspect_choose_single, data);
            this.info = info;
            String eqsi0608 = MyTextUtils.getValue(info.getEQSI0608());
            // Without a full-width colon both lists are empty, so any choice is rated Normal.
            if (eqsi0608.indexOf("：") == -1) {
                normal = new ArrayList<>();
                abnormal = new ArrayList<>();
            } else {
                // For "OK/Good：Bad", normal is [OK, Good] and abnormal is [Bad].
                normal = Arrays.asList(eqsi0608.substring(0, eqsi0608.indexOf("：")).split("/"));
                abnormal = Arrays.asList(eqsi0608.substring(eqsi0608.indexOf("：") + 1).split("/"));
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.checkbox, item);
            CheckBox checkbox = helper.getView(R.id.checkbox);
            // Before any tap every chip gets the same drawable, picked by whether the stored value
            // is normal. The status is recomputed from the stored value when the checked chip
            // binds.
            if (choosePosition == -1) {
                checkbox.setButtonDrawable(normal.contains(info.getEQSI0606()) ? R.drawable.checkbox_single_normal : R.drawable.checkbox_single_abnormal);
                checkbox.setChecked(item.equals(info.getEQSI0606()));
                if (!TextUtils.isEmpty(info.getEQSI0606()) && checkbox.isChecked()) {
                    if (abnormal.contains(info.getEQSI0606())) {
                        info.setEQSI0607("AbNormal");
                    } else {
                        info.setEQSI0607("Normal");
                    }
                }
            } else {
                // After a tap, binding the chosen row is what writes the chip text and its status
                // into info; all other chips are unchecked with the normal drawable.
                if (helper.getLayoutPosition() == choosePosition) {
                    checkbox.setChecked(true);
                    info.setEQSI0606(item);
                    if (abnormal.contains(item)) {
                        info.setEQSI0607("AbNormal");
                        checkbox.setButtonDrawable(R.drawable.checkbox_single_abnormal);
                    } else {
                        info.setEQSI0607("Normal");
                        checkbox.setButtonDrawable(R.drawable.checkbox_single_normal);
                    }
                } else {
                    checkbox.setChecked(false);
                    checkbox.setButtonDrawable(R.drawable.checkbox_single_normal);
                }
            }
        }

        /**
         * Triggers a full rebind, which performs the write into info in convert.
         */
        public void upDatePosition(int choosePosition) {
            this.choosePosition = choosePosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Multi-choice chips for one detail row, tracking each option's checked state by position and
     * re-deriving the row's value and status on every change.
     */
    public class ManyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        //key 为条目位置，value 为是否选中
        private Map<Integer, Boolean> map = new HashMap<>();
        private InspectDetailInfo info;
        private List<String> normal;
        private List<String> abnormal;


        public ManyAdapter(List data, InspectDetailInfo info) {
            super(R.layout.item_inspect_choose_single, data);
            this.info = info;
            String eqsi0608 = MyTextUtils.getValue(info.getEQSI0608());
            if (eqsi0608.indexOf("：") == -1) {
                normal = new ArrayList<>();
                abnormal = new ArrayList<>();
            } else {
                normal = Arrays.asList(eqsi0608.substring(0, eqsi0608.indexOf("：")).split("/"));
                abnormal = Arrays.asList(eqsi0608.substring(eqsi0608.indexOf("：") + 1).split("/"));
            }
            initMap(info);
        }


        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.checkbox, item);
            CheckBox checkbox = helper.getView(R.id.checkbox);
            // The drawable marks each chip by whether that option is in the normal list.
            checkbox.setButtonDrawable(normal.contains(item) ? R.drawable.checkbox_many_normal : R.drawable.checkbox_many_abnormal);


            // Reads the checked state by layout position, which matches the option index used as
            // the map key.
            if (map.get(helper.getLayoutPosition())) {
                helper.setChecked(R.id.checkbox, true);
            } else {
                helper.setChecked(R.id.checkbox, false);
            }
        }

        private void initMap(InspectDetailInfo info) {
            map.clear();
            // The stored value is split on "/" and matched against the option texts; options
            // missing from it start unchecked.
            List<String> indexList = TextUtils.isEmpty(info.getEQSI0606()) ? new ArrayList<>() : Arrays.asList(info.getEQSI0606().split("/"));
            for (int i = 0; i < getData().size(); i++) {

                if (indexList.contains(getData().get(i))) {
                    map.put(i, true);
                } else {
                    map.put(i, false);
                }
            }
            // Runs at construction, so the stored value is immediately rewritten in option order
            // from the matched options.
            setInfo();
        }

        /**
         * Flips one option, updates info, then rebinds only that chip with a payload.
         */
        public void setChooseItem(int position) {
            if (map.get(position)) {
                map.put(position, false);
            } else {
                map.put(position, true);
            }
            setInfo();
            notifyItemChanged(position, "");
        }

        /**
         * Joins the checked options in option order with "/". The status is AbNormal if any
         * checked option is abnormal, and Normal if some checked option is normal and none is
         * abnormal. The flag stays null when no checked option appears in either list, and then
         * the value and status are cleared. With normal [OK, Good] and abnormal [Bad], checking OK
         * and Bad gives "OK/Bad" and AbNormal.
         */
        private void setInfo() {
            Boolean flag = null;
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < getData().size(); i++) {
                if (map.get(i)) {
                    stringBuilder.append(getData().get(i) + "/");
                    if (normal.contains(getData().get(i))) {
                        if (flag == null) flag = false;

                    }
                    if (abnormal.contains(getData().get(i))) flag = true;
                }
            }
            if (stringBuilder.length() > 0) {
                // Drops the trailing "/" appended after the last option.
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            if (flag == null) {
                info.setEQSI0606(null);
                info.setEQSI0607(null);
            } else {
                info.setEQSI0606(stringBuilder.toString());
                info.setEQSI0607(flag ? "AbNormal" : "Normal");
            }


        }


    }

    /**
     * The full detail list that expandItem filters by group; setAllDetailData stores the caller's
     * list reference, so later changes to that list are seen here.
     */
    List<InspectDetailInfo> data = new ArrayList<>();

    public void setAllDetailData(List<InspectDetailInfo> data) {
        this.data = data;
    }
}
