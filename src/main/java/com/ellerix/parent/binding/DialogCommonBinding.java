/*
 * Holds typed references to the views of the fragment_dialog_common layout: a title, scrollable
 * content text, OK and cancel texts and two divider views. inflate builds the view tree and passes
 * its root to bind. bind looks up each child by ID in a fixed order. It returns a binding with
 * every field set, or throws naming the first ID it could not find.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.views.MaxHeightScrollView;
import com.ellerix.parent.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonLine;

  /**
   * 内容父布局
   */
  @NonNull
  public final MaxHeightScrollView titleScroll;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView titleText;

  /**
   * 中间分割线
   */
  @NonNull
  public final View lineView;

  private DialogCommonBinding(@NonNull ConstraintLayout rootView, @NonNull View buttonLine,
      @NonNull MaxHeightScrollView titleScroll, @NonNull TextView cancelText,
      @NonNull TextView contentText, @NonNull TextView okText, @NonNull TextView titleText,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.buttonLine = buttonLine;
    this.titleScroll = titleScroll;
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.okText = okText;
    this.titleText = titleText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent,
    // while a given parent still supplies layout params; with attachToParent true the parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break out of the labeled block leaves it on the first
    // view not found; e.g. if tv_cancel is absent, buttonLine and titleScroll are found, then the
    // message ends in a name of the form package:id/tv_cancel.
    int id;
    missingId: {
      id = R.id.line_button;
      View buttonLine = rootView.findViewById(id);
      if (buttonLine == null) {
        break missingId;
      }

      id = R.id.sv_title;
      MaxHeightScrollView titleScroll = rootView.findViewById(id);
      if (titleScroll == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = rootView.findViewById(id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast fails if the layout root is not a
      // ConstraintLayout.
      return new DialogCommonBinding((ConstraintLayout) rootView, buttonLine, titleScroll,
          cancelText, contentText, okText, titleText, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
