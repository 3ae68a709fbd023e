/*
 * Binds fragment_guard_entrance, including a nested ContentBackBinding for the included header, so
 * callers get typed access to the switch, the introduction text and the surrounding layouts. bind
 * searches the tree for each id in turn and wraps the header as soon as its view is found, before
 * the later children are checked. Both inflate overloads build the tree from the layout and funnel
 * into bind, so every instance passes the same checks.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class GuardEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound from the resource id cl_guard_open, not an id matching the field name, so search the
   * layout XML for that id when changing this view.
   */
  @NonNull
  public final ConstraintLayout guardOpenLayout;

  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final LinearLayout llGuardEntrance;

  @NonNull
  public final SwitchMaterial switchGuard;

  @NonNull
  public final TextView tvGuardIntroduction;

  private GuardEntranceBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout guardOpenLayout, @NonNull ContentBackBinding includeHead,
      @NonNull LinearLayout llGuardEntrance, @NonNull SwitchMaterial switchGuard,
      @NonNull TextView tvGuardIntroduction) {
    this.root = root;
    this.guardOpenLayout = guardOpenLayout;
    this.includeHead = includeHead;
    this.llGuardEntrance = llGuardEntrance;
    this.switchGuard = switchGuard;
    this.tvGuardIntroduction = tvGuardIntroduction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuardEntranceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.cl_guard_open;
      ConstraintLayout guardOpenLayout = rootView.findViewById(id);
      if (guardOpenLayout == null) {
        break missingId;
      }

      id = R.id.include_head;
      // Fetched as a plain View because it is passed to ContentBackBinding rather than stored
      // directly.
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // This runs before the remaining lookups. If a later child is missing, the header binding is
      // built anyway and then dropped when this method throws.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.ll_guard_entrance;
      LinearLayout llGuardEntrance = rootView.findViewById(id);
      if (llGuardEntrance == null) {
        break missingId;
      }

      id = R.id.switch_guard;
      SwitchMaterial switchGuard = rootView.findViewById(id);
      if (switchGuard == null) {
        break missingId;
      }

      id = R.id.tv_guard_introduction;
      TextView tvGuardIntroduction = rootView.findViewById(id);
      if (tvGuardIntroduction == null) {
        break missingId;
      }

      // Every one of the five lookups succeeded by this point; the root must be a ConstraintLayout
      // for the cast to pass.
      return new GuardEntranceBinding((ConstraintLayout) rootView, guardOpenLayout,
          binding_includeHead, llGuardEntrance, switchGuard, tvGuardIntroduction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuardEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without being attached, so a caller asking for
    // attachment must supply a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_guard_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
