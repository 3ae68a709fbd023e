/*
 * Binds the view_switch_guard_menu layout, a LinearLayout root with seven required LinearLayout
 * children, to typed fields. Both inflate overloads end in bind, which looks up the seven children
 * in a fixed order. bind either returns an instance holding all of them or throws a
 * NullPointerException naming the first missing id.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ViewSwitchGuardMenuBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * Every child field, this one included, is typed LinearLayout. The lookup in bind assigns to a
   * LinearLayout variable, so if the layout gives this id another view class, bind fails there
   * with ClassCastException.
   */
  @androidx.annotation.NonNull
  public final LinearLayout clViewSelectChild;

  @androidx.annotation.NonNull
  public final LinearLayout llAppCategory;

  @androidx.annotation.NonNull
  public final LinearLayout llCalendar;

  @androidx.annotation.NonNull
  public final LinearLayout llCloseEncourage;

  @androidx.annotation.NonNull
  public final LinearLayout llEncourage;

  @androidx.annotation.NonNull
  public final LinearLayout llGuard;

  @androidx.annotation.NonNull
  public final LinearLayout llGuide;

  /**
   * Private; the seven children arrive in the order bind looks them up, and each has already
   * passed its null check.
   */
  private ViewSwitchGuardMenuBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout clViewSelectChild,
      @androidx.annotation.NonNull LinearLayout llAppCategory, @androidx.annotation.NonNull LinearLayout llCalendar,
      @androidx.annotation.NonNull LinearLayout llCloseEncourage,
      @androidx.annotation.NonNull LinearLayout llEncourage, @androidx.annotation.NonNull LinearLayout llGuard,
      @androidx.annotation.NonNull LinearLayout llGuide) {
    this.rootView = rootView;
    this.clViewSelectChild = clViewSelectChild;
    this.llAppCategory = llAppCategory;
    this.llCalendar = llCalendar;
    this.llCloseEncourage = llCloseEncourage;
    this.llEncourage = llEncourage;
    this.llGuard = llGuard;
    this.llGuide = llGuide;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewSwitchGuardMenuBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because attaching is a separate addView. Passing
   * the parent to the inflater only gives the root matching layout parameters.
   */
  @androidx.annotation.NonNull
  public static ViewSwitchGuardMenuBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_switch_guard_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ViewSwitchGuardMenuBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // A break from any check skips the return below, leaving id set to the missing child. If
    // ll_calendar is absent, the message names it, and ll_close_encourage and the children after
    // it are never looked up.
    missingId: {
      id = R.id.cl_view_select_child;
      LinearLayout clViewSelectChild = rootView.findViewById(id);
      if (clViewSelectChild == null) {
        break missingId;
      }

      id = R.id.ll_app_category;
      LinearLayout llAppCategory = rootView.findViewById(id);
      if (llAppCategory == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = rootView.findViewById(id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.ll_close_encourage;
      LinearLayout llCloseEncourage = rootView.findViewById(id);
      if (llCloseEncourage == null) {
        break missingId;
      }

      id = R.id.ll_encourage;
      LinearLayout llEncourage = rootView.findViewById(id);
      if (llEncourage == null) {
        break missingId;
      }

      id = R.id.ll_guard;
      LinearLayout llGuard = rootView.findViewById(id);
      if (llGuard == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      LinearLayout llGuide = rootView.findViewById(id);
      if (llGuide == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewSwitchGuardMenuBinding((LinearLayout) rootView, clViewSelectChild,
          llAppCategory, llCalendar, llCloseEncourage, llEncourage, llGuard, llGuide);
    }
    // Only reached after a break; the message uses the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
