/*
 * Provides a compound search bar with an autocomplete text field, a scan icon, a search button and
 * a sort-order button, and reports actions through a SearchListener. The constructor reads the
 * hint, the history type and the default order from XML attributes before init inflates the
 * layout, so those fields are ready when the views are set up. Clearing the field, picking a
 * suggestion, pressing search and choosing an order all call onSearch with the current text and
 * mOrder. When the history type is nonzero, searched text is saved to the database and reloaded
 * into the suggestion list.
 */
package cydaria.gtkj.com.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.MyAutoAdapter;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.SearchHistory;
import cydaria.gtkj.com.dialog.AttachListDialog;
import cydaria.gtkj.com.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索框
 */
public class CusSearchBar extends RelativeLayout implements View.OnClickListener {

    /**
     * These are the values stored in a ComChooseInfo's extra field; icon selection only compares
     * against ORDER_DESC, so any other extra shows the ascending icon.
     */
    public static final String ORDER_ASC = "asc";
    public static final String ORDER_DESC = "desc";
    private static final String DEFAULT_HINT_TEXT = StringUtils.getString(R.string.str_599);
    /**
     * History type 0 turns off both loading suggestions and saving searches.
     */
    private static final int DEFAULT_HISTORY_TYPE = 0;
    private static final int DEFAULT_ORDER_DESC = 1;//默认排序方式,如置1,默认降序,置0,默认升序
    private Context mContext;
    private LinearLayout rlSearch;
    private ClearableEditText edSearch;
    private ImageView ivSearchScan;
    private TextView btnSearch;
    private int mHistoryType;

    private LinearLayout llOrder;
    private TextView tvOrder;
    private ImageView ivOrder;

    private View lineScan;

    /**
     * orderData is the list shown in the order popup; mOrder is the selected entry passed to every
     * onSearch call.
     */
    private List<ComChooseInfo> orderData = new ArrayList<>();
    private ComChooseInfo mOrder = new ComChooseInfo();

    private SearchListener listener;

    private String mHintText;

    MyAutoAdapter<String> autoAdapter;//编辑框自动补全的adapter
    List<String> autoList = new ArrayList<>();//自动补全的历史记录数据

    public CusSearchBar(Context context) {
        this(context, null);
    }

