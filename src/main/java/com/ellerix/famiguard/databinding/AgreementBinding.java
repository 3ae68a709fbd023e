/*
 * Holds typed references to the views of the agreement screen layout. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up each required child by ID,
 * wraps the included header in its own ContentBackBinding, and builds a holder. Every field is
 * final and set only in the private constructor, so the references never change after binding. A
 * layout that lacks any listed child fails inside bind, not later at first use.
 */
package com.ellerix.famiguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.famiguard.R;

public final class AgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDisagree;

  /**
   * This is the header's own binding, not a raw view, so its children are reached through this
   * object.
   */
  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final WebView webAgreement;

  private AgreementBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout bottomLayout,
      @NonNull Button btnAgree, @NonNull Button btnDisagree, @NonNull ContentBackBinding includeHead,
      @NonNull WebView webAgreement) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.includeHead = includeHead;
    this.webAgreement = webAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is passed so the inflater uses parent only to build layout params; attaching happens
    // just below. With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnAgree;
      Button btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnDisagree;
      Button btnDisagree = rootView.findViewById(id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // The header is wrapped before the WebView lookup, so it is wrapped even when that later
      // lookup fails and the call throws.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.wbAgreent;
      WebView webAgreement = rootView.findViewById(id);
      if (webAgreement == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AgreementBinding((LinearLayout) rootView, bottomLayout, btnAgree, btnDisagree,
          binding_includeHead, webAgreement);
    }
    // id still holds the ID whose lookup failed. For example, if bottom_layout is found but
    // btnAgree is not, the message names btnAgree in the resource's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
