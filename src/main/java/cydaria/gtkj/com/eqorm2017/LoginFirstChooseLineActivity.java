/*
 * First-login screen that shows nine line choices in a two-column grid and reports the chosen line
 * type to the server. The adapter's check position is the only selection state: onCreate fills the
 * adapter, and onClick reads that position, or sends 9 for skip. postDataOkHttp posts the type to
 * the ChangeLine endpoint. On a successful reply it resets the first-login flag, opens one of two
 * main screens depending on the stored USER_IS_COM flag, and finishes itself.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.LoginFirstChooseLineAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.IdBean;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 首次登录时选择线路的页面
 */
public class LoginFirstChooseLineActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LoginFirstChooseLineAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_first_choose_line);
        ButterKnife.bind(this);
        setBaseTopbarVisibity(false);
        // List order fixes the line type sent to the server: the item at position p is sent as p +
        // 1, so this ninth entry is sent as 9, the same value as skipping.
        List<IdBean> list = new ArrayList<>();
        list.add(new IdBean(R.mipmap.choose_line_1, getString(R.string.str_1337)));
        list.add(new IdBean(R.mipmap.choose_line_2, getString(R.string.str_1338)));
        list.add(new IdBean(R.mipmap.choose_line_3, getString(R.string.str_1339)));
        list.add(new IdBean(R.mipmap.choose_line_4, getString(R.string.str_1340)));
        list.add(new IdBean(R.mipmap.choose_line_5, getString(R.string.str_1341)));
        list.add(new IdBean(R.mipmap.choose_line_6, getString(R.string.str_1342)));
        list.add(new IdBean(R.mipmap.choose_line_7, getString(R.string.str_1343)));
        list.add(new IdBean(R.mipmap.choose_line_8, getString(R.string.str_1344)));
        list.add(new IdBean(R.mipmap.choose_line_9, getString(R.string.str_546)));
        // Two columns, so the nine items fill four full rows and one half row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new LoginFirstChooseLineAdapter(list);
        recyclerView.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field, hence this.adapter; a full refresh is
        // used so the previously checked cell is redrawn unchecked as well.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            this.adapter.setCheckPosition(position);
            this.adapter.notifyDataSetChanged();
        });
    }

    @Override
    @OnClick({R.id.right_text, R.id.ll_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text://跳过
                postDataOkHttp(9);
                break;
            case R.id.ll_submit://提交
                // -1 means nothing has been tapped yet, so submit is refused with a toast and no
                // request is made.
                if (adapter.getCheckPosition() == -1) {
                    ToastUtils.showShort(getString(R.string.str_199));
                    return;
                }
                // Positions are zero-based, so the first tile (position 0) is sent as type 1 and
                // the last (position 8) as 9.
                postDataOkHttp(adapter.getCheckPosition() + 1);
                break;
        }
    }

    /**
     * 网络请求
     *
     * @param lineType 线路类型，跳过时为 9
     */
    private void postDataOkHttp(int lineType) {
        // The loading popup is dismissed in both callbacks before any parsing, so it closes even
        // when the reply cannot be read.
        BasePopupView loadingDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.str_1088), false);
        OkhttpManager.postAsyn(MyApplication.URL + "ChangeLine"
                , new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShort(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String data) {
                        try {
                            loadingDialog.dismiss();
                            Type resultType = new TypeToken<Result<Object>>() {
                            }.getType();
                            // Any exception from here on, such as malformed JSON or a null result
                            // from an empty body, is caught below and shown as a data error.
                            Result result = new Gson().fromJson(data, resultType);
                            if (result.isStatus()) {
                                // The first-login flag is reset to 0 only after the server accepts
                                // the choice; on failure it is left as it was.
                                MySPUtils.put("ywb_first_login", 0);
                                Intent intent;
                                if (MySPUtils.getBoolean("USER_IS_COM"))
                                    intent = new Intent(LoginFirstChooseLineActivity.this, MainCommonActivity.class);
                                else
                                    intent = new Intent(LoginFirstChooseLineActivity.this, MainActivity.class);
                                startActivity(intent);
                                // Finishing removes this screen from the back stack, so Back from
                                // the main screen does not return here.
                                finish();
                            } else
                                ToastUtils.showShort(result.getErrorMsg());

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }, new OkhttpManager.Param("Type", "" + lineType));
    }
}
