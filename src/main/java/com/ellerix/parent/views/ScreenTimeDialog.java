/*
 * Bottom-anchored dialog for editing a screen-time rule: seven weekday boxes, a start time, an end
 * time and an allowed duration. Each time is picked on a ScreenTimeWheelView inside an expandable
 * row. onCreate looks up every view, wires the listeners, applies defaults through restoreState
 * and hides the allowed row, so methods that touch those views work only after the dialog has been
 * shown once. Opening or closing a row re-limits the wheels: the start wheel is capped at the end
 * time, the end wheel is floored at the start time, and the allowed wheel is capped at the gap
 * between them. Save hands the listener the day flags, the start and end strings and the allowed
 * seconds, which are parsed back from the allowed label's text.
 */
package com.ellerix.parent.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ellerix.common.utils.TimeUtils;
import com.ellerix.parent.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ScreenTimeDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {

    private Context context;
    private View contentView;
    private ScreenTimeWheelView startWheel;
    private ScreenTimeWheelView endWheel;
    private ScreenTimeWheelView allowWheel;
    private ExpandableLayout startLayout;
    private ExpandableLayout endLayout;
    private ExpandableLayout allowLayout;

    public TextView startText;
    public TextView endText;
    public TextView allowText;
    private TextView saveText;

    public CheckBox sunBox;
    public CheckBox monBox;
    public CheckBox tueBox;
    public CheckBox wedBox;
    public CheckBox thuBox;
    public CheckBox friBox;
    public CheckBox satBox;

    public View allowRow;
    private View placeholderView;
    OnSaveListener listener;

    /**
     * Set to false when the start label text equals the end label text. It is read together with
     * the day boxes to decide whether save is enabled.
     */
    boolean timesValid = true;

    public ScreenTimeDialog(Context context) {
        super(context, R.style.dialogstyle);

        this.context = context;
        // Inflated without a parent; it is attached to the window later by setContentView in
        // onCreate.
        contentView = View.inflate(context, R.layout.dialog_screen_time, null);
    }

    /**
     * Turns "HH:MM" into the label form, e.g. "01:30" becomes "01h 30min". Input without a colon
     * has no second part to read.
     */
    public static String toDisplay(String timeText) {

        String[] parts = timeText.split(":");
        return parts[0] + "h" + " " + parts[1] + "min";
    }

    /**
     * Reverses toDisplay: "01h 30min" splits on "h" into "01" and " 30min", and the result is
     * "01:30".
     */
    public static String parseDisplay(String timeText) {
        String[] parts = timeText.split("h");
        StringBuilder builder = new StringBuilder();
        builder.append(parts[0].trim());
        builder.append(":");
        builder.append(parts[1].replace("min", "").trim());

        return builder.toString();
    }

    /**
     * The allowed seconds come from the label text, not from the allowed wheel, so the label must
     * stay in toDisplay form. The listener is called without a null check, so setOnSaveListener
     * must run before the dialog can be saved.
     */
    private void onSaveClick(View v) {
        listener.onSave(
                sunBox.isChecked(),
                monBox.isChecked(),
                tueBox.isChecked(),
                wedBox.isChecked(),
                thuBox.isChecked(),
                friBox.isChecked(),
                satBox.isChecked(),
                TimeUtils.buildTimeStr(startWheel.getHour(), startWheel.getMin()),
                TimeUtils.buildTimeStr(endWheel.getHour(), endWheel.getMin()),
                toSeconds(parseDisplay(allowText.getText().toString().trim()))
        );
        // Closes the dialog only after the listener has received the values.
        dismiss();
    }

    private void onCancelClick(View v) {
        listener.cancel();
        dismiss();
    }

    //convert 01:00 -> 3600s
    public int toSeconds(String timeStr) {
        // Minutes are added to hours times 60 and the sum is scaled to seconds; "01:30" gives (60
        // + 30) * 60 = 5400.
        String[] parts = timeStr.split(":");
        int hours = Integer.parseInt(parts[0]);
        int mins = Integer.parseInt(parts[1]);
        return (hours * 60 + mins) * 60;
    }

    /**
     * Returns {hours, minutes} of the span. For 08:15 to 17:40, 1060 - 495 = 565, giving {9, 25}.
     * If the end is earlier, Java division truncates toward zero, so -30 gives {0, -30}.
     */
    public int[] minutesBetween(int startHour, int startMin, int endHour, int endMin) {
        int startOfTotalMin = startHour * 60 + startMin;
        int endOfTotalMin = endHour * 60 + endMin;
        int totalMin = endOfTotalMin - startOfTotalMin;
        int hour = totalMin / 60;
        int min = totalMin % 60;
        return new int[]{hour, min};
    }

    /**
     * The order matters: setTime on each wheel restores full lists, the allowed cap is then
     * computed from the values just set, and only after that are the start and end wheels narrowed
     * against each other. The views are looked up in onCreate, so calling this before the dialog
     * is shown reaches unset fields.
     */
    public void restoreState(boolean sun,
                             boolean mon,
                             boolean tue,
                             boolean wed,
                             boolean thu,
                             boolean fri,
                             boolean sat,
                             String startTimeStr,
                             String endTimeStr,
                             int allowSeconds
    ) {
        sunBox.setChecked(sun);
        monBox.setChecked(mon);
        tueBox.setChecked(tue);
        wedBox.setChecked(wed);
        thuBox.setChecked(thu);
        friBox.setChecked(fri);
        satBox.setChecked(sat);
        startText.setText(startTimeStr); //00:00
        endText.setText(endTimeStr); // 23:59
        String[] startParts = startTimeStr.split(":");
        String[] endParts = endTimeStr.split(":");
        // 5400 seconds gives 1 hour and 5400 / 60 % 60 = 30 minutes, so the label reads "01h
        // 30min". Any leftover seconds below a minute are dropped.
        int allowHours = allowSeconds / 3600;
        int allowMin = allowSeconds / 60 % 60;
        allowText.setText(toDisplay(new StringBuilder()
                .append(allowHours < 10 ? "0" : "")
                .append(String.valueOf(allowHours))
                .append(":")
                .append(allowMin < 10 ? "0" : "")
                .append(String.valueOf(allowMin))
                .toString()));
        allowWheel.setTime(allowHours, allowMin);
        startWheel.setTime(Integer.parseInt(startParts[0]), Integer.parseInt(startParts[1]));
        endWheel.setTime(Integer.parseInt(endParts[0]), Integer.parseInt(endParts[1]));
        // With the defaults 00:00 and 23:59, this yields {23, 59}, which becomes the allowed
        // wheel's cap.
        int[] allowMinutes = minutesBetween(
                startWheel.getHour(),
                startWheel.getMin(),
                endWheel.getHour(),
                endWheel.getMin());
        allowWheel.setMaxTime(allowMinutes[0], allowMinutes[1]);
        // The start wheel may not pass the end time, and the end wheel may not go before the start
        // time.
        startWheel.setMaxTime(Integer.parseInt(endParts[0]), Integer.parseInt(endParts[1]));
        endWheel.setMinTime(Integer.parseInt(startParts[0]), Integer.parseInt(startParts[1]));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any box change recomputes the state from all seven boxes and timesValid, regardless of
        // which box fired.
        if (timesValid && (sunBox.isChecked() || monBox.isChecked() || tueBox.isChecked() || wedBox.isChecked() ||
                thuBox.isChecked() || friBox.isChecked() || satBox.isChecked())) {
            saveText.setEnabled(true);
        } else {
            saveText.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(contentView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Places the dialog at the bottom of the screen, full width and as tall as its content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        saveText = findViewById(R.id.tv_save);
        saveText.setOnClickListener(v -> onSaveClick(v));

        findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(v));
        sunBox = findViewById(R.id.cb_sun);
        monBox = findViewById(R.id.cb_mon);
        tueBox = findViewById(R.id.cb_tue);
        wedBox = findViewById(R.id.cb_wed);
        thuBox = findViewById(R.id.cb_thu);
        friBox = findViewById(R.id.cb_fri);
        satBox = findViewById(R.id.cb_sat);
        startText = findViewById(R.id.tv_start_time);
        endText = findViewById(R.id.tv_end_time);
        allowText = findViewById(R.id.tv_allow_time);

        sunBox.setOnCheckedChangeListener(this);
        monBox.setOnCheckedChangeListener(this);
        tueBox.setOnCheckedChangeListener(this);
        wedBox.setOnCheckedChangeListener(this);
        thuBox.setOnCheckedChangeListener(this);
        friBox.setOnCheckedChangeListener(this);
        satBox.setOnCheckedChangeListener(this);

        startLayout = findViewById(R.id.expandable_layout_start);
        endLayout = findViewById(R.id.expandable_layout_end);
        allowLayout = findViewById(R.id.expandable_layout_allow);

        startWheel = findViewById(R.id.wheelview_start);
        endWheel = findViewById(R.id.wheelview_end);
        allowWheel = findViewById(R.id.wheelview_allow);
        // Unit labels are set on the allowed wheel alone; the start and end wheels show bare
        // numbers.
        allowWheel.setLabels();

        findViewById(R.id.rl_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the open start row moves on to the end row and floors the end wheel at
                // the chosen start. Tapping it while closed opens it capped at the current end
                // time.
                if (startLayout.isExpanded()) {
                    startLayout.collapse();
                    endLayout.expand();
                    allowLayout.collapse();
                    endWheel.setMinTime(startWheel.getHour(), startWheel.getMin());
                } else {
                    startLayout.expand();
                    endLayout.collapse();
                    allowLayout.collapse();
                    startWheel.setMaxTime(endWheel.getHour(), endWheel.getMin());
                }
            }
        });

        findViewById(R.id.rl_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the start row: closing the end row reopens the start row capped at the
                // chosen end, and opening it floors the end wheel at the current start.
                if (endLayout.isExpanded()) {
                    endLayout.collapse();
                    startLayout.expand();
                    allowLayout.collapse();
                    startWheel.setMaxTime(endWheel.getHour(), endWheel.getMin());
                } else {
                    endLayout.expand();
                    startLayout.collapse();
                    allowLayout.collapse();
                    endWheel.setMinTime(startWheel.getHour(), startWheel.getMin());
                }
            }
        });

        allowRow = findViewById(R.id.rl_allow);
        allowRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the allowed row caps its wheel at the span between start and end; 09:00
                // to 11:30 allows at most 02:30. Closing it returns to the start row.
                if (allowLayout.isExpanded()) {
                    allowLayout.collapse();
                    endLayout.collapse();
                    startLayout.expand();
                    startWheel.setMaxTime(endWheel.getHour(), endWheel.getMin());
                } else {
                    allowLayout.expand();
                    endLayout.collapse();
                    startLayout.collapse();
                    int[] times = minutesBetween(
                            startWheel.getHour(),
                            startWheel.getMin(),
                            endWheel.getHour(),
                            endWheel.getMin()
                    );
                    allowWheel.setMaxTime(times[0], times[1]);
                }
            }
        });

        startWheel.setOnTimeSelect(new ScreenTimeWheelView.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(String timeStr) {
                // Labels hold zero-padded "HH:MM" strings, so equal text means equal times and
                // marks the pair invalid.
                startText.setText(timeStr);
                String endTime = endText.getText().toString();
                if (timeStr.equals(endTime)) {
                    timesValid = false;
                    saveText.setEnabled(false);
                } else {
                    timesValid = true;
                    if (sunBox.isChecked() || monBox.isChecked() || tueBox.isChecked() || wedBox.isChecked() ||
                            thuBox.isChecked() || friBox.isChecked() || satBox.isChecked()) {
                        saveText.setEnabled(true);
                    } else {
                        saveText.setEnabled(false);
                    }
                }
                // Recomputes the allowed label as the full span from the wheels, which replaces
                // any duration picked earlier on the allowed wheel.
                updateAllowText(startWheel.getHour(),
                        startWheel.getMin(),
                        endWheel.getHour(),
                        endWheel.getMin());
            }
        });
        endWheel.setOnTimeSelect(new ScreenTimeWheelView.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(String timeStr) {
                // Same checks as the start callback, with the roles reversed: the new end is
                // compared with the start label.
                endText.setText(timeStr);
                String startTime = startText.getText().toString();
                if (timeStr.equals(startTime)) {
                    timesValid = false;
                    saveText.setEnabled(false);
                } else {
                    timesValid = true;
                    if (sunBox.isChecked() || monBox.isChecked() || tueBox.isChecked() || wedBox.isChecked() ||
                            thuBox.isChecked() || friBox.isChecked() || satBox.isChecked()) {
                        saveText.setEnabled(true);
                    } else {
                        saveText.setEnabled(false);
                    }
                }
                updateAllowText(startWheel.getHour(),
                        startWheel.getMin(),
                        endWheel.getHour(),
                        endWheel.getMin());
            }
        });

        allowWheel.setOnTimeSelect(new ScreenTimeWheelView.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(String timeStr) {
                // The wheel reports "HH:MM", which is stored as "HHh MMmin" so that onSaveClick
                // can parse it back.
                allowText.setText(toDisplay(timeStr));
            }
        });

        //default values
        restoreState(false,
                true,
                false,
                false,
                false,
                false,
                false,
                "00:00",
                "23:59",
                0
        );
        // The allowed row starts hidden, but its label is still filled, so a save without it still
        // reports a duration.
        setAllowVisibility(View.GONE);
    }

    /**
     * Same arithmetic as minutesBetween, zero-padded and shown in label form; 08:15 to 17:40
     * becomes "09h 25min".
     */
    public void updateAllowText(int startHour, int startMin, int endHour, int endMin) {
        int startTotal = startHour * 60 + startMin;
        int endTotal = endHour * 60 + endMin;
        int diff = endTotal - startTotal;
        int hour = diff / 60;
        int min = diff % 60;
        allowText.setText(toDisplay(new StringBuilder()
                .append(hour < 10 ? "0" : "")
                .append(String.valueOf(hour))
                .append(":")
                .append(min < 10 ? "0" : "")
                .append(String.valueOf(min))
                .toString()));
    }

    /**
     * allowRow is looked up in onCreate, so this works only once the dialog has been created.
     */
    public void setAllowVisibility(int visibility) {
        allowRow.setVisibility(visibility);
    }

    public void setOnSaveListener(OnSaveListener listener) {
        this.listener = listener;
    }

    /**
     * freeSeconds is the allowed duration in seconds; the start and end strings are built by
     * TimeUtils.buildTimeStr from the wheel values.
     */
    public interface OnSaveListener {
        void onSave(boolean sunOn,
                    boolean monOn,
                    boolean tueOn,
                    boolean wedOn,
                    boolean thurOn,
                    boolean friOn,
                    boolean satOn,
                    String startTime,
                    String endTime,
                    int freeSeconds
        );

        void cancel();
    }

}
