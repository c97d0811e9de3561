/*
 * Edits a free-text fault description and returns it to the caller, optionally filled in from an
 * experience chosen in ExperienceBaseActivity. init reads the title, device and fault extras. When
 * TYPE is non-zero, the header's right button launches the experience screen with those extras
 * forwarded, guarded by a fast-click check and the 020601 right. The chosen experience's
 * description replaces the text and its code is kept; submit returns both as Content and
 * ExperienceCode with result code 11. ONLY_LOOK makes the screen read-only by hiding submit and
 * the right button.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;

public class FaultDescriptionActivity extends BaseActivity {

    public final static String TYPE_EQRP0502="TYPE_EQRP0502";
    /**
     * Forwarded to the experience screen; replaced by the TYPE_EQRP0502 extra when that extra is
     * present.
     */
    private int EQRP0502=1;//经验
    public final static String ONLY_LOOK="ONLY_LOOK";
    public static final String TYPE = "type";

    /**
     * Values for the TYPE extra. This class only checks whether the type is 0.
     */
    public static final int SERVICE = 1;
    public static final int FAULT = 1;
    public static final int WORK = 2;
    public static final int KEEP = 2;

    public static final int ResultCode = 11;

    private int type;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Device and fault context taken from the caller only to be passed on to the experience
     * screen.
     */
    private String deviceCode;
    private int deviceId;
    private String deviceName;
    private int faultId;
    private String faultName;
    private String reasonName;
    //经验库返回的编码
    private String  Code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_description);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // An empty or missing title falls back to the default title and hint. Otherwise the hint
        // is built from the title through com_write_hint.
        setBaseTitle(TextUtils.isEmpty(title) ? StringUtils.getString(R.string.f_gzms) : title);
        editText.setHint(TextUtils.isEmpty(title) ? getString(R.string.str_40) : getString(R.string.com_write_hint, title));

        EQRP0502=intent.getIntExtra(TYPE_EQRP0502,EQRP0502);
        type = intent.getIntExtra(TYPE, 0);
        deviceCode = intent.getStringExtra("DEVICE_CODE");
        deviceId = intent.getIntExtra("MAP_DEVICE_ID", 0);
        deviceName = intent.getStringExtra("MAP_DEVICE_NAME");
        faultId = intent.getIntExtra("MAP_FAULT_ID", 0);
        faultName = intent.getStringExtra("MAP_FAULT_NAME");
        reasonName = intent.getStringExtra("MAP_REASON_NAME");
        LinearLayout ll_right = getRight_ll();

        // The right button shows only for a non-zero type. The ONLY_LOOK block below can hide it
        // again.
        ll_right.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        editText.setText(intent.getStringExtra("Content"));
        // Places the cursor after any prefilled text.
        editText.setSelection(editText.getText().length());

        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Without the 020601 right, a toast is shown and the experience screen is not
                // opened.
                if (!MySharedImport.getRightsList().contains("020601")) {//无权限
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                Intent i = new Intent(FaultDescriptionActivity.this, ExperienceBaseActivity.class);
                i.putExtra(TYPE_EQRP0502, EQRP0502);
                i.putExtra(TYPE, type);
                i.putExtra("DEVICE_CODE", deviceCode);
                i.putExtra("MAP_DEVICE_ID", deviceId);
                i.putExtra("MAP_DEVICE_NAME", deviceName);
                i.putExtra("MAP_FAULT_ID", faultId);
                i.putExtra("MAP_FAULT_NAME", faultName);
                i.putExtra("MAP_REASON_NAME", reasonName);
                // Request code 1 is the one handled in onActivityResult.
                startActivityForResult(i, 1);
            }
        });

        // Runs after the visibility and text setup, so it overrides them: no hint, no focus or
        // cursor, and neither the submit nor the right button.
        if (getIntent().getBooleanExtra(ONLY_LOOK,false)){
            editText.setHint("");
            editText.setSelection(0);
            editText.setFocusable(false);
            editText.setCursorVisible(false);

            btnSubmit.setVisibility(View.GONE);
            ll_right.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without data changes nothing.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1: {
                // The experience screens return a chosen experience; its text replaces the
                // current text.
                if (resultCode == ExperienceBaseActivity.ResultCode) {
                    Code = data.getStringExtra("ExperienceCode");
                    editText.setText(data.getStringExtra("Description"));
                    editText.setSelection(editText.getText().length());
                }
                break;
            }
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("Content", editText.getText().toString());
        // Null when no experience was chosen on this screen.
        intent.putExtra("ExperienceCode", Code);
        setResult(ResultCode, intent);
        finish();
    }
}
