/*
 * Centered popup that shows upload progress as "done/total" with a progress bar. When its button
 * is pressed it posts a "SERVICE_STOP" MessageEvent on EventBus. refreshProgress may run before
 * the layout is bound: it always stores the numbers, and initData shows them once onCreate binds
 * the views. Pressing stop greys and disables the button so that it cannot be pressed again.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class OfflineUploadDialog extends CenterPopupView {


    TextView tvProgress;
    ProgressBar progressBar;
    Button btnOk;

    TextView tvTitle;

    private Context context;

    private int progress, total;

    public OfflineUploadDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Shows values stored by refreshProgress calls made before the views existed.
        tvProgress.setText(String.format("%d/%d", progress, total));
        progressBar.setMax(total);
        progressBar.setProgress(progress);
    }

    public void onClick() {
        showStopBtn();
        // The button is disabled before the event is posted, so later taps cannot post it again.
        EventBus.getDefault().post(new MessageEvent("SERVICE_STOP"));
    }

    /**
     * 刷新界面
     */
    public void refreshProgress(int progress, int total) {
        // The values are stored even when the views are null so that initData can show them later;
        // progress 3 and total 10 show "3/10" and a bar at 3 of 10.
        this.progress = progress;
        this.total = total;
        if (tvProgress != null) {
            tvProgress.setText(String.format("%d/%d", progress, total));
        }
        if (progressBar != null) {
            progressBar.setMax(total);
            progressBar.setProgress(progress);
        }
    }

    /**
     * 显示停止中状态并禁用按钮
     */
    public void showStopBtn() {
        if (tvProgress != null) {
            tvTitle.setText("正在停止中，请稍后");
            btnOk.setBackgroundResource(R.drawable.shape_bg_grey);
            btnOk.setEnabled(false);
        }
    }

    public interface OnClickListener {
        void onClick(BasePopupView popupView);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_offline_upload;
    }
}
