/*
 * Binds activity_set_applimit_list, giving typed fields for eight children under a LinearLayout
 * root: two image views, a plain View, a TabLayout, three text views and a SlideableViewPager.
 * Both inflate overloads build the tree and delegate to bind. bind checks each id in a fixed order
 * and returns only a complete object. On the first absent child it throws an exception naming that
 * resource.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.ellerix.parent.R;
import com.ellerix.parent.views.SlideableViewPager;

public final class SetAppLimitListBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView igBack;

  @NonNull
  public final ImageView igRight;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View layerSlideBar;

  @NonNull
  public final TabLayout tlAppLimits;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final SlideableViewPager vpAppLimitsList;

  private SetAppLimitListBinding2(@NonNull LinearLayout root, @NonNull ImageView igBack,
      @NonNull ImageView igRight, @NonNull View layerSlideBar, @NonNull TabLayout tlAppLimits,
      @NonNull TextView tvBack, @NonNull TextView tvEmpty, @NonNull TextView tvRight,
      @NonNull SlideableViewPager vpAppLimitsList) {
    this.root = root;
    this.igBack = igBack;
    this.igRight = igRight;
    this.layerSlideBar = layerSlideBar;
    this.tlAppLimits = tlAppLimits;
    this.tvBack = tvBack;
    this.tvEmpty = tvEmpty;
    this.tvRight = tvRight;
    this.vpAppLimitsList = vpAppLimitsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SetAppLimitListBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // These ids are matched exactly as written, including the capital letters in ig_Back and
      // ig_Right.
      id = R.id.ig_Back;
      ImageView igBack = rootView.findViewById(id);
      if (igBack == null) {
        break missingId;
      }

      id = R.id.ig_Right;
      ImageView igRight = rootView.findViewById(id);
      if (igRight == null) {
        break missingId;
      }

      id = R.id.layer_slide_bar;
      View layerSlideBar = rootView.findViewById(id);
      if (layerSlideBar == null) {
        break missingId;
      }

      // Example: if tl_app_limits is absent, id still holds R.id.tl_app_limits at the break.
      // getResourceName then yields a name in package:id/tl_app_limits form, and that name is
      // appended to the exception message.
      id = R.id.tl_app_limits;
      TabLayout tlAppLimits = rootView.findViewById(id);
      if (tlAppLimits == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.vp_app_limits_list;
      // The view is looked up with the SlideableViewPager type; a view with this id that is not of
      // that type makes the assignment throw ClassCastException.
      SlideableViewPager vpAppLimitsList = rootView.findViewById(id);
      if (vpAppLimitsList == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a LinearLayout for the cast
      // to pass.
      return new SetAppLimitListBinding2((LinearLayout) rootView, igBack, igRight, layerSlideBar,
          tlAppLimits, tvBack, tvEmpty, tvRight, vpAppLimitsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SetAppLimitListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetAppLimitListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the addView below, which
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_set_applimit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
