/*
 * Binds sixteen views into PointInspectFragment's fields by id. Some field names differ from their
 * ids, for example banner from banner_point and rvImage from recyclerView. iv_switch and ll_doing
 * also get debounced click listeners that forward to target.onClicked, and those two views are
 * kept so unbind can detach the listeners. unbind nulls every field and can only run once.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import cydaria.gtkj.com.R;

public class PointInspectFragment_ViewBinding implements Unbinder {
  private PointInspectFragment target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View ivSwitchView;
  private View llDoingView;

  public PointInspectFragment_ViewBinding(final PointInspectFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_point, "field 'banner'", Banner.class);
    target.rlChoose = Utils.findRequiredViewAsType(source, R.id.rl_choose, "field 'rlChoose'", RelativeLayout.class);
    target.tvNameChoose = Utils.findRequiredViewAsType(source, R.id.tv_name_choose, "field 'tvNameChoose'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_choose, "field 'recyclerview'", RecyclerView.class);
    target.ivChooseMust = Utils.findRequiredViewAsType(source, R.id.iv_choose_must, "field 'ivChooseMust'", ImageView.class);
    target.tvNameText = Utils.findRequiredViewAsType(source, R.id.tv_name_text, "field 'tvNameText'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.rlText = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'rlText'", RelativeLayout.class);
    target.ivTextMust = Utils.findRequiredViewAsType(source, R.id.iv_text_must, "field 'ivTextMust'", ImageView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvImage'", RecyclerView.class);
    target.edNote = Utils.findRequiredViewAsType(source, R.id.ed_note, "field 'edNote'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.llYccl = Utils.findRequiredViewAsType(source, R.id.ll_yccl, "field 'llYccl'", LinearLayout.class);
    // The view is looked up first and cast separately because the same view feeds both the field
    // and the listener. The description names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    // The debouncing listener drops a repeated click that arrives before it re-enables itself, so
    // a quick double tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views call the same method and pass the clicked view, so onClicked can tell them
        // apart.
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_doing, "field 'llDoing' and method 'onClicked'");
    target.llDoing = Utils.castView(view, R.id.ll_doing, "field 'llDoing'", LinearLayout.class);
    llDoingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.tvDoing = Utils.findRequiredViewAsType(source, R.id.tv_doing, "field 'tvDoing'", TextView.class);
  }

  @Override
  public void unbind() {
    PointInspectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rlChoose = null;
    target.tvNameChoose = null;
    target.recyclerview = null;
    target.ivChooseMust = null;
    target.tvNameText = null;
    target.editText = null;
    target.rlText = null;
    target.ivTextMust = null;
    target.rvImage = null;
    target.edNote = null;
    target.tvNumber = null;
    target.llYccl = null;
    target.ivSwitch = null;
    target.llDoing = null;
    target.tvDoing = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    llDoingView.setOnClickListener(null);
    llDoingView = null;
  }
}
