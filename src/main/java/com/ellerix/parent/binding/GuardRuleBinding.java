/*
 * Gives typed access to the card at the root of the item_guard_rule layout and 17 views inside it.
 * inflate builds the card, optionally adds it to a parent and hands it to bind. bind looks up each
 * required id in a fixed order and stops at the first absent one to report its resource name;
 * otherwise it passes every view to the private constructor. All fields are final, so an instance
 * stays tied to the one card it was built from, which getRoot returns.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

/**
 * Binding class for item_guard_rule.xml layout
 */
public final class GuardRuleBinding implements ViewBinding {

	@androidx.annotation.NonNull
	private final CardView root;

	/**
	 * Found under R.id.line1; it and line2 are typed as plain View, so any view class in the
	 * layout satisfies the lookup.
	 */
	@androidx.annotation.NonNull
	public final View line1;

	@androidx.annotation.NonNull
	public final View line2;

	/**
	 * Found under R.id.switch_rule; findViewById casts to the declared type, so a different widget
	 * class there throws ClassCastException inside bind.
	 */
	@androidx.annotation.NonNull
	public final Switch switchRule;

	/**
	 * Found under R.id.tv_app_us_tag; unlike the four text fields below it, it has no unsuffixed
	 * partner.
	 */
	@androidx.annotation.NonNull
	public final TextView appUsTagText;

	/**
	 * Each of availableTime, game, media and video pairs a tv_<name> view with a tv_<name>_tag
	 * view, and both members of every pair are required.
	 */
	@androidx.annotation.NonNull
	public final TextView availableTimeText;

	@androidx.annotation.NonNull
	public final TextView availableTimeTagText;

	@androidx.annotation.NonNull
	public final TextView gameText;

	@androidx.annotation.NonNull
	public final TextView gameTagText;

	@androidx.annotation.NonNull
	public final TextView mediaText;

	@androidx.annotation.NonNull
	public final TextView mediaTagText;

	/**
	 * nameText and timeText come from R.id.tv_name and R.id.tv_time.
	 */
	@androidx.annotation.NonNull
	public final TextView nameText;

	@androidx.annotation.NonNull
	public final TextView timeText;

	@androidx.annotation.NonNull
	public final TextView videoText;

	@androidx.annotation.NonNull
	public final TextView videoTagText;

	/**
	 * Found under R.id.v_tag and typed as CardView, the same class as the root.
	 */
	@androidx.annotation.NonNull
	public final CardView tagView;

	/**
	 * guardTimeView and guardTimeRangeView come from R.id.view_guard_time and
	 * R.id.view_guard_time_range as plain View.
	 */
	@androidx.annotation.NonNull
	public final View guardTimeView;

	@androidx.annotation.NonNull
	public final View guardTimeRangeView;

	private GuardRuleBinding(@androidx.annotation.NonNull CardView rootView, @androidx.annotation.NonNull View line1,
			@androidx.annotation.NonNull View line2, @androidx.annotation.NonNull Switch switchRule,
			@androidx.annotation.NonNull TextView appUsTagText, @androidx.annotation.NonNull TextView availableTimeText,
			@androidx.annotation.NonNull TextView availableTimeTagText, @androidx.annotation.NonNull TextView gameText,
			@androidx.annotation.NonNull TextView gameTagText, @androidx.annotation.NonNull TextView mediaText,
			@androidx.annotation.NonNull TextView mediaTagText, @androidx.annotation.NonNull TextView nameText,
			@androidx.annotation.NonNull TextView timeText, @androidx.annotation.NonNull TextView videoText,
			@androidx.annotation.NonNull TextView videoTagText, @androidx.annotation.NonNull CardView tagView,
			@androidx.annotation.NonNull View guardTimeView, @androidx.annotation.NonNull View guardTimeRangeView) {
		this.root = rootView;
		this.line1 = line1;
		this.line2 = line2;
		this.switchRule = switchRule;
		this.appUsTagText = appUsTagText;
		this.availableTimeText = availableTimeText;
		this.availableTimeTagText = availableTimeTagText;
		this.gameText = gameText;
		this.gameTagText = gameTagText;
		this.mediaText = mediaText;
		this.mediaTagText = mediaTagText;
		this.nameText = nameText;
		this.timeText = timeText;
		this.videoText = videoText;
		this.videoTagText = videoTagText;
		this.tagView = tagView;
		this.guardTimeView = guardTimeView;
		this.guardTimeRangeView = guardTimeRangeView;
	}

