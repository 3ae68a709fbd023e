/*
 * Inflates R.layout.item_exchanged_gift, or wraps an inflated copy, and exposes the gift image
 * with its name, credit and date texts. bind finds the four children by ID in the order gift
 * image, credit, date, name, and passes them with the root to the private constructor. The root is
 * a CardView, so bind fails with ClassCastException on any other root type. A missing child ends
 * bind with a NullPointerException naming the ID.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ItemExchangedGiftBinding implements ViewBinding {
    /**
     * CardView root handed out unchanged by getRoot.
     */
    @androidx.annotation.NonNull
    private final CardView rootView;

    @androidx.annotation.NonNull
    public final ImageView ivGift;

    @androidx.annotation.NonNull
    public final TextView tvCredit;

    @androidx.annotation.NonNull
    public final TextView tvDate;

    @androidx.annotation.NonNull
    public final TextView tvName;

    /**
     * Private; only bind calls it, after every child has been found.
     */
    private ItemExchangedGiftBinding(@androidx.annotation.NonNull CardView rootView,
                                     @androidx.annotation.NonNull ImageView ivGift,
                                     @androidx.annotation.NonNull TextView tvCredit, @androidx.annotation.NonNull TextView tvDate,
                                     @androidx.annotation.NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivGift = ivGift;
        this.tvCredit = tvCredit;
        this.tvDate = tvDate;
        this.tvName = tvName;
    }

    @androidx.annotation.NonNull
    @Override

    public CardView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemExchangedGiftBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not applied until a container adds
        // it.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemExchangedGiftBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable  ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching is left to the addView below, which
        // throws NullPointerException if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.item_exchanged_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemExchangedGiftBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving this block means a required view is missing; id then holds its ID.
        int id;
        missingId: {
            id = R.id.iv_gift;
            ImageView ivGift = rootView.findViewById(id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.tv_credit;
            TextView tvCredit = rootView.findViewById(id);
            if (tvCredit == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemExchangedGiftBinding((CardView) rootView, ivGift, tvCredit, tvDate, tvName);
        }
        // getResourceName turns the int ID left by the failed lookup into its readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
