/*
 * Holds typed references to the views of the activity_capture_new layout: a back icon and back
 * text, a PhotoView for the picture, and a time label, all under a ConstraintLayout root. inflate
 * builds the layout and passes its root to bind. bind can also wrap a view inflated elsewhere. It
 * returns only when every view was found, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.ellerix.parent.R;

public final class CaptureActivityBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final ImageView backIcon;

    @androidx.annotation.NonNull
    public final PhotoView pictureView;

    @androidx.annotation.NonNull
    public final TextView backText;

    @androidx.annotation.NonNull
    public final TextView timeText;

    private CaptureActivityBinding(@androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull ImageView backIcon, @androidx.annotation.NonNull PhotoView pictureView,
            @androidx.annotation.NonNull TextView backText, @androidx.annotation.NonNull TextView timeText) {
        this.root = root;
        this.backIcon = backIcon;
        this.pictureView = pictureView;
        this.backText = backText;
        this.timeText = timeText;
    }

    @androidx.annotation.NonNull
    public static CaptureActivityBinding bind(@androidx.annotation.NonNull View rootView) {
        // id always holds the view being looked up, so a missing one is reported by name.
        int id;
        // Each lookup sets id before searching, so a break leaves id at the view that came back
        // null. Lookups run in the order written, so if both pv_capture and tv_time are absent,
        // only pv_capture is reported.
        missingId: {
            id = R.id.iv_back;
            ImageView backIcon = (ImageView) rootView.findViewById(id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.pv_capture;
            PhotoView pictureView = (PhotoView) rootView.findViewById(id);
            if (pictureView == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView backText = (TextView) rootView.findViewById(id);
            if (backText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = (TextView) rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            // The cast assumes the root passed in is itself a ConstraintLayout; any other root
            // type throws ClassCastException here, after all four lookups have passed.
            return new CaptureActivityBinding((ConstraintLayout) rootView, backIcon, pictureView,
                    backText, timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static CaptureActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CaptureActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not handed to the inflater. The parent is passed only so inflation can
        // build layout params for the root, and attaching is left to the addView below.
        View root = inflater.inflate(R.layout.activity_capture_new, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is called on it
            // directly. The view is added before bind runs, so it stays in the parent even if bind
            // then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
