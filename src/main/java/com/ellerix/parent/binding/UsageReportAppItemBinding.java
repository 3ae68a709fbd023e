/*
 * Binds the item_usage_report_app layout, a ConstraintLayout row with a CardView, an ImageView,
 * three TextViews and a separator View, giving each a typed final field. inflate loads the layout
 * and passes the root to bind. bind looks up six child IDs in a fixed order and constructs the
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first ID not found. bind can also wrap a row that is already inflated.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.parent.R;

import androidx.viewbinding.ViewBinding;

public final class UsageReportAppItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CardView itemTimeCard;
    @NonNull
    public final ImageView itemIcon;
    @NonNull
    public final TextView itemLastTime;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final TextView itemTime;
    @NonNull
    public final View separatorView;

    /**
     * Stores the found view references as they are, so changes made through a field act on the
     * views in the tree.
     */
    private UsageReportAppItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView itemTimeCard,
            @NonNull ImageView itemIcon, @NonNull TextView itemLastTime, @NonNull TextView itemName,
            @NonNull TextView itemTime, @NonNull View separatorView) {
        this.rootLayout = rootView;
        this.itemTimeCard = itemTimeCard;
        this.itemIcon = itemIcon;
        this.itemLastTime = itemLastTime;
        this.itemName = itemName;
        this.itemTime = itemTime;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UsageReportAppItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and does not attach, leaving the caller to
        // add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UsageReportAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_usage_report_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UsageReportAppItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order: cv_item_time, iv_item, tv_item_last_time, tv_item_name,
        // tv_item_time, view_item_separator. Each success updates id before the next search, so
        // when control leaves the block, id names the lookup that just failed.
        missingId: {
            id = R.id.cv_item_time;
            CardView itemTimeCard = (CardView) rootView.findViewById(id);
            if (itemTimeCard != null) {
                id = R.id.iv_item;
                ImageView itemIcon = (ImageView) rootView.findViewById(id);
                if (itemIcon != null) {
                    id = R.id.tv_item_last_time;
                    TextView itemLastTime = (TextView) rootView.findViewById(id);
                    if (itemLastTime != null) {
                        id = R.id.tv_item_name;
                        TextView itemName = (TextView) rootView.findViewById(id);
                        if (itemName != null) {
                            id = R.id.tv_item_time;
                            TextView itemTime = (TextView) rootView.findViewById(id);
                            if (itemTime != null) {
                                id = R.id.view_item_separator;
                                // Like the other lookups, this searches rootView and its
                                // descendants, but the result stays a plain View because no cast
                                // is done.
                                View separatorView = rootView.findViewById(id);
                                if (separatorView != null) {
                                    return new UsageReportAppItemBinding((ConstraintLayout) rootView, itemTimeCard,
                                            itemIcon, itemLastTime, itemName, itemTime, separatorView);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The numeric ID becomes a full resource name for the message; for example, a missing
        // separator is reported by its view_item_separator name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
