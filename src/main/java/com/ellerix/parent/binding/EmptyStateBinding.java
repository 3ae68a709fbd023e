package com.ellerix.parent.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout_empty_state, the empty state that screens include: they show or hide its
 * root, and some word its tip.
 */
public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTip;

  private EmptyStateBinding(@NonNull View rootView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    TextView tvTip = rootView.findViewById(com.ellerix.parent.R.id.tv_tip);
    if (tvTip == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(com.ellerix.parent.R.id.tv_tip)));
    }
    return new EmptyStateBinding(rootView, tvTip);
  }
}
