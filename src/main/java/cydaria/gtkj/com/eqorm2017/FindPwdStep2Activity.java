/*
 * Lets the user pick one company when the verify reply lists none or several. The list comes from
 * the "COMPANY_DATA" extra and the GUID from "GUID". Tapping a row starts step 3 with that GUID
 * plus the row's company name and user. The footer link and a closing step 3 both return
 * RESULT_CANCELED with an Intent, which step 1 takes as the signal to close as well.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.LoginStep1Adapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.LoginCompanyInfo;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FindPwdStep2Activity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LoginStep1Adapter adapter;
    /**
     * Read from the intent once and forwarded unchanged to step 3.
     */
    private String guid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_step1);
        ButterKnife.bind(this);
        setStatusBarLightMode(true);
        setWhiteTopbar();
        setBaseTitle(getString(R.string.str_181));
        init();
    }

    private void init() {
        tvTitle.setText(getString(R.string.str_181));
        guid = getIntent().getStringExtra("GUID");
        // Unchecked cast of the Serializable extra. A missing extra gives null, which becomes an
        // empty list on the next lines.
        List<LoginCompanyInfo> data = (List<LoginCompanyInfo>) getIntent().getSerializableExtra("COMPANY_DATA");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new LoginStep1Adapter(data == null ? new ArrayList<>() : data);
        recyclerView.setAdapter(adapter);
        // The empty view appears when the list has no entries, such as a reply with zero
        // companies.
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        // Empty-state flags for header and footer: only the footer stays visible, so the return
        // link added next still shows on an empty list.
        adapter.setHeaderFooterEmpty(false, true);
        addFoot();
        // The lambda's adapter parameter shadows the field, so the row is read through
        // this.adapter. position indexes the data list directly.
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            LoginCompanyInfo loginCompanyInfo = this.adapter.getData().get(position);
            Intent intent = new Intent(this, FindPwdStep3Activity.class);
            intent.putExtra("GUID", guid);
            intent.putExtra(FindPwdStep3Activity.COMPANY, loginCompanyInfo.getCompanyName());
            intent.putExtra(FindPwdStep3Activity.USER, loginCompanyInfo.getUN());
            // Request code 1 matches the check in onActivityResult below.
            startActivityForResult(intent, 1);
        }));
    }

    private void addFoot() {
        TextView textView = new TextView(this);
        textView.setText(getString(R.string.register_return_login));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(ColorUtils.getColor(R.color.blue1));
        textView.setPadding(ConvertUtils.dp2px(15), ConvertUtils.dp2px(15), ConvertUtils.dp2px(15), ConvertUtils.dp2px(15));
        // Returns RESULT_CANCELED with a non-null Intent, which step 1 treats as the end of the
        // flow, so both screens close.
        textView.setOnClickListener(view -> {
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, ConvertUtils.dp2px(15), 0, ConvertUtils.dp2px(15));
        lp.gravity = Gravity.CENTER;
        textView.setLayoutParams(lp);
        adapter.addFooterView(textView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a close from step 3 up the chain. A back press from step 3 gives a null Intent
        // and keeps the picker open.
        if (data != null && requestCode == 1 && resultCode == RESULT_CANCELED) {
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        }
    }
}
