/*
 * Binds seven children of the fragment_website_exceptions layout, under a LinearLayout root, to
 * final fields. inflate creates the layout, attaches it if asked and passes its root to bind. bind
 * checks the ids in a fixed order and builds the binding only when every one is found. Otherwise
 * it throws a NullPointerException carrying the missing id's resource name.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class FragmentWebsiteExceptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final EditText etPurchase;

  /**
   * Typed only as View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View etPurchaseMask;

  @NonNull
  public final LinearLayout noDateShow;

  @NonNull
  public final TextView tvWebsiteExceptionTitle;

  /**
   * Found under id web_exceptions_recyvlerview. The id in bind is spelled differently from this
   * field name, so use the id as written when editing the layout.
   */
  @NonNull
  public final RecyclerView webExceptionsRecyclerView;

  /**
   * Private, so instances exist only after bind has found all seven views.
   */
  private FragmentWebsiteExceptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addLayout, @NonNull Button btnAdd, @NonNull EditText etPurchase,
      @NonNull View etPurchaseMask, @NonNull LinearLayout noDateShow,
      @NonNull TextView tvWebsiteExceptionTitle, @NonNull RecyclerView webExceptionsRecyclerView) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.btnAdd = btnAdd;
    this.etPurchase = etPurchase;
    this.etPurchaseMask = etPurchaseMask;
    this.noDateShow = noDateShow;
    this.tvWebsiteExceptionTitle = tvWebsiteExceptionTitle;
    this.webExceptionsRecyclerView = webExceptionsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebsiteExceptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebsiteExceptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent, if given, only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_website_exceptions, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebsiteExceptionsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view leaves the block with its id.
    int id;
    missingId: {
      // add_layout is checked first, so it is the id reported when the whole layout is missing its
      // children.
      id = R.id.add_layout;
      LinearLayout addLayout = rootView.findViewById(id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.et_purchase;
      EditText etPurchase = rootView.findViewById(id);
      if (etPurchase == null) {
        break missingId;
      }

      id = R.id.et_purchase_mask;
      View etPurchaseMask = rootView.findViewById(id);
      if (etPurchaseMask == null) {
        break missingId;
      }

      id = R.id.no_date_show;
      LinearLayout noDateShow = rootView.findViewById(id);
      if (noDateShow == null) {
        break missingId;
      }

      id = R.id.tv_website_exception_title;
      TextView tvWebsiteExceptionTitle = rootView.findViewById(id);
      if (tvWebsiteExceptionTitle == null) {
        break missingId;
      }

      id = R.id.web_exceptions_recyvlerview;
      RecyclerView webExceptionsRecyclerView = rootView.findViewById(id);
      if (webExceptionsRecyclerView == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout and throws a ClassCastException otherwise.
      return new FragmentWebsiteExceptionsBinding((LinearLayout) rootView, addLayout, btnAdd,
          etPurchase, etPurchaseMask, noDateShow, tvWebsiteExceptionTitle, webExceptionsRecyclerView);
    }
    // The id still holds the failed lookup, for example web_exceptions_recyvlerview when only the
    // list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
