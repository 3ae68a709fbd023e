/*
 * Collects the views of the activity_personal_info layout, which has a LinearLayout root, into one
 * object. These are row containers, an image, four texts, four separators and two included
 * sub-layouts. inflate builds the layout and hands its root to bind, which looks up all seventeen
 * children in a fixed order and stops at the first one missing. The two includes are found by
 * their include ids and wrapped in their own bindings, exposed as empty and head, so their inner
 * views are reached through those objects rather than from this class.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

import androidx.viewbinding.ViewBinding;

public final class PersonalInfoBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  /**
   * Typed as LinearLayout, so the view with id cl_content must be a LinearLayout or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final LinearLayout content;

  @androidx.annotation.NonNull
  public final FrameLayout birthday;

  @androidx.annotation.NonNull
  public final FrameLayout mobile;

  @androidx.annotation.NonNull
  public final FrameLayout profile;

  /**
   * Unlike the other row containers, this one is a LinearLayout, matching the type bind assigns
   * from fl_region.
   */
  @androidx.annotation.NonNull
  public final LinearLayout region;

  @androidx.annotation.NonNull
  public final FrameLayout role;

  /**
   * Nested binding built from the included empty layout; its own views are reached through it.
   */
  @androidx.annotation.NonNull
  public final EmptyStateBinding empty;

  /**
   * Nested binding from the com.ellerix.common package, built from the included head layout.
   */
  @androidx.annotation.NonNull
  public final ContentBackBinding head;

  @androidx.annotation.NonNull
  public final ShapeableImageView profileImage;

  @androidx.annotation.NonNull
  public final TextView birthdayText;

  @androidx.annotation.NonNull
  public final TextView mobileText;

  @androidx.annotation.NonNull
  public final TextView regionText;

  @androidx.annotation.NonNull
  public final TextView roleText;

  @androidx.annotation.NonNull
  public final View separator1;

  @androidx.annotation.NonNull
  public final View separator2;

  @androidx.annotation.NonNull
  public final View separator3;

  @androidx.annotation.NonNull
  public final View separator4;

  /**
   * Private; bind passes every argument only after its lookup returned non-null.
   */
  private PersonalInfoBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull LinearLayout content, @androidx.annotation.NonNull FrameLayout birthday,
      @androidx.annotation.NonNull FrameLayout mobile, @androidx.annotation.NonNull FrameLayout profile,
      @androidx.annotation.NonNull LinearLayout region, @androidx.annotation.NonNull FrameLayout role,
      @androidx.annotation.NonNull EmptyStateBinding empty, @androidx.annotation.NonNull ContentBackBinding head,
      @androidx.annotation.NonNull ShapeableImageView profileImage,
      @androidx.annotation.NonNull TextView birthdayText, @androidx.annotation.NonNull TextView mobileText,
      @androidx.annotation.NonNull TextView regionText, @androidx.annotation.NonNull TextView roleText,
      @androidx.annotation.NonNull View separator1, @androidx.annotation.NonNull View separator2,
      @androidx.annotation.NonNull View separator3, @androidx.annotation.NonNull View separator4) {
    this.root = root;
    this.content = content;
    this.birthday = birthday;
    this.mobile = mobile;
    this.profile = profile;
    this.region = region;
    this.role = role;
    this.empty = empty;
    this.head = head;
    this.profileImage = profileImage;
    this.birthdayText = birthdayText;
    this.mobileText = mobileText;
    this.regionText = regionText;
    this.roleText = roleText;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static PersonalInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PersonalInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout root, which bind casts. A
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PersonalInfoBinding bind(@androidx.annotation.NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order and the first null breaks out with id still set. If fl_role
    // is missing, id is R.id.fl_role, and the includes, image, texts and separators after it are
    // never looked up.
    missingId: {
      id = R.id.cl_content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fl_birthday;
      FrameLayout birthday = rootView.findViewById(id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.fl_mobile;
      FrameLayout mobile = rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.fl_profile;
      FrameLayout profile = rootView.findViewById(id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.fl_region;
      LinearLayout region = rootView.findViewById(id);
      if (region == null) {
        break missingId;
      }

      id = R.id.fl_role;
      FrameLayout role = rootView.findViewById(id);
      if (role == null) {
        break missingId;
      }

      // An include's id replaces the id of the included layout's root, so this finds that root;
      // only its presence is checked here.
      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // This method's own error path covers only the include view itself, not the views inside it.
      EmptyStateBinding empty = EmptyStateBinding.bind(includeEmpty);

      id = R.id.include_head;
      // Same two-step pattern for the header include: a null check on the include view, then
      // ContentBackBinding wraps it.
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      ContentBackBinding head = ContentBackBinding.bind(includeHead);

      id = R.id.iv_profile;
      // The view at iv_profile must be a ShapeableImageView or a subclass; a plain ImageView there
      // fails the cast.
      ShapeableImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView birthdayText = rootView.findViewById(id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView mobileText = rootView.findViewById(id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView regionText = rootView.findViewById(id);
      if (regionText == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView roleText = rootView.findViewById(id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.view_separator_1;
      // The four separators are bound only as View, in id order view_separator_1 to
      // view_separator_4, so any view type at those ids passes.
      View separator1 = rootView.findViewById(id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.view_separator_2;
      View separator2 = rootView.findViewById(id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.view_separator_3;
      View separator3 = rootView.findViewById(id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.view_separator_4;
      View separator4 = rootView.findViewById(id);
      if (separator4 == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PersonalInfoBinding((LinearLayout) rootView, content, birthday, mobile, profile,
          region, role, empty, head, profileImage, birthdayText, mobileText, regionText, roleText,
          separator1, separator2, separator3, separator4);
    }
    // getResourceName gives the package:type/name form, so the exception names the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
