/*
 * Inflates R.layout.activity_family_phone, or wraps an inflated copy, and exposes its delete
 * controls, select-all box, state switch with its label, title and description texts, list and
 * spacing view as typed fields. bind finds each required child by ID in a fixed order. For the
 * vs_once child it also builds a nested FamilyPhoneOnceBinding over that subtree, which is kept in
 * place of the raw view. The vs_again child stays a ViewStub, so its content is not inflated here
 * and callers must inflate it themselves. Any missing child stops bind with a NullPointerException
 * naming that ID.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ActivityFamilyPhoneBinding implements ViewBinding {
    /**
     * ConstraintLayout root returned by getRoot; bind casts to this type, so the layout's top
     * element must be one.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final Button btnDelete;

    @androidx.annotation.NonNull
    public final CheckBox cbAll;

    @androidx.annotation.NonNull
    public final ConstraintLayout clControl;

    @androidx.annotation.NonNull
    public final ConstraintLayout clDelete;

    @androidx.annotation.NonNull
    public final LinearLayout llControl;

    @androidx.annotation.NonNull
    public final RecyclerView rvDelete;

    @androidx.annotation.NonNull
    public final Switch switchState;

    @androidx.annotation.NonNull
    public final TextView switchText;

    @androidx.annotation.NonNull
    public final TextView tvDesc;

    @androidx.annotation.NonNull
    public final TextView tvTitle;

    @androidx.annotation.NonNull
    public final View viewSpace;

    /**
     * Holds the stub itself; once a caller inflates it, Android swaps the stub out of the
     * hierarchy for the inflated content, so this reference no longer points at a view in the
     * hierarchy.
     */
    @androidx.annotation.NonNull
    public final ViewStub vsAgain;

    /**
     * Binding for the vs_once subtree, not the View found under that ID; its children are reached
     * through this object's fields.
     */
    @androidx.annotation.NonNull
    public final FamilyPhoneOnceBinding vsOnceView;

    /**
     * Private; called only from bind once every lookup has succeeded.
     */
    private ActivityFamilyPhoneBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                       @androidx.annotation.NonNull Button btnDelete, @androidx.annotation.NonNull CheckBox cbAll, @androidx.annotation.NonNull ConstraintLayout clControl, @androidx.annotation.NonNull ConstraintLayout clDelete, @androidx.annotation.NonNull LinearLayout llControl, @androidx.annotation.NonNull RecyclerView rvDelete, @androidx.annotation.NonNull Switch switchState, @androidx.annotation.NonNull TextView switchText, @androidx.annotation.NonNull TextView tvDesc, @androidx.annotation.NonNull TextView tvTitle, @androidx.annotation.NonNull View viewSpace, @androidx.annotation.NonNull ViewStub vsAgain, @androidx.annotation.NonNull FamilyPhoneOnceBinding vsOnceView) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.cbAll = cbAll;
        this.clControl = clControl;
        this.clDelete = clDelete;
        this.llControl = llControl;
        this.rvDelete = rvDelete;
        this.switchState = switchState;
        this.switchText = switchText;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.viewSpace = viewSpace;
        this.vsAgain = vsAgain;
        this.vsOnceView = vsOnceView;
    }

    @androidx.annotation.NonNull
    @Override

    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityFamilyPhoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent and no attaching, so layout_* attributes on the root are not applied until the
        // caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityFamilyPhoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable  ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; parent only informs layout params. The
        // addView below does the attaching and needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_family_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityFamilyPhoneBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving this block means a required view is missing; id then holds its ID.
        int id;
        // Order of lookups decides which ID the exception reports when several are missing:
        // btn_delete is checked first and vs_once last.
        missingId: {
            id = R.id.btn_delete;
            Button btnDelete = rootView.findViewById(id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.cb_all;
            CheckBox cbAll = rootView.findViewById(id);
            if (cbAll == null) {
                break missingId;
            }

            id = R.id.cl_control;
            ConstraintLayout clControl = rootView.findViewById(id);
            if (clControl == null) {
                break missingId;
            }

            id = R.id.cl_delete;
            ConstraintLayout clDelete = rootView.findViewById(id);
            if (clDelete == null) {
                break missingId;
            }

            id = R.id.ll_control;
            LinearLayout llControl = rootView.findViewById(id);
            if (llControl == null) {
                break missingId;
            }

            id = R.id.rv_delete;
            RecyclerView rvDelete = rootView.findViewById(id);
            if (rvDelete == null) {
                break missingId;
            }

            id = R.id.switch_state;
            Switch switchState = rootView.findViewById(id);
            if (switchState == null) {
                break missingId;
            }

            id = R.id.switch_text;
            TextView switchText = rootView.findViewById(id);
            if (switchText == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_space;
            View viewSpace = rootView.findViewById(id);
            if (viewSpace == null) {
                break missingId;
            }

            id = R.id.vs_again;
            ViewStub vsAgain = rootView.findViewById(id);
            if (vsAgain == null) {
                break missingId;
            }

            id = R.id.vs_once;
            // Looked up as a plain View and wrapped by a nested binding right after the null
            // check, so FamilyPhoneOnceBinding.bind never receives null from this path.
            View vsOnceView = rootView.findViewById(id);
            if (vsOnceView == null) {
                break missingId;
            }
            FamilyPhoneOnceBinding binding = FamilyPhoneOnceBinding.bind(vsOnceView);

            // Casting to ConstraintLayout throws ClassCastException if rootView is some other
            // type, e.g. a child view passed in by mistake.
            return new ActivityFamilyPhoneBinding((ConstraintLayout) rootView, btnDelete, cbAll,
                    clControl, clDelete, llControl, rvDelete, switchState, switchText, tvDesc,
                    tvTitle, viewSpace, vsAgain, binding);
        }
        // getResourceName maps the int ID to its package:type/entry name, so the message points at
        // the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
