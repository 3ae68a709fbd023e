/*
 * Binds a two-view guide layout, an ImageView and a TextView, so callers get them as typed fields
 * after inflate or bind. bind throws a NullPointerException naming the first id it cannot find,
 * and casts the root to ConstraintLayout only once both views are present.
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

public final class GuideOldUserV3301Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names differ from the ids: image is found under R.id.iv and text under R.id.tv.
     * Renaming either the ids or the fields means keeping this mapping in bind.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    private GuideOldUserV3301Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideOldUserV3301Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideOldUserV3301Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, is used only to build LayoutParams for the root. Attaching happens
        // through addView and requires a non-null parent.
        View root = inflater.inflate(R.layout.guide_old_user_v330_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideOldUserV3301Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv;
            ImageView image = (ImageView)rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView text = (TextView)rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            return new GuideOldUserV3301Binding((ConstraintLayout) rootView, image, text);
        }
        // After a break, id holds R.id.iv or R.id.tv, whichever lookup failed first, and
        // getResourceName turns it into a name like package:id/iv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
