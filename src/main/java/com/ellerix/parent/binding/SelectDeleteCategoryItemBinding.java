/*
 * Binds the select_delete_item_category layout, a ConstraintLayout holding a CheckedBoxButton, a
 * TextView and a plain View, and exposes each under two field names. inflate loads the layout and
 * hands it to bind. bind finds the three views in order and builds the binding only if all of them
 * exist. Otherwise it throws, naming the first missing ID.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;

import androidx.viewbinding.ViewBinding;

public final class SelectDeleteCategoryItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CheckedBoxButton selectDeleteCheckBox;
    @NonNull
    public final TextView categoryName;
    @NonNull
    public final View divideLine;


    /** The same views under the names the screens use. */
    @NonNull
    public final TextView tvDeleteCategoryName;

    @NonNull
    public final CheckedBoxButton cbSelectDelete;

    @NonNull
    public final View viewDivideLine;

    /**
     * The alias fields are filled from the same arguments: cbSelectDelete is selectDeleteCheckBox,
     * tvDeleteCategoryName is categoryName, and viewDivideLine is divideLine. A caller may use
     * either name for the same view.
     */
    private SelectDeleteCategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckedBoxButton selectDeleteCheckBox,
            @NonNull TextView categoryName, @NonNull View divideLine) {
        this.rootLayout = rootView;
        this.selectDeleteCheckBox = selectDeleteCheckBox;
        this.categoryName = categoryName;
        this.divideLine = divideLine;
        this.tvDeleteCategoryName = categoryName;
        this.cbSelectDelete = selectDeleteCheckBox;
        this.viewDivideLine = divideLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SelectDeleteCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectDeleteCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation passes false and attaches by hand afterwards, so a true flag with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.select_delete_item_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectDeleteCategoryItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cb_select_delete;
            CheckedBoxButton selectDeleteCheckBox = (CheckedBoxButton) rootView.findViewById(id);
            if (selectDeleteCheckBox != null) {
                id = R.id.tv_delete_category_name;
                TextView categoryName = (TextView) rootView.findViewById(id);
                if (categoryName != null) {
                    id = R.id.view_divide_line;
                    // The divider is kept as a plain View with no cast, so any view type under
                    // this ID is accepted.
                    View divideLine = rootView.findViewById(id);
                    if (divideLine != null) {
                        return new SelectDeleteCategoryItemBinding((ConstraintLayout) rootView,
                                selectDeleteCheckBox, categoryName, divideLine);
                    }
                }
            }
            break missingId;
        }
        // For example, if tv_delete_category_name is missing, id still holds that ID when the
        // block is left. The message names it, and view_divide_line is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
