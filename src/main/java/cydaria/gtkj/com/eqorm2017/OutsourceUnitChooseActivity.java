/*
 * Lets the user pick one company from a server list, either outsourcing companies or related
 * companies depending on the UnitType extra, and returns the choice. onCreate binds views, then
 * init sets the title, the search hint, the right-hand add text and an empty adapter. listener
 * wires the Enter key and row taps, and refreshData loads rows through getDataOkHttp using the
 * current search text. Server entries become CangKuInfo id/name pairs, and tapping a row finishes
 * with ResultCode and the item under CHOOSE_DATA. The add text opens AddOutsourceUnitActivity for
 * users holding a specific right, and a return with code 66 reloads the list.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.EQPS06;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.ClearableEditText;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 类说明   外修单位/相关单位选择
 */
public class OutsourceUnitChooseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Result code sent back with the chosen item; callers match it in their onActivityResult.
     */
    public static final int ResultCode = 21;
    public static final String CHOOSE_DATA = "ChooseData";

    public static final String TITLE = "Title";
    /**
     * Intent key carrying UNIT_TYPE_OUTSOURCE or UNIT_TYPE_OTHER; the same value is forwarded to
     * AddOutsourceUnitActivity.
     */
    public static final String UNIT_TYPE = "UnitType";
    public static final int UNIT_TYPE_OUTSOURCE = 1;  //外修单位
    public static final int UNIT_TYPE_OTHER = 2;      //相关单位

    @BindView(R.id.ed_search)
    ClearableEditText edSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Any value other than UNIT_TYPE_OUTSOURCE selects the related-company endpoint, including the
     * default used when the extra is absent.
     */
    private int unitType;

    private UnitChooseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outsource_unit_choose);
        ButterKnife.bind(this);

        init();
        listener();

        refreshData();
    }

    private void init() {
        unitType = getIntent().getIntExtra(UNIT_TYPE, UNIT_TYPE_OTHER);
        setBaseTitle(MyTextUtils.getValue(getIntent().getStringExtra(TITLE),
                getString(R.string.str_1313)));
        edSearch.setHint(getString(R.string.str_46));
        setBaseRightTextVisibity(true);
        setBaseRightText(getString(R.string.str_623));
        // The right-hand text shares this activity's onClick with the search button and is told
        // apart by R.id.right_text.
        getBaseRightText().setOnClickListener(this);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // Starts empty; rows arrive only through setNewData in getDataOkHttp.
        adapter = new UnitChooseAdapter(new ArrayList());
        recyclerView.setAdapter(adapter);
    }

    private void listener() {
        edSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-up of Enter triggers, so one press searches once rather than on both
            // down and up.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                KeyboardUtils.hideSoftInput(this);
                refreshData();
            }
            // Returning false leaves the key event unconsumed, so the field still receives it.
            return false;
        });

        adapter.setOnItemClickListener((baseAdapter, v, position) -> {
            if (ClickUtil.isFastClick())
                return;

            Intent intent = new Intent();
            // Returns the row as shown, i.e. the id/name pair built by convertRelatedCompanyData,
            // not the raw EQPS06.
            intent.putExtra(CHOOSE_DATA, adapter.getData().get(position));
            setResult(ResultCode, intent);
            finish();
        });
    }

    @OnClick({R.id.btn_search})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_search:
                refreshData();
                break;
            case R.id.right_text:
                // Adding a company requires the "010105-1-1" right; without it only a toast
                // appears and nothing opens.
                if (!MySharedImport.getRightsList().contains("010105-1-1")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                Intent intent = new Intent(this, AddOutsourceUnitActivity.class);
                intent.putExtra(UNIT_TYPE, unitType);
                intent.putExtra(TITLE, getAddUnitTitle());
                // The request code 1 is not checked on return; any result with code 66 and a
                // non-null Intent triggers a reload.
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Chooses the noun for the add screen's title by comparing the caller's Title extra with two
     * known titles: str_1408 gives f_sccs, str_698 gives f_gys, and anything else, including a
     * missing title, gives f_wwdw. The noun is then formatted into str_1619.
     */
    private String getAddUnitTitle() {
        String str = getIntent().getStringExtra(TITLE);
        String str_item = StringUtils.getString(R.string.str_1408).equals(str) ? getString(R.string.f_sccs) :
                (StringUtils.getString(R.string.str_698).equals(str) ? getString(R.string.f_gys) :
                        getString(R.string.f_wwdw));
        return StringUtils.getString(R.string.str_1619, str_item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that finishes without an Intent is ignored, even when its result code is 66.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 66:    //需要刷新数据
                refreshData();
                break;
        }
    }

    private void refreshData() {
        getDataOkHttp();
    }

    private void getDataOkHttp() {
        isShowLoading(true);
        // Only "quickSearch" is sent; an empty field sends an empty string.
        Map map = new HashMap<>();
        map.put("quickSearch", edSearch.getText().toString());
        String url = unitType == UNIT_TYPE_OUTSOURCE ?
                "api/ParameterSetting/OutsourceCompanyCondition" :
                "api/ParameterSetting/RelatedCompanyCondition";

        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl(url), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // On a network failure the list shows an error view, and tapping it calls
                // getDataOkHttp again with the current search text.
                adapter.setErrorView(recyclerView, view -> getDataOkHttp());
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultData<List<EQPS06>>>() {
                    }.getType();
                    ResultData<List<EQPS06>> result = new Gson().fromJson(response, type);

                    if (result.isStatus()) {
                        // setNewData replaces the rows, so a new search never appends to earlier
                        // results.
                        adapter.setNewData(convertRelatedCompanyData(result.getData()));
                        //根据返回数据判断是否显示布局
                        if (adapter.getData().isEmpty()) {
                            // Reached only when the filtered list is empty, for instance when
                            // every returned entry has a blank name.
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        // On a false status the previous rows stay on screen and only the error
                        // message is shown.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new Gson().toJson(map));
    }

    //转换数据
    private List<CangKuInfo> convertRelatedCompanyData(List<EQPS06> data) {
        // Null data gives an empty list. Entries whose EQPS0602 is null or empty are dropped, so
        // three entries with one blank name yield two rows.
        List<CangKuInfo> list = new ArrayList<>();
        if (data == null) {
            return list;
        }

        for (EQPS06 info : data) {
            if (!TextUtils.isEmpty(info.getEQPS0602())) {   //相关单位名
                list.add(new CangKuInfo(info.getEQPS0601(), info.getEQPS0602()));
            }
        }
        return list;
    }

    /**
     * Each row shows only the CangKuInfo text; the id travels with the item and is returned when
     * the row is tapped.
     */
    public class UnitChooseAdapter extends BaseViewAdapter<CangKuInfo, BaseViewHolder> {
        public UnitChooseAdapter(List data) {
            super(R.layout.item_common_choose, data);
        }

        @Override
        protected void convert(BaseViewHolder viewHelper, CangKuInfo item) {
            viewHelper.setText(R.id.name, item.getText());
        }
    }
}
