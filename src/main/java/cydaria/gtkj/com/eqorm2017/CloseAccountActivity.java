/*
 * Screen for closing an account, in one of two modes chosen by the "isPersonal" intent extra. The
 * mode sets the title and which of two layouts is visible. The personal mode shows the stored user
 * name, while the other mode collects a contact name and phone number. Submitting asks for
 * confirmation in a TipsDialog, then posts to one of two endpoints under MyApplication.URL. A
 * successful Result opens a final dialog whose confirm button finishes the activity; a request or
 * parse failure only shows a toast and leaves the screen open.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;

/**
 * 注销
 */
public class CloseAccountActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_people)
    EditText edPeople;

    /**
     * Set once in onCreate from the intent; init and the click handler read it to choose the
     * personal or the company branch.
     */
    private boolean isPersonal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_account);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout and init uses them straight away.
        ButterKnife.bind(this);

        // Defaults to true, so a launch without the extra shows the personal form.
        isPersonal = getIntent().getBooleanExtra("isPersonal", true);
        init();
    }

    private void init() {
        if (isPersonal) {
            setBaseTitle(getString(R.string.str_1037));
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            // append keeps any text the layout already shows in tvName and adds the stored name
            // after it.
            tvName.append(MySharedImport.getName());
        } else {
            setBaseTitle(getString(R.string.str_1038));
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        // ClickUtil.isFastClick is an extra guard on top of the debounced listener; when it
        // returns true the click is ignored.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                if (isPersonal) {
                    TipsDialog.Builder(this)
                            .setTitle(getString(R.string.com_tips))
                            .setMessage(getString(R.string.str_1039))
                            .setOnCancelClickListener(getString(R.string.com_cancel), null)
                            .setOnConfirmClickListener(getString(R.string.str_74), (dialog, confirmView) -> {
                                postCancelUserOkHttp();
                                dialog.dismiss();
                            })
                            .build().showDialog();
                } else {
                    // The contact name is checked before the phone, so when both are empty only
                    // the name prompt appears. TextUtils.isEmpty is true only for a zero-length
                    // string, so text made only of spaces passes.
                    if (TextUtils.isEmpty(edPeople.getText().toString())) {
                        ToastUtils.showShort(R.string.str_1040);
                        return;
                    }
                    if (TextUtils.isEmpty(edPhone.getText().toString())) {
                        ToastUtils.showShort(getString(R.string.str_1041));
                        return;
                    }
                    TipsDialog.Builder(this)
                            .setTitle(getString(R.string.com_tips))
                            .setMessage(getString(R.string.str_1042))
                            .setOnCancelClickListener(getString(R.string.com_cancel), null)
                            .setOnConfirmClickListener(getString(R.string.str_74), (dialog, confirmView) -> {
                                // The field values are read again when confirm is tapped, not
                                // taken from the moment they were validated.
                                postCancelCompanyOkHttp(edPeople.getText().toString(), edPhone.getText().toString());
                                dialog.dismiss();
                            })
                            .build().showDialog();
                }
                break;
        }
    }

    /**
     * 销户 接口
     */
    private void postCancelUserOkHttp() {
        // The loading indicator is shown before the request and hidden at the start of both
        // callbacks.
        isShowLoading(true);
        // Posted with no Param entries; the company variant differs only in its endpoint and its
        // two form fields.
        OkhttpManager.postAsyn(MyApplication.URL + "AddCancelUser", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, final IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(final String response) {
                try {
                    // Hidden before parsing, so a parse failure still clears the indicator.
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    // Any exception from here on lands in the catch and shows the data-exception
                    // toast. This includes a null result, which Gson returns for an empty body.
                    Result<Object> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        showBackDialog();
                    } else {
                        // The server's error message is shown as it is, and the screen stays open
                        // so the user can retry.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * 销户 接口
     */
    private void postCancelCompanyOkHttp(String name, String tel) {
        isShowLoading(true);
        // Uses the same response handling as postCancelUserOkHttp, but posts name and tel as the
        // Name and Tel form parameters.
        OkhttpManager.postAsyn(MyApplication.URL + "AddCancelCompany", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, final IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(final String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        showBackDialog();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("Name", name),
                new OkhttpManager.Param("Tel", tel));
    }

    /**
     * This dialog has only a confirm button; tapping it dismisses the dialog and finishes the
     * activity, so a successful closure always ends on this screen.
     */
    private void showBackDialog() {
        TipsDialog.Builder(this)
                .setTitle(getString(R.string.com_tips))
                .setMessage(getString(R.string.str_1043))
                .setOnConfirmClickListener(getString(R.string.str_74), (dialog, confirmView) -> {
                    dialog.dismiss();
                    finish();
                })
                .build().showDialog();
    }
}
