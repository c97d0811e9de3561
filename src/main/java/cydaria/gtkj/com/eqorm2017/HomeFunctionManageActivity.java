/*
 * Manages home-screen functions through a switch and two rows that open HomeSetActivity for single
 * or batch layout editing. The switch starts from whether the stored rights list contains
 * "HomeLayout". Tapping it posts the requested new state, and only a successful reply flips the
 * switch and rewrites the stored rights to match, so local state follows the server. A result code
 * 66 coming back from HomeSetActivity becomes this screen's own result, so it reaches whoever
 * opened this screen once it finishes.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class HomeFunctionManageActivity extends BaseActivity {


    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.ll_3)
    LinearLayout ll3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_function_manage);
        ButterKnife.bind(this);

        setWhiteTopbar();
        setBaseTitle(getString(R.string.str_1195));

        init();

    }

    private void init() {
        // The initial switch state comes from the cached rights, not from the server.
        if (MySharedImport.getRightsList().contains("HomeLayout")) {
            ivSwitch.setSelected(true);
        } else {
            ivSwitch.setSelected(false);
        }
    }

    @Override
    @OnClick({R.id.ll_3, R.id.iv_switch, R.id.ll_1})
    public void onClick(View v) {
        super.onClick(v);
        // One intent serves both rows that open the editor; ll_1 adds the IsMultiple flag for
        // batch mode, while ll_3 opens it without the flag.
        Intent intent = new Intent(this, HomeSetActivity.class);
        switch (v.getId()) {
            case R.id.ll_3:
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_switch:
                postOkHttp();
                break;
            case R.id.ll_1:
                intent.putExtra("IsMultiple", true);
                startActivityForResult(intent, 1);
                break;
        }
    }

    //数据修改返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back navigation gives null data. HomeSetActivity attaches an empty Intent with code 66,
        // so a save still passes this check.
        if (data == null) return;
        switch (requestCode) {
            case 1:
                if (resultCode == 66) {
                    //回传主页
                    setResult(66, new Intent());
                }
                break;
        }
    }

    private void postOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "SaveAppHomeLayoutSwitch", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result result = new Gson().fromJson(response, type);
                    // The toggle happens only after success, so a failed or rejected request
                    // leaves the switch and stored rights unchanged.
                    if (result.isStatus()) {
                        ivSwitch.setSelected(!ivSwitch.isSelected());

                        // Copying into a new ArrayList means the cached list is not edited in
                        // place; the edited copy is then saved back as JSON.
                        List<String> rightsList = new ArrayList<>(MySharedImport.getRightsList());
                        if (ivSwitch.isSelected()) {
                            rightsList.add("HomeLayout");
                        } else {
                            if (rightsList.contains("HomeLayout")) {
                                rightsList.remove("HomeLayout");
                            }
                        }
                        MySharedImport.setRights(new Gson().toJson(rightsList));

                        ToastUtils.showShort(result.getMsg());
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("data", ivSwitch.isSelected() ? "0" : "1"));
    }

}
