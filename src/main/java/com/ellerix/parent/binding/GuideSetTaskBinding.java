/*
 * Gives typed access to the ConstraintLayout root of the layout_guide_set_task_1 layout and three
 * views inside it. inflate builds the tree and passes it to bind. bind finds each view by id and
 * stops at the first missing one; otherwise it builds the instance whose getRoot returns that
 * layout.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

/**
 * Binding class for layout_guide_set_task_1.xml layout
 */
public final class GuideSetTaskBinding implements ViewBinding {

	@androidx.annotation.NonNull
	private final ConstraintLayout root;

	/**
	 * Found under R.id.iv_direction; guideText and nextText come from R.id.tv_guide and
	 * R.id.tv_next.
	 */
	@androidx.annotation.NonNull
	public final ImageView directionIcon;

	@androidx.annotation.NonNull
	public final TextView guideText;

	@androidx.annotation.NonNull
	public final TextView nextText;

	private GuideSetTaskBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
			@androidx.annotation.NonNull ImageView directionIcon, @androidx.annotation.NonNull TextView guideText,
			@androidx.annotation.NonNull TextView nextText) {
		this.root = rootView;
		this.directionIcon = directionIcon;
		this.guideText = guideText;
		this.nextText = nextText;
	}

	@Override
	@androidx.annotation.NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static GuideSetTaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static GuideSetTaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
			@androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false and adding by hand makes inflate return this layout's root rather than
		// parent; attachToParent true requires a non-null parent.
		View root = inflater.inflate(R.layout.layout_guide_set_task_1, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@androidx.annotation.NonNull
	public static GuideSetTaskBinding bind(@androidx.annotation.NonNull View rootView) {
		int id;
		// id is set before each lookup, so a break leaves it naming the first missing view in the
		// order iv_direction, tv_guide, tv_next.
		missingId: {
			id = R.id.iv_direction;
			ImageView directionIcon = rootView.findViewById(id);
			if (directionIcon == null) {
				break missingId;
			}

			id = R.id.tv_guide;
			TextView guideText = rootView.findViewById(id);
			if (guideText == null) {
				break missingId;
			}

			id = R.id.tv_next;
			TextView nextText = rootView.findViewById(id);
			if (nextText == null) {
				break missingId;
			}

			// The root cast throws ClassCastException if the top view is not a ConstraintLayout.
			return new GuideSetTaskBinding((ConstraintLayout) rootView, directionIcon, guideText, nextText);
		}
		// Converts the id to its resource name for the NullPointerException message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
