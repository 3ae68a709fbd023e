/*
 * Binds the dialog_lost_control_question layout, whose LinearLayout root must contain a TextView
 * with id tv_value_1. inflate creates the tree, and bind checks for that view before building the
 * binding.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class LostControlQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvValue1;

  private LostControlQuestionBinding(@NonNull LinearLayout root, @NonNull TextView tvValue1) {
    this.root = root;
    this.tvValue1 = tvValue1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LostControlQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LostControlQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself for bind to use. Attaching
    // is done afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_lost_control_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LostControlQuestionBinding bind(@NonNull View rootView) {
    int id = R.id.tv_value_1;
    TextView tvValue1 = rootView.findViewById(id);
    // With only one lookup there is no labeled block, so a missing tv_value_1 throws at once with
    // its resource name.
    if (tvValue1 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LostControlQuestionBinding((LinearLayout) rootView, tvValue1);
  }
}
