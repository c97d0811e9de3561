/*
 * Registers a new company account. The screen validates the company name, contact person, phone or
 * email, verification code and, on Google ROMs, a password, then posts them to the login server.
 * Requesting a code calls GetAuthCodeS and starts a one-minute countdown on success. Submitting
 * calls RegisterSystemNew, appends the company to a list in shared preferences, and shows a dialog
 * whose button logs in using the returned UP value as the password. RomUtils.isGoogle() switches
 * the layout, the checks and the request parameters between email with password and phone without
 * password.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.LoginCompanyInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.PrivacyTipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.LoginUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.RomUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;

public class RegisterActivity extends BaseActivity {

  @BindView(R.id.ed_name)
  EditText edName;
  @BindView(R.id.ed_people)
  EditText edPeople;
  @BindView(R.id.ed_phone)
  EditText edPhone;
  @BindView(R.id.ed_code)
  EditText edCode;
  @BindView(R.id.ed_input_again)
  EditText edInputAgain;
  @BindView(R.id.ed_pwd)
  EditText edPwd;
  @BindView(R.id.ll_pwd)
  LinearLayout llPwd;
  @BindView(R.id.btn_code)
  TextView btnCode;
  @BindView(R.id.tv_review)
  TextView tvReview;
  @BindView(R.id.checkbox)
  CheckBox checkbox;
  @BindView(R.id.iv_phone)
  ImageView ivPhone;
  /**
   * Read from the GUID intent extra in onCreate and sent as the Guid parameter of the registration
   * request. It is null if the extra is absent.
   */
  private String guid;
  /**
   * The verification-code countdown runs for 60 000 ms and ticks every 1 000 ms.
   */
  private static final long MILLIS_IN_FUTURE = 1000 * 60;
  private static final long COUNT_DOWN_INTERVAL = 1000;

  public static final String REGEX_USERNAME = "^[\\(\\)\\w\\u4e00-\\u9fa5]+$";
  public static final int ResultCode_GoLogin = 301;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);
    ButterKnife.bind(this);
    setStatusBarLightMode(true);
    setWhiteTopbar();
    setBaseTitle(getString(R.string.login_bt_register));
    guid = getIntent().getStringExtra("GUID");
    // On Google ROMs the contact field becomes an email input and the password row is shown.
    // Otherwise it takes a phone number and the password row is hidden. This matches the
    // parameters that postRegisterOkHttp sends.
    if (RomUtils.isGoogle()) {
      ivPhone.setImageResource(R.mipmap.login_email);
      edPhone.setHint(getString(R.string.about_email));
      edPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
      llPwd.setVisibility(View.VISIBLE);
    } else {
      ivPhone.setImageResource(R.mipmap.register_phone);
      edPhone.setHint(getString(R.string.register_phone));
      edPhone.setInputType(InputType.TYPE_CLASS_TEXT);
      llPwd.setVisibility(View.GONE);
    }
    // Builds the agreement text with two blue clickable parts. The first opens WebActivity on the
    // privacy policy page; the second shows the permission image in a large-image dialog.
    SpanUtils.with(tvReview)
        .append(StringUtils.getString(R.string.str_122))
        .append(StringUtils.getString(R.string.str_123)).setClickSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        Intent intent = new Intent(RegisterActivity.this, WebActivity.class);
        intent.putExtra("Title", StringUtils.getString(R.string.str_683));
        intent.putExtra("Load_Url", "https://privacy.example/privacy-policy.html");
        startActivity(intent);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(getResources().getColor(R.color.blue1));
      }
    }).append(StringUtils.getString(R.string.str_124))
        .append(StringUtils.getString(R.string.str_125))
        .setClickSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        DialogShowUtil.showBigImage(RegisterActivity.this, R.drawable.permission_img);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(getResources().getColor(R.color.blue1));
      }
    }).create();
  }

  @OnClick({R.id.btn_ok, R.id.btn_code, R.id.ll_review})
  public void onViewClicked(final View view) {
    if (ClickUtil.isFastClick()) {
      return;
    }
    switch (view.getId()) {
      case R.id.btn_ok:
        // If the agreement is not ticked, registration waits for the privacy dialog. That dialog
        // ticks the box and calls this method again with the same button, so the checks below then
        // run.
        if (!checkbox.isChecked()) {
          showPrivacyTipsDialog(view);
          return;
        }
        // toDBC converts full-width characters to half-width before matching, so full-width
        // parentheses become ASCII ones and can pass REGEX_USERNAME.
        if (!checkName(StringUtils.toDBC(edName.getText().toString()))) {
          ToastUtils.showLong(getString(R.string.str_1046));
          return;
        }
        if (TextUtils.isEmpty(edPeople.getText().toString())) {
          ToastUtils.showShort(R.string.str_90);
          return;
        }
        // Only emptiness is checked here. The format of the phone or email is checked only when a
        // code is requested.
        if (TextUtils.isEmpty(edPhone.getText().toString())) {
          if (RomUtils.isGoogle()) {
            ToastUtils.showShort(getString(R.string.com_input_hint, getString(R.string.about_email)));
          } else {
            ToastUtils.showShort(getString(R.string.str_182));
          }
          return;
        }
        if (TextUtils.isEmpty(edCode.getText().toString())) {
          ToastUtils.showShort(getString(R.string.str_183));
          return;
        }
        // On Google ROMs the converted password must pass LoginUtils.checkPwd. The raw text must
        // also equal the repeated entry exactly.
        if (RomUtils.isGoogle()) {
          if (!LoginUtils.checkPwd(StringUtils.toDBC(edPwd.getText().toString()))) {
            ToastUtils.showLong(R.string.str_1119);
            return;
          }
          if (!edPwd.getText().toString().equals(edInputAgain.getText().toString())) {
            ToastUtils.showLong(R.string.str_1201);
            return;
          }
          postRegisterOkHttp(StringUtils.toDBC(edName.getText().toString().trim()));
        } else {
          postRegisterOkHttp(StringUtils.toDBC(edName.getText().toString().trim()));
        }
        break;
      case R.id.btn_code:
        // Google ROMs accept only an email; other ROMs accept a simple mobile number or an email.
        // In both cases the raw field text is sent.
        if (RomUtils.isGoogle()) {
          if (RegexUtils.isEmail(edPhone.getText().toString())) {
            getCodeOkHttp(edPhone.getText().toString());
          } else {
            ToastUtils.showShort(getString(R.string.str_1685));
          }
        } else {
          if (RegexUtils.isMobileSimple(edPhone.getText().toString()) || RegexUtils.isEmail(edPhone.getText().toString())) {
            getCodeOkHttp(edPhone.getText().toString());
          } else {
            ToastUtils.showShort(getString(R.string.register_check_phone));
          }
        }
        break;
      case R.id.ll_review:
        checkbox.setChecked(!checkbox.isChecked());
        break;
    }
  }

  /**
   * 获取验证码
   */
  private void  getCodeOkHttp(final String phone) {
    final BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(
        this, getString(R.string.register_wait));
    // Switches to the registration headers for the code request. Both callbacks call refreshHeader
    // to switch back, on failure as well as on a response.
    LoginUtils.refreshRegisterHeader();
    OkhttpManager.postAsyn(MySharedImport.getLoginURL() +
            "GetAuthCodeS",
        new OkhttpManager.StringCallback() {
          @Override
          public void onFailure(Request request, IOException e) {
            mProgressDialog.smartDismiss();
            ToastUtils.showShort(getString(R.string.register_get_code_fail));
            LoginUtils.refreshHeader();
          }

          @Override
          public void onResponse(String response) {
            try {
              mProgressDialog.smartDismiss();
              LoginUtils.refreshHeader();
              Type dataType = new TypeToken<Result<Object>>() {
              }.getType();
              Gson gson = new Gson();
              Result<Object> result = gson.fromJson(response, dataType);

              // Only a successful status moves focus and starts the countdown, so after a rejected
              // request btnCode stays enabled for another try.
              if (result.isStatus()) {
                edCode.requestFocus();
                startCountDown();
                ToastUtils.showShort(result.getMsg());
              } else {
                ToastUtils.showShort(result.getErrorMsg());
              }

            } catch (Exception e) {
              e.printStackTrace();
              ToastUtils.showShort(R.string.data_exception);
            }
          }
        }, new OkhttpManager.Param("phone", phone));
  }

  private void  postRegisterOkHttp(final String companyName) {
    OkhttpManager.Param[] params;
    // The two parameter sets differ only in Password, which is sent only on Google ROMs. Model
    // joins brand and model, so a BRAND of X and a MODEL of Y gives X(Y).
    if (RomUtils.isGoogle()) {
      params = new OkhttpManager.Param[]{
          new OkhttpManager.Param("Guid", guid),
          new OkhttpManager.Param("CompanyName", companyName),
          new OkhttpManager.Param("Person", edPeople.getText().toString()),
          new OkhttpManager.Param("Phone", edPhone.getText().toString()),
          new OkhttpManager.Param("Password", edPwd.getText().toString()),
          new OkhttpManager.Param("Model", android.os.Build.BRAND + "(" + Build.MODEL + ")"),
          new OkhttpManager.Param("AuthCode", edCode.getText().toString())};
    } else {
      params = new OkhttpManager.Param[]{
          new OkhttpManager.Param("Guid", guid),
          new OkhttpManager.Param("CompanyName", companyName),
          new OkhttpManager.Param("Person", edPeople.getText().toString()),
          new OkhttpManager.Param("Phone", edPhone.getText().toString()),
          new OkhttpManager.Param("Model", android.os.Build.BRAND + "(" + Build.MODEL + ")"),
          new OkhttpManager.Param("AuthCode", edCode.getText().toString())};
    }

    final BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.str_1048));
    // The registration URL is derived from the login base URL through PathUtils.getNewLoginPath.
    // The code and login requests instead append to the base URL directly.
    OkhttpManager.postAsyn(PathUtils.getNewLoginPath(MySharedImport.getLoginURL()) +
            "RegisterSystemNew",
        new OkhttpManager.StringCallback() {
          @Override
          public void onFailure(Request request, IOException e) {
            mProgressDialog.smartDismiss();
            ToastUtils.showShort(R.string.okhttp_fail);
          }

          @Override
          public void onResponse(String response) {
            try {
              mProgressDialog.dismiss();
              Type dataType = new TypeToken<Result<LoginCompanyInfo>>() {}.getType();
              Gson gson = new Gson();
              Result<LoginCompanyInfo> result = gson.fromJson(response, dataType);

              // On success, company and contact are appended to the JSON list under
              // ywb_register_company. The list starts as an empty array when nothing is stored,
              // and entries are added without any duplicate check.
              if (result.isStatus()) {
                showDialog(result.getResData().getUP());
                Type dataTypeList = new TypeToken<List<TextInfo>>() {}.getType();
                List<TextInfo> list = gson.fromJson(MySPUtils.getString("ywb_register_company", "[]"), dataTypeList);
                list.add(new TextInfo(companyName, edPeople.getText().toString()));
                MySPUtils.put("ywb_register_company", gson.toJson(list));
              } else {
                ToastUtils.showShort(result.getErrorMsg());
              }

            } catch (Exception e) {
              e.printStackTrace();
              ToastUtils.showShort(R.string.data_exception);
            }
          }
        }, params);
  }

  /**
   * 倒计时 1分钟
   */
  public void startCountDown() {
    // 设置不可点击
    btnCode.setEnabled(false);
    // Each tick shows the remaining whole seconds by integer division (59 999 ms shows 59) and
    // greys the text. onFinish restores the label and colour and re-enables the button so that a
    // new code can be requested.
    new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
      @Override
      public void onTick(long millisUntilFinished) {
        btnCode.setText(getString(R.string.str_1612, millisUntilFinished / 1000));
        btnCode.setTextColor(getResources().getColor(R.color.text_back9));
      }

      @Override
      public void onFinish() {
        btnCode.setText(R.string.register_get_code_again);
        btnCode.setEnabled(true);
        btnCode.setTextColor(getResources().getColor(R.color.blue1));
      }
    }.start();

  }

  public void showDialog(final String up) {
    // Touching outside does not close this dialog. The close icon is made invisible; its handler
    // would finish all activities and start LoginActivity.
    final CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_register, R.style.TransparentDialog);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setDialogContentListener((root, dialog1, content) -> {
      TextView tv_content = root.findViewById(R.id.tv_content);
      ImageView iv_close = root.findViewById(R.id.iv_close);
      Button btn_submit = root.findViewById(R.id.btn_submit);
      tv_content.setText(getString(RomUtils.isGoogle() ? R.string.str_220_email : R.string.str_220));
      iv_close.setVisibility(View.INVISIBLE);
      iv_close.setOnClickListener(v -> {
        dialog.dismiss();
        RegisterActivity.this.finish();
        ActivityUtils.finishAllActivities();
        ActivityUtils.startActivity(new Bundle(), LoginActivity.class);
      });
      // Submit logs in with the untrimmed, toDBC-converted company name, the contact person as the
      // user name, and UP as the password.
      btn_submit.setOnClickListener(v -> {
        dialog.dismiss();
        loginOkhttp(StringUtils.toDBC(edName.getText().toString()),
            edPeople.getText().toString(),
            up);
      });
    });
    dialog.show();
  }

  private void loginOkhttp(final String companyName, final String userName, final String password) {
    BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog(this,
        StringUtils.getString(R.string.login_in), false);
    // Credentials are stored before the headers are refreshed and the request is sent. A network
    // failure then clears only the stored password, leaving the company and user names.
    MySharedImport.setCompanyName(companyName);
    MySharedImport.setUserName(userName);
    MySharedImport.setPassWord(password);
    LoginUtils.refreshHeader(true);
    OkhttpManager.postLoginAsyn(MySharedImport.getLoginURL() +
            "Login",
        "",
        new OkhttpManager.StringCallback() {
          @Override
          public void onFailure(Request request, IOException e) {
            mProgressDialog.smartDismiss();
            ToastUtils.showShort(R.string.okhttp_fail);
            MySharedImport.setPassWord("");
          }

          @Override
          public void onResponse(final String response) {
            // The loading popup closes after a 500 ms delay, and LoginUtils.doingResponse handles
            // the response once it is gone.
            mProgressDialog.delayDismissWith((long) 500, () -> LoginUtils.doingResponse(RegisterActivity.this, response, 2));
          }
        }, new OkhttpManager.Param("companyName", companyName),
        new OkhttpManager.Param("userName", userName),
        new OkhttpManager.Param("password", password)
    );
  }

  /**
   * 弹弹窗
   */
  private void showPrivacyTipsDialog(final View view) {
    // Agreeing ticks the checkbox, closes the popup and replays the original click, so
    // registration goes ahead without a second tap. The popup ignores touches outside it and is
    // destroyed when dismissed.
    PrivacyTipsDialog privacyTipsDialog = new PrivacyTipsDialog(this, (_popupView, position) -> {
      checkbox.setChecked(true);
      _popupView.dismiss();
      onViewClicked(view);
    });

    new XPopup.Builder(this).
        dismissOnTouchOutside(false).
        isDestroyOnDismiss(true).
        asCustom(
            privacyTipsDialog
        ).
        show();
  }

  private boolean checkName(String name) {
    return (RegexUtils.isMatch(REGEX_USERNAME, name));
  }
}
