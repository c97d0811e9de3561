/*
 * Lists repair forms waiting for verification and opens the verification screen for the one
 * tapped. onCreate wires the search box and the list, then loads at once. Each load posts the data
 * type from shared settings and the trimmed search text to GetCheckTroubleS and replaces the whole
 * list. The last successful response is kept in info, and a tap looks up the form's number in its
 * CanCheck numbers to decide whether the next screen shows a submit action. When that screen
 * returns RESULT_REFRESH for request 1, the list is loaded again with the current search text.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.CheckTroubleAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CheckTroubleInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 维修验证列表：待验证的维修单，点开进入验证页；只有返回的可验证单号才显示提交
 */
public class CheckTroubleActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private AutoCompleteTextView edSearch;
    /**
     * Created with an empty list in init, before the first response, so taps, error views and
     * empty views always have an adapter to work on.
     */
    private CheckTroubleAdapter adapter;
    /**
     * 最近一次成功返回的结果，点击列表时读其中的可验证单号
     */
    private CheckRights info = new CheckRights();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_trouble);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        edSearch = (AutoCompleteTextView) findViewById(R.id.ed_search);
        setBaseTitle(getString(R.string.check_trouble_title));
        init();
        listener();
        getListDataOkHttp();
    }

    private void init() {
        edSearch.setHint(getString(R.string.str_1044));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new CheckTroubleAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
    }

    private void listener() {
        findViewById(R.id.btn_search).setOnClickListener(v -> {
            SoftInputUtils.closeSoftInput(this);
            getListDataOkHttp();
        });
        // Clearing the text does not reload; the list changes only on the next search button press
        // or a refresh result.
        findViewById(R.id.iv_del).setOnClickListener(v -> edSearch.setText(""));
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Repeated quick taps are dropped so the verification screen is not opened twice for
            // one tap.
            if (ClickUtil.isFastClick()) return;
            CheckTroubleInfo item = adapter.getData().get(position);
            Intent intent = new Intent(this, CheckTroubleFragmentActivity.class);
            intent.putExtra("FormInfo", item);
            // Before the first successful load, info holds empty lists, so every form then opens
            // without the submit action.
            intent.putExtra("isShowSubmit", info.getCanCheck().contains(item.getEQRP0101()));
            startActivityForResult(intent, 1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when the verification screen is started from the item
        // click.
        if (requestCode == 1 && resultCode == RESULT_REFRESH) {
            getListDataOkHttp();
        }
    }

    private void getListDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetCheckTroubleS", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A failed request empties the list and shows an error view; tapping it retries
                // with whatever search text is typed at that moment.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setErrorView(recyclerView, view -> getListDataOkHttp());
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<CheckRights>>() {
                    }.getType();
                    Result<CheckRights> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A missing resData becomes an empty CheckRights, so getAwaitCheck yields
                        // an empty list and the empty view below is shown.
                        info = result.getResData() == null ? new CheckRights() : result.getResData();
                        List<CheckTroubleInfo> list = info.getAwaitCheck();
                        adapter.setNewData(list);
                        if (list.isEmpty()) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        // On a false status the list and info keep their previous contents; only
                        // the server message is shown.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A response that cannot be parsed or applied leaves the list unchanged and
                    // shows the data_exception message.
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("DataType", MySharedImport.getNumType()),
                new OkhttpManager.Param("Search", edSearch.getText().toString().trim()));
    }

    /**
     * 待验证的维修单和当前用户可以验证的单号
     */
    public static class CheckRights {
        private List<CheckTroubleInfo> AwaitCheck;
        private List<Integer> CanCheck;

        public List<CheckTroubleInfo> getAwaitCheck() {
            // When the field is null, each call returns a new empty list, so changes made to that
            // list are not kept.
            return AwaitCheck == null ? new ArrayList<>() : AwaitCheck;
        }

        public List<Integer> getCanCheck() {
            return CanCheck == null ? new ArrayList<>() : CanCheck;
        }
    }
}
