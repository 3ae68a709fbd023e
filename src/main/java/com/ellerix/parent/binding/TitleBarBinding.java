/*
 * Gives typed access to the Toolbar-rooted R.layout.layout_title. inflate builds the tree and
 * passes it to bind, which finds the three child views in order and builds the binding, or throws
 * a NullPointerException naming the first missing id.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ellerix.parent.R;

/**
 * <p>包含一个标题栏的layout</p>
 */
public final class TitleBarBinding implements androidx.viewbinding.ViewBinding {
  /**
   * bind casts the given rootView to Toolbar, so the layout's top element must be one.
   */
  @androidx.annotation.NonNull
  private final Toolbar root;

  @androidx.annotation.NonNull
  public final ImageView ivBack;

  @androidx.annotation.NonNull
  public final TextView tvDesc;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  private TitleBarBinding(@androidx.annotation.NonNull Toolbar root,
      @androidx.annotation.NonNull ImageView ivBack, @androidx.annotation.NonNull TextView tvDesc,
      @androidx.annotation.NonNull TextView tvTitle) {
    this.root = root;
    this.ivBack = ivBack;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public Toolbar getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static TitleBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TitleBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent for its LayoutParams but added only when
    // attachToParent is true. parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TitleBarBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    missingId: {
      // The id is spelled iv_Back with a capital B and must match the resource exactly.
      id = R.id.iv_Back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The three views are passed by position, and tvDesc and tvTitle share a type, so swapping
      // them would still compile but fill the wrong fields.
      return new TitleBarBinding((Toolbar) rootView, ivBack, tvDesc, tvTitle);
    }
    // id still holds whichever of the three lookups failed. For example, a missing tv_desc gives a
    // message ending in a name of the form package:id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
