/*
 * Binds the six views of the dialog_pay layout, under a LinearLayout root, to typed fields.
 * inflate builds the tree and passes its root to bind. bind looks each child up by id, stops at
 * the first one missing and otherwise creates the binding through the private constructor. The
 * fields are final and set once, so a binding stays tied to the view tree it was made from.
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

import com.ellerix.parent.R;

public final class DialogPayBinding implements ViewBinding {
  /**
   * The LinearLayout root, kept private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPayHeader;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvPayAli;

  @NonNull
  public final TextView tvPayWechat;

  @NonNull
  public final TextView tvUserAgreement;

  private DialogPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivPayHeader, @NonNull RecyclerView rvProduct, @NonNull TextView tvPayAli,
      @NonNull TextView tvPayWechat, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPayHeader = ivPayHeader;
    this.rvProduct = rvProduct;
    this.tvPayAli = tvPayAli;
    this.tvPayWechat = tvPayWechat;
    this.tvUserAgreement = tvUserAgreement;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot is false so that attaching happens
    // solely through the addView below.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is then reported.
    int id;
    // iv_close is checked first and tv_user_agreement last, and only the first absent id reaches
    // the error message.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pay_header;
      ImageView ivPayHeader = rootView.findViewById(id);
      if (ivPayHeader == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = rootView.findViewById(id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.tv_pay_ali;
      TextView tvPayAli = rootView.findViewById(id);
      if (tvPayAli == null) {
        break missingId;
      }

      id = R.id.tv_pay_wechat;
      TextView tvPayWechat = rootView.findViewById(id);
      if (tvPayWechat == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another type throws ClassCastException
      // here.
      return new DialogPayBinding((LinearLayout) rootView, ivClose, ivPayHeader, rvProduct,
          tvPayAli, tvPayWechat, tvUserAgreement);
    }
    // Converts the id left by the failed lookup to its resource name, such as one ending in
    // id/tv_pay_ali.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
