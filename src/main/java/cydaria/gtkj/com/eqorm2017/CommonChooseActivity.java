/*
 * Shows a list of named options passed in the intent and returns the one tapped, with a search box
 * that filters the list. Text changes are debounced through a handler that waits 500 ms before
 * filtering, while Enter filters at once. Each filter pass rebuilds the adapter's rows from the
 * full data list, which is itself never changed.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommonChooseActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ed_search)
    EditText edSearch;

    public static final String TITLE = "Title";
    public static final String DATALIST = "DataList";
    public static final String CHOOSE_DATA = "ChooseData";
    /**
     * Result code passed to setResult along with the tapped item.
     */
    public static final int ResultCode = 20;

    private CommonChooseAdapter adapter;
    private List<ComChooseInfo> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_choose);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle(MyTextUtils.getValue(getIntent().getStringExtra(TITLE), getString(R.string.str_1360)));
        // Full option list kept for filtering; the adapter gets its own list, so clearing rows
        // from it leaves this one whole.
        data = (List<ComChooseInfo>) getIntent().getSerializableExtra(DATALIST);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new CommonChooseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.addData(data);
        if (data.size() == 0)
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
    }

    private void listener() {
        edSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter acts on key release only, hiding the keyboard and filtering at once;
                // returning false leaves the key event to the EditText as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //回车键事件
                    KeyboardUtils.hideSoftInput(CommonChooseActivity.this);
                    mHandler.sendEmptyMessage(MESSAGE_SEARCH);
                }
                return false;
            }
        });

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending filter and schedules a new one, so typing "ab"
                // within 500 ms filters once, for "ab".
                if (mHandler.hasMessages(MESSAGE_SEARCH))
                    mHandler.removeMessages(MESSAGE_SEARCH);
                mHandler.sendEmptyMessageDelayed(MESSAGE_SEARCH, INTERVAL);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Returns the tapped row's item; positions index the filtered rows, so this is the
                // item shown, not the one at that index in data.
                intent.putExtra(CHOOSE_DATA, CommonChooseActivity.this.adapter.getData().get(position));
                setResult(ResultCode, intent);
                finish();
            }
        });
    }

    public class CommonChooseAdapter extends BaseViewAdapter<ComChooseInfo, BaseViewHolder> {
        public CommonChooseAdapter(List<ComChooseInfo> data) {
            super(R.layout.item_common_choose, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComChooseInfo item) {
            helper.setText(R.id.name, item.getName());
        }
    }

    private static long INTERVAL = 500L;             //500ms
    private static final int MESSAGE_SEARCH = 0x6C;
    MyHandler mHandler = new MyHandler(this);
    /**
     * Holds the activity weakly so that a delayed message does not keep a destroyed activity
     * alive, and forwards messages only while the activity exists.
     */
    private static class MyHandler extends Handler {
        WeakReference mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final CommonChooseActivity activity = (CommonChooseActivity) mActivityReference.get();
            if (activity != null)
                activity.handleMessage(msg);
        }
    }

    /**
     * Keeps the options whose name contains the current search text as a case-sensitive substring
     * and swaps them into the adapter; the empty view appears when nothing matches.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_SEARCH: {
                List<ComChooseInfo> newData = new ArrayList<>();
                for (ComChooseInfo info : data) {
                    if (MyTextUtils.getValue(info.getName()).contains(edSearch.getText().toString()))
                        newData.add(info);
                }
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.addData(newData);
                if (newData.size() == 0)
                    adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any scheduled filter so that it cannot run against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }
}
