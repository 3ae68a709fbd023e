/*
 * Binds the umeng_socialize_share layout to typed fields for its title bar, back and share
 * controls, share icon with delete icon and image edge, bottom area, text input with word count,
 * and title texts. inflate creates the layout and passes the root to bind, which resolves eleven
 * child ids in order and builds the binding only when all are present; the first absent id is
 * named in a NullPointerException. container is not a child but the RelativeLayout root itself,
 * also held privately for getRoot.
 */
package com.ellerix.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.R;

public final class UmengSocializeShareBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Same object as rootLayout: bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout backLayout;

  /**
   * Field names differ from ids: deleteIcon is umeng_del, imageEdgeLayout is umeng_image_edge and
   * wordCount is umeng_socialize_share_word_num.
   */
  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final RelativeLayout imageEdgeLayout;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RelativeLayout bottomArea;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView wordCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView webTitle;

  private UmengSocializeShareBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout container,
      @NonNull RelativeLayout backLayout,
      @NonNull ImageView deleteIcon,
      @NonNull RelativeLayout imageEdgeLayout,
      @NonNull TextView shareButton,
      @NonNull ImageView shareIcon,
      @NonNull RelativeLayout bottomArea,
      @NonNull EditText editText,
      @NonNull RelativeLayout titleBar,
      @NonNull TextView wordCount,
      @NonNull TextView title,
      @NonNull TextView webTitle) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.backLayout = backLayout;
    this.deleteIcon = deleteIcon;
    this.imageEdgeLayout = imageEdgeLayout;
    this.shareButton = shareButton;
    this.shareIcon = shareIcon;
    this.bottomArea = bottomArea;
    this.editText = editText;
    this.titleBar = titleBar;
    this.wordCount = wordCount;
    this.title = title;
    this.webTitle = webTitle;
  }

  @Override
  @NonNull

  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UmengSocializeShareBinding bind(@NonNull View rootView) {

    // The cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even when all children exist.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Order decides which id the error names; with umeng_del and umeng_title both absent,
      // umeng_del is reported because it is checked earlier.
      id = R.id.umeng_back;
      RelativeLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.umeng_del;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.umeng_image_edge;
      RelativeLayout imageEdgeLayout = rootView.findViewById(id);
      if (imageEdgeLayout == null) {
        break missingId;
      }

      id = R.id.umeng_share_btn;
      TextView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.umeng_share_icon;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_share_bottom_area;
      RelativeLayout bottomArea = rootView.findViewById(id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_share_edittext;
      // The view under umeng_socialize_share_edittext is assigned as EditText, so a view of
      // another type fails with ClassCastException here instead of reaching the null check.
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_share_titlebar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_share_word_num;
      TextView wordCount = rootView.findViewById(id);
      if (wordCount == null) {
        break missingId;
      }

      id = R.id.umeng_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.umeng_web_title;
      TextView webTitle = rootView.findViewById(id);
      if (webTitle == null) {
        break missingId;
      }

      return new UmengSocializeShareBinding((RelativeLayout) rootView, container, backLayout,
          deleteIcon, imageEdgeLayout, shareButton, shareIcon, bottomArea, editText, titleBar,
          wordCount, title, webTitle);
    }
    // id is left at the value tried last, which is the missing one, and getResourceName renders it
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UmengSocializeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmengSocializeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView attaches the root when attachToParent is true,
    // which then needs a non-null parent, and the returned value is the share layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.umeng_socialize_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
