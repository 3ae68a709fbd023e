/*
 * Binds the activity_myopia_list layout: a LinearLayout root holding a title bar, an empty-state
 * box, a network-error panel, a SmartRefreshLayout and a RecyclerView. Three of these are included
 * layouts, so this binding holds their binding objects rather than raw views. bind resolves all
 * five ids under the root in turn and fails on the first one that is absent.
 */
package com.example.sensorlib.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sensorlib.R;
import com.ellerix.common.binding.ContentBackBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyopiaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutEmptyBoxSenBinding includeEmpty;

  @NonNull
  public final ContentBackBinding includeTitle;

  @NonNull
  public final LayoutNetworkRepeatBinding layoutNetworkErr;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Callers get the nested bindings, so they reach the inner views of the empty box, the title and
   * the error panel through them.
   */
  private ActivityMyopiaListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyBoxSenBinding includeEmpty, @NonNull ContentBackBinding includeTitle,
      @NonNull LayoutNetworkRepeatBinding layoutNetworkErr,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.includeTitle = includeTitle;
    this.layoutNetworkErr = layoutNetworkErr;
    this.smartRefresh = smartRefresh;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyopiaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyopiaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here whatever the caller asked, because inflate would otherwise return the
    // parent instead of this layout's root; the parent still sizes the root's layout params.
    View root = inflater.inflate(R.layout.activity_myopia_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyopiaListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its id can be reported.
    int id;
    // Lookup order is empty box, title, error panel, refresh layout, then list; the first null
    // stops the search, and only that id is reported.
    missingId: {
      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Each include view is turned into its binding before the next id is looked up, so that
      // include's own bind runs ahead of the later checks in this method.
      LayoutEmptyBoxSenBinding binding_includeEmpty = LayoutEmptyBoxSenBinding.bind(includeEmpty);

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      ContentBackBinding binding_includeTitle = ContentBackBinding.bind(includeTitle);

      id = R.id.layout_network_err;
      View layoutNetworkErr = rootView.findViewById(id);
      if (layoutNetworkErr == null) {
        break missingId;
      }
      LayoutNetworkRepeatBinding binding_layoutNetworkErr = LayoutNetworkRepeatBinding.bind(layoutNetworkErr);

      id = R.id.m_smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; any other root type throws
      // ClassCastException.
      return new ActivityMyopiaListBinding((LinearLayout) rootView, binding_includeEmpty,
          binding_includeTitle, binding_layoutNetworkErr, smartRefresh, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
