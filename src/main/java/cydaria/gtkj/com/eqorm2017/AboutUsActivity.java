/*
 * Shows the app version and a notice line with two tappable links: one opens a web page in
 * WebActivity, the other shows a permission image. Each of three rows opens a contact dialog
 * listing one or two phone numbers.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.dialog.AboutUsDialog;
import cydaria.gtkj.com.dialog.DialogShowUtil;

/**
 * 关于
 */

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.tv_private)
    TextView tvPrivate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setBaseTitle(getString(R.string.about_title));
        // The version name is shown in parentheses after the word APP.
        version.setText(String.format("( APP  %s )", AppUtils.getAppVersionName()));
        // setClickSpan applies to the text appended just before it, so only the str_123 and
        // str_125 pieces are tappable; create writes the finished text into tvPrivate.
        SpanUtils.with(tvPrivate)
                .append(getString(R.string.str_123))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The title and the page address are passed to WebActivity as extras.
                        Intent intent = new Intent(AboutUsActivity.this, WebActivity.class);
                        intent.putExtra("Title", StringUtils.getString(R.string.str_683));
                        intent.putExtra("Load_Url", "https://docs.example/privacy/policy.html");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(AboutUsActivity.this.getResources().getColor(R.color.blue));
                        ds.setUnderlineText(true);
                    }
                })
                .append("  ")
                .append(getString(R.string.str_124))
                .append("  ")
                .append(getString(R.string.str_125))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Shows the permission drawable as a large image in a dialog.
                        DialogShowUtil.showBigImage(AboutUsActivity.this, R.drawable.permission_img);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(AboutUsActivity.this.getResources().getColor(R.color.blue));
                        ds.setUnderlineText(true);
                    }
                }).create();
    }

    @Override
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_1:
                // The first row passes two numbers and the others pass one, which selects the
                // matching showDialog overload.
                showDialog("13800000001", "13800000002");
                break;
            case R.id.ll_2:
                showDialog("13800000003");
                break;
            case R.id.ll_3:
                showDialog("400-000-0000");
                break;
            default:
                break;
        }
    }

    private void showDialog(String phone) {
        // The dialog is destroyed on dismiss, so each tap builds a fresh AboutUsDialog.
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(new AboutUsDialog(this, phone)).show();
    }

    private void showDialog(String phone1, String phone2) {
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(new AboutUsDialog(this, phone1, phone2)).show();
    }
}
