/*
 * Wraps the activity_capture_fail_captions layout in typed view references. inflate builds the
 * view tree and passes its root to bind. bind looks up the card, the included header and the
 * captions text by id, and throws a NullPointerException naming the first one that is absent. The
 * included header gets its own ContentBackBinding, so callers reach its children through
 * includeHead.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class CaptureFailCaptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CardView captionsCard;

  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final TextView tvCaptions;

  private CaptureFailCaptionsBinding(@NonNull LinearLayout root, @NonNull CardView captionsCard,
      @NonNull ContentBackBinding includeHead, @NonNull TextView tvCaptions) {
    this.root = root;
    this.captionsCard = captionsCard;
    this.includeHead = includeHead;
    this.tvCaptions = tvCaptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CaptureFailCaptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureFailCaptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so it can build layout params for the root. Attaching
    // is done by the explicit addView below, so both overloads go through the same bind path.
    View root = inflater.inflate(R.layout.activity_capture_fail_captions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureFailCaptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id just
    // searched for. The code after the block therefore reports the exact view that was missing.
    missingId: {
      id = R.id.cv_captions;
      CardView captionsCard = rootView.findViewById(id);
      if (captionsCard == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // The header is found as a plain View first, then wrapped, so its children are resolved by
      // its own binding rather than from this root.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.tv_captions;
      TextView tvCaptions = rootView.findViewById(id);
      if (tvCaptions == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new CaptureFailCaptionsBinding((LinearLayout) rootView, captionsCard,
          binding_includeHead, tvCaptions);
    }
    // getResourceName gives the full package:type/entry form, so a missing caption text produces a
    // message ending in tv_captions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
