/*
 * Holds typed references to the views of the activity_auto_capture_record layout, whose root is a
 * LinearLayout. Either inflate overload turns the layout resource into a view tree and passes it
 * to bind. bind looks up each required view by id, wraps the two included sub-layouts in their own
 * binding objects, and hands everything to the private constructor. It throws as soon as one
 * required id is absent, so a returned instance has every field set. Callers read the public
 * fields directly and call getRoot to get the view to show.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sensorlib.binding.LayoutEmptyBoxSenBinding;
import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class ActivityAutoCaptureRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wrapper around the view with id include_empty, built by LayoutEmptyBoxSenBinding.bind instead
   * of holding the raw view.
   */
  @NonNull
  public final LayoutEmptyBoxSenBinding includeEmpty;

  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvFailNum;

  @NonNull
  public final TextView tvFailTitle;

  @NonNull
  public final TextView tvSuccessNum;

  @NonNull
  public final TextView tvSuccessTitle;

  @NonNull
  public final View viewSeparator;

  private ActivityAutoCaptureRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyBoxSenBinding includeEmpty, @NonNull ContentBackBinding includeHead,
      @NonNull ImageView ivFail, @NonNull ImageView ivSuccess, @NonNull RecyclerView rvData,
      @NonNull TextView tvFailNum, @NonNull TextView tvFailTitle, @NonNull TextView tvSuccessNum,
      @NonNull TextView tvSuccessTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.includeHead = includeHead;
    this.ivFail = ivFail;
    this.ivSuccess = ivSuccess;
    this.rvData = rvData;
    this.tvFailNum = tvFailNum;
    this.tvFailTitle = tvFailTitle;
    this.tvSuccessNum = tvSuccessNum;
    this.tvSuccessTitle = tvSuccessTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoCaptureRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoCaptureRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // done by the explicit addView below, so the view bound is always the layout root. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_auto_capture_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoCaptureRecordBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error below.
    int id;
    // The two included layouts are checked with nested ifs, so a missing include_empty or
    // include_head falls out of both ifs to the throw with id still naming that view; the other
    // views leave through break.
    missingId: {
      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty != null) {
        // The include is wrapped before the later ids are looked up, so its own bind runs even if
        // a later view turns out to be missing.
        LayoutEmptyBoxSenBinding binding_includeEmpty = LayoutEmptyBoxSenBinding.bind(includeEmpty);
        id = R.id.include_head;
        View includeHead = rootView.findViewById(id);
        if (includeHead != null) {
          ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);
          id = R.id.iv_fail;
          ImageView ivFail = rootView.findViewById(id);
          if (ivFail == null) {
            break missingId;
          }

          id = R.id.iv_success;
          ImageView ivSuccess = rootView.findViewById(id);
          if (ivSuccess == null) {
            break missingId;
          }

          id = R.id.rv_data;
          RecyclerView rvData = rootView.findViewById(id);
          if (rvData == null) {
            break missingId;
          }

          id = R.id.tv_fail_num;
          TextView tvFailNum = rootView.findViewById(id);
          if (tvFailNum == null) {
            break missingId;
          }

          id = R.id.tv_fail_title;
          TextView tvFailTitle = rootView.findViewById(id);
          if (tvFailTitle == null) {
            break missingId;
          }

          id = R.id.tv_success_num;
          TextView tvSuccessNum = rootView.findViewById(id);
          if (tvSuccessNum == null) {
            break missingId;
          }

          id = R.id.tv_success_title;
          TextView tvSuccessTitle = rootView.findViewById(id);
          if (tvSuccessTitle == null) {
            break missingId;
          }

          id = R.id.view_separator;
          View viewSeparator = rootView.findViewById(id);
          if (viewSeparator == null) {
            break missingId;
          }

          // The cast throws ClassCastException if the view passed to bind is not a LinearLayout;
          // arguments must follow the constructor's parameter order, since several share the
          // TextView type.
          return new ActivityAutoCaptureRecordBinding((LinearLayout) rootView, binding_includeEmpty,
              binding_includeHead, ivFail, ivSuccess, rvData, tvFailNum, tvFailTitle, tvSuccessNum,
              tvSuccessTitle, viewSeparator);
        }
      }
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/rv_data when the list is missing; this runs only when the block was left
    // without returning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
