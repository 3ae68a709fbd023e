/*
 * Collects the views of the activity_habit_report layout into one object: a create button, a
 * statistics block, two FragmentContainerView slots, a scroll view, a picture, several text
 * fields, and two included sub-layouts exposed as their own bindings. inflate builds the layout
 * and passes the root to bind. bind looks each id up below that root and wraps the two includes in
 * EmptyStateBinding and ContentBackBinding. It then either returns a fully populated instance or
 * throws a NullPointerException naming the first id it could not find. The root must be a
 * ConstraintLayout for the final cast to succeed.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class HabitReportBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final Button createButton;

    @androidx.annotation.NonNull
    public final ConstraintLayout reportLayout;

    @androidx.annotation.NonNull
    public final FragmentContainerView customHabitFragment;

    @androidx.annotation.NonNull
    public final FragmentContainerView focusHabitFragment;

    /**
     * Stores the EmptyStateBinding built from the include_empty view, not the view itself.
     */
    @androidx.annotation.NonNull
    public final EmptyStateBinding emptyInclude;

    @androidx.annotation.NonNull
    public final ContentBackBinding headInclude;

    @androidx.annotation.NonNull
    public final ImageView childPicture;

    @androidx.annotation.NonNull
    public final NestedScrollView contentScroll;

    @androidx.annotation.NonNull
    public final TextView childDeviceText;

    @androidx.annotation.NonNull
    public final TextView childNameText;

    @androidx.annotation.NonNull
    public final TextView completionRateTitle;

    @androidx.annotation.NonNull
    public final TextView currentInsistTitle;

    @androidx.annotation.NonNull
    public final TextView highestCompletionText;

    @androidx.annotation.NonNull
    public final TextView highestInsistTitle;

    @androidx.annotation.NonNull
    public final TextView insistLongestText;

    @androidx.annotation.NonNull
    public final TextView totalSuccessText;

    private HabitReportBinding(@androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull Button createButton,
            @androidx.annotation.NonNull ConstraintLayout reportLayout,
            @androidx.annotation.NonNull FragmentContainerView customHabitFragment,
            @androidx.annotation.NonNull FragmentContainerView focusHabitFragment,
            @androidx.annotation.NonNull EmptyStateBinding emptyInclude,
            @androidx.annotation.NonNull ContentBackBinding headInclude,
            @androidx.annotation.NonNull ImageView childPicture,
            @androidx.annotation.NonNull NestedScrollView contentScroll,
            @androidx.annotation.NonNull TextView childDeviceText,
            @androidx.annotation.NonNull TextView childNameText,
            @androidx.annotation.NonNull TextView completionRateTitle,
            @androidx.annotation.NonNull TextView currentInsistTitle,
            @androidx.annotation.NonNull TextView highestCompletionText,
            @androidx.annotation.NonNull TextView highestInsistTitle,
            @androidx.annotation.NonNull TextView insistLongestText,
            @androidx.annotation.NonNull TextView totalSuccessText) {
        this.root = root;
        this.createButton = createButton;
        this.reportLayout = reportLayout;
        this.customHabitFragment = customHabitFragment;
        this.focusHabitFragment = focusHabitFragment;
        this.emptyInclude = emptyInclude;
        this.headInclude = headInclude;
        this.childPicture = childPicture;
        this.contentScroll = contentScroll;
        this.childDeviceText = childDeviceText;
        this.childNameText = childNameText;
        this.completionRateTitle = completionRateTitle;
        this.currentInsistTitle = currentInsistTitle;
        this.highestCompletionText = highestCompletionText;
        this.highestInsistTitle = highestInsistTitle;
        this.insistLongestText = insistLongestText;
        this.totalSuccessText = totalSuccessText;
    }

    @androidx.annotation.NonNull
    public static HabitReportBinding bind(@androidx.annotation.NonNull View rootView) {
        // id always holds the view being looked up, so a missing one is reported by name.
        int id;
        // Lookups run top to bottom and stop at the first null, so the reported id is the earliest
        // missing one in this order. For example, if cl_report_statistics and tv_total_success are
        // both absent, the message names cl_report_statistics.
        missingId: {
            id = R.id.btn_create;
            Button createButton = (Button) rootView.findViewById(id);
            if (createButton == null) {
                break missingId;
            }

            id = R.id.cl_report_statistics;
            ConstraintLayout reportLayout = (ConstraintLayout) rootView.findViewById(id);
            if (reportLayout == null) {
                break missingId;
            }

            id = R.id.fl_custom_habit;
            // The two FragmentContainerView slots are only located and stored here; nothing in
            // this class places fragments in them.
            FragmentContainerView customHabitFragment = (FragmentContainerView) rootView.findViewById(id);
            if (customHabitFragment == null) {
                break missingId;
            }

            id = R.id.fl_focus_habit;
            FragmentContainerView focusHabitFragment = (FragmentContainerView) rootView.findViewById(id);
            if (focusHabitFragment == null) {
                break missingId;
            }

            id = R.id.include_empty;
            // The include is fetched as a plain View and not cast. The null check covers only the
            // include's own id, not anything inside it.
            View emptyInclude = rootView.findViewById(id);
            if (emptyInclude == null) {
                break missingId;
            }
            // id still holds include_empty while EmptyStateBinding.bind runs. Anything that call
            // throws leaves this method directly, without passing through the missing-id report
            // below.
            EmptyStateBinding binding_emptyInclude = EmptyStateBinding.bind(emptyInclude);

            id = R.id.include_head;
            View headInclude = rootView.findViewById(id);
            if (headInclude == null) {
                break missingId;
            }
            // The header follows the same pattern: the include_head view goes to
            // ContentBackBinding.bind from the com.ellerix.common.binding package, and the
            // constructor receives the returned binding in place of the raw view.
            ContentBackBinding binding_headInclude = ContentBackBinding.bind(headInclude);

            id = R.id.iv_child_pic;
            ImageView childPicture = (ImageView) rootView.findViewById(id);
            if (childPicture == null) {
                break missingId;
            }

            id = R.id.nsv_content;
            NestedScrollView contentScroll = (NestedScrollView) rootView.findViewById(id);
            if (contentScroll == null) {
                break missingId;
            }

            id = R.id.tv_child_device;
            TextView childDeviceText = (TextView) rootView.findViewById(id);
            if (childDeviceText == null) {
                break missingId;
            }

            id = R.id.tv_child_name;
            TextView childNameText = (TextView) rootView.findViewById(id);
            if (childNameText == null) {
                break missingId;
            }

            id = R.id.tv_completion_rate_title;
            TextView completionRateTitle = (TextView) rootView.findViewById(id);
            if (completionRateTitle == null) {
                break missingId;
            }

            id = R.id.tv_current_insist_title;
            TextView currentInsistTitle = (TextView) rootView.findViewById(id);
            if (currentInsistTitle == null) {
                break missingId;
            }

            id = R.id.tv_highest_completion;
            TextView highestCompletionText = (TextView) rootView.findViewById(id);
            if (highestCompletionText == null) {
                break missingId;
            }

            id = R.id.tv_highest_insist_title;
            TextView highestInsistTitle = (TextView) rootView.findViewById(id);
            if (highestInsistTitle == null) {
                break missingId;
            }

            id = R.id.tv_insist_longest;
            TextView insistLongestText = (TextView) rootView.findViewById(id);
            if (insistLongestText == null) {
                break missingId;
            }

            id = R.id.tv_total_success;
            TextView totalSuccessText = (TextView) rootView.findViewById(id);
            if (totalSuccessText == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The rootView cast assumes the
            // layout root is a ConstraintLayout and throws ClassCastException otherwise, by which
            // point both sub-bindings have already been built.
            return new HabitReportBinding((ConstraintLayout) rootView, createButton, reportLayout,
                    customHabitFragment, focusHabitFragment, binding_emptyInclude,
                    binding_headInclude, childPicture, contentScroll, childDeviceText, childNameText,
                    completionRateTitle, currentInsistTitle, highestCompletionText,
                    highestInsistTitle, insistLongestText, totalSuccessText);
        }
        // getResourceName gives the package:type/entry form, so a missing tv_child_name yields a
        // message ending in id/tv_child_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static HabitReportBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent, the inflater builds no layout params for the root, so they must be
        // supplied when the view is later added to a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HabitReportBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is deliberately not forwarded. The parent only supplies layout params
        // during inflation, and attaching is left to the explicit addView below, so the inflater
        // never attaches the view itself.
        View root = inflater.inflate(R.layout.activity_habit_report, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, since addView is called on it
            // directly. The view is added before bind, so it remains in the parent even if bind
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout object that bind received.
        return root;
    }
}
