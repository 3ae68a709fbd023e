/*
 * Connects UnBindThirdActivity to its layout. It finds the description text, the cancel and unbind
 * text views and the back button, and stores the first three in the activity's fields. Clicks on
 * the three clickable views all go to the activity's single onViewClicked, which must tell them
 * apart by view id. unbind reverses this and can run only once.
 */
package com.ellerix.parent.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellerix.parent.R;

public class UnBindThirdActivity_ViewBinding implements Unbinder {
  private UnBindThirdActivity target;

  private View viewCancel;

  private View viewUnbind;

  private View viewBack;

  @UiThread
  public UnBindThirdActivity_ViewBinding(UnBindThirdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindThirdActivity_ViewBinding(final UnBindThirdActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the id is missing from the layout or has the wrong
    // type, and the quoted text names the field or method in the error.
    target.mTvUnbindDesc = Utils.findRequiredViewAsType(source, R.id.tv_unbind_desc, "field 'mTvUnbindDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    // The debouncing listener drops a click that follows too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'mTvUnbind' and method 'onViewClicked'");
    target.mTvUnbind = Utils.castView(view, R.id.tv_unbind, "field 'mTvUnbind'", TextView.class);
    viewUnbind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no field in the activity, so only its view is kept here, for unbind to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.ig_Back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnBindThirdActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUnbindDesc = null;
    target.mTvCancel = null;
    target.mTvUnbind = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewUnbind.setOnClickListener(null);
    viewUnbind = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
