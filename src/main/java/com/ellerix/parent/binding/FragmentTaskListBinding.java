/*
 * Holds typed references to the task-list fragment's views under a ConstraintLayout root: a hint
 * area with a close image and text, a RecyclerView inside a SmartRefreshLayout with a footer, and
 * an included layout. Both inflate overloads build the tree and pass the root to bind, which finds
 * each view by ID in a fixed order and throws on the first missing one. The included layout is not
 * stored as a raw view but wrapped in its own binding, so callers reach its children through
 * includeEmpty.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sensorlib.binding.LayoutEmptyBoxSenBinding;
import com.ellerix.parent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public final class FragmentTaskListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHint;

  @NonNull
  public final ClassicsFooter footer;

  /**
   * A nested binding object rather than a view; it is built from the view found under
   * include_empty.
   */
  @NonNull
  public final LayoutEmptyBoxSenBinding includeEmpty;

  @NonNull
  public final ImageView ivCloseHint;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SmartRefreshLayout srlContent;

  @NonNull
  public final TextView tvHint;

  private FragmentTaskListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flHint,
      @NonNull ClassicsFooter footer, @NonNull LayoutEmptyBoxSenBinding includeEmpty,
      @NonNull ImageView ivCloseHint, @NonNull RecyclerView rvContent,
      @NonNull SmartRefreshLayout srlContent, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.flHint = flHint;
    this.footer = footer;
    this.includeEmpty = includeEmpty;
    this.ivCloseHint = ivCloseHint;
    this.rvContent = rvContent;
    this.srlContent = srlContent;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true the root is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskListBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, named in the error if it is missing.
    int id;
    // Each lookup sets id first, so a break reports the first absent view. For example, with
    // fl_hint present and footer absent, the message names footer.
    missingId: {
      id = R.id.fl_hint;
      FrameLayout flHint = rootView.findViewById(id);
      if (flHint == null) {
        break missingId;
      }

      id = R.id.footer;
      ClassicsFooter footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.include_empty;
      // Found as a plain View and checked for null here. The nested binding's bind then takes that
      // view, and any failure inside it comes from that call, not from this block's error path.
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      LayoutEmptyBoxSenBinding binding_includeEmpty = LayoutEmptyBoxSenBinding.bind(includeEmpty);

      id = R.id.iv_close_hint;
      ImageView ivCloseHint = rootView.findViewById(id);
      if (ivCloseHint == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.srl_content;
      SmartRefreshLayout srlContent = rootView.findViewById(id);
      if (srlContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTaskListBinding((ConstraintLayout) rootView, flHint, footer,
          binding_includeEmpty, ivCloseHint, rvContent, srlContent, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
