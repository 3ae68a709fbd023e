/*
 * Binds the member-exchange screen's code field and title text to the activity's fields. Clicks on
 * the back icon and the confirm button go to onViewClicked, which tells them apart by id. Every
 * lookup is required, so a missing id fails during construction. unbind clears the fields and both
 * listeners and may run only once.
 */
package com.ellerix.parent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellerix.parent.R;

public class MemberExchangeActivity_ViewBinding implements Unbinder {
  private MemberExchangeActivity target;

  /**
   * The back icon has no activity field, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View backView;

  private View confirmView;

  @UiThread
  public MemberExchangeActivity_ViewBinding(MemberExchangeActivity target) {
    // Searches from the window decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberExchangeActivity_ViewBinding(final MemberExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.mEtWord = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'mEtWord'", EditText.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ig_Back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    MemberExchangeActivity target = this.target;
    // A second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtWord = null;
    target.mTvBack = null;

    // Each listener is removed before its view reference is dropped, releasing the captured
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
