/*
 * Binds the first guide page layout: a LinearLayout root with two text views. inflate builds the
 * tree from the layout resource and hands the root to bind. bind looks up tv_one_page and then
 * tv_onepager_one, and returns a holder only if both exist; otherwise it throws, naming the first
 * absent ID.
 */
package com.ellerix.famiguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.famiguard.R;

public final class FragmentGuideOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOnePage;

  @NonNull
  public final TextView tvOnepagerOne;

  private FragmentGuideOneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOnePage,
      @NonNull TextView tvOnepagerOne) {
    this.rootView = rootView;
    this.tvOnePage = tvOnePage;
    this.tvOnepagerOne = tvOnepagerOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideOneBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guide_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideOneBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // tv_one_page is checked first, so when both views are missing the message names
      // tv_one_page.
      id = R.id.tv_one_page;
      TextView tvOnePage = rootView.findViewById(id);
      if (tvOnePage == null) {
        break missingId;
      }

      id = R.id.tv_onepager_one;
      TextView tvOnepagerOne = rootView.findViewById(id);
      if (tvOnepagerOne == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentGuideOneBinding((LinearLayout) rootView, tvOnePage, tvOnepagerOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
