/*
 * Binds the layout_network_repeat layout, a LinearLayout root holding a repeat button and a name
 * text. bind finds both ids under the root and throws, naming the first one absent. The list
 * bindings call this bind on their included layout_network_err view.
 */
package com.example.sensorlib.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.sensorlib.R;

public final class LayoutNetworkRepeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRepeat;

  @NonNull
  public final TextView tvName;

  private LayoutNetworkRepeatBinding(@NonNull LinearLayout rootView, @NonNull Button btnRepeat,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnRepeat = btnRepeat;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetworkRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetworkRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is this panel's root; attaching, if asked, happens
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_network_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetworkRepeatBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its id can be reported.
    int id;
    // btn_repeat is looked up before tv_name, so if both are missing the button's id is reported.
    missingId: {
      id = R.id.btn_repeat;
      Button btnRepeat = rootView.findViewById(id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Unchecked cast: a root of another type throws ClassCastException.
      return new LayoutNetworkRepeatBinding((LinearLayout) rootView, btnRepeat, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
