/*
 * Holds typed references to the views of the activity_delete_webfilter layout: a delete button, a
 * RecyclerView, three RelativeLayouts with two texts, and a CheckedBoxButton. The inflate
 * overloads load the layout and hand its root to bind. bind looks up eight child views in a fixed
 * order and builds the binding only when all of them are found. The root must be a LinearLayout,
 * since bind casts it. Every field is final, so a binding stays tied to the one view tree it was
 * made from.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ellerix.common.views.widget.CheckedBoxButton;
import com.ellerix.parent.R;

import androidx.viewbinding.ViewBinding;

public final class DeleteWebfilterBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final MaterialButton deleteButton;
    @NonNull
    public final RecyclerView mainFragmentLayout;
    @NonNull
    public final RelativeLayout blockerLayout;
    @NonNull
    public final RelativeLayout deleteLayout;
    @NonNull
    public final RelativeLayout exceptionLayout;
    @NonNull
    public final TextView blockerText;
    @NonNull
    public final CheckedBoxButton deleteAllButton;
    @NonNull
    public final TextView exceptionsText;

    private DeleteWebfilterBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton deleteButton,
            @NonNull RecyclerView mainFragmentLayout, @NonNull RelativeLayout blockerLayout,
            @NonNull RelativeLayout deleteLayout, @NonNull RelativeLayout exceptionLayout,
            @NonNull TextView blockerText, @NonNull CheckedBoxButton deleteAllButton,
            @NonNull TextView exceptionsText) {
        this.rootLayout = rootView;
        this.deleteButton = deleteButton;
        this.mainFragmentLayout = mainFragmentLayout;
        this.blockerLayout = blockerLayout;
        this.deleteLayout = deleteLayout;
        this.exceptionLayout = exceptionLayout;
        this.blockerText = blockerText;
        this.deleteAllButton = deleteAllButton;
        this.exceptionsText = exceptionsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DeleteWebfilterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from. The root's own
        // layout attributes are therefore not applied until some container supplies params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeleteWebfilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the addView below does it, which requires a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_delete_webfilter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteWebfilterBinding bind(@NonNull View rootView) {
        // id always holds the ID of the most recent lookup, so the code after the labeled block
        // reports exactly the view that came back null. Lookups stop at the first miss: if
        // rl_bl_view is absent, rl_delete and the later IDs are never searched.
        int id;
        missingId: {
            id = R.id.btn_delete;
            MaterialButton deleteButton = (MaterialButton) rootView.findViewById(id);
            if (deleteButton != null) {
                id = R.id.main_fragment_layout;
                RecyclerView mainFragmentLayout = (RecyclerView) rootView.findViewById(id);
                if (mainFragmentLayout != null) {
                    id = R.id.rl_bl_view;
                    RelativeLayout blockerLayout = (RelativeLayout) rootView.findViewById(id);
                    if (blockerLayout != null) {
                        id = R.id.rl_delete;
                        RelativeLayout deleteLayout = (RelativeLayout) rootView.findViewById(id);
                        if (deleteLayout != null) {
                            id = R.id.rl_ex_view;
                            RelativeLayout exceptionLayout = (RelativeLayout) rootView.findViewById(id);
                            if (exceptionLayout != null) {
                                id = R.id.tv_blocker;
                                TextView blockerText = (TextView) rootView.findViewById(id);
                                if (blockerText != null) {
                                    id = R.id.tv_delete_all;
                                    CheckedBoxButton deleteAllButton = (CheckedBoxButton) rootView.findViewById(id);
                                    if (deleteAllButton != null) {
                                        id = R.id.tv_Exceptions;
                                        TextView exceptionsText = (TextView) rootView.findViewById(id);
                                        if (exceptionsText != null) {
                                            // This is reached only when all eight lookups
                                            // succeeded. The root cast throws ClassCastException
                                            // if the layout's top view is not a LinearLayout.
                                            return new DeleteWebfilterBinding((LinearLayout) rootView, deleteButton,
                                                    mainFragmentLayout, blockerLayout, deleteLayout,
                                                    exceptionLayout, blockerText, deleteAllButton, exceptionsText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any failed null check falls through to here, leaving the nested ifs with id
            // unchanged.
            break missingId;
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        // Throwing means a missing view is a hard failure rather than a binding with null fields.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
