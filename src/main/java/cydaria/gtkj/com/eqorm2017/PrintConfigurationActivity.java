/*
 * Edits the settings for a print job. onCreate sets copies to 1 and loads the saved alignment for
 * the print type given in the "type" extra. It also loads the saved paper. onResume reloads the
 * printer name and its density range. Buttons change the fields in steps; paper and density are
 * saved as soon as they change, but alignment is not saved here. Confirm stores the density once
 * more and returns copies, x and y.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.SPBean;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.PrinterCapabilityManager;

/**
 * 打印配置：打印机、份数、水平/垂直对齐、纸张类型、打印浓度。确认后以 resultCode 1 返回
 * copies（份数）、x（水平对齐）、y（垂直对齐）给打印预览
 */
public class PrintConfigurationActivity extends BaseActivity {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.layout_type)
    LinearLayout layoutType;
    @BindView(R.id.bt_reduce_num)
    ImageButton btReduceNum;
    @BindView(R.id.ed_print_num)
    EditText edPrintNum;
    @BindView(R.id.bt_add_num)
    ImageButton btAddNum;
    @BindView(R.id.bt_left)
    ImageButton btLeft;
    @BindView(R.id.ed_horizontal)
    EditText edHorizontal;
    @BindView(R.id.bt_right)
    ImageButton btRight;
    @BindView(R.id.bt_up)
    ImageButton btUp;
    @BindView(R.id.ed_vertical)
    EditText edVertical;
    @BindView(R.id.bt_down)
    ImageButton btDown;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    @BindView(R.id.tv_paper)
    TextView tvPaper;
    @BindView(R.id.ed_print_density)
    EditText edPrintDensity;
    @BindView(R.id.tv_density_range)
    TextView tvDensityRange;

    private static final double ALIGN_STEP = 0.5;//对齐每次调整的毫米数

    /**
     * Chooses which pair of alignment keys is read: "item" uses the PrintTm keys, and any other
     * value uses the PrintDJ keys.
     */
    private String type = "item";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_configuration);
        ButterKnife.bind(this);
        String intentType = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(intentType)) {
            type = intentType;
        }
        // Copies always start at 1; the count is not stored between visits.
        edPrintNum.setText("1");
        // 对齐距离按打印类型分开保存，与打印预览写入的键一致
        if (type.equals("item")) {
            edHorizontal.setText(MySPUtils.getString(SPBean.PrintTmHorizontal, "0"));
            edVertical.setText(MySPUtils.getString(SPBean.PrintTmVertical, "0"));
        } else {
            edHorizontal.setText(MySPUtils.getString(SPBean.PrintDJHorizontal, "0"));
            edVertical.setText(MySPUtils.getString(SPBean.PrintDJVertical, "0"));
        }
        // With no saved paper, the first menu option (str_255) is shown.
        tvPaper.setText(MySPUtils.getString(SPBean.PrintPage, getString(R.string.str_255)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从连接打印机页面返回时刷新打印机与浓度
        String printerName = MySPUtils.getString("KeyLastPrinterName", "");
        tvType.setText(printerName);
        edPrintDensity.setText(String.valueOf(PrinterCapabilityManager.getDensity(printerName)));
        // Shows the allowed range as "min-max", from MIN_DENSITY to the current printer's maximum.
        tvDensityRange.setText(PrinterCapabilityManager.MIN_DENSITY + "-" + PrinterCapabilityManager.getMaxDensity(printerName));
    }

    @OnClick({R.id.layout_type, R.id.bt_reduce_num, R.id.bt_add_num, R.id.bt_left, R.id.bt_right, R.id.bt_up, R.id.bt_down,
            R.id.confirmBtn, R.id.layout_paper, R.id.bt_reduce_density, R.id.bt_add_density})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored before any field changes.
        if (ClickUtil.isFastClick()) return;
        // Read on each click so density changes go to the printer chosen most recently.
        String printerName = MySPUtils.getString("KeyLastPrinterName", "");
        switch (view.getId()) {
            case R.id.layout_type:
                startActivity(new Intent(this, PrintConnectActivity.class));
                break;
            case R.id.bt_reduce_num:
                // getCopies already returns at least 1, and max keeps the result at 1 or more: 3
                // becomes 2, and 1 stays 1.
                edPrintNum.setText(String.valueOf(Math.max(1, getCopies() - 1)));
                break;
            case R.id.bt_add_num:
                edPrintNum.setText(String.valueOf(getCopies() + 1));
                break;
            case R.id.bt_left:
                // Each tap moves by ALIGN_STEP from the parsed value, and text that cannot be
                // parsed counts as 0, so "abc" becomes -0.5. The result is written with
                // Double.toString, so 1 shows as "1.0".
                edHorizontal.setText(String.valueOf(getDouble(edHorizontal) - ALIGN_STEP));
                break;
            case R.id.bt_right:
                edHorizontal.setText(String.valueOf(getDouble(edHorizontal) + ALIGN_STEP));
                break;
            case R.id.bt_up:
                // Up lowers the vertical offset and down raises it.
                edVertical.setText(String.valueOf(getDouble(edVertical) - ALIGN_STEP));
                break;
            case R.id.bt_down:
                edVertical.setText(String.valueOf(getDouble(edVertical) + ALIGN_STEP));
                break;
            case R.id.layout_paper:
                String[] papers = {getString(R.string.str_255), getString(R.string.str_1034)};
                new QMUIDialog.MenuDialogBuilder(this)
                        .addItems(papers, (dialog, index) -> {
                            MySPUtils.put(SPBean.PrintPage, papers[index]);
                            tvPaper.setText(papers[index]);
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.bt_reduce_density:
                // The field shows the value that setDensity returns, not the requested one.
                edPrintDensity.setText(String.valueOf(PrinterCapabilityManager.setDensity(printerName, getDensity() - 1)));
                break;
            case R.id.bt_add_density:
                edPrintDensity.setText(String.valueOf(PrinterCapabilityManager.setDensity(printerName, getDensity() + 1)));
                break;
            case R.id.confirmBtn:
                // Saves a density typed by hand, since only the +/- buttons save it otherwise.
                PrinterCapabilityManager.setDensity(printerName, getDensity());
                Intent intent = new Intent();
                intent.putExtra("copies", getCopies());
                intent.putExtra("x", getDouble(edHorizontal));
                intent.putExtra("y", getDouble(edVertical));
                // The result code is 1, not RESULT_OK (-1), so callers must test for 1.
                setResult(1, intent);
                finish();
                break;
        }
    }

    private int getCopies() {
        // Zero, negative or unreadable input as returned by MathUtils.getInt gives 1 copy.
        return Math.max(1, MathUtils.getInt(edPrintNum.getText().toString()));
    }

    private int getDensity() {
        return MathUtils.getInt(edPrintDensity.getText().toString());
    }

    /**
     * Parses the trimmed text; empty or non-numeric text returns 0 instead of throwing
     * NumberFormatException.
     */
    private double getDouble(EditText editText) {
        try {
            return Double.parseDouble(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
