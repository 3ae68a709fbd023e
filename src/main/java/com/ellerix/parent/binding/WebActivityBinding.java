/*
 * Binds the activity_web layout, whose root is a ConstraintLayout, to typed fields for its child
 * views, plus a nested ContentBackBinding for an included layout. The inflate overloads inflate
 * the layout and pass its root to bind. bind resolves each id, builds the nested binding from the
 * included root, and only then calls the private constructor.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.common.views.SafeWebView;
import com.ellerix.parent.R;
import com.ellerix.parent.views.SmoothProgressBar;

public final class WebActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRepeat;

  /**
   * Holds a binding, not a view: the included views are reached through the ContentBackBinding's
   * own fields.
   */
  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final LinearLayout llLoadErr;

  @NonNull
  public final SmoothProgressBar pbProgress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SafeWebView wvWebview;

  private WebActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRepeat,
      @NonNull ContentBackBinding includeHead, @NonNull LinearLayout llLoadErr,
      @NonNull SmoothProgressBar pbProgress, @NonNull TextView tvName,
      @NonNull SafeWebView wvWebview) {
    this.rootView = rootView;
    this.btnRepeat = btnRepeat;
    this.includeHead = includeHead;
    this.llLoadErr = llLoadErr;
    this.pbProgress = pbProgress;
    this.tvName = tvName;
    this.wvWebview = wvWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which the exception below reports.
    int id;
    missingId: {
      id = R.id.btn_repeat;
      Button btnRepeat = rootView.findViewById(id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.include_head;
      // For an include with an android:id, that id replaces the id of the included layout's root,
      // so this lookup finds the root of the included content.
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // The nested binding is built here, between lookups, so its own bind runs before ll_load_err
      // and the views after it are checked.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.ll_load_err;
      LinearLayout llLoadErr = rootView.findViewById(id);
      if (llLoadErr == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      SmoothProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.wv_webview;
      // The view under wv_webview must be a SafeWebView or a subclass of it; a plain WebView there
      // throws ClassCastException.
      SafeWebView wvWebview = rootView.findViewById(id);
      if (wvWebview == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, so a different root type throws
      // ClassCastException here.
      return new WebActivityBinding((ConstraintLayout) rootView, btnRepeat, binding_includeHead,
          llLoadErr, pbProgress, tvName, wvWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back for bind. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
