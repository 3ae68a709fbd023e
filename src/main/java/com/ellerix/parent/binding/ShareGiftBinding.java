/*
 * Binds the activity_share_gift layout, a ConstraintLayout root holding a ProgressBar, an included
 * header and a SafeWebView. inflate produces the root, and bind resolves the three children in
 * order, wrapping the header in ContentBackBinding. bind throws naming the first ID it cannot
 * find.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.common.views.SafeWebView;
import com.ellerix.parent.R;

public final class ShareGiftBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    /**
     * Built from the view with ID title and wrapped by ContentBackBinding rather than held as a
     * raw View.
     */
    @androidx.annotation.NonNull
    public final ContentBackBinding titleHead;

    @androidx.annotation.NonNull
    public final SafeWebView webContent;

    private ShareGiftBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ProgressBar progressBar,
            @androidx.annotation.NonNull ContentBackBinding titleHead,
            @androidx.annotation.NonNull SafeWebView webContent) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.titleHead = titleHead;
        this.webContent = webContent;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ShareGiftBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ShareGiftBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so bind gets the layout root; a null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(R.layout.activity_share_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ShareGiftBinding bind(@androidx.annotation.NonNull View rootView) {
        // Any missing required view breaks out to report its ID.
        int id;
        // If pb_progress and title are found but web_content is not, id holds web_content when the
        // block is left, so that is the name reported. The header wrapper has already been built
        // by then.
        missingId:
        {
            id = R.id.pb_progress;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.title;
            View titleHead = rootView.findViewById(id);
            if (titleHead == null) {
                break missingId;
            }
            ContentBackBinding binding_titleHead = ContentBackBinding.bind(titleHead);

            id = R.id.web_content;
            // The assignment casts to SafeWebView, so a view of any other class under web_content
            // throws ClassCastException instead of being reported as missing.
            SafeWebView webContent = rootView.findViewById(id);
            if (webContent == null) {
                break missingId;
            }

            return new ShareGiftBinding((ConstraintLayout) rootView, progressBar, binding_titleHead,
                    webContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
