/*
 * Inflates or wraps the fragment_with_draw_tip layout, whose root is a ScrollView. It exposes one
 * Button, btnNext, and two TextViews, tvAccount and tvUnregisterContent. Both inflate overloads
 * end in bind, which looks up the three IDs in order and only then calls the private constructor.
 * If any ID is missing, bind throws a NullPointerException naming the first absent one.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class WithDrawTipBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvUnregisterContent;

  private WithDrawTipBinding(@NonNull ScrollView rootView, @NonNull Button btnNext,
      @NonNull TextView tvAccount, @NonNull TextView tvUnregisterContent) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvAccount = tvAccount;
    this.tvUnregisterContent = tvUnregisterContent;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WithDrawTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithDrawTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate yields the ScrollView root for bind. The
    // explicit addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_with_draw_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithDrawTipBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The order is btn_next, tv_account, tv_unregister_content. If both text views are missing,
    // only tv_account is reported because the break happens before the third lookup.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_unregister_content;
      TextView tvUnregisterContent = rootView.findViewById(id);
      if (tvUnregisterContent == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException even though all
      // three children were found.
      return new WithDrawTipBinding((ScrollView) rootView, btnNext, tvAccount, tvUnregisterContent);
    }
    // getResourceName turns the failed id into a "package:type/entry" string, so a missing
    // btn_next yields a message ending in "id/btn_next".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
