/*
 * Binds the dialog_welfare_confirm layout, a ConstraintLayout root with a single ImageView. bind
 * looks up that image by ID and throws a NullPointerException naming iv_content if it is absent.
 * inflate builds the layout detached and then calls bind.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class DialogWelfareConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivContent;

    /**
     * Private; reached only from bind once the image has been found.
     */
    private DialogWelfareConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivContent) {
        this.rootView = rootView;
        this.ivContent = ivContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWelfareConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWelfareConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root for bind; attaching afterwards needs parent
        // to be non-null.
        View root = inflater.inflate(R.layout.dialog_welfare_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWelfareConfirmBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            // There is only one lookup, so a failure always names iv_content.
            id = R.id.iv_content;
            ImageView ivContent = (ImageView) rootView.findViewById(id);
            if (ivContent == null) {
                break missingId;
            }

            // The layout's root element must be a ConstraintLayout for this cast.
            return new DialogWelfareConfirmBinding((ConstraintLayout) rootView, ivContent);
        }
        // Built from id, which at this point is always iv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
