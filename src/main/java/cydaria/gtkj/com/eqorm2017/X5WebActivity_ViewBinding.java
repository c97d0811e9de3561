/*
 * Binds mWebView of X5WebActivity by id. The source is either an explicit view or, through the
 * one-argument constructor, the window's decor view. unbind() nulls the field and refuses a second
 * call.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.X5WebView;

public class X5WebActivity_ViewBinding implements Unbinder {
    private X5WebActivity target;

    public X5WebActivity_ViewBinding(X5WebActivity target) {
        // The decor view is the window's root, so the lookup covers all the content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public X5WebActivity_ViewBinding(X5WebActivity target, View source) {
        this.target = target;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
    }

    @Override
    public void unbind() {
        X5WebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mWebView = null;
    }
}