	@Override
	@androidx.annotation.NonNull
	public CardView getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static GuardRuleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static GuardRuleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
			@androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with false and adding by hand makes inflate return the card rather than
		// parent, which bind needs to cast; attachToParent true requires a non-null parent, or
		// addView throws NullPointerException.
		View root = inflater.inflate(R.layout.item_guard_rule, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@androidx.annotation.NonNull
	public static GuardRuleBinding bind(@androidx.annotation.NonNull View rootView) {
		int id;
		// Lookups run in alphabetical order of id name, and id always holds the current one, so a
		// break reports the first missing id; with both tv_media and v_tag absent, tv_media is
		// named.
		missingId: {
			id = R.id.line1;
			View line1 = rootView.findViewById(id);
			if (line1 == null) {
				break missingId;
			}

			id = R.id.line2;
			View line2 = rootView.findViewById(id);
			if (line2 == null) {
				break missingId;
			}

			id = R.id.switch_rule;
			Switch switchRule = rootView.findViewById(id);
			if (switchRule == null) {
				break missingId;
			}

			id = R.id.tv_app_us_tag;
			TextView appUsTagText = rootView.findViewById(id);
			if (appUsTagText == null) {
				break missingId;
			}

			id = R.id.tv_available_time;
			TextView availableTimeText = rootView.findViewById(id);
			if (availableTimeText == null) {
				break missingId;
			}

			id = R.id.tv_available_time_tag;
			TextView availableTimeTagText = rootView.findViewById(id);
			if (availableTimeTagText == null) {
				break missingId;
			}

			id = R.id.tv_game;
			TextView gameText = rootView.findViewById(id);
			if (gameText == null) {
				break missingId;
			}

			id = R.id.tv_game_tag;
			TextView gameTagText = rootView.findViewById(id);
			if (gameTagText == null) {
				break missingId;
			}

			id = R.id.tv_media;
			TextView mediaText = rootView.findViewById(id);
			if (mediaText == null) {
				break missingId;
			}

			id = R.id.tv_media_tag;
			TextView mediaTagText = rootView.findViewById(id);
			if (mediaTagText == null) {
				break missingId;
			}

			id = R.id.tv_name;
			TextView nameText = rootView.findViewById(id);
			if (nameText == null) {
				break missingId;
			}

			id = R.id.tv_time;
			TextView timeText = rootView.findViewById(id);
			if (timeText == null) {
				break missingId;
			}

			id = R.id.tv_video;
			TextView videoText = rootView.findViewById(id);
			if (videoText == null) {
				break missingId;
			}

			id = R.id.tv_video_tag;
			TextView videoTagText = rootView.findViewById(id);
			if (videoTagText == null) {
				break missingId;
			}

			id = R.id.v_tag;
			CardView tagView = rootView.findViewById(id);
			if (tagView == null) {
				break missingId;
			}

			id = R.id.view_guard_time;
			View guardTimeView = rootView.findViewById(id);
			if (guardTimeView == null) {
				break missingId;
			}

			id = R.id.view_guard_time_range;
			View guardTimeRangeView = rootView.findViewById(id);
			if (guardTimeRangeView == null) {
				break missingId;
			}

			// Reached only when all 17 lookups succeed; the root cast throws ClassCastException if
			// the layout's top view is not a CardView.
			return new GuardRuleBinding((CardView) rootView, line1, line2, switchRule, appUsTagText, availableTimeText,
					availableTimeTagText, gameText, gameTagText, mediaText, mediaTagText, nameText, timeText, videoText,
					videoTagText, tagView, guardTimeView, guardTimeRangeView);
		}
		// getResourceName converts the numeric id to its full resource name, so the
		// NullPointerException message names the absent view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
