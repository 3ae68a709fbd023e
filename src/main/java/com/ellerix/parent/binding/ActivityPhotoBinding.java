/*
 * Holds typed references to the activity_photo layout: left and right image buttons, a download
 * image, a PhotoViewPager and a count text. inflate inflates the layout and passes its root to
 * bind, which finds the five children by id in order. If a child is missing, bind throws a
 * NullPointerException naming the first id it could not find, and no binding is returned.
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
import com.ellerix.parent.views.PhotoViewPager;

public final class ActivityPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ibPhotoLeft;

  @NonNull
  public final ImageView ibPhotoRight;

  @NonNull
  public final ImageView ivDownload;

  /**
   * Looked up under the id pvp, so renaming that id in the layout requires changing the lookup in
   * bind.
   */
  @NonNull
  public final PhotoViewPager photoViewPager;

  @NonNull
  public final TextView tvNum;

  private ActivityPhotoBinding(@NonNull ConstraintLayout root, @NonNull ImageView ibPhotoLeft,
      @NonNull ImageView ibPhotoRight, @NonNull ImageView ivDownload,
      @NonNull PhotoViewPager photoViewPager, @NonNull TextView tvNum) {
    this.root = root;
    this.ibPhotoLeft = ibPhotoLeft;
    this.ibPhotoRight = ibPhotoRight;
    this.ivDownload = ivDownload;
    this.photoViewPager = photoViewPager;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's own root; when attachToParent is
    // true it is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Lookups run in the order the fields are declared, so a layout missing several views reports
    // only the first of these, for instance ib_photo_left before tv_num.
    missingId: {
      id = R.id.ib_photo_left;
      ImageView ibPhotoLeft = rootView.findViewById(id);
      if (ibPhotoLeft == null) {
        break missingId;
      }

      id = R.id.ib_photo_right;
      ImageView ibPhotoRight = rootView.findViewById(id);
      if (ibPhotoRight == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.pvp;
      PhotoViewPager photoViewPager = rootView.findViewById(id);
      if (photoViewPager == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActivityPhotoBinding((ConstraintLayout) rootView, ibPhotoLeft, ibPhotoRight,
          ivDownload, photoViewPager, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
