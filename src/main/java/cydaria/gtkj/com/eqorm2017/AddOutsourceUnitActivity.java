/*
 * Shows a form for adding an outside unit and posts it to the server. init builds fourteen
 * labelled rows and hands them to an AddOutsourceUnitAdapter. When OK is pressed, checkCanSubmit
 * first requires every row marked as required to be filled in. onClick then copies each row's
 * content into an EQPS06, looking each row up by its label. It serialises the object with Gson,
 * drops EQPS0601 and posts the JSON. On a success status it returns result code 66 and finishes;
 * otherwise it shows the server's error message.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddOutsourceUnitAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.EQPS06;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

//新增外协|委托单位
public class AddOutsourceUnitActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Read from the UNIT_TYPE extra in init and used only to set EQPS0614 on submit.
     */
    private int unitType;
    public static final String TITLE = "Title";
    public static final String UNIT_TYPE = "UnitType";//单位类型

    private AddOutsourceUnitAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recyclerview_btn);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // When the extra is absent, unitType defaults to 1.
        unitType = getIntent().getIntExtra(UNIT_TYPE, 1);
        // The title comes from the TITLE extra, passed through MyTextUtils.getValue together with
        // the str_1264 resource string.
        String title = MyTextUtils.getValue(getIntent().getStringExtra(TITLE),getString(R.string.str_1264));
        setBaseTitle(title);
        btnOk.setText(getString(R.string.com_submit));
        // The screen shows only the submit button; the cancel button stays bound but hidden.
        btnCancel.setVisibility(View.GONE);
        // Each row's label is also its lookup key in getValueByName, so a label added or changed
        // here must match the string onClick asks for. Otherwise that field is sent as an empty
        // string.
        List<Form1Multiple> multipleList = new ArrayList<>();
        multipleList.add(new Form1Multiple(3, getString(R.string.f_dwbm), ""));
        multipleList.add(new Form1Multiple(3, getString(R.string.f_dwmc), "", true, true));
        multipleList.add(new Form1Multiple(3, getString(R.string.f_mrlxr), ""));
        multipleList.add(new Form1Multiple(31, StringUtils.getString(R.string.f_lxdh), ""));
        multipleList.add(new Form1Multiple(3, getString(R.string.f_dz), ""));
        multipleList.add(new Form1Multiple(3, getString(R.string.f_bz), ""));
        multipleList.add(new Form1Multiple(31, getString(R.string.f_qq), ""));
        multipleList.add(new Form1Multiple(3, getString(R.string.f_wxh), ""));
        multipleList.add(new Form1Multiple(3, getString(R.string.f_email), ""));
        multipleList.add(new Form1Multiple(31, getString(R.string.f_swdjh), ""));
        multipleList.add(new Form1Multiple(31, getString(R.string.f_yb), ""));
        multipleList.add(new Form1Multiple(3, getString(R.string.f_khh), ""));
        multipleList.add(new Form1Multiple(31, getString(R.string.f_yhzh), ""));
        multipleList.add(new Form1Multiple(3, getString(R.string.f_url), ""));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // onClick and checkCanSubmit read the rows back through adapter.getData() rather than
        // through multipleList.
        adapter = new AddOutsourceUnitAdapter(multipleList);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.btn_ok)
    public void onClick() {
        if (ClickUtil.isFastClick())
            return;
        // Stops before building the request when any required row is empty.
        if (!checkCanSubmit())
            return;
        EQPS06 eqps = new EQPS06();
        // Only 1 maps to 1; every other value maps to 2. For example, unitType 1 gives 1, while 2
        // or 5 give 2.
        eqps.setEQPS0614(unitType == 1 ? 1 : 2);
        eqps.setEQPS0603(getValueByName(getString(R.string.f_dwbm)));
        eqps.setEQPS0602(getValueByName(getString(R.string.f_dwmc)));
        eqps.setEQPS0606(getValueByName(getString(R.string.f_mrlxr)));
        eqps.setEQPS0604(getValueByName(StringUtils.getString(R.string.f_lxdh)));
        eqps.setEQPS0607(getValueByName(getString(R.string.f_dz)));
        eqps.setEQPS0616(getValueByName(getString(R.string.f_bz)));
        eqps.setEQPS0622(getValueByName(getString(R.string.f_qq)));
        eqps.setEQPS0623(getValueByName(getString(R.string.f_wxh)));
        eqps.setEQPS0609(getValueByName(getString(R.string.f_email)));
        eqps.setEQPS0611(getValueByName(getString(R.string.f_swdjh)));
        eqps.setEQPS0608(getValueByName(getString(R.string.f_yb)));
        eqps.setEQPS0612(getValueByName(getString(R.string.f_khh)));
        eqps.setEQPS0613(getValueByName(getString(R.string.f_yhzh)));
        eqps.setEQPS0610(getValueByName(getString(R.string.f_url)));
        // The object is turned into a JsonObject so that EQPS0601 can be removed before the body
        // is sent.
        JsonObject json = new Gson().toJsonTree(eqps).getAsJsonObject();
        json.remove("EQPS0601");
        postDataOkHttp(json.toString());
    }

    //新增外部单位
    private void postDataOkHttp(String json) {
        // Whichever callback runs hides the loading indicator again.
        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/ParameterSetting/AddRelatedCompany"), new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The indicator is hidden before parsing, so it is cleared even when parsing
                    // throws.
                    isShowLoading(false);
                    Type type = new TypeToken<ResultData<Object>>() {
                    }.getType();
                    // A malformed body makes fromJson throw, and an empty one yields null. Both
                    // cases end in the catch below, which shows data_exception.
                    ResultData result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        Toast.makeText(getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        // On success the caller receives result code 66 with an empty intent.
                        setResult(66, new Intent());
                        finish();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, json);
    }

    /**
     * Linear search by label where the first matching row wins. If no row has that label, the
     * result is an empty string.
     */
    private String getValueByName(String name) {
        for (Form1Multiple temp : adapter.getData()) {
            if (temp.getName().equals(name))
                return temp.getContent();
        }
        return "";
    }

    private boolean checkCanSubmit() {
        // Rows are checked in list order, so only the first empty required row is reported.
        // TextUtils.isEmpty treats both null and "" as empty, while whitespace counts as filled.
        for (Form1Multiple temp : adapter.getData()) {
            if (temp.isMust() && TextUtils.isEmpty(temp.getContent())) {
                ToastUtils.showShort(getString(R.string.com_not_is_null, temp.getName()));
                return false;
            }
        }
        return true;
    }
}
