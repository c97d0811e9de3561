/*
 * Confirmation screen shown after a stock form is saved. onCreate reads the form kind, id and
 * number from the launching Intent and shows a matching title and the number. One button opens the
 * saved form's details and the other opens a fresh entry screen for the same kind, and this screen
 * closes in both cases.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.utils.MyTextUtils;

/**
 * Shown after a stock document was saved: its number (FORM_NO), and from here either its details
 * (FORM_ID) or a new document of the same kind. FormType: 1 out of stock, 2 into stock, 3 part use.
 */
public class AddSuccessOutInActivity extends BaseActivity implements View.OnClickListener {

    private int formType;
    private String formId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_success_out_in);
        // Defaults to 1 when the extra is absent, so the screen then behaves as it does for an
        // out-of-stock form.
        formType = getIntent().getIntExtra("FormType", 1);
        formId = getIntent().getStringExtra("FORM_ID");
        // Only 3 and 1 have their own titles; 2 and any other value get the into-stock title.
        setBaseTitle(formType == 3 ? "领用单" : (formType == 1 ? "出库单" : "入库单"));
        TextView tvNo = findViewById(R.id.content);
        tvNo.setText(MyTextUtils.getValue(getIntent().getStringExtra("FORM_NO")));
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_ok:
                // 查看详情
                if (formType == 3) {
                    intent.setClass(this, AccessDetailActivity.class);
                    intent.putExtra(AccessDetailActivity.FORM_ID, formId);
                } else {
                    intent.setClass(this, OutInStockDetailActivity.class);
                    intent.putExtra(OutInStockDetailActivity.FORM_ID, formId);
                    // True only for kind 1, so kind 2, and any value other than 1 or 3, opens the
                    // detail screen as into-stock.
                    intent.putExtra(OutInStockListActivity.OUTORIN, formType == 1);
                }
                startActivity(intent);
                // Finishing keeps this confirmation out of the back stack, so back from the next
                // screen skips it.
                finish();
                break;
            case R.id.btn_cancel:
                // 继续添加
                if (formType == 3) {
                    intent.setClass(this, AddAccessNewActivity.class);
                } else {
                    intent.setClass(this, AddOutInStockNewActivity.class);
                    // The same flag rule as for the detail screen decides whether the new entry
                    // screen starts as out-of-stock.
                    intent.putExtra(OutInStockListActivity.OUTORIN, formType == 1);
                }
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