    public CusSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CusSearchBar);
        mHintText = ta.getString(R.styleable.CusSearchBar_cus_hint_text);
        if (TextUtils.isEmpty(mHintText)) {
            mHintText = DEFAULT_HINT_TEXT;//默认提示文字
        }
        mHistoryType = ta.getInt(R.styleable.CusSearchBar_cus_history_type, DEFAULT_HISTORY_TYPE);//默认类型设置为0,不保存历史记录
        // Only the value 1 selects descending; any other integer falls through to ascending.
        int defValue = ta.getInt(R.styleable.CusSearchBar_cus_order, DEFAULT_ORDER_DESC);
        if (defValue == 1) {
            mOrder.setName(StringUtils.getString(R.string.str_600));
            mOrder.setExtra(ORDER_DESC);
            mOrder.setChoose(true);
        } else {
            mOrder.setName(StringUtils.getString(R.string.str_601));
            mOrder.setExtra(ORDER_ASC);
            mOrder.setChoose(false);
        }

        ta.recycle();
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_search_bar1, this, true);
        rlSearch = findViewById(R.id.rl_search);
        edSearch = findViewById(R.id.ed_search);
        ivSearchScan = findViewById(R.id.iv_search_scan);
        btnSearch = findViewById(R.id.btn_search);

        llOrder = findViewById(R.id.ll_order);
        tvOrder = findViewById(R.id.tv_order);
        ivOrder = findViewById(R.id.iv_order);

        lineScan = findViewById(R.id.line_scan);

        edSearch.setHint(mHintText);

        initEditTextAutoList();

        ivOrder.setImageResource(ORDER_DESC.equals(mOrder.getExtra()) ? R.mipmap.desc : R.mipmap.asc);

        // Builds the default two-entry option list and flags the entry that matches mOrder as
        // chosen; mOrder itself stays a separate object from both entries.
        ComChooseInfo desc = new ComChooseInfo();
        desc.setName(StringUtils.getString(R.string.str_600));
        desc.setExtra(ORDER_DESC);
        desc.setChoose(ORDER_DESC.equals(mOrder.getExtra()));

        ComChooseInfo asc = new ComChooseInfo();
        asc.setName(StringUtils.getString(R.string.str_601));
        asc.setExtra(ORDER_ASC);
        asc.setChoose(ORDER_ASC.equals(mOrder.getExtra()));

        // Ascending is added first, so by default index 0 is ascending and index 1 is descending;
        // setOrderSimple later rewrites index 0 as descending.
        orderData.add(asc);
        orderData.add(desc);
        listener();
    }

    private void listener() {
        // Clearing empties the field and at once reports an empty search with orderClick false.
        edSearch.setOnClearImageClick(() -> {
            edSearch.setText("");
            KeyboardUtils.hideSoftInput((Activity) mContext);
            if (listener != null) {
                listener.onSearch("", mOrder, false);
            }
        });

        edSearch.setOnItemClickListener((parent, view, position, id) -> {
            // Rapid repeat taps, as judged by ClickUtil, are ignored, so one suggestion pick fires
            // only one search.
            if (ClickUtil.isFastClick()) {
                return;
            }
            KeyboardUtils.hideSoftInput((Activity) mContext);
            if (listener != null) {
                // History is saved only inside this listener check, so with no listener set, a
                // search is neither reported nor stored.
                listener.onSearch(edSearch.getText().toString(), mOrder, false);//不从排序按钮发出回调
                insertHistory(edSearch.getText().toString());
            }
        });

        ivSearchScan.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        llOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard for every click, including the order button, before it dispatches on
        // the view id.
        KeyboardUtils.hideSoftInput((Activity) mContext);
        switch (v.getId()) {
            case R.id.iv_search_scan:
                if (listener != null) {
                    listener.onScanClick(v);
                }
                break;
            case R.id.btn_search:
                if (listener != null) {
                    listener.onSearch(edSearch.getText().toString(), mOrder, false);//不从排序按钮发出回调
                    insertHistory(edSearch.getText().toString());
                }
                break;
            case R.id.ll_order:
                showOrderDialog();
                break;
        }
    }

    private void showOrderDialog() {
        AttachListDialog dialog = new AttachListDialog(mContext, (popup, data) -> {
            // Keeps the list entry itself as mOrder, so any later edit to that entry in orderData
            // also shows through getOrderBean.
            mOrder = data;
            ivOrder.setImageResource(ORDER_DESC.equals(data.getExtra()) ? R.mipmap.desc : R.mipmap.asc);
            if (listener != null) {
                listener.onSearch(edSearch.getText().toString(), mOrder, true);//排序按钮发出回调
                insertHistory(edSearch.getText().toString());
            }
            // The popup is dismissed after the callback; isDestroyOnDismiss means each order click
            // builds a new popup.
            popup.dismiss();
        });

        dialog.setData(orderData);

        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .atView(rlSearch)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(dialog)
                .show();
    }


    /**
     * 处理编辑框自动补全的相关操作
     */
    private void initEditTextAutoList() {
        // Returns before touching the database, so autoAdapter is never created while the type is
        // 0.
        if (mHistoryType == 0) {//类型不为0,使用历史提示
            return;
        }
        DaoUtils.init(mContext);
        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(mHistoryType);
        autoAdapter = new MyAutoAdapter<String>(mContext, android.R.layout.simple_list_item_1, autoList);
        edSearch.setAdapter(autoAdapter);
        // Waits for the first layout, when the field has a measured width, then makes the dropdown
        // 60dp wider and removes the listener so it runs only once.
        edSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                edSearch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                edSearch.setDropDownWidth(edSearch.getMeasuredWidth() + ConvertUtils.dp2px(60));
            }
        });
    }

    /**
     * 添加历史搜索记录到数据库
     */
    private void insertHistory(String value) {
        // Blank or whitespace-only text is not stored; value must be non-null because trim is
        // called on it.
        if (mHistoryType == 0 || TextUtils.isEmpty(value.trim())) {
            return;
        }
        SearchHistory historyBean = new SearchHistory(null, mHistoryType, value);
        DaoUtils.getSearchHistoryInstance().insertHistory(historyBean);
        // Reloads the whole list from the database after inserting, so the suggestions follow the
        // store's own ordering and duplicate handling.
        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(mHistoryType);
        autoAdapter.refrashData(autoList);
        edSearch.dismissDropDown();
    }


    /**
     * 外部方法 设置输入框默认提示文字
     */
    public void setHintText(CharSequence hint) {
        edSearch.setHint(hint);
    }

    /**
     * 外部方法 强行设置编辑框的搜索内容
     */
    public void setEditText(CharSequence value) {
        edSearch.setText(value);
        // Puts the cursor at the end of the new text, then closes any suggestion dropdown that
        // setting the text may have opened.
        edSearch.setSelection(edSearch.getText().length());
        edSearch.dismissDropDown();
    }

    /**
     * 外部方法 强行设置编辑框的搜索历史记录类型
     */
    public void setHistoryType(int historyType) {
        // A nonzero type loads that type's history and installs a new adapter; setting 0 leaves
        // any existing adapter in place but stops saving.
        mHistoryType = historyType;
        initEditTextAutoList();
    }

    /**
     * 外部方法 强行设置排序为简约版
     */
    public void setOrderSimple(boolean asc) {
        // If the current list doesn't hold exactly two entries, builds a new list with descending
        // first; otherwise edits the two existing entries in place. In both cases setOrderData
        // then takes the chosen entry as mOrder.
        if (orderData == null || orderData.size() != 2) {
            List<ComChooseInfo> data = new ArrayList<>();
            data.add(new ComChooseInfo(StringUtils.getString(R.string.str_602), ORDER_DESC, !asc));
            data.add(new ComChooseInfo(StringUtils.getString(R.string.str_603), ORDER_ASC, asc));
            setOrderData(data);
        } else {
            orderData.get(0).setName(StringUtils.getString(R.string.str_602));
            orderData.get(0).setExtra(ORDER_DESC);
            orderData.get(0).setChoose(!asc);
            orderData.get(1).setName(StringUtils.getString(R.string.str_603));
            orderData.get(1).setExtra(ORDER_ASC);
            orderData.get(1).setChoose(asc);
            setOrderData(orderData);
        }
    }

    /**
     * 外部方法 设置排序按钮的排序内容
     */
    public void setOrderData(List<ComChooseInfo> orderData) {
        // A null list is ignored and the current list is kept.
        if (orderData == null) {
            return;
        }
        this.orderData = orderData;
        // The first entry flagged as chosen becomes mOrder and sets the icon; if no entry is
        // flagged, mOrder and the icon stay as they were.
        for (ComChooseInfo comChooseInfo : orderData) {
            if (comChooseInfo.isChoose()) {
                mOrder = comChooseInfo;
                ivOrder.setImageResource(ORDER_DESC.equals(comChooseInfo.getExtra()) ? R.mipmap.desc : R.mipmap.asc);
                break;
            }
        }
    }

    /**
     * 外部方法 设置排序按钮是否可见
     */
    public void setOrderVisible(boolean visible) {
        if (llOrder != null) {
            llOrder.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * 外部方法 设置扫码按钮是否可见
     */
    public void setScanVisible(boolean visible) {
        if (ivSearchScan != null) {
            ivSearchScan.setVisibility(visible ? VISIBLE : GONE);
            // The divider beside the scan icon is shown or hidden together with it.
            lineScan.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * onSearch receives the raw field text, which may be empty, along with the currently selected
     * order entry.
     */
    public interface SearchListener {
        void onScanClick(View v);

        void onSearch(String text, ComChooseInfo order, boolean orderClick);//orderClick:true=排序,false=搜索按钮
    }

    /**
     * 外部方法 设置搜索按钮点击监听
     */
    public void setOnSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * 外部方法 获取编辑框的输入内容
     */
    public String getEditTextString() {
        return edSearch.getText().toString();
    }

    /**
     * 获取排序按钮的选中情况
     */
    public ComChooseInfo getOrderBean() {
        return mOrder;
    }
}
