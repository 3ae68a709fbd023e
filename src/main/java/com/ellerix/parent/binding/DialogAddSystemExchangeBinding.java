/*
 * Gives typed access to the dialog_add_system_exchange layout: a LinearLayout root plus a
 * NumberEditView, three text views and a LockScreenWheelView. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up the five children by id in a fixed order and
 * returns a filled binding only when every one is found. All fields are final and set only by the
 * private constructor, so bind is the only way to get an instance.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.LockScreenWheelView;
import com.ellerix.parent.views.widget.NumberEditView;

public final class DialogAddSystemExchangeBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final NumberEditView neCredit;

    @androidx.annotation.NonNull
    public final TextView tvCancel;

    @androidx.annotation.NonNull
    public final TextView tvSave;

    @androidx.annotation.NonNull
    public final TextView tvTitle;

    @androidx.annotation.NonNull
    public final LockScreenWheelView vTime;

    private DialogAddSystemExchangeBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull NumberEditView neCredit, @androidx.annotation.NonNull TextView tvCancel, @androidx.annotation.NonNull TextView tvSave, @androidx.annotation.NonNull TextView tvTitle, @androidx.annotation.NonNull LockScreenWheelView vTime) {
        this.rootView = rootView;
        this.neCredit = neCredit;
        this.tvCancel = tvCancel;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.vTime = vTime;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogAddSystemExchangeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root is left detached and its layout attributes are not resolved
        // against any container; the caller decides where getRoot() goes.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogAddSystemExchangeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here because an attaching inflate returns the parent rather than
        // the layout's own root, and bind would then search and cast the wrong view. Attaching
        // manually afterwards avoids that. A null parent with attachToParent true throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_add_system_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogAddSystemExchangeBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so when a lookup returns null the code after this
        // block reports that exact id. For example, if tv_cancel and tv_save are both absent, only
        // tv_cancel is named, because the search stops at the first null.
        missingId: {
            id = R.id.ne_credit;
            NumberEditView neCredit = rootView.findViewById(id);
            if (neCredit != null) {
                id = R.id.tv_cancel;
                TextView tvCancel = rootView.findViewById(id);
                if (tvCancel != null) {
                    id = R.id.tv_save;
                    TextView tvSave = rootView.findViewById(id);
                    if (tvSave != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = rootView.findViewById(id);
                        if (tvTitle != null) {
                            id = R.id.v_time;
                            LockScreenWheelView vTime = rootView.findViewById(id);
                            if (vTime != null) {
                                // Reached only after all five lookups succeed; a root that is not
                                // a LinearLayout throws ClassCastException here.
                                return new DialogAddSystemExchangeBinding((LinearLayout) rootView, neCredit, tvCancel, tvSave, tvTitle, vTime);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name, not the bare integer, goes into the message so the absent view can be
        // identified.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
