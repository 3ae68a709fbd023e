/*
 * Binds fragment_custom_exchange under a ConstraintLayout root. Its views are btnSave as a Button,
 * a CardView, etTitle as an EditText, npCredit as a NumberEditView, a RecyclerView and two
 * TextView labels. The inflate overloads create the tree and pass it to bind, which looks up seven
 * ids in turn. bind stops at the first id that is absent and throws a NullPointerException naming
 * it; otherwise it builds the binding. Fields are final and set once, so a binding always refers
 * to the tree it was built from.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.widget.NumberEditView;

public final class FragmentCustomExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CardView cardViewContent;

  @NonNull
  public final EditText etTitle;

  /**
   * bind casts the np_credit view to NumberEditView, so the layout must declare that type or a
   * subclass of it.
   */
  @NonNull
  public final NumberEditView npCredit;

  /**
   * Only the RecyclerView itself is bound. This class sets no adapter or layout manager, so the
   * caller must attach them before any items appear.
   */
  @NonNull
  public final RecyclerView rvDefaultGift;

  @NonNull
  public final TextView tvTitleCredit;

  @NonNull
  public final TextView tvTitleName;

  private FragmentCustomExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull CardView cardViewContent, @NonNull EditText etTitle,
      @NonNull NumberEditView npCredit, @NonNull RecyclerView rvDefaultGift,
      @NonNull TextView tvTitleCredit, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cardViewContent = cardViewContent;
    this.etTitle = etTitle;
    this.npCredit = npCredit;
    this.rvDefaultGift = rvDefaultGift;
    this.tvTitleCredit = tvTitleCredit;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomExchangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below names the first missing view.
    int id;
    // Lookups run in field order. For example, if et_title is absent, the block breaks after three
    // lookups with id at R.id.et_title, and np_credit through tv_title_name are never searched.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = (Button) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.card_view_content;
      CardView cardViewContent = (CardView) rootView.findViewById(id);
      if (cardViewContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = (EditText) rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.np_credit;
      NumberEditView npCredit = (NumberEditView) rootView.findViewById(id);
      if (npCredit == null) {
        break missingId;
      }

      id = R.id.rv_default_gift;
      RecyclerView rvDefaultGift = (RecyclerView) rootView.findViewById(id);
      if (rvDefaultGift == null) {
        break missingId;
      }

      id = R.id.tv_title_credit;
      TextView tvTitleCredit = (TextView) rootView.findViewById(id);
      if (tvTitleCredit == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = (TextView) rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Each argument is non-null here because every lookup above passed its null check.
      return new FragmentCustomExchangeBinding((ConstraintLayout) rootView, btnSave, cardViewContent,
          etTitle, npCredit, rvDefaultGift, tvTitleCredit, tvTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
