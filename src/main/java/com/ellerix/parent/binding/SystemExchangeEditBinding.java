/*
 * Binds the fragment_system_exchange_edit layout: a ConstraintLayout with a save Button, a
 * CardView, a NumberEditView, a RecyclerView, five title or tip texts and a LockScreenWheelView.
 * inflate creates the tree and passes its root to bind. bind resolves the ten children by ID in a
 * fixed order. It returns a binding with every field set, or throws naming the first missing ID.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.LockScreenWheelView;
import com.ellerix.parent.views.widget.NumberEditView;

public final class SystemExchangeEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final CardView cardView;

  /**
   * Typed as NumberEditView, so the view with ID np_credit must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final NumberEditView creditInput;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final TextView timeTitleText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView creditTitleText;

  @NonNull
  public final TextView nameTitleText;

  /**
   * The view with ID v_time, typed as LockScreenWheelView under the same rule.
   */
  @NonNull
  public final LockScreenWheelView timeWheel;

  private SystemExchangeEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button saveButton,
      @NonNull CardView cardView, @NonNull NumberEditView creditInput,
      @NonNull RecyclerView giftList, @NonNull TextView timeTitleText,
      @NonNull TextView tipsText, @NonNull TextView titleText, @NonNull TextView creditTitleText,
      @NonNull TextView nameTitleText, @NonNull LockScreenWheelView timeWheel) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.cardView = cardView;
    this.creditInput = creditInput;
    this.giftList = giftList;
    this.timeTitleText = timeTitleText;
    this.tipsText = tipsText;
    this.titleText = titleText;
    this.creditTitleText = creditTitleText;
    this.nameTitleText = nameTitleText;
    this.timeWheel = timeWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemExchangeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemExchangeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself; parent only lends
    // layout params and must be non-null when attachToParent is true, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_system_exchange_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemExchangeEditBinding bind(@NonNull View rootView) {
    // id is set before every lookup so the message after the block names the first missing view;
    // e.g. with card_view_content absent, only saveButton is found before the break and the
    // message names card_view_content.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.card_view_content;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.np_credit;
      NumberEditView creditInput = rootView.findViewById(id);
      if (creditInput == null) {
        break missingId;
      }

      id = R.id.rv_default_gift;
      RecyclerView giftList = rootView.findViewById(id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView timeTitleText = rootView.findViewById(id);
      if (timeTitleText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      // tv_title is also used by the dialog layout, but findViewById only searches within
      // rootView, so the match comes from this layout's own tree.
      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_title_credit;
      TextView creditTitleText = rootView.findViewById(id);
      if (creditTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView nameTitleText = rootView.findViewById(id);
      if (nameTitleText == null) {
        break missingId;
      }

      id = R.id.v_time;
      LockScreenWheelView timeWheel = rootView.findViewById(id);
      if (timeWheel == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new SystemExchangeEditBinding((ConstraintLayout) rootView, saveButton, cardView,
          creditInput, giftList, timeTitleText, tipsText, titleText, creditTitleText, nameTitleText,
          timeWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
