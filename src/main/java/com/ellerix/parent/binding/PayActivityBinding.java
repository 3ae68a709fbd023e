/*
 * Binds the activity_pay layout: a LinearLayout root with a ScrollView and two included
 * sub-layouts, each wrapped in its own binding. bind finds each include by ID and passes the found
 * view to that include's bind method before looking up the next ID. As a result, the header
 * binding is created before include_pay is even searched. inflate only loads the layout and
 * delegates to bind.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

import androidx.viewbinding.ViewBinding;

public final class PayActivityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ContentBackBinding headView;
    @NonNull
    public final ActivityPayContentBinding payInclude;
    /** The same binding under the name PayActivity uses. */
    @NonNull
    public final ActivityPayContentBinding includePay;
    @NonNull
    public final ScrollView paymentScrollView;

    /**
     * payInclude and includePay are set from the same argument, so both names refer to one
     * ActivityPayContentBinding.
     */
    private PayActivityBinding(@NonNull LinearLayout rootView, @NonNull ContentBackBinding headView,
                               @NonNull ActivityPayContentBinding payInclude,
                               @NonNull ScrollView paymentScrollView) {
        this.rootLayout = rootView;
        this.headView = headView;
        this.payInclude = payInclude;
        this.includePay = payInclude;
        this.paymentScrollView = paymentScrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PayActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.include_head;
            View headView = rootView.findViewById(id);
            if (headView != null) {
                // The include's root view is handed to ContentBackBinding.bind. Anything that call
                // throws leaves this method before include_pay is checked.
                ContentBackBinding headBinding = ContentBackBinding.bind(headView);
                id = R.id.include_pay;
                View payInclude = rootView.findViewById(id);
                if (payInclude != null) {
                    ActivityPayContentBinding payContentBinding = ActivityPayContentBinding.bind(payInclude);
                    id = R.id.nsv_pay;
                    ScrollView paymentScrollView = (ScrollView) rootView.findViewById(id);
                    if (paymentScrollView != null) {
                        return new PayActivityBinding((LinearLayout) rootView, headBinding, payContentBinding, paymentScrollView);
                    }
                }
            }
            break missingId;
        }
        // id is still the last ID searched, so the message names the first missing view among
        // include_head, include_pay and nsv_pay.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
