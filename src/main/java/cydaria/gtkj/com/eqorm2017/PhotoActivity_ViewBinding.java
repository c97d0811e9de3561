/*
 * Binds PhotoActivity's photo view by id into its photoView field and forwards taps on it to
 * onViewClicked with no arguments; unbind clears the field and the listener, and may run only
 * once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import cydaria.gtkj.com.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  private View viewPhotoView;

  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as both the field and the click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.photoView, "field 'photoView' and method 'onViewClicked'");
    target.photoView = Utils.castView(view, R.id.photoView, "field 'photoView'", PhotoView.class);
    viewPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;

    viewPhotoView.setOnClickListener(null);
    viewPhotoView = null;
  }
}
