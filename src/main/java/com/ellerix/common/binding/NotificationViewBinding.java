/*
 * Binds the notification_view layout, a RelativeLayout holding large and small icons plus title,
 * text and time text views, to typed fields. inflate creates the layout and passes its root to
 * bind; bind resolves the five ids in a fixed order and builds the binding only when all are
 * found, otherwise throwing a NullPointerException with the first absent id's resource name.
 */
package com.ellerix.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.R;

public final class NotificationViewBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView largeIcon;

  @NonNull
  public final ImageView smallIcon;

  /**
   * text comes from notification_text and timeText from notification_tv_time; the field names
   * differ from the ids.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView timeText;

  private NotificationViewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView largeIcon,
      @NonNull ImageView smallIcon,
      @NonNull TextView text,
      @NonNull TextView title,
      @NonNull TextView timeText) {
    this.rootLayout = rootLayout;
    this.largeIcon = largeIcon;
    this.smallIcon = smallIcon;
    this.text = text;
    this.title = title;
    this.timeText = timeText;
  }

  @Override
  @NonNull

  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NotificationViewBinding bind(@NonNull View rootView) {

    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Order matters only for the error: if both notification_small_icon and notification_title
      // are absent, the message names notification_small_icon.
      id = R.id.notification_large_icon;
      ImageView largeIcon = rootView.findViewById(id);
      if (largeIcon == null) {
        break missingId;
      }

      id = R.id.notification_small_icon;
      ImageView smallIcon = rootView.findViewById(id);
      if (smallIcon == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = rootView.findViewById(id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = rootView.findViewById(id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.notification_tv_time;
      TextView notificationTvTime = rootView.findViewById(id);
      if (notificationTvTime == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups pass, so a root that is not a
      // RelativeLayout is reported as ClassCastException only when every child exists.
      return new NotificationViewBinding((RelativeLayout) rootView, largeIcon, smallIcon,
          notificationText, notificationTitle, notificationTvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params alone; attaching happens by addView when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
