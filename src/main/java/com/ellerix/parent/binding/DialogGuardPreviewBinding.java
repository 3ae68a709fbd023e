/*
 * Binds the dialog_guard_preview layout: a LinearLayoutCompat root with a BannerViewPager, a close
 * ImageView and an IndicatorView from the zhpan banner and indicator libraries. inflate builds the
 * layout without attaching it and calls bind. bind looks the three views up by ID in order and
 * returns the binding only if all are present; otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class DialogGuardPreviewBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayoutCompat rootView;

    @androidx.annotation.NonNull
    public final BannerViewPager banner;

    @androidx.annotation.NonNull
    public final ImageView ivClose;

    @androidx.annotation.NonNull
    public final IndicatorView viewIndicator;

    /**
     * Private, so instances exist only after bind has found every view.
     */
    private DialogGuardPreviewBinding(@androidx.annotation.NonNull LinearLayoutCompat rootView,
            @androidx.annotation.NonNull BannerViewPager banner, @androidx.annotation.NonNull ImageView ivClose,
            @androidx.annotation.NonNull IndicatorView viewIndicator) {
        this.rootView = rootView;
        this.banner = banner;
        this.ivClose = ivClose;
        this.viewIndicator = viewIndicator;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogGuardPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogGuardPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout's own root; a requested attach is done
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_guard_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogGuardPreviewBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            // The order is banner, then close icon, then indicator. For example, if both iv_close
            // and view_indicator are absent, the message names iv_close.
            id = R.id.banner;
            BannerViewPager banner = (BannerViewPager) rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.view_indicator;
            IndicatorView viewIndicator = (IndicatorView) rootView.findViewById(id);
            if (viewIndicator == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat, so the layout's top element must be of that
            // type or a subclass.
            return new DialogGuardPreviewBinding((LinearLayoutCompat) rootView, banner, ivClose,
                    viewIndicator);
        }
        // id still holds the ID whose lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
