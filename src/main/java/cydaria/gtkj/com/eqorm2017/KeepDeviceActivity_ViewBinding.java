/*
 * Looks up KeepDeviceActivity's tab layout, view pager and two buttons by id and stores them in
 * its fields. Clicks on the two buttons are forwarded to the activity's onClick through debouncing
 * listeners. unbind clears those fields and listeners.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.view.NoScrollViewPager;

public class KeepDeviceActivity_ViewBinding implements Unbinder {
	private KeepDeviceActivity target;

	private View btnDispathView;
	private View btnSubmitView;

	public KeepDeviceActivity_ViewBinding(KeepDeviceActivity target) {
		// Uses the window's decor view as the root for every id lookup.
		this(target, target.getWindow().getDecorView());
	}

	public KeepDeviceActivity_ViewBinding(final KeepDeviceActivity target, View source) {
		this.target = target;

		View view;
		// The required-view helpers throw when an id is missing or has the wrong type, naming the
		// field in the message.
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout.class);
		target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
		view = Utils.findRequiredView(source, R.id.btn_dispath, "field 'btnDispath' and method 'onClick'");
		target.btnDispath = Utils.castView(view, R.id.btn_dispath, "field 'btnDispath'", Button.class);
		// The raw view is kept so unbind can remove its listener.
		btnDispathView = view;
		// The debouncing listener drops repeat clicks until it re-enables, so one tap cannot start
		// two dispatch dialogs or posts.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
		target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
		btnSubmitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		KeepDeviceActivity target = this.target;
		// A second unbind throws, because target is nulled on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tabLayout = null;
		target.viewpager = null;
		target.btnDispath = null;
		target.btnSubmit = null;

		// Removing the listeners stops the views from keeping the activity reachable.
		btnDispathView.setOnClickListener(null);
		btnDispathView = null;
		btnSubmitView.setOnClickListener(null);
		btnSubmitView = null;
	}
}
