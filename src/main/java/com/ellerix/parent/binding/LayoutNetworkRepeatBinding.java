/*
 * Binds the layout_network_repeat layout, a LinearLayout root with a Button and a TextView, to
 * typed fields. bind looks up btn_repeat and then tv_name, and throws naming the first one absent.
 * The constructor stores the button under two fields, btnRepeat and btnRetry, which both refer to
 * the one Button object.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class LayoutNetworkRepeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRepeat;

  @NonNull
  public final TextView tvName;


  /** The same views under the names the screens use. */
  @NonNull
  public final Button btnRetry;

  /**
   * Because the button is aliased, a listener or state set through btnRetry acts on the same view
   * as btnRepeat; the two fields cannot diverge.
   */
  private LayoutNetworkRepeatBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRepeat, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnRepeat = btnRepeat;
    this.tvName = tvName;
    // Assigned from the same argument; bind performs no separate lookup for it.
    this.btnRetry = btnRepeat;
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

  /**
   * Attaching requires a non-null parent. Otherwise parent only shapes the root's layout params.
   */
  @NonNull
  public static LayoutNetworkRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_network_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetworkRepeatBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    // With btn_repeat missing, the first check breaks out and tv_name is never examined.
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

      // Requires a LinearLayout root; any other root type fails with ClassCastException.
      return new LayoutNetworkRepeatBinding((LinearLayout) rootView, btnRepeat, tvName);
    }
    // Example: "com.ellerix.parent:id/tv_name" when only btn_repeat is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
