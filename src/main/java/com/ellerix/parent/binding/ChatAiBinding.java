/*
 * Holds typed references to the views of the activity_chatai layout: a card, an inner
 * ConstraintLayout, two Guidelines, two ImageViews, two TextViews and a nested ContentBackBinding
 * built from an included view. Both inflate overloads end in bind, and callers with an already
 * inflated root can call bind directly. bind looks up every required id in a fixed order and
 * builds the holder only when all are found. A missing id stops the lookup at once and surfaces as
 * a NullPointerException that names it.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class ChatAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelines;

  /**
   * Binding for the layout included at include_title, kept instead of the raw included view.
   */
  @NonNull
  public final ContentBackBinding includeTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcons;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitles;

  private ChatAiBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout controlLayout, @NonNull Guideline guideline,
      @NonNull Guideline guidelines, @NonNull ContentBackBinding includeTitle,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIcons, @NonNull TextView tvTitle,
      @NonNull TextView tvTitles) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.controlLayout = controlLayout;
    this.guideline = guideline;
    this.guidelines = guidelines;
    this.includeTitle = includeTitle;
    this.ivIcon = ivIcon;
    this.ivIcons = ivIcons;
    this.tvTitle = tvTitle;
    this.tvTitles = tvTitles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a non-null parent only supplies layout params
   * and addView does the attaching. A parent is required whenever attachToParent is true, because
   * addView is called on it.
   */
  @NonNull
  public static ChatAiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chatai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAiBinding bind(@NonNull View rootView) {
    // Each step assigns id before findViewById, so after a break it names the view that was
    // missing. For example, if iv_icons is absent the block exits with id equal to R.id.iv_icons,
    // and the message ends with a resource name of the form package:id/iv_icons.
    int id;
    missingId: {
      id = R.id.card_control_tag_1;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_control_tag_2;
      ConstraintLayout controlLayout = (ConstraintLayout) rootView.findViewById(id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelines;
      Guideline guidelines = (Guideline) rootView.findViewById(id);
      if (guidelines == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included root is wrapped in its own binding right after it is found, before the
      // remaining ids here are looked up.
      ContentBackBinding binding_includeTitle = ContentBackBinding.bind(includeTitle);

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icons;
      ImageView ivIcons = (ImageView) rootView.findViewById(id);
      if (ivIcons == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_titles;
      TextView tvTitles = (TextView) rootView.findViewById(id);
      if (tvTitles == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must itself be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new ChatAiBinding((ConstraintLayout) rootView, cardView, controlLayout, guideline,
          guidelines, binding_includeTitle, ivIcon, ivIcons, tvTitle, tvTitles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
