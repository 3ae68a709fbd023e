/*
 * Wraps the activity_guard_control layout, whose root is the only view it exposes. inflate builds
 * the tree, and bind casts that root to FrameLayout and stores the same object as both root and
 * container, so bind looks up no child ids.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

/**
 * Binding class for activity_guard_control.xml layout
 */
public final class GuardControlBinding implements ViewBinding {

	@androidx.annotation.NonNull
	private final FrameLayout root;

	@androidx.annotation.NonNull
	public final FrameLayout container;

	private GuardControlBinding(@androidx.annotation.NonNull FrameLayout rootView,
			@androidx.annotation.NonNull FrameLayout container) {
		this.root = rootView;
		this.container = container;
	}

	@Override
	@androidx.annotation.NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static GuardControlBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static GuardControlBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
			@androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false and adding by hand keeps inflate returning this layout's root rather than
		// parent; attachToParent true needs a non-null parent, or addView throws
		// NullPointerException.
		View root = inflater.inflate(R.layout.activity_guard_control, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@androidx.annotation.NonNull
	public static GuardControlBinding bind(@androidx.annotation.NonNull View rootView) {
		// Casting null does not throw, so without this check a null would be stored in both
		// fields.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// Any root that is not a FrameLayout throws ClassCastException here.
		FrameLayout container = (FrameLayout) rootView;

		return new GuardControlBinding((FrameLayout) rootView, container);
	}
}
