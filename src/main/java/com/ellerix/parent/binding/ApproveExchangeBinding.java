/*
 * Binds the approve-exchange activity layout: a card of texts, agree and disagree controls, a
 * NumberEditView for the credit amount, and an included title layout. inflate builds the view tree
 * and passes it to bind, which finds each required child by id and throws if one is absent. The
 * included title is wrapped in its own ContentBackBinding, so its children are reached through
 * titleInclude and not through this class.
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
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;
import com.ellerix.parent.views.widget.NumberEditView;

public final class ApproveExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final TextView disagreeText;

  @NonNull
  public final CardView contentCard;

  /**
   * A nested binding for the included title layout rather than a plain view; getRoot of that
   * binding is the included view.
   */
  @NonNull
  public final ContentBackBinding titleInclude;

  @NonNull
  public final NumberEditView creditEditView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  private ApproveExchangeBinding(@NonNull ConstraintLayout rootView, @NonNull Button agreeButton,
      @NonNull TextView disagreeText, @NonNull CardView contentCard, @NonNull ContentBackBinding titleInclude,
      @NonNull NumberEditView creditEditView, @NonNull TextView descText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.disagreeText = disagreeText;
    this.contentCard = contentCard;
    this.titleInclude = titleInclude;
    this.creditEditView = creditEditView;
    this.descText = descText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApproveExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApproveExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; it is attached below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_approve_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApproveExchangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_agree;
      Button agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      TextView disagreeText = rootView.findViewById(id);
      if (disagreeText == null) {
        break missingId;
      }

      id = R.id.card_view_content;
      CardView contentCard = rootView.findViewById(id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // come from the nested binding.
      View titleInclude = rootView.findViewById(id);
      if (titleInclude == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so any exception it throws propagates out
      // of this method before ne_credit, tv_desc or tv_name are checked.
      ContentBackBinding binding_titleInclude = ContentBackBinding.bind(titleInclude);

      id = R.id.ne_credit;
      NumberEditView creditEditView = rootView.findViewById(id);
      if (creditEditView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ApproveExchangeBinding((ConstraintLayout) rootView, agreeButton, disagreeText,
          contentCard, binding_titleInclude, creditEditView, descText, nameText);
    }
    // Builds the message from the last id assigned, which is the first one in lookup order that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
