/*
 * Binds the guide_encourage_1 layout, a ConstraintLayout root holding a Button and a LinearLayout,
 * to typed fields. inflate passes the new root to bind. bind checks btn_start and then ll_dialog,
 * and throws naming the first one it cannot find.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class GuideEncourageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final LinearLayout llDialog;

  /**
   * Only bind calls this, with both views already checked for null.
   */
  private GuideEncourageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStart, @NonNull LinearLayout llDialog) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.llDialog = llDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideEncourageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout resource is guide_encourage_1, whose name differs from the class name. Attaching
   * requires a non-null parent.
   */
  @NonNull
  public static GuideEncourageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_encourage_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, with btn_start absent, the first check breaks out at once and ll_dialog is never
   * looked up.
   */
  @NonNull
  public static GuideEncourageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.btn_start;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ll_dialog;
      LinearLayout llDialog = rootView.findViewById(id);
      if (llDialog == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type fails this cast with
      // ClassCastException.
      return new GuideEncourageBinding((ConstraintLayout) rootView, btnStart, llDialog);
    }
    // Only the first missing id is reported, as "package:id/name", e.g.
    // "com.ellerix.parent:id/ll_dialog".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
