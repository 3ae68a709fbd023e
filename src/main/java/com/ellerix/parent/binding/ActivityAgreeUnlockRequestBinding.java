/*
 * Gives typed, final references to the views of the activity_agree_unlock_request layout, so
 * callers use fields instead of repeated id lookups. Either inflate overload builds the layout and
 * passes its root to bind. bind can also be called directly on a root inflated elsewhere. It looks
 * up fourteen required children by id in a fixed order and hands them to the private constructor.
 * The first id that cannot be found stops binding with an exception naming it, so a partly
 * matching layout never yields a binding object.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class ActivityAgreeUnlockRequestBinding implements ViewBinding {
  /**
   * The outermost view of the layout; it stays private and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUnlock;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Holds the nested binding built by ContentBackBinding.bind, not the raw included View, so the
   * header's children are reached through this object.
   */
  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTimeTitleDesc;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDesc;

  @NonNull
  public final TextView tvUnlockDisagree;

  /**
   * Filled from the view with id v_s; the field name and the layout id differ, so a search for one
   * will not find the other.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Called only from bind, after every lookup has returned non-null, so none of the stored views
   * is null.
   */
  private ActivityAgreeUnlockRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUnlock, @NonNull ConstraintLayout clContent,
      @NonNull ContentBackBinding includeHead, @NonNull ImageView ivHead,
      @NonNull TextView tvDeviceName, @NonNull TextView tvMessage,
      @NonNull TextView tvName, @NonNull TextView tvTimeTitle,
      @NonNull TextView tvTimeTitleDesc, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleDesc,
      @NonNull TextView tvUnlockDisagree, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnUnlock = btnUnlock;
    this.clContent = clContent;
    this.includeHead = includeHead;
    this.ivHead = ivHead;
    this.tvDeviceName = tvDeviceName;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTimeTitleDesc = tvTimeTitleDesc;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTitleDesc = tvTitleDesc;
    this.tvUnlockDisagree = tvUnlockDisagree;
    this.viewSeparator = viewSeparator;
  }

  /**
   * Returns the layout's top view typed as ConstraintLayout, which is narrower than the View type
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivityAgreeUnlockRequestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the inflater returns the layout root itself while still
   * using parent to build that root's layout params. Attachment is then a separate addView step.
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityAgreeUnlockRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_agree_unlock_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order below and stops at the first null. For example, with tv_message and
   * tv_tips both absent, five lookups succeed, the sixth breaks out, and only tv_message is
   * reported. Each findViewById search covers rootView and all its descendants.
   */
  @NonNull
  public static ActivityAgreeUnlockRequestBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.btn_unlock;
      Button btnUnlock = rootView.findViewById(id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // The include is wrapped in its own binding as soon as it is found, before any later id is
      // checked.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = rootView.findViewById(id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_title_desc;
      TextView tvTimeTitleDesc = rootView.findViewById(id);
      if (tvTimeTitleDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = rootView.findViewById(id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      id = R.id.tv_unlock_disagree;
      TextView tvUnlockDisagree = rootView.findViewById(id);
      if (tvUnlockDisagree == null) {
        break missingId;
      }

      id = R.id.v_s;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here. Argument order must match the constructor's parameter
      // order.
      return new ActivityAgreeUnlockRequestBinding((ConstraintLayout) rootView, btnUnlock, clContent,
          binding_includeHead, ivHead, tvDeviceName, tvMessage, tvName, tvTimeTitle,
          tvTimeTitleDesc, tvTips, tvTitle, tvTitleDesc, tvUnlockDisagree, viewSeparator);
    }
    // Example: a missing separator yields "Missing required view with ID:
    // com.ellerix.parent:id/v_s".
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name rather than the raw integer id, so the failing
    // layout id can be read directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
