/*
 * Attaches AddTroubleNewFragment to its layout: it fills the recyclerView and ivRecorder fields
 * and sends taps on the save button and the recorder icon to the fragment's onClick; unbind clears
 * the two fields.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

public class AddTroubleNewFragment_ViewBinding implements Unbinder {
    private AddTroubleNewFragment target;

    public AddTroubleNewFragment_ViewBinding(final AddTroubleNewFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivRecorder = Utils.findRequiredViewAsType(source, R.id.iv_recorder, "field 'ivRecorder'", ImageView.class);
        // One debounced listener is set per id; iv_recorder is both a bound field and a click
        // source.
        for (int id : new int[]{R.id.btn_save, R.id.iv_recorder}) {
            Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    // The tapped view is passed on, so onClick can tell the save button from the
                    // recorder icon by its id.
                    target.onClick(clicked);
                }
            });
        }
    }

    @Override
    public void unbind() {
        AddTroubleNewFragment target = this.target;
        // A binding is cleared once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.ivRecorder = null;
    }
}
