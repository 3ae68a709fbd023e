/*
 * Binds the dialog_not_receive_captch layout to typed fields so callers reach its bubble, question
 * title and answer views without repeated lookups. Either inflate overload creates the layout and
 * passes its root to bind, and code holding an already inflated root can call bind directly. bind
 * constructs the binding only when every child is present, otherwise it throws a
 * NullPointerException naming the first missing id. container refers to the same root view that
 * getRoot returns.
 */
package com.ellerix.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.R;

public final class DialogNotReceiveCaptchBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Same object as the root: bind passes the cast root view for both rootLayout and container,
     * so changes made through either affect one view.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout bubble;

    @NonNull
    public final TextView questionTitle;

    @NonNull
    public final TextView answer;

    private DialogNotReceiveCaptchBinding(@NonNull ConstraintLayout rootLayout,
                                          @NonNull ConstraintLayout container,
                                          @NonNull LinearLayout bubble,
                                          @NonNull TextView questionTitle,
                                          @NonNull TextView answer) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.bubble = bubble;
        this.questionTitle = questionTitle;
        this.answer = answer;
    }

    @Override
    @NonNull

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogNotReceiveCaptchBinding bind(@NonNull View rootView) {

        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when every child exists.
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId:
        {
            id = R.id.ll_bubble;
            LinearLayout bubble = rootView.findViewById(id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.tv_about_question_title;
            TextView questionTitle = rootView.findViewById(id);
            if (questionTitle == null) {
                break missingId;
            }

            id = R.id.tv_answer;
            TextView answer = rootView.findViewById(id);
            if (answer == null) {
                break missingId;
            }

            return new DialogNotReceiveCaptchBinding((ConstraintLayout) rootView, container, bubble,
                    questionTitle, answer);
        }
        // id is left holding the last id tried, which is the one that failed; for example, if only
        // tv_answer is absent, the message carries the resource name of R.id.tv_answer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogNotReceiveCaptchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNotReceiveCaptchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while returning the layout's own root, which bind needs; attaching is then done by hand,
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_not_receive_captch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
