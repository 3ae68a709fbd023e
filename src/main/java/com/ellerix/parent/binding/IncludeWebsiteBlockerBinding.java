/*
 * Gives typed access to a website-type card's title, description and toggle. inflate builds the
 * card from its layout without attaching it during inflation, then passes the root to bind. bind
 * looks up the three views in order and wraps them with the root, which it casts to a CardView. If
 * any lookup finds nothing, bind stops there and throws, naming the missing resource.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

/**
 * Binding for include_website_blocker, one website-type card of FragmentWebsiteBlockerBinding:
 * the card itself is the root (an include gives it the include's id), with a title, a
 * description and the block toggle.
 */
public final class IncludeWebsiteBlockerBinding implements ViewBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final SwitchCompat toggle;

  private IncludeWebsiteBlockerBinding(@NonNull CardView card, @NonNull TextView title,
      @NonNull TextView description, @NonNull SwitchCompat toggle) {
    this.card = card;
    this.title = title;
    this.description = description;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return card;
  }

  @NonNull
  public static IncludeWebsiteBlockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterwards makes inflate return the card itself, not the
    // parent, so bind gets the card. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.include_website_blocker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWebsiteBlockerBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the view that was missing. For
    // example, if title is found but description is not, the message names R.id.description.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }
      id = R.id.toggle;
      SwitchCompat toggle = rootView.findViewById(id);
      if (toggle == null) {
        break missingId;
      }
      // The cast needs the layout's root to be a CardView; any other root type throws
      // ClassCastException here.
      return new IncludeWebsiteBlockerBinding((CardView) rootView, title, description, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
