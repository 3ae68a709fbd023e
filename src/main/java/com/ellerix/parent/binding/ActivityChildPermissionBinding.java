/*
 * Gives typed access to the views of the activity_child_permission layout. The inflate overloads
 * create the layout and forward its root to bind, which also works on a root inflated elsewhere.
 * bind resolves seven required views by id in a fixed order, wraps the include in a
 * ContentBackBinding, and passes everything to the private constructor. The first id it cannot
 * find aborts binding with an exception naming that id.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class ActivityChildPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView icEmpty;

  /**
   * Bound from the view with id include, not a matching include_binding id; it holds the nested
   * binding rather than the View.
   */
  @NonNull
  public final ContentBackBinding includeBinding;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvPermission;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTip;

  /**
   * Reached only from bind, once all seven lookups have succeeded.
   */
  private ActivityChildPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull ImageView icEmpty,
      @NonNull ContentBackBinding includeBinding,
      @NonNull LinearLayout llContent,
      @NonNull RecyclerView rvPermission, @NonNull TextView tvEmpty,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.icEmpty = icEmpty;
    this.includeBinding = includeBinding;
    this.llContent = llContent;
    this.rvPermission = rvPermission;
    this.tvEmpty = tvEmpty;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only shapes the root's layout params during inflation; attaching is a separate
   * addView call, which needs a non-null parent.
   */
  @NonNull
  public static ActivityChildPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_child_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if ll_content is missing, cl_empty, ic_empty and include resolve, the fourth
   * lookup breaks out, the exception names ll_content, and rv_permission onward are never checked.
   */
  @NonNull
  public static ActivityChildPermissionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.cl_empty;
      ConstraintLayout clEmpty = rootView.findViewById(id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.ic_empty;
      ImageView icEmpty = rootView.findViewById(id);
      if (icEmpty == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Converted to its own binding before ll_content is looked up.
      ContentBackBinding binding_include = ContentBackBinding.bind(include);

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_permission;
      RecyclerView rvPermission = rootView.findViewById(id);
      if (rvPermission == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout; any other type fails this cast
      // with ClassCastException.
      return new ActivityChildPermissionBinding((ConstraintLayout) rootView, clEmpty, icEmpty,
          binding_include, llContent, rvPermission, tvEmpty, tvTip);
    }
    // Only the first missing id is named, e.g. "com.ellerix.parent:id/rv_permission".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
