/*
 * Bottom popup that shows one or two contact numbers and lets the user dial either one, copy the
 * first, or cancel. The numbers come from the constructor and are written into the views in
 * onCreate, after ButterKnife has bound them. The second row and its divider appear only when a
 * second number is present. Every click handled in onClick closes the popup after its action.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;

/**
 * 联系我们
 */
public class AboutUsDialog extends BaseBottomPopupView {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone2)
    LinearLayout llPhone2;
    @BindView(R.id.tv_phone2)
    TextView tvPhone2;
    @BindView(R.id.line2)
    View line2;
    private Context mContext;
    private String phone;
    private String phone2;

    /**
     * Single-number form: phone2 stays null, so onCreate hides the second row.
     */
    public AboutUsDialog(Context context, String phone) {
        super(context);
        mContext = context;
        this.phone = phone;
    }
    public AboutUsDialog(Context context, String phone, String phone2) {
        super(context);
        mContext = context;
        this.phone = phone;
        this.phone2 = phone2;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_about_us;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before the setText and visibility calls below, since they use the
        // bound view fields.
        ButterKnife.bind(this);
        tvPhone.setText(StringUtils.getString(R.string.str_435)+ "  " + phone);
        // TextUtils.isEmpty treats both null and "" as no second number.
        if (TextUtils.isEmpty(phone2)) {
            llPhone2.setVisibility(GONE);
            line2.setVisibility(GONE);
        }else {
            llPhone2.setVisibility(VISIBLE);
            line2.setVisibility(VISIBLE);
            tvPhone2.setText(StringUtils.getString(R.string.str_435)+ "  " + phone2);
        }
    }

    @OnClick({R.id.ll_phone, R.id.ll_phone2,R.id.tv_copy,R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_phone:
                // PhoneUtils.dial hands the number to the system dialer rather than placing the
                // call.
                PhoneUtils.dial(phone);
                dismiss();
                break;
            case R.id.ll_phone2:
                PhoneUtils.dial(phone2);
                dismiss();
                break;
            case R.id.tv_copy:
                // Copy always takes the first number, even when a second one is shown.
                ClipboardUtils.copyText(phone);
                ToastUtils.showShort(StringUtils.getString(R.string.str_727));
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
