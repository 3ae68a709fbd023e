/*
 * Inflates or wraps the fragment_guard_select layout, whose root is a NestedScrollView, and
 * exposes 26 child views as final fields. These are one Button, two AppCompatButtons, nine
 * CardViews, one LinearLayout and thirteen TextViews. Both inflate overloads hand the inflated
 * root to bind, which looks up every child by ID and is the only caller of the private
 * constructor. Any instance therefore holds all 26 references non-null. A layout missing even one
 * of these IDs makes bind throw a NullPointerException naming the first absent ID in lookup order.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class GuardSelectBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as a plain Button while the next two are AppCompatButton; each view in the layout
   * must be assignable to its field's type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button btnOpen;

  @NonNull
  public final AppCompatButton btnOpenControl;

  @NonNull
  public final AppCompatButton btnOpenEncourage;

  @NonNull
  public final CardView cardControl;

  @NonNull
  public final CardView cardControlTag1;

  @NonNull
  public final CardView cardControlTag2;

  @NonNull
  public final CardView cardEncourage;

  @NonNull
  public final CardView cardEncourageTag1;

  /**
   * The fields ending in Ios are required exactly like the others; bind fails if the layout does
   * not contain them.
   */
  @NonNull
  public final CardView cardEncourageTag1Ios;

  @NonNull
  public final CardView cardEncourageTag2;

  @NonNull
  public final CardView cvEncourageIos;

  @NonNull
  public final CardView cvTitle;

  /**
   * The only LinearLayout child; all other containers bound here are CardViews.
   */
  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final TextView tvControlTag1;

  @NonNull
  public final TextView tvControlTag2;

  @NonNull
  public final TextView tvDescControl;

  @NonNull
  public final TextView tvDescEncourage;

  @NonNull
  public final TextView tvEncourageTag1;

  @NonNull
  public final TextView tvEncourageTag2;

  @NonNull
  public final TextView tvPreviewControl;

  @NonNull
  public final TextView tvPreviewEncourage;

  @NonNull
  public final TextView tvPreviewEncourageIos;

  @NonNull
  public final TextView tvSelectGuard;

  @NonNull
  public final TextView tvTitleControl;

  @NonNull
  public final TextView tvTitleEncourage;

  @NonNull
  public final TextView tvTitleEncourageIos;

  /**
   * Parameters are positional and many share a type, so a swapped argument in bind would still
   * compile but bind the wrong view to a field.
   */
  private GuardSelectBinding(@NonNull NestedScrollView rootView, @NonNull Button btnOpen,
      @NonNull AppCompatButton btnOpenControl, @NonNull AppCompatButton btnOpenEncourage,
      @NonNull CardView cardControl, @NonNull CardView cardControlTag1, @NonNull CardView cardControlTag2,
      @NonNull CardView cardEncourage, @NonNull CardView cardEncourageTag1,
      @NonNull CardView cardEncourageTag1Ios, @NonNull CardView cardEncourageTag2,
      @NonNull CardView cvEncourageIos, @NonNull CardView cvTitle, @NonNull LinearLayout llPreview,
      @NonNull TextView tvControlTag1, @NonNull TextView tvControlTag2, @NonNull TextView tvDescControl,
      @NonNull TextView tvDescEncourage, @NonNull TextView tvEncourageTag1, @NonNull TextView tvEncourageTag2,
      @NonNull TextView tvPreviewControl, @NonNull TextView tvPreviewEncourage,
      @NonNull TextView tvPreviewEncourageIos, @NonNull TextView tvSelectGuard,
      @NonNull TextView tvTitleControl, @NonNull TextView tvTitleEncourage,
      @NonNull TextView tvTitleEncourageIos) {
    // No null checks here; the non-null guarantee rests entirely on bind having checked each
    // lookup first.
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.btnOpenControl = btnOpenControl;
    this.btnOpenEncourage = btnOpenEncourage;
    this.cardControl = cardControl;
    this.cardControlTag1 = cardControlTag1;
    this.cardControlTag2 = cardControlTag2;
    this.cardEncourage = cardEncourage;
    this.cardEncourageTag1 = cardEncourageTag1;
    this.cardEncourageTag1Ios = cardEncourageTag1Ios;
    this.cardEncourageTag2 = cardEncourageTag2;
    this.cvEncourageIos = cvEncourageIos;
    this.cvTitle = cvTitle;
    this.llPreview = llPreview;
    this.tvControlTag1 = tvControlTag1;
    this.tvControlTag2 = tvControlTag2;
    this.tvDescControl = tvDescControl;
    this.tvDescEncourage = tvDescEncourage;
    this.tvEncourageTag1 = tvEncourageTag1;
    this.tvEncourageTag2 = tvEncourageTag2;
    this.tvPreviewControl = tvPreviewControl;
    this.tvPreviewEncourage = tvPreviewEncourage;
    this.tvPreviewEncourageIos = tvPreviewEncourageIos;
    this.tvSelectGuard = tvSelectGuard;
    this.tvTitleControl = tvTitleControl;
    this.tvTitleEncourage = tvTitleEncourage;
    this.tvTitleEncourageIos = tvTitleEncourageIos;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to NestedScrollView, so callers get the
   * scroll container without casting.
   */
  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false is the only combination of these arguments
    // that needs no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately passed as false so inflate returns the layout root rather
    // than the parent. The parent argument still lets the root receive matching layout params.
    View root = inflater.inflate(R.layout.fragment_guard_select, parent, false);
    // Adding the view here requires a non-null parent; a null parent with attachToParent true
    // fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // error path, with id still set to the ID that failed.
    missingId: {
      // Lookups run in a fixed order, and that order decides which ID is reported when several are
      // missing.
      id = R.id.btn_open;
      Button btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_open_control;
      // findViewById is generic, so the declared local type sets the cast. A view of an
      // incompatible class throws ClassCastException here instead of returning null.
      AppCompatButton btnOpenControl = rootView.findViewById(id);
      if (btnOpenControl == null) {
        break missingId;
      }

      id = R.id.btn_open_encourage;
      AppCompatButton btnOpenEncourage = rootView.findViewById(id);
      if (btnOpenEncourage == null) {
        break missingId;
      }

      id = R.id.card_control;
      CardView cardControl = rootView.findViewById(id);
      if (cardControl == null) {
        break missingId;
      }

      id = R.id.card_control_tag_1;
      CardView cardControlTag1 = rootView.findViewById(id);
      if (cardControlTag1 == null) {
        break missingId;
      }

      id = R.id.card_control_tag_2;
      CardView cardControlTag2 = rootView.findViewById(id);
      if (cardControlTag2 == null) {
        break missingId;
      }

      id = R.id.card_encourage;
      CardView cardEncourage = rootView.findViewById(id);
      if (cardEncourage == null) {
        break missingId;
      }

      id = R.id.card_encourage_tag_1;
      CardView cardEncourageTag1 = rootView.findViewById(id);
      if (cardEncourageTag1 == null) {
        break missingId;
      }

      // Checked after card_encourage_tag_1; if both are missing, only card_encourage_tag_1 is
      // reported.
      id = R.id.card_encourage_tag_1_ios;
      CardView cardEncourageTag1Ios = rootView.findViewById(id);
      if (cardEncourageTag1Ios == null) {
        break missingId;
      }

      id = R.id.card_encourage_tag_2;
      CardView cardEncourageTag2 = rootView.findViewById(id);
      if (cardEncourageTag2 == null) {
        break missingId;
      }

      id = R.id.cv_encourage_ios;
      CardView cvEncourageIos = rootView.findViewById(id);
      if (cvEncourageIos == null) {
        break missingId;
      }

      id = R.id.cv_title;
      CardView cvTitle = rootView.findViewById(id);
      if (cvTitle == null) {
        break missingId;
      }

      // Reaching this step means all twelve button and card lookups above have succeeded.
      id = R.id.ll_preview;
      LinearLayout llPreview = rootView.findViewById(id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.tv_control_tag_1;
      TextView tvControlTag1 = rootView.findViewById(id);
      if (tvControlTag1 == null) {
        break missingId;
      }

      id = R.id.tv_control_tag_2;
      TextView tvControlTag2 = rootView.findViewById(id);
      if (tvControlTag2 == null) {
        break missingId;
      }

      id = R.id.tv_desc_control;
      TextView tvDescControl = rootView.findViewById(id);
      if (tvDescControl == null) {
        break missingId;
      }

      id = R.id.tv_desc_encourage;
      TextView tvDescEncourage = rootView.findViewById(id);
      if (tvDescEncourage == null) {
        break missingId;
      }

      id = R.id.tv_encourage_tag_1;
      TextView tvEncourageTag1 = rootView.findViewById(id);
      if (tvEncourageTag1 == null) {
        break missingId;
      }

      id = R.id.tv_encourage_tag_2;
      TextView tvEncourageTag2 = rootView.findViewById(id);
      if (tvEncourageTag2 == null) {
        break missingId;
      }

      id = R.id.tv_preview_control;
      TextView tvPreviewControl = rootView.findViewById(id);
      if (tvPreviewControl == null) {
        break missingId;
      }

      id = R.id.tv_preview_encourage;
      TextView tvPreviewEncourage = rootView.findViewById(id);
      if (tvPreviewEncourage == null) {
        break missingId;
      }

      // The three Ios lookups among the TextViews sit between other entries, following field order
      // rather than being grouped together.
      id = R.id.tv_preview_encourage_ios;
      TextView tvPreviewEncourageIos = rootView.findViewById(id);
      if (tvPreviewEncourageIos == null) {
        break missingId;
      }

      id = R.id.tv_select_guard;
      TextView tvSelectGuard = rootView.findViewById(id);
      if (tvSelectGuard == null) {
        break missingId;
      }

      id = R.id.tv_title_control;
      TextView tvTitleControl = rootView.findViewById(id);
      if (tvTitleControl == null) {
        break missingId;
      }

      id = R.id.tv_title_encourage;
      TextView tvTitleEncourage = rootView.findViewById(id);
      if (tvTitleEncourage == null) {
        break missingId;
      }

      // This is the last lookup; passing it means the constructor will receive all 26 children.
      id = R.id.tv_title_encourage_ios;
      TextView tvTitleEncourageIos = rootView.findViewById(id);
      if (tvTitleEncourageIos == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a NestedScrollView. The argument order
      // mirrors the constructor's parameter list exactly.
      return new GuardSelectBinding((NestedScrollView) rootView, btnOpen, btnOpenControl,
          btnOpenEncourage, cardControl, cardControlTag1, cardControlTag2, cardEncourage,
          cardEncourageTag1, cardEncourageTag1Ios, cardEncourageTag2, cvEncourageIos, cvTitle,
          llPreview, tvControlTag1, tvControlTag2, tvDescControl, tvDescEncourage, tvEncourageTag1,
          tvEncourageTag2, tvPreviewControl, tvPreviewEncourage, tvPreviewEncourageIos,
          tvSelectGuard, tvTitleControl, tvTitleEncourage, tvTitleEncourageIos);
    }
    // Reached only through a break. If only card_encourage_tag_1_ios is absent, the first eight
    // lookups succeed, id equals R.id.card_encourage_tag_1_ios, and the message ends in
    // "id/card_encourage_tag_1_ios".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
