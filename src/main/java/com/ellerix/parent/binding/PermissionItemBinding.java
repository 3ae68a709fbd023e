/*
 * Binds the item_permission layout, a ConstraintLayout row holding a state icon, a name text, a
 * status text and a divider line. inflate creates the row, optionally adds it to parent, and
 * passes it to bind. bind resolves the four children by ID in order and throws on the first one
 * not found.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class PermissionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 状态图标
   */
  @NonNull
  public final ImageView stateIcon;

  /**
   * 权限名
   */
  @NonNull
  public final TextView nameText;

  /**
   * 权限状态
   */
  @NonNull
  public final TextView statusText;

  /**
   * 分割线
   */
  @NonNull
  public final View lineView;

  private PermissionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView stateIcon,
      @NonNull TextView nameText, @NonNull TextView statusText, @NonNull View lineView) {
    this.rootView = rootView;
    this.stateIcon = stateIcon;
    this.nameText = nameText;
    this.statusText = statusText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the row itself; parent, if any, only supplies layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break out of the labeled block it names the
    // missing view; with tv_status absent, stateIcon and nameText are found and then discarded,
    // and the message reports tv_status.
    int id;
    missingId: {
      id = R.id.iv_state;
      ImageView stateIcon = rootView.findViewById(id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new PermissionItemBinding((ConstraintLayout) rootView, stateIcon, nameText, statusText,
          lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
