/*
 * Shows a centred popup built from layout_popup_home_banner. Tapping the image opens X5WebActivity
 * with a title string and the URL stored under "YearReportUrl", then dismisses the popup. Tapping
 * the close icon only dismisses it. ButterKnife.bind in onCreate attaches the binding that routes
 * both views to onViewClicked.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.X5WebActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;

public class HomeBannerPopup extends CenterPopupView {
    private Context mContext;

    public HomeBannerPopup(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This must come after super.onCreate has inflated the implementation layout, because the
        // binding looks up R.id.image and R.id.iv_close in it.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.image, R.id.iv_close})
    public void onViewClicked(View view) {
        // Taps that ClickUtil.isFastClick flags are ignored entirely, so neither navigation nor
        // dismissal happens for them.
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.image:
                String companyName = MySharedImport.getCompanyName();
                EncryptUtils.encryptMD5ToString(companyName);

                Intent intent = new Intent(mContext, X5WebActivity.class);
                intent.putExtra("TITLE", StringUtils.getString(R.string.home_ndbg));
                intent.putExtra("HTTP_URL", MySPUtils.getString("YearReportUrl"));
                mContext.startActivity(intent);

                // Dismissal follows startActivity, so the popup closes only once the web page has
                // been launched.
                smartDismiss();
                break;
            case R.id.iv_close:
                smartDismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_home_banner;
    }
}
