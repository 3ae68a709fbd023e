/*
 * Binds the fragment_habit_unbind layout, a FrameLayout root holding one bind Button. inflate
 * builds the layout detached and hands its root to bind. bind finds the button by ID or throws a
 * NullPointerException naming btn_bind.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class FragmentHabitUnbindBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnBind;

    /**
     * Private; only bind creates instances, after it has found the button.
     */
    private FragmentHabitUnbindBinding(@NonNull FrameLayout rootView, @NonNull Button btnBind) {
        this.rootView = rootView;
        this.btnBind = btnBind;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHabitUnbindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHabitUnbindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the FrameLayout itself; when attachToParent is true the root
        // is added manually, so parent must not be null.
        View root = inflater.inflate(R.layout.fragment_habit_unbind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHabitUnbindBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            // This single lookup is the only way the method can fail with the missing-ID message.
            id = R.id.btn_bind;
            Button btnBind = (Button) rootView.findViewById(id);
            if (btnBind == null) {
                break missingId;
            }

            // Casting requires the layout's root element to be a FrameLayout.
            return new FragmentHabitUnbindBinding((FrameLayout) rootView, btnBind);
        }
        // id here is always btn_bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
