/*
 * Binds the item_guard_rule_view layout, whose CardView root holds seventeen required children:
 * twelve TextViews, a nested CardView and four plain Views. inflate always ends in bind, which
 * looks each child up in alphabetical order of its id name. bind either returns an instance
 * holding all seventeen or throws naming the first one not found. Fields are public and final, so
 * callers read and change the views directly but cannot replace them.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ItemGuardRuleViewBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final CardView rootView;

  /**
   * line1 and line2 are typed only as View, so callers get View members such as visibility and
   * background but nothing subclass-specific without a cast.
   */
  @androidx.annotation.NonNull
  public final View line1;

  @androidx.annotation.NonNull
  public final View line2;

  @androidx.annotation.NonNull
  public final TextView tvAppUsTag;

  @androidx.annotation.NonNull
  public final TextView tvAvailableTime;

  @androidx.annotation.NonNull
  public final TextView tvAvailableTimeTag;

  @androidx.annotation.NonNull
  public final TextView tvGame;

  @androidx.annotation.NonNull
  public final TextView tvGameTag;

  @androidx.annotation.NonNull
  public final TextView tvMedia;

  @androidx.annotation.NonNull
  public final TextView tvMediaTag;

  @androidx.annotation.NonNull
  public final TextView tvName;

  @androidx.annotation.NonNull
  public final TextView tvRule;

  @androidx.annotation.NonNull
  public final TextView tvTime;

  @androidx.annotation.NonNull
  public final TextView tvVideo;

  @androidx.annotation.NonNull
  public final TextView tvVideoTag;

  /**
   * vTag is a CardView nested inside the CardView root; it is a separate view from rootView even
   * though both have the same type.
   */
  @androidx.annotation.NonNull
  public final CardView vTag;

  /**
   * viewGuardTime and viewGuardTimeRange are also plain View, so any view class in the layout
   * satisfies their lookups, since View is the widest type.
   */
  @androidx.annotation.NonNull
  public final View viewGuardTime;

  @androidx.annotation.NonNull
  public final View viewGuardTimeRange;

  /**
   * The parameter order matches the alphabetical lookup order in bind, and the constructor call
   * there passes arguments in the same order. Adding a view means keeping the field, the parameter
   * and that call in step.
   */
  private ItemGuardRuleViewBinding(@androidx.annotation.NonNull CardView rootView,
      @androidx.annotation.NonNull View line1, @androidx.annotation.NonNull View line2,
      @androidx.annotation.NonNull TextView tvAppUsTag, @androidx.annotation.NonNull TextView tvAvailableTime,
      @androidx.annotation.NonNull TextView tvAvailableTimeTag, @androidx.annotation.NonNull TextView tvGame,
      @androidx.annotation.NonNull TextView tvGameTag, @androidx.annotation.NonNull TextView tvMedia,
      @androidx.annotation.NonNull TextView tvMediaTag, @androidx.annotation.NonNull TextView tvName,
      @androidx.annotation.NonNull TextView tvRule, @androidx.annotation.NonNull TextView tvTime,
      @androidx.annotation.NonNull TextView tvVideo, @androidx.annotation.NonNull TextView tvVideoTag,
      @androidx.annotation.NonNull CardView vTag, @androidx.annotation.NonNull View viewGuardTime,
      @androidx.annotation.NonNull View viewGuardTimeRange) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.tvAppUsTag = tvAppUsTag;
    this.tvAvailableTime = tvAvailableTime;
    this.tvAvailableTimeTag = tvAvailableTimeTag;
    this.tvGame = tvGame;
    this.tvGameTag = tvGameTag;
    this.tvMedia = tvMedia;
    this.tvMediaTag = tvMediaTag;
    this.tvName = tvName;
    this.tvRule = tvRule;
    this.tvTime = tvTime;
    this.tvVideo = tvVideo;
    this.tvVideoTag = tvVideoTag;
    this.vTag = vTag;
    this.viewGuardTime = viewGuardTime;
    this.viewGuardTimeRange = viewGuardTimeRange;
  }

  @Override
  @androidx.annotation.NonNull
  public CardView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemGuardRuleViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout parameters to the inflater. The root is added to the parent only
   * by the explicit addView, and only when attachToParent is true, which then needs a non-null
   * parent.
   */
  @androidx.annotation.NonNull
  public static ItemGuardRuleViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guard_rule_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemGuardRuleViewBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // With seventeen lookups, the error names only the first missing one. If line1 is found and
    // line2 is absent, the message names line2 and no later child is looked up.
    missingId: {
      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_app_us_tag;
      TextView tvAppUsTag = rootView.findViewById(id);
      if (tvAppUsTag == null) {
        break missingId;
      }

      id = R.id.tv_available_time;
      TextView tvAvailableTime = rootView.findViewById(id);
      if (tvAvailableTime == null) {
        break missingId;
      }

      id = R.id.tv_available_time_tag;
      TextView tvAvailableTimeTag = rootView.findViewById(id);
      if (tvAvailableTimeTag == null) {
        break missingId;
      }

      id = R.id.tv_game;
      TextView tvGame = rootView.findViewById(id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.tv_game_tag;
      TextView tvGameTag = rootView.findViewById(id);
      if (tvGameTag == null) {
        break missingId;
      }

      id = R.id.tv_media;
      TextView tvMedia = rootView.findViewById(id);
      if (tvMedia == null) {
        break missingId;
      }

      id = R.id.tv_media_tag;
      TextView tvMediaTag = rootView.findViewById(id);
      if (tvMediaTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_tag;
      TextView tvVideoTag = rootView.findViewById(id);
      if (tvVideoTag == null) {
        break missingId;
      }

      id = R.id.v_tag;
      // findViewById searches the root and all its descendants, so vTag may sit at any depth. If
      // two children share an id, the first one found in the tree is used.
      CardView vTag = rootView.findViewById(id);
      if (vTag == null) {
        break missingId;
      }

      id = R.id.view_guard_time;
      View viewGuardTime = rootView.findViewById(id);
      if (viewGuardTime == null) {
        break missingId;
      }

      id = R.id.view_guard_time_range;
      View viewGuardTimeRange = rootView.findViewById(id);
      if (viewGuardTimeRange == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a CardView, even when all
      // seventeen children were found.
      return new ItemGuardRuleViewBinding((CardView) rootView, line1, line2, tvAppUsTag,
          tvAvailableTime, tvAvailableTimeTag, tvGame, tvGameTag, tvMedia, tvMediaTag, tvName,
          tvRule, tvTime, tvVideo, tvVideoTag, vTag, viewGuardTime, viewGuardTimeRange);
    }
    // Only reached after a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
