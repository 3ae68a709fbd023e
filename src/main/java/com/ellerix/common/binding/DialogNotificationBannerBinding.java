/*
 * Binds the dialog_notification_banner layout, rooted at a FrameLayout, to typed fields for its
 * card, two icons and two text views. inflate creates the layout and hands the root to bind, and
 * bind can also take a root inflated elsewhere. bind looks up the five children by id in order and
 * builds the binding only once all are found; on the first miss it throws a NullPointerException
 * naming that id.
 */
package com.ellerix.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.R;

public final class DialogNotificationBannerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView bigIcon;

    @NonNull
    public final ImageView smallIcon;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView title;

    private DialogNotificationBannerBinding(@NonNull FrameLayout rootLayout,
                                            @NonNull CardView cardView,
                                            @NonNull ImageView bigIcon,
                                            @NonNull ImageView smallIcon,
                                            @NonNull TextView content,
                                            @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.bigIcon = bigIcon;
        this.smallIcon = smallIcon;
        this.content = content;
        this.title = title;
    }

    @Override
    @NonNull

    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogNotificationBannerBinding bind(@NonNull View rootView) {

        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId:
        {
            // Checks run cv, iv_big, iv_small, tv_content, tv_title; with several views absent,
            // only the earliest in this sequence is reported.
            id = R.id.cv;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.iv_big;
            ImageView bigIcon = rootView.findViewById(id);
            if (bigIcon == null) {
                break missingId;
            }

            id = R.id.iv_small;
            ImageView smallIcon = rootView.findViewById(id);
            if (smallIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a missing child is reported
            // ahead of a root that is not a FrameLayout.
            return new DialogNotificationBannerBinding((FrameLayout) rootView, cardView, bigIcon,
                    smallIcon, content, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogNotificationBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNotificationBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the view is attached afterwards by addView when
        // attachToParent is true, which then needs parent to be non-null, and the returned root is
        // the banner itself rather than parent.
        View root = inflater.inflate(R.layout.dialog_notification_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
