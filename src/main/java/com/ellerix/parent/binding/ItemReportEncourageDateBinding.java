/*
 * Binds item_report_encourage_date, a ConstraintLayout root, to a date TextView and a plain View
 * under view_line. inflate builds the tree and bind finds tv_date and then view_line, returning a
 * binding only when both are found. If either lookup fails, bind throws a NullPointerException
 * naming that id.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ItemReportEncourageDateBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView tvDate;

    /**
     * Typed as a plain View, so any view class placed under view_line satisfies the lookup.
     */
    @androidx.annotation.NonNull
    public final View viewLine;

    private ItemReportEncourageDateBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull TextView tvDate, @androidx.annotation.NonNull View viewLine) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.viewLine = viewLine;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemReportEncourageDateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemReportEncourageDateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches inside the inflater, so bind receives this layout's root rather than
        // parent; addView attaches afterwards if asked.
        View root = inflater.inflate(R.layout.item_report_encourage_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemReportEncourageDateBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // If tv_date is missing, the id still holds tv_date when the block exits, so view_line is
        // never checked and tv_date is reported.
        missingId: {
            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate != null) {
                id = R.id.view_line;
                View viewLine = rootView.findViewById(id);
                if (viewLine != null) {
                    // Both views exist here; the root must be a ConstraintLayout for the cast to
                    // succeed.
                    return new ItemReportEncourageDateBinding((ConstraintLayout) rootView, tvDate, viewLine);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
