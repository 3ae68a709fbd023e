/*
 * Wraps the activity_feedback layout as typed fields: a submit button, two text inputs, several
 * containers and titles, and an included title bar. Inflating builds the tree and passes its root
 * to bind, which looks up the nine children in a fixed order and stops at the first one missing.
 * The finished object only holds references, and getRoot gives back the LinearLayout root.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout etPurchase;

  @NonNull
  public final EditText etUserEmail;

  @NonNull
  public final EditText etUserMessage;

  @NonNull
  public final RelativeLayout imArrow;

  /**
   * Nested binding of the included title bar, built from the include's root view in bind.
   */
  @NonNull
  public final ContentBackBinding includeTitle;

  @NonNull
  public final LinearLayout linGone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwoTitle;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout etPurchase, @NonNull EditText etUserEmail, @NonNull EditText etUserMessage,
      @NonNull RelativeLayout imArrow, @NonNull ContentBackBinding includeTitle,
      @NonNull LinearLayout linGone, @NonNull TextView tvTitle, @NonNull TextView tvTwoTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPurchase = etPurchase;
    this.etUserEmail = etUserEmail;
    this.etUserMessage = etUserMessage;
    this.imArrow = imArrow;
    this.includeTitle = includeTitle;
    this.linGone = linGone;
    this.tvTitle = tvTitle;
    this.tvTwoTitle = tvTwoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the call returns this layout's root and not the
    // parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // Needs a non-null parent whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_purchase;
      // findViewById casts to the variable's type, so a view under et_purchase that is not a
      // LinearLayout throws ClassCastException here rather than yielding null.
      LinearLayout etPurchase = rootView.findViewById(id);
      if (etPurchase == null) {
        break missingId;
      }

      id = R.id.et_userEmail;
      EditText etUserEmail = rootView.findViewById(id);
      if (etUserEmail == null) {
        break missingId;
      }

      id = R.id.et_userMessage;
      EditText etUserMessage = rootView.findViewById(id);
      if (etUserMessage == null) {
        break missingId;
      }

      id = R.id.im_arrow;
      RelativeLayout imArrow = rootView.findViewById(id);
      if (imArrow == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so the nested bind is handed a real view.
      ContentBackBinding binding_includeTitle = ContentBackBinding.bind(includeTitle);

      // Example: if lin_gone is absent, the six lookups above succeed, id is left as R.id.lin_gone
      // at the break, and the exception names it; tv_title and tv_twoTitle are never checked.
      id = R.id.lin_gone;
      LinearLayout linGone = rootView.findViewById(id);
      if (linGone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_twoTitle;
      TextView tvTwoTitle = rootView.findViewById(id);
      if (tvTwoTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast needs the passed root to be a
      // LinearLayout.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btnSubmit, etPurchase, etUserEmail,
          etUserMessage, imArrow, binding_includeTitle, linGone, tvTitle, tvTwoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
