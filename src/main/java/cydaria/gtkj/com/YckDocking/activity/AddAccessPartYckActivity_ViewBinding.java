/*
 * Connects AddAccessPartYckActivity's recyclerView and btnSubmit fields to views found under a
 * root view. It routes submit clicks through a debouncing listener to onViewClicked. unbind undoes
 * the wiring: it nulls the fields and detaches the listener.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AddAccessPartYckActivity_ViewBinding implements Unbinder {

    private AddAccessPartYckActivity target;
    /**
     * Kept only so unbind can detach the click listener; the activity holds its own reference in
     * btnSubmit.
     */
    private View btnSubmitView;

    public AddAccessPartYckActivity_ViewBinding(AddAccessPartYckActivity activity) {
        // Uses the window's decor view as the search root, so the layout must already be set
        // before binding.
        this(activity,activity.getWindow().getDecorView());
    }
    public AddAccessPartYckActivity_ViewBinding(final AddAccessPartYckActivity target, View source) {
          this.target = target;
          View view = Utils.findRequiredView(source,R.id.recyclerView,"field 'recyclerView'");
          target.recyclerView = Utils.castView(view,R.id.recyclerView,"field 'recyclerView'",RecyclerView.class);
          view = Utils.findRequiredView(source,R.id.btn_submit,"field 'btnSubmit' and method 'onViewClicked'");
          target.btnSubmit = Utils.castView(view,R.id.btn_submit,"field 'btnSubmit'",Button.class);
          btnSubmitView = view;
          // DebouncingOnClickListener drops clicks that arrive too quickly after one another, on
          // top of the activity's own ClickUtil check.
          view.setOnClickListener(new DebouncingOnClickListener(){
              @Override
              public void doClick(View v) {
                  target.onViewClicked();
              }
          });
    }
    @Override
    public void unbind() {
          AddAccessPartYckActivity target = this.target;
          // target is nulled first, so a second unbind call hits this check and throws instead of
          // clearing views again.
          if(target == null){
            throw  new IllegalStateException("Bindings already cleared.");
          }
          this.target = null;
          target.recyclerView = null;
          target.btnSubmit = null;
          btnSubmitView.setOnClickListener(null);
          btnSubmitView = null;
    }
}
