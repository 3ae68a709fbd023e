/*
 * Holds typed references to the item_qa layout: a title label, an arrow image, an ExpandableLayout
 * and a second text label, all under a ConstraintLayout root. inflate builds the item and gives
 * its root to bind, which looks up the four views by ID in order and throws on the first one
 * missing. The fields are final and set only through the private constructor, so each reference
 * stays fixed to the view found at bind time.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ItemQaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableLayout elQaExpandContent;

  @NonNull
  public final ImageView ivQaArrow;

  @NonNull
  public final TextView tvQaExpandContent;

  @NonNull
  public final TextView tvQaTitle;

  private ItemQaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableLayout elQaExpandContent, @NonNull ImageView ivQaArrow,
      @NonNull TextView tvQaExpandContent, @NonNull TextView tvQaTitle) {
    this.rootView = rootView;
    this.elQaExpandContent = elQaExpandContent;
    this.ivQaArrow = ivQaArrow;
    this.tvQaExpandContent = tvQaExpandContent;
    this.tvQaTitle = tvQaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root. The step below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQaBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, named in the error if it is missing.
    int id;
    // id is reassigned before each lookup. So if el_qa_expand_content and iv_qa_arrow are present
    // but tv_qa_expand_content is absent, the thrown message names tv_qa_expand_content and
    // tv_qa_title is never searched.
    missingId: {
      id = R.id.el_qa_expand_content;
      ExpandableLayout elQaExpandContent = rootView.findViewById(id);
      if (elQaExpandContent == null) {
        break missingId;
      }

      id = R.id.iv_qa_arrow;
      ImageView ivQaArrow = rootView.findViewById(id);
      if (ivQaArrow == null) {
        break missingId;
      }

      id = R.id.tv_qa_expand_content;
      TextView tvQaExpandContent = rootView.findViewById(id);
      if (tvQaExpandContent == null) {
        break missingId;
      }

      id = R.id.tv_qa_title;
      TextView tvQaTitle = rootView.findViewById(id);
      if (tvQaTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemQaBinding((ConstraintLayout) rootView, elQaExpandContent, ivQaArrow,
          tvQaExpandContent, tvQaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
