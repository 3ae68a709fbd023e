/*
 * Gives typed access to the LinearLayout root of the view_set_time layout and 20 views inside it.
 * These are seven day check boxes, a day container, and three matching groups for allow, start and
 * end, each made of a row, a time text, an ExpandableLayout and a ScreenTimeWheelView. inflate
 * builds the tree and hands it to bind. bind looks up every id in alphabetical order and stops at
 * the first missing one to report it; otherwise it passes all views to the private constructor,
 * and getRoot returns the root.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.ScreenTimeWheelView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Binding class for view_set_time.xml layout
 */
public final class SetTimeBinding implements ViewBinding {

	@androidx.annotation.NonNull
	private final LinearLayout root;

	/**
	 * Each day check box comes from an R.id.cb_ id with a three-letter day suffix; the fields
	 * follow that alphabetical id order, Friday first, not calendar order.
	 */
	@androidx.annotation.NonNull
	public final CheckBox friCheckBox;

	@androidx.annotation.NonNull
	public final CheckBox monCheckBox;

	@androidx.annotation.NonNull
	public final CheckBox satCheckBox;

	@androidx.annotation.NonNull
	public final CheckBox sunCheckBox;

	@androidx.annotation.NonNull
	public final CheckBox thuCheckBox;

	@androidx.annotation.NonNull
	public final CheckBox tueCheckBox;

	@androidx.annotation.NonNull
	public final CheckBox wedCheckBox;

	/**
	 * allowLayout, endLayout and startLayout come from R.id.expandable_layout_allow,
	 * expandable_layout_end and expandable_layout_start.
	 */
	@androidx.annotation.NonNull
	public final ExpandableLayout allowLayout;

	@androidx.annotation.NonNull
	public final ExpandableLayout endLayout;

	@androidx.annotation.NonNull
	public final ExpandableLayout startLayout;

	/**
	 * Found under R.id.ll_day.
	 */
	@androidx.annotation.NonNull
	public final LinearLayout dayLayout;

	/**
	 * allowRow, endRow and startRow come from R.id.rl_allow, rl_end and rl_start.
	 */
	@androidx.annotation.NonNull
	public final RelativeLayout allowRow;

	@androidx.annotation.NonNull
	public final RelativeLayout endRow;

	@androidx.annotation.NonNull
	public final RelativeLayout startRow;

	/**
	 * The three time texts come from R.id.tv_allow_time, tv_end_time and tv_start_time.
	 */
	@androidx.annotation.NonNull
	public final TextView allowTimeText;

	@androidx.annotation.NonNull
	public final TextView endTimeText;

	@androidx.annotation.NonNull
	public final TextView startTimeText;

	/**
	 * The three wheels come from R.id.wheelview_allow, wheelview_end and wheelview_start; each
	 * must be a ScreenTimeWheelView, or the typed lookup throws ClassCastException in bind.
	 */
	@androidx.annotation.NonNull
	public final ScreenTimeWheelView allowWheel;

	@androidx.annotation.NonNull
	public final ScreenTimeWheelView endWheel;

	@androidx.annotation.NonNull
	public final ScreenTimeWheelView startWheel;

