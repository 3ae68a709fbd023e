/*
 * Wraps one item of the item_screen_shot_image layout: a FrameLayout root holding a selection
 * CheckBox, a SquareImageView thumbnail and a time label. inflate creates the item and passes its
 * root to bind. bind finds the three children by id and throws a NullPointerException naming the
 * first one missing.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ellerix.common.views.SquareImageView;
import com.ellerix.parent.R;

public final class ScreenShotItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout root;

    @androidx.annotation.NonNull
    public final CheckBox selectBox;

    @androidx.annotation.NonNull
    public final SquareImageView screenshot;

    @androidx.annotation.NonNull
    public final TextView timeText;

    private ScreenShotItemBinding(@androidx.annotation.NonNull FrameLayout root, @androidx.annotation.NonNull CheckBox selectBox, @androidx.annotation.NonNull SquareImageView screenshot, @androidx.annotation.NonNull TextView timeText) {
        this.root = root;
        this.selectBox = selectBox;
        this.screenshot = screenshot;
        this.timeText = timeText;
    }

    @androidx.annotation.NonNull
    public static ScreenShotItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // id always holds the view being looked up, so a missing one is reported by name.
        int id;
        // findViewById searches only rootView and its descendants, so an id name such as tv_time
        // that other layouts also use resolves within this item alone. If several views under the
        // root share an id, the first one reached is returned.
        missingId: {
            id = R.id.iv_select;
            CheckBox selectBox = (CheckBox) rootView.findViewById(id);
            if (selectBox == null) {
                break missingId;
            }

            id = R.id.siv_capture;
            SquareImageView screenshot = (SquareImageView) rootView.findViewById(id);
            if (screenshot == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = (TextView) rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            // The root must be a FrameLayout to match getRoot's return type; any other root type
            // fails this cast with ClassCastException.
            return new ScreenShotItemBinding((FrameLayout) rootView, selectBox, screenshot,
                    timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ScreenShotItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ScreenShotItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false gives the root layout params from
        // that parent, while the caller decides when it is added. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_screen_shot_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
