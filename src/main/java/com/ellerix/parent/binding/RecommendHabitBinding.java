/*
 * Gives typed access to the CardView root of the item_recommend_habit layout and three views
 * inside it. inflate builds the card and hands it to bind. bind looks each view up by id and
 * throws on the first one missing; otherwise it builds the instance that getRoot exposes.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

/**
 * Binding class for item_recommend_habit.xml layout
 */
public final class RecommendHabitBinding implements ViewBinding {

	@androidx.annotation.NonNull
	private final CardView root;

	/**
	 * Found under R.id.diaphragm and kept as a plain View, so any view class there satisfies the
	 * lookup.
	 */
	@androidx.annotation.NonNull
	public final View diaphragm;

	/**
	 * iconView and nameText come from R.id.iv_icon and R.id.tv_name; a view of another class under
	 * either id throws ClassCastException in bind.
	 */
	@androidx.annotation.NonNull
	public final ImageView iconView;

	@androidx.annotation.NonNull
	public final TextView nameText;

	private RecommendHabitBinding(@androidx.annotation.NonNull CardView rootView, @androidx.annotation.NonNull View diaphragm,
			@androidx.annotation.NonNull ImageView iconView, @androidx.annotation.NonNull TextView nameText) {
		this.root = rootView;
		this.diaphragm = diaphragm;
		this.iconView = iconView;
		this.nameText = nameText;
	}

	@Override
	@androidx.annotation.NonNull
	public CardView getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static RecommendHabitBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static RecommendHabitBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
			@androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false and adding by hand returns the card itself rather than parent;
		// attachToParent true requires a non-null parent.
		View root = inflater.inflate(R.layout.item_recommend_habit, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@androidx.annotation.NonNull
	public static RecommendHabitBinding bind(@androidx.annotation.NonNull View rootView) {
		int id;
		// A break leaves id holding the first absent id in the order diaphragm, iv_icon, tv_name,
		// which the code after the block turns into a resource name for the exception.
		missingId: {
			id = R.id.diaphragm;
			View diaphragm = rootView.findViewById(id);
			if (diaphragm == null) {
				break missingId;
			}

			id = R.id.iv_icon;
			ImageView iconView = rootView.findViewById(id);
			if (iconView == null) {
				break missingId;
			}

			id = R.id.tv_name;
			TextView nameText = rootView.findViewById(id);
			if (nameText == null) {
				break missingId;
			}

			return new RecommendHabitBinding((CardView) rootView, diaphragm, iconView, nameText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
