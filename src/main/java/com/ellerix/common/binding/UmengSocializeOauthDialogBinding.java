/*
 * Binds the umeng_socialize_oauth_dialog layout to typed fields: a title bar with title and back
 * area, a share text view, a follow area with its check box, a progress bar container and a
 * WebView. inflate creates the layout and passes the root to bind, which resolves all eight ids in
 * order and builds the binding only when each is present; otherwise it throws a
 * NullPointerException naming the first missing id. The RelativeLayout root is private and reached
 * through getRoot.
 */
package com.ellerix.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.R;

public final class UmengSocializeOauthDialogBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Field names differ from ids: progressBarParent comes from progress_bar_parent, backLayout from
   * umeng_back and followLayout from umeng_socialize_follow.
   */
  @NonNull
  public final RelativeLayout progressBarParent;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final RelativeLayout followLayout;

  @NonNull
  public final CheckBox followCheck;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView title;

  /**
   * Any view found under the webView id must be a WebView, as bind assigns the lookup to that
   * type.
   */
  @NonNull
  public final WebView webView;

  private UmengSocializeOauthDialogBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout progressBarParent,
      @NonNull RelativeLayout backLayout,
      @NonNull TextView shareButton,
      @NonNull RelativeLayout followLayout,
      @NonNull CheckBox followCheck,
      @NonNull RelativeLayout titleBar,
      @NonNull TextView title,
      @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.progressBarParent = progressBarParent;
    this.backLayout = backLayout;
    this.shareButton = shareButton;
    this.followLayout = followLayout;
    this.followCheck = followCheck;
    this.titleBar = titleBar;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull

  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UmengSocializeOauthDialogBinding bind(@NonNull View rootView) {

    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Checks follow the order shown; if umeng_back and webView are both absent, the message
      // names umeng_back since it is checked first.
      id = R.id.progress_bar_parent;
      RelativeLayout progressBarParent = rootView.findViewById(id);
      if (progressBarParent == null) {
        break missingId;
      }

      id = R.id.umeng_back;
      RelativeLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.umeng_share_btn;
      TextView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_follow;
      RelativeLayout followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_follow_check;
      CheckBox followCheck = rootView.findViewById(id);
      if (followCheck == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_titlebar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.umeng_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Only after all eight lookups pass is the root cast to RelativeLayout, so a wrong root type
      // is not reported while a child is missing.
      return new UmengSocializeOauthDialogBinding((RelativeLayout) rootView, progressBarParent,
          backLayout, shareButton, followLayout, followCheck, titleBar, title, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UmengSocializeOauthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmengSocializeOauthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach, so the dialog root itself is
    // returned; addView attaches it when attachToParent is true, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.umeng_socialize_oauth_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
