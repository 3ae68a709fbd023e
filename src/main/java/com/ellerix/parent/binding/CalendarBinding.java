/*
 * Keeps direct references to the views of the activity_calendar layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind finds each required view by resource id,
 * wraps the included title bar in a ContentBackBinding and calls the private constructor. getRoot
 * then returns the top ConstraintLayout for use as content.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.haibin.calendarview.CalendarView;
import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

/**
 * Binding class for activity_calendar.xml layout
 */
public final class CalendarBinding implements ViewBinding {

	@androidx.annotation.NonNull
	private final ConstraintLayout root;

	/**
	 * Found under R.id.btn_confirm; like every field here, it is set once and is never null after
	 * bind succeeds.
	 */
	@androidx.annotation.NonNull
	public final Button confirmButton;

	@androidx.annotation.NonNull
	public final ConstraintLayout calendarLayout;

	/**
	 * Holds the binding built from the view under R.id.include_title, not that view itself.
	 */
	@androidx.annotation.NonNull
	public final ContentBackBinding titleBar;

	@androidx.annotation.NonNull
	public final TextView dateText;

	@androidx.annotation.NonNull
	public final TextView holidayText;

	@androidx.annotation.NonNull
	public final TextView schoolText;

	@androidx.annotation.NonNull
	public final CalendarView calendarView;

	private CalendarBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull Button confirmButton,
			@androidx.annotation.NonNull ConstraintLayout calendarLayout, @androidx.annotation.NonNull ContentBackBinding titleBar,
			@androidx.annotation.NonNull TextView dateText, @androidx.annotation.NonNull TextView holidayText,
			@androidx.annotation.NonNull TextView schoolText, @androidx.annotation.NonNull CalendarView calendarView) {
		this.root = rootView;
		this.confirmButton = confirmButton;
		this.calendarLayout = calendarLayout;
		this.titleBar = titleBar;
		this.dateText = dateText;
		this.holidayText = holidayText;
		this.schoolText = schoolText;
		this.calendarView = calendarView;
	}

	@Override
	@androidx.annotation.NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static CalendarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static CalendarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
			@androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with false and then adding by hand makes inflate return the layout's own root,
		// while parent still supplies layout parameters; with true it would return parent, and
		// bind would search and cast the wrong view. When attachToParent is true, parent must be
		// non-null or addView throws NullPointerException.
		View root = inflater.inflate(R.layout.activity_calendar, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@androidx.annotation.NonNull
	public static CalendarBinding bind(@androidx.annotation.NonNull View rootView) {
		int id;
		// Each step stores its id before checking, so a break leaves id naming the first absent
		// view in this order; if both tv_holiday and view_calendar are missing, tv_holiday is
		// reported.
		missingId: {
			id = R.id.btn_confirm;
			Button confirmButton = rootView.findViewById(id);
			if (confirmButton == null) {
				break missingId;
			}

			id = R.id.cl_calendar;
			ConstraintLayout calendarLayout = rootView.findViewById(id);
			if (calendarLayout == null) {
				break missingId;
			}

			id = R.id.include_title;
			View titleBar = rootView.findViewById(id);
			if (titleBar == null) {
				break missingId;
			}
			// Runs before the remaining lookups, so it happens even when a later id turns out to
			// be missing.
			ContentBackBinding titleBarBinding = ContentBackBinding.bind(titleBar);

			id = R.id.tv_date;
			TextView dateText = rootView.findViewById(id);
			if (dateText == null) {
				break missingId;
			}

			id = R.id.tv_holiday;
			TextView holidayText = rootView.findViewById(id);
			if (holidayText == null) {
				break missingId;
			}

			id = R.id.tv_school;
			TextView schoolText = rootView.findViewById(id);
			if (schoolText == null) {
				break missingId;
			}

			id = R.id.view_calendar;
			CalendarView calendarView = rootView.findViewById(id);
			if (calendarView == null) {
				break missingId;
			}

			// The cast runs only after every lookup passes; a root that is not a ConstraintLayout
			// throws ClassCastException here instead of the missing-view error.
			return new CalendarBinding((ConstraintLayout) rootView, confirmButton, calendarLayout,
					titleBarBinding, dateText, holidayText, schoolText, calendarView);
		}
		// Reached only by a break; getResourceName turns the numeric id into its full
		// package:type/entry name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
