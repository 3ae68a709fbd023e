/*
 * Binds the layout_empty_box_sen layout, whose LinearLayout root also serves as emptyLayout and
 * contains one required text view, tvEmpty.
 */
package com.example.sensorlib.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.sensorlib.R;

public final class LayoutEmptyBoxSenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView tvEmpty;

  private LayoutEmptyBoxSenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBoxSenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBoxSenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the root that bind casts; addView below attaches it on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_box_sen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBoxSenBinding bind(@NonNull View rootView) {
    // emptyLayout is the root itself, not a child found by id, so it and getRoot() give the same
    // view. This cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException first.
    LinearLayout emptyLayout = (LinearLayout) rootView;

    // With one required child, id can only hold tv_empty when the block is left, so that is the id
    // reported.
    int id;
    missingId: {
      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new LayoutEmptyBoxSenBinding((LinearLayout) rootView, emptyLayout, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
