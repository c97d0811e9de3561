/*
 * Drawer popup for filtering point plans, either by a pair of dates or by one of two radio
 * options. Tapping a date field opens a date dialog. A chosen start date is checked against the
 * end date, and an end date against the start date, before it is accepted, and an accepted date
 * unchecks the radio group. The clear, cancel and OK buttons behave like those of the other filter
 * drawers. getFilterMap turns the current state into StartTime, EndTime and Type entries.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.callback.XPopupOnClickListener;
import cydaria.gtkj.com.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class FilterPointPlanPopup extends BaseDrawerPopupView {
  @BindView(R.id.rg)
  RadioGroup rg;
  @BindView(R.id.rb1)
  RadioButton rb1;
  @BindView(R.id.rb2)
  RadioButton rb2;
  @BindView(R.id.tv_start_time)
  TextView tvStartTime;
  @BindView(R.id.tv_end_time)
  TextView tvEndTime;

  private int topMarginHeight;
  private Context mContext;
  private XPopupOnClickListener onClickListener;
  /**
   * Replaced by the caller's map whenever getFilterMap receives one.
   */
  private Map<String, String> map = new HashMap<>();

  public FilterPointPlanPopup(@NonNull Context context, int topMarginHeight, XPopupOnClickListener onClickListener) {
    super(context);
    this.mContext = context;
    this.onClickListener = onClickListener;
    this.topMarginHeight = topMarginHeight;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    ButterKnife.bind(this);
    //设置上边距
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getPopupContentView().getLayoutParams();
    params.topMargin = topMarginHeight;
    getPopupContentView().setLayoutParams(params);
    //处理阴影
    if (popupInfo.hasShadowBg) {
      shadowBgAnimator.targetView = getPopupContentView();
    }
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.layout_dialog_filter_point;
  }

  @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.btn_clear, R.id.btn_cancel, R.id.btn_ok})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_start_time:
        showDateDialog(true);
        break;
      case R.id.tv_end_time:
        showDateDialog(false);
        break;
      case R.id.btn_clear:
        // Resets both dates and the radio choice, so getFilterMap would then remove all three
        // keys.
        tvStartTime.setText("");
        tvEndTime.setText("");
        rg.clearCheck();
        break;
      case R.id.btn_cancel:
        dismiss();
        break;
      case R.id.btn_ok:
        if (onClickListener != null) onClickListener.onClick(this, view);
        break;
    }
  }

  /**
   * The dialog opens on the date already shown, parsed as yyyy-MM-dd, or with 0 when the field is
   * empty. It also receives the current time in milliseconds.
   */
  private void showDateDialog(boolean isStart) {
    long startTimeMM = 0;
    String title;
    if (isStart) {
      title = StringUtils.getString(R.string.str_716);
      if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
        startTimeMM = TimeUtils.string2Millis(tvStartTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"));
      }
    } else {
      title = StringUtils.getString(R.string.str_717);
      if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
        startTimeMM = TimeUtils.string2Millis(tvEndTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"));
      }
    }
    DateChoose1Dialog dateChoose1Dialog = new DateChoose1Dialog(mContext, title, startTimeMM, TimeUtils.getNowMills(), (myPopupView, s) -> {
      if (isStart) {
        // With no end date set, any start date is accepted.
        if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
          // Picking a date unchecks the radio group, so a date selection replaces the radio
          // choice.
          rg.clearCheck();
          tvStartTime.setText(s);
          myPopupView.dismiss();
        } else {
          // Both branches pass the end date first and the start date second. When the pair is
          // rejected, a toast is shown and the dialog stays open for another choice.
          if (DateUtils.isTimeUnNormal(tvEndTime.getText().toString(), s)) {
            ToastUtils.showLong(StringUtils.getString(R.string.str_718));
          } else {
            rg.clearCheck();
            tvStartTime.setText(s);
            myPopupView.dismiss();
          }
        }
      } else {
        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
          rg.clearCheck();
          tvEndTime.setText(s);
          myPopupView.dismiss();
        } else {
          if (DateUtils.isTimeUnNormal(s, tvStartTime.getText().toString())) {
            ToastUtils.showLong(StringUtils.getString(R.string.str_719));
          } else {
            rg.clearCheck();
            tvEndTime.setText(s);
            myPopupView.dismiss();
          }
        }
      }
    });
    // The dialog is destroyed on dismiss, so each tap builds a fresh one.
    new XPopup.Builder(mContext)
        .isDestroyOnDismiss(true)
        .autoFocusEditText(false)
        .asCustom(dateChoose1Dialog)
        .show();
  }

  /**
   * Type is "0" when rb1 is checked, "1" when rb2 is checked, and removed when neither is checked.
   * Empty date fields remove their keys.
   */
  public Map<String, String> getFilterMap(Map<String, String> map) {
    if (map != null) this.map = map;
    setMapValue("StartTime", tvStartTime.getText().toString());
    setMapValue("EndTime", tvEndTime.getText().toString());
    if (rb1.isChecked()) {
      setMapValue("Type", "0");
    } else if (rb2.isChecked()) {
      setMapValue("Type", "1");
    } else {
      setMapValue("Type", "");
    }
    return map;
  }

  /**
   * Empty values remove the key instead of storing an empty string.
   */
  private void setMapValue(String key, String value) {
    if (TextUtils.isEmpty(value)) {
      this.map.remove(key);
    } else {
      this.map.put(key, value);
    }
  }
}
