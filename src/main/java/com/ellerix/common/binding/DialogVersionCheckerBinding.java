/*
 * Binds the dialog_version_checker layout to twelve typed child views covering a progress bar with
 * its text, error, title and update sections, cancel and OK text views, and three plain views.
 * inflate creates the layout and passes its root to bind, and bind also accepts a root inflated
 * elsewhere. bind resolves each id in a fixed order and constructs the binding only if all twelve
 * exist, otherwise it throws a NullPointerException naming the first absent id.
 */
package com.ellerix.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.R;

public final class DialogVersionCheckerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Unlike the root returned by getRoot, container is a separate child found under cl_content.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final LinearLayout updateLayout;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView okButton;

    @NonNull
    public final TextView titleText;

    /**
     * lineView, spaceView and vsView are typed as plain View, so bind accepts any view class under
     * those ids.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final View spaceView;

    @NonNull
    public final View vsView;

    private DialogVersionCheckerBinding(@NonNull ConstraintLayout rootLayout,
                                        @NonNull ConstraintLayout container,
                                        @NonNull ProgressBar progressBar,
                                        @NonNull TextView progressText,
                                        @NonNull LinearLayout errorLayout,
                                        @NonNull LinearLayout titleLayout,
                                        @NonNull LinearLayout updateLayout,
                                        @NonNull TextView cancelButton,
                                        @NonNull TextView okButton,
                                        @NonNull TextView titleText,
                                        @NonNull View lineView,
                                        @NonNull View spaceView,
                                        @NonNull View vsView) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.errorLayout = errorLayout;
        this.titleLayout = titleLayout;
        this.updateLayout = updateLayout;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.titleText = titleText;
        this.lineView = lineView;
        this.spaceView = spaceView;
        this.vsView = vsView;
    }

    @Override
    @NonNull

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogVersionCheckerBinding bind(@NonNull View rootView) {

        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId:
        {
            // Lookups run in the order shown, so with both rl_error and tv_ok absent the message
            // names rl_error, the earlier check.
            id = R.id.cl_content;
            ConstraintLayout clContent = rootView.findViewById(id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.pb;
            ProgressBar pb = rootView.findViewById(id);
            if (pb == null) {
                break missingId;
            }

            id = R.id.pb_text;
            TextView pbText = rootView.findViewById(id);
            if (pbText == null) {
                break missingId;
            }

            id = R.id.rl_error;
            LinearLayout rlError = rootView.findViewById(id);
            if (rlError == null) {
                break missingId;
            }

            id = R.id.rl_title;
            LinearLayout rlTitle = rootView.findViewById(id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rl_update;
            LinearLayout rlUpdate = rootView.findViewById(id);
            if (rlUpdate == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_space;
            View viewSpace = rootView.findViewById(id);
            if (viewSpace == null) {
                break missingId;
            }

            id = R.id.vs;
            View vs = rootView.findViewById(id);
            if (vs == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every lookup has passed, so a
            // wrong root type surfaces only when all children exist.
            return new DialogVersionCheckerBinding((ConstraintLayout) rootView, clContent, pb,
                    pbText, rlError, rlTitle, rlUpdate, tvCancel, tvOk, tvTitle, viewLine,
                    viewSpace, vs);
        }
        // id holds the value set just before the failing check, and getResourceName turns it into
        // the package-qualified name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogVersionCheckerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVersionCheckerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from it
        // while still returning the dialog's own root; when attachToParent is true the root is
        // added by hand, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_version_checker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
