/*
 * Binds the fragment_set_task layout, whose root is a NestedScrollView, to typed fields for its
 * child views. The inflate overloads inflate the layout and pass its root to bind. bind finds all
 * fifteen children by id and only then calls the private constructor, so every field is non-null
 * and fixed for the binding's lifetime.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class SetTaskFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cardViewContent;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final LinearLayout llTimeRange;

  /**
   * Typed as the framework android.widget.Switch, so bind requires exactly that class or a
   * subclass under switch_state.
   */
  @NonNull
  public final Switch switchState;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAwardTitle;

  @NonNull
  public final TextView tvAwardValue;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTitleOpen;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private SetTaskFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cardViewContent, @NonNull ImageView ivQuestion, @NonNull ImageView ivTask,
      @NonNull LinearLayout llTimeRange, @NonNull Switch switchState, @NonNull TextView tvAdd,
      @NonNull TextView tvAwardTitle, @NonNull TextView tvAwardValue, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvState, @NonNull TextView tvTimeTitle,
      @NonNull TextView tvTitleOpen, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.cardViewContent = cardViewContent;
    this.ivQuestion = ivQuestion;
    this.ivTask = ivTask;
    this.llTimeRange = llTimeRange;
    this.switchState = switchState;
    this.tvAdd = tvAdd;
    this.tvAwardTitle = tvAwardTitle;
    this.tvAwardValue = tvAwardValue;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTitleOpen = tvTitleOpen;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookups follow field order. If tv_desc and view_line_2 are both absent, id stays at
   * R.id.tv_desc when the block is left, and the message names tv_desc. The search covers the root
   * and its whole subtree, so views inside card_view_content are found without first resolving the
   * card.
   */
  @NonNull
  public static SetTaskFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which the exception below reports.
    int id;
    missingId: {
      id = R.id.card_view_content;
      CardView cardViewContent = rootView.findViewById(id);
      if (cardViewContent == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = rootView.findViewById(id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = rootView.findViewById(id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.ll_time_range;
      LinearLayout llTimeRange = rootView.findViewById(id);
      if (llTimeRange == null) {
        break missingId;
      }

      id = R.id.switch_state;
      // A view under switch_state of another class, including the AndroidX SwitchCompat, which
      // does not extend Switch, throws ClassCastException here.
      Switch switchState = rootView.findViewById(id);
      if (switchState == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_award_title;
      TextView tvAwardTitle = rootView.findViewById(id);
      if (tvAwardTitle == null) {
        break missingId;
      }

      id = R.id.tv_award_value;
      TextView tvAwardValue = rootView.findViewById(id);
      if (tvAwardValue == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // tv_name is one R.id value shared by every layout in the module that uses that name. The
      // lookup is scoped to this root, so views with the same id in other trees are never
      // returned.
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = rootView.findViewById(id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_open;
      TextView tvTitleOpen = rootView.findViewById(id);
      if (tvTitleOpen == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      // view_line_1 and view_line_2 are fetched as plain View, so only their presence is checked,
      // not their type.
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root itself must be a NestedScrollView; another root type throws ClassCastException
      // after all fifteen lookups pass.
      return new SetTaskFragmentBinding((NestedScrollView) rootView, cardViewContent, ivQuestion,
          ivTask, llTimeRange, switchState, tvAdd, tvAwardTitle, tvAwardValue, tvDesc, tvName,
          tvState, tvTimeTitle, tvTitleOpen, viewLine1, viewLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SetTaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetTaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the inflated root for bind, not the parent.
    // Attaching happens in the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_set_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