	private SetTimeBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull CheckBox friCheckBox,
			@androidx.annotation.NonNull CheckBox monCheckBox, @androidx.annotation.NonNull CheckBox satCheckBox,
			@androidx.annotation.NonNull CheckBox sunCheckBox, @androidx.annotation.NonNull CheckBox thuCheckBox,
			@androidx.annotation.NonNull CheckBox tueCheckBox, @androidx.annotation.NonNull CheckBox wedCheckBox,
			@androidx.annotation.NonNull ExpandableLayout allowLayout, @androidx.annotation.NonNull ExpandableLayout endLayout,
			@androidx.annotation.NonNull ExpandableLayout startLayout, @androidx.annotation.NonNull LinearLayout dayLayout,
			@androidx.annotation.NonNull RelativeLayout allowRow, @androidx.annotation.NonNull RelativeLayout endRow,
			@androidx.annotation.NonNull RelativeLayout startRow, @androidx.annotation.NonNull TextView allowTimeText,
			@androidx.annotation.NonNull TextView endTimeText, @androidx.annotation.NonNull TextView startTimeText,
			@androidx.annotation.NonNull ScreenTimeWheelView allowWheel, @androidx.annotation.NonNull ScreenTimeWheelView endWheel,
			@androidx.annotation.NonNull ScreenTimeWheelView startWheel) {
		this.root = rootView;
		this.friCheckBox = friCheckBox;
		this.monCheckBox = monCheckBox;
		this.satCheckBox = satCheckBox;
		this.sunCheckBox = sunCheckBox;
		this.thuCheckBox = thuCheckBox;
		this.tueCheckBox = tueCheckBox;
		this.wedCheckBox = wedCheckBox;
		this.allowLayout = allowLayout;
		this.endLayout = endLayout;
		this.startLayout = startLayout;
		this.dayLayout = dayLayout;
		this.allowRow = allowRow;
		this.endRow = endRow;
		this.startRow = startRow;
		this.allowTimeText = allowTimeText;
		this.endTimeText = endTimeText;
		this.startTimeText = startTimeText;
		this.allowWheel = allowWheel;
		this.endWheel = endWheel;
		this.startWheel = startWheel;
	}

	@Override
	@androidx.annotation.NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static SetTimeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static SetTimeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
			@androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with false and adding by hand makes inflate return this layout's root, while
		// parent still supplies layout parameters; with true it would return parent, and bind
		// would cast the wrong view. attachToParent true requires a non-null parent.
		View root = inflater.inflate(R.layout.view_set_time, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@androidx.annotation.NonNull
	public static SetTimeBinding bind(@androidx.annotation.NonNull View rootView) {
		int id;
		// id is set before each lookup, so a break leaves it naming the first absent view; with
		// both rl_end and wheelview_start missing, rl_end is reported. If an id appeared twice in
		// the tree, findViewById would return only the first match it reaches.
		missingId: {
			id = R.id.cb_fri;
			CheckBox friCheckBox = rootView.findViewById(id);
			if (friCheckBox == null) {
				break missingId;
			}

			id = R.id.cb_mon;
			CheckBox monCheckBox = rootView.findViewById(id);
			if (monCheckBox == null) {
				break missingId;
			}

			id = R.id.cb_sat;
			CheckBox satCheckBox = rootView.findViewById(id);
			if (satCheckBox == null) {
				break missingId;
			}

			id = R.id.cb_sun;
			CheckBox sunCheckBox = rootView.findViewById(id);
			if (sunCheckBox == null) {
				break missingId;
			}

			id = R.id.cb_thu;
			CheckBox thuCheckBox = rootView.findViewById(id);
			if (thuCheckBox == null) {
				break missingId;
			}

			id = R.id.cb_tue;
			CheckBox tueCheckBox = rootView.findViewById(id);
			if (tueCheckBox == null) {
				break missingId;
			}

			id = R.id.cb_wed;
			CheckBox wedCheckBox = rootView.findViewById(id);
			if (wedCheckBox == null) {
				break missingId;
			}

			id = R.id.expandable_layout_allow;
			ExpandableLayout allowLayout = rootView.findViewById(id);
			if (allowLayout == null) {
				break missingId;
			}

			id = R.id.expandable_layout_end;
			ExpandableLayout endLayout = rootView.findViewById(id);
			if (endLayout == null) {
				break missingId;
			}

			id = R.id.expandable_layout_start;
			ExpandableLayout startLayout = rootView.findViewById(id);
			if (startLayout == null) {
				break missingId;
			}

			id = R.id.ll_day;
			LinearLayout dayLayout = rootView.findViewById(id);
			if (dayLayout == null) {
				break missingId;
			}

			id = R.id.rl_allow;
			RelativeLayout allowRow = rootView.findViewById(id);
			if (allowRow == null) {
				break missingId;
			}

			id = R.id.rl_end;
			RelativeLayout endRow = rootView.findViewById(id);
			if (endRow == null) {
				break missingId;
			}

			id = R.id.rl_start;
			RelativeLayout startRow = rootView.findViewById(id);
			if (startRow == null) {
				break missingId;
			}

			id = R.id.tv_allow_time;
			TextView allowTimeText = rootView.findViewById(id);
			if (allowTimeText == null) {
				break missingId;
			}

			id = R.id.tv_end_time;
			TextView endTimeText = rootView.findViewById(id);
			if (endTimeText == null) {
				break missingId;
			}

			id = R.id.tv_start_time;
			TextView startTimeText = rootView.findViewById(id);
			if (startTimeText == null) {
				break missingId;
			}

			id = R.id.wheelview_allow;
			ScreenTimeWheelView allowWheel = rootView.findViewById(id);
			if (allowWheel == null) {
				break missingId;
			}

			id = R.id.wheelview_end;
			ScreenTimeWheelView endWheel = rootView.findViewById(id);
			if (endWheel == null) {
				break missingId;
			}

			id = R.id.wheelview_start;
			ScreenTimeWheelView startWheel = rootView.findViewById(id);
			if (startWheel == null) {
				break missingId;
			}

			// Reached only after all 20 lookups succeed; the root cast throws ClassCastException
			// if the top view is not a LinearLayout.
			return new SetTimeBinding((LinearLayout) rootView, friCheckBox, monCheckBox, satCheckBox, sunCheckBox,
					thuCheckBox, tueCheckBox, wedCheckBox, allowLayout, endLayout, startLayout, dayLayout, allowRow,
					endRow, startRow, allowTimeText, endTimeText, startTimeText, allowWheel, endWheel, startWheel);
		}
		// getResourceName maps the numeric id back to its full resource name, so the
		// NullPointerException message names the missing view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
