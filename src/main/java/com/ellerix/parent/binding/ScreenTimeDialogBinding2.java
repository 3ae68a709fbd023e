/*
 * Binds the wz_dialog_screen_time layout: seven weekday CheckBoxes, a cancel text, a save text,
 * and three groups of views named start, end and allow. Each group has a RelativeLayout row, an
 * ExpandableLayout, a ScreenTimeWheelView and a TextView. inflate builds the layout and passes its
 * root to bind. bind fills every field from lookups below that root, or throws a
 * NullPointerException naming the first absent id. The root is stored twice, as root and as
 * dialogLayout.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;
import com.ellerix.parent.views.ScreenTimeWheelView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ScreenTimeDialogBinding2 implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final CheckBox friCheck;

    @androidx.annotation.NonNull
    public final CheckBox monCheck;

    @androidx.annotation.NonNull
    public final CheckBox satCheck;

    @androidx.annotation.NonNull
    public final CheckBox sunCheck;

    @androidx.annotation.NonNull
    public final CheckBox thuCheck;

    @androidx.annotation.NonNull
    public final CheckBox tueCheck;

    @androidx.annotation.NonNull
    public final CheckBox wedCheck;

    /**
     * Always the same object as root. bind assigns it straight from rootView instead of looking it
     * up, so it can never be reported as missing.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout dialogLayout;

    @androidx.annotation.NonNull
    public final ExpandableLayout allowExpandable;

    @androidx.annotation.NonNull
    public final ExpandableLayout endExpandable;

    @androidx.annotation.NonNull
    public final ExpandableLayout startExpandable;

    @androidx.annotation.NonNull
    public final LinearLayout linearLayout;

    @androidx.annotation.NonNull
    public final RelativeLayout allowRow;

    @androidx.annotation.NonNull
    public final RelativeLayout endRow;

    @androidx.annotation.NonNull
    public final RelativeLayout startRow;

    @androidx.annotation.NonNull
    public final TextView allowTimeText;

    @androidx.annotation.NonNull
    public final TextView cancelText;

    @androidx.annotation.NonNull
    public final TextView endTimeText;

    @androidx.annotation.NonNull
    public final TextView saveText;

    @androidx.annotation.NonNull
    public final TextView startTimeText;

    /**
     * ScreenTimeWheelView is this app's own view class; bind only casts it and stores the
     * reference, and sets nothing on it.
     */
    @androidx.annotation.NonNull
    public final ScreenTimeWheelView allowWheel;

    @androidx.annotation.NonNull
    public final ScreenTimeWheelView endWheel;

    @androidx.annotation.NonNull
    public final ScreenTimeWheelView startWheel;

    /**
     * Private, so instances come only from bind, which has already checked every argument. The
     * constructor itself stores the references without any check.
     */
    private ScreenTimeDialogBinding2(@androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull CheckBox friCheck, @androidx.annotation.NonNull CheckBox monCheck,
            @androidx.annotation.NonNull CheckBox satCheck, @androidx.annotation.NonNull CheckBox sunCheck,
            @androidx.annotation.NonNull CheckBox thuCheck, @androidx.annotation.NonNull CheckBox tueCheck,
            @androidx.annotation.NonNull CheckBox wedCheck,
            @androidx.annotation.NonNull ConstraintLayout dialogLayout,
            @androidx.annotation.NonNull ExpandableLayout allowExpandable,
            @androidx.annotation.NonNull ExpandableLayout endExpandable,
            @androidx.annotation.NonNull ExpandableLayout startExpandable,
            @androidx.annotation.NonNull LinearLayout linearLayout,
            @androidx.annotation.NonNull RelativeLayout allowRow,
            @androidx.annotation.NonNull RelativeLayout endRow,
            @androidx.annotation.NonNull RelativeLayout startRow,
            @androidx.annotation.NonNull TextView allowTimeText, @androidx.annotation.NonNull TextView cancelText,
            @androidx.annotation.NonNull TextView endTimeText, @androidx.annotation.NonNull TextView saveText,
            @androidx.annotation.NonNull TextView startTimeText,
            @androidx.annotation.NonNull ScreenTimeWheelView allowWheel,
            @androidx.annotation.NonNull ScreenTimeWheelView endWheel,
            @androidx.annotation.NonNull ScreenTimeWheelView startWheel) {
        this.root = root;
        this.friCheck = friCheck;
        this.monCheck = monCheck;
        this.satCheck = satCheck;
        this.sunCheck = sunCheck;
        this.thuCheck = thuCheck;
        this.tueCheck = tueCheck;
        this.wedCheck = wedCheck;
        this.dialogLayout = dialogLayout;
        this.allowExpandable = allowExpandable;
        this.endExpandable = endExpandable;
        this.startExpandable = startExpandable;
        this.linearLayout = linearLayout;
        this.allowRow = allowRow;
        this.endRow = endRow;
        this.startRow = startRow;
        this.allowTimeText = allowTimeText;
        this.cancelText = cancelText;
        this.endTimeText = endTimeText;
        this.saveText = saveText;
        this.startTimeText = startTimeText;
        this.allowWheel = allowWheel;
        this.endWheel = endWheel;
        this.startWheel = startWheel;
    }

    @androidx.annotation.NonNull
    public static ScreenTimeDialogBinding2 bind(@androidx.annotation.NonNull View rootView) {
        // id always holds the view being looked up, so a missing one is reported by name.
        int id;
        // The checkboxes are looked up in alphabetical id order (fri, mon, sat, sun, thu, tue,
        // wed), not weekday order, and the first null ends the block. If cb_mon and cb_sun are
        // both absent, only cb_mon is reported, because it is tried right after cb_fri succeeds.
        missingId: {
            id = R.id.cb_fri;
            CheckBox friCheck = (CheckBox) rootView.findViewById(id);
            if (friCheck == null) {
                break missingId;
            }

            id = R.id.cb_mon;
            CheckBox monCheck = (CheckBox) rootView.findViewById(id);
            if (monCheck == null) {
                break missingId;
            }

            id = R.id.cb_sat;
            CheckBox satCheck = (CheckBox) rootView.findViewById(id);
            if (satCheck == null) {
                break missingId;
            }

            id = R.id.cb_sun;
            CheckBox sunCheck = (CheckBox) rootView.findViewById(id);
            if (sunCheck == null) {
                break missingId;
            }

            id = R.id.cb_thu;
            CheckBox thuCheck = (CheckBox) rootView.findViewById(id);
            if (thuCheck == null) {
                break missingId;
            }

            id = R.id.cb_tue;
            CheckBox tueCheck = (CheckBox) rootView.findViewById(id);
            if (tueCheck == null) {
                break missingId;
            }

            id = R.id.cb_wed;
            CheckBox wedCheck = (CheckBox) rootView.findViewById(id);
            if (wedCheck == null) {
                break missingId;
            }

            // No lookup or null check here, because the root is the dialog layout itself. id still
            // holds cb_wed, which does no harm because no break occurs before id is reassigned. If
            // the root is not a ConstraintLayout, this cast throws ClassCastException before the
            // remaining lookups run.
            ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

            id = R.id.expandable_layout_allow;
            // A view found under this id but of another class fails the cast with
            // ClassCastException instead of reaching the missing-id report. For example, this
            // would happen if expandable_layout_allow were declared as a plain FrameLayout.
            ExpandableLayout allowExpandable = (ExpandableLayout) rootView.findViewById(id);
            if (allowExpandable == null) {
                break missingId;
            }

            id = R.id.expandable_layout_end;
            ExpandableLayout endExpandable = (ExpandableLayout) rootView.findViewById(id);
            if (endExpandable == null) {
                break missingId;
            }

            id = R.id.expandable_layout_start;
            ExpandableLayout startExpandable = (ExpandableLayout) rootView.findViewById(id);
            if (startExpandable == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.rl_allow;
            RelativeLayout allowRow = (RelativeLayout) rootView.findViewById(id);
            if (allowRow == null) {
                break missingId;
            }

            id = R.id.rl_end;
            RelativeLayout endRow = (RelativeLayout) rootView.findViewById(id);
            if (endRow == null) {
                break missingId;
            }

            id = R.id.rl_start;
            RelativeLayout startRow = (RelativeLayout) rootView.findViewById(id);
            if (startRow == null) {
                break missingId;
            }

            id = R.id.tv_allow_time;
            TextView allowTimeText = (TextView) rootView.findViewById(id);
            if (allowTimeText == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView cancelText = (TextView) rootView.findViewById(id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView endTimeText = (TextView) rootView.findViewById(id);
            if (endTimeText == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView saveText = (TextView) rootView.findViewById(id);
            if (saveText == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView startTimeText = (TextView) rootView.findViewById(id);
            if (startTimeText == null) {
                break missingId;
            }

            id = R.id.wheelview_allow;
            ScreenTimeWheelView allowWheel = (ScreenTimeWheelView) rootView.findViewById(id);
            if (allowWheel == null) {
                break missingId;
            }

            id = R.id.wheelview_end;
            ScreenTimeWheelView endWheel = (ScreenTimeWheelView) rootView.findViewById(id);
            if (endWheel == null) {
                break missingId;
            }

            id = R.id.wheelview_start;
            ScreenTimeWheelView startWheel = (ScreenTimeWheelView) rootView.findViewById(id);
            if (startWheel == null) {
                break missingId;
            }

            // Reached only after all twenty-two lookups return non-null. rootView is passed both
            // as root and as dialogLayout, so the two fields point to one object.
            return new ScreenTimeDialogBinding2((ConstraintLayout) rootView, friCheck, monCheck,
                    satCheck, sunCheck, thuCheck, tueCheck, wedCheck, dialogLayout, allowExpandable,
                    endExpandable, startExpandable, linearLayout, allowRow, endRow, startRow,
                    allowTimeText, cancelText, endTimeText, saveText, startTimeText, allowWheel,
                    endWheel, startWheel);
        }
        // If wheelview_start is the only missing view, every earlier lookup passes and id is left
        // at wheelview_start. The exception message then ends with id/wheelview_start, in the
        // package:type/entry form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ScreenTimeDialogBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent, the inflater creates no layout params for the root. Its own layout_
        // attributes are therefore not applied until the caller supplies params, for example when
        // it sets the view as dialog content or adds it to a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ScreenTimeDialogBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, whatever attachToParent says. The parent,
        // when given, only supplies layout params, and attaching happens solely through the
        // addView below.
        View root = inflater.inflate(R.layout.wz_dialog_screen_time, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, because addView is called on it
            // directly. The view is added before bind runs, so it stays in the parent even if bind
            // then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object held in dialogLayout, namely the view that bind received.
        return root;
    }
}
