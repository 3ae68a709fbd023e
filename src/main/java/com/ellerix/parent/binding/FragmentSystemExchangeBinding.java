/*
 * Wraps the fragment_system_exchange layout as typed fields over its LinearLayout root: two save
 * buttons plus two each of icon, title and description views. Instances come only from inflate or
 * bind. bind checks the eight children in field order and throws on the first missing one, so a
 * returned binding never has a null field.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class FragmentSystemExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveApp;

  @NonNull
  public final Button btnSaveScreen;

  /**
   * ivIcon, tvTitle and tvDesc and their 1-suffixed twins are looked up by separate ids, so each
   * pair refers to two distinct views.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  private FragmentSystemExchangeBinding(@NonNull LinearLayout rootView, @NonNull Button btnSaveApp,
      @NonNull Button btnSaveScreen, @NonNull ImageView ivIcon, @NonNull ImageView ivIcon1,
      @NonNull TextView tvDesc, @NonNull TextView tvDesc1, @NonNull TextView tvTitle, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.btnSaveApp = btnSaveApp;
    this.btnSaveScreen = btnSaveScreen;
    this.ivIcon = ivIcon;
    this.ivIcon1 = ivIcon1;
    this.tvDesc = tvDesc;
    this.tvDesc1 = tvDesc1;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the layout params in the root's XML are dropped; the three-argument form
    // keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root and not the parent because attachToRoot is false; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_system_exchange, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemExchangeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id for the error message.
    int id;
    missingId: {
      // The buttons come first in the lookup order, so when several views are missing the message
      // names the earliest one in this sequence.
      id = R.id.btn_save_app;
      Button btnSaveApp = rootView.findViewById(id);
      if (btnSaveApp == null) {
        break missingId;
      }

      id = R.id.btn_save_screen;
      Button btnSaveScreen = rootView.findViewById(id);
      if (btnSaveScreen == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = rootView.findViewById(id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: with tv_title1 absent, the seven earlier lookups pass, id keeps R.id.tv_title1 at
      // the break, and the message ends with that name.
      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The cast requires the passed view to be the LinearLayout root.
      return new FragmentSystemExchangeBinding((LinearLayout) rootView, btnSaveApp, btnSaveScreen,
          ivIcon, ivIcon1, tvDesc, tvDesc1, tvTitle, tvTitle1);
    }
    // Turns the numeric id into its resource name, such as "com.ellerix.parent:id/tv_title1", so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
