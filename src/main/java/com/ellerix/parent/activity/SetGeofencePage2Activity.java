/*
 * Second step of creating or editing a geofence. It reads the geofence, the device id and the
 * existing geofence list from the launching intent, then fills in the name, weekdays, time window
 * and email switch. The save button is enabled only while the trimmed name is non-empty, at least
 * one weekday is ticked and the start and end times differ. That check is re-run from the name
 * watcher, the shared weekday listener and both time-select callbacks. Pressing save runs
 * dialog-backed checks on the name, then calls addGeofence, and a success result finishes the
 * screen with RESULT_OK.
 */
package com.ellerix.parent.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.ellerix.common.api.ApiObserver;
import com.ellerix.common.base.basemvp.BaseMvpActivity;
import com.ellerix.common.base.basemvp.MvpPresenter;
import com.ellerix.common.data.bean.GeofenceBean;
import com.ellerix.common.data.bean.parent.LatLng;
import com.ellerix.common.utils.EventHelper;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.parent.R;
import com.ellerix.parent.control.AddGeofenceContract;
import com.ellerix.parent.control.AddGeofencePresenterImpl;
import com.ellerix.parent.views.ScreenTimeWheelView;
import com.ellerix.parent.views.widget.TitleBar;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the shared OnCheckedChangeListener for the seven weekday boxes and as the view the
 * presenter reports back to.
 */
public class SetGeofencePage2Activity extends BaseMvpActivity implements AddGeofenceContract.AddGeofenceView, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.et_geofence_name)
    EditText etGeofenceName;
    @BindView(R.id.cb_sun)
    CheckBox cbSun;
    @BindView(R.id.cb_mon)
    CheckBox cbMon;
    @BindView(R.id.cb_tue)
    CheckBox cbTue;
    @BindView(R.id.cb_wed)
    CheckBox cbWed;
    @BindView(R.id.cb_thu)
    CheckBox cbThu;
    @BindView(R.id.cb_fri)
    CheckBox cbFri;
    @BindView(R.id.cb_sat)
    CheckBox cbSat;
    @BindView(R.id.sw_email)
    Switch swEmail;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.wheelview_start)
    ScreenTimeWheelView mStartWheelView;
    @BindView(R.id.expandable_layout_start)
    ExpandableLayout mStartExpandable;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_end)
    RelativeLayout rlEnd;
    @BindView(R.id.wheelview_end)
    ScreenTimeWheelView mEndWheelView;
    @BindView(R.id.expandable_layout_end)
    ExpandableLayout mEndExpandable;

    /**
     * Created at field initialisation with this activity as its view, so it exists before initView
     * runs.
     */
    private AddGeofencePresenterImpl presenter = new AddGeofencePresenterImpl(this);
    /**
     * Geofence being edited, taken from the CURRENT_GEOFENCE_BEAN extra. Its id, address,
     * coordinates and radius are sent back unchanged on save, and the analytics events treat an
     * empty id as an add and any other id as an edit.
     */
    GeofenceBean currentGeofence;
    String deviceId;
    /**
     * Existing geofences for the device, used only to reject a duplicate name on save; the save
     * handler skips the check when this is null or empty.
     */
    ArrayList<GeofenceBean> geofenceList;

    // False while the start and end times are equal
    boolean timesValid = true;

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_geofence_page2;
    }

    /**
     * Fills the form from a bean. initView attaches the text watcher and weekday listeners before
     * calling this, so setting the name and ticking boxes here re-runs the save-button check.
     * Boxes are only ever ticked here, never cleared.
     */
    public void showGeofence(GeofenceBean geofence) {
        if(geofence.getName() != null) {
            etGeofenceName.setText(geofence.getName());
        } else {
            etGeofenceName.setText("");
        }
        String weeks = geofence.getWeeks();
        if(weeks != null && !TextUtils.isEmpty(weeks)) {
            // Weeks is a comma-separated list of day indexes; "1,3,6" ticks Monday, Wednesday and
            // Saturday.
            String[] wList = weeks.split(",");
            for(String w: wList) {
                checkWeekday(Integer.parseInt(w));
            }
        }
        String start_time = geofence.getStart_time();
        String end_time = geofence.getEnd_time();
        // Times are "HH:mm". "08:30" splits into ["08","30"] and sets the wheel to 8 and 30. Each
        // wheel is also handed the other time as its bound: the end time becomes the start wheel's
        // max and the start time becomes the end wheel's min.
        if(!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
            try {
                String[] startList = start_time.split(":");
                String[] endList = end_time.split(":");
                mStartWheelView.setTime(Integer.valueOf(startList[0]), Integer.valueOf(startList[1]));
                mEndWheelView.setTime(Integer.valueOf(endList[0]), Integer.valueOf(endList[1]));

                mStartWheelView.setMaxTime(Integer.valueOf(endList[0]), Integer.valueOf(endList[1]));
                mEndWheelView.setMinTime(Integer.valueOf(startList[0]), Integer.valueOf(startList[1]));

                tvStartTime.setText(start_time);
                tvEndTime.setText(end_time);
            } catch (Exception e) {
                tvStartTime.setText("00:00");
                tvEndTime.setText("23:59");
                mStartWheelView.setTime(0,0);
                mEndWheelView.setTime(23,59);
                mStartWheelView.setMaxTime(23,59);
                mEndWheelView.setMinTime(0,0);
            }
        } else {
            tvStartTime.setText("00:00");
            tvEndTime.setText("23:59");
            mStartWheelView.setTime(0,0);
            mEndWheelView.setTime(23,59);
            mStartWheelView.setMaxTime(23,59);
            mEndWheelView.setMinTime(0,0);
        }

        // Only "1" turns the switch on; save writes back "1" for on and "2" for off, so the value
        // round-trips.
        swEmail.setChecked("1".equals(geofence.getIs_sms()));
    }

    /**
     * Maps an index to a box with Sunday = 0, the same order buildWeeksCsv writes. Indexes outside
     * 0 to 6 match no case and are ignored.
     */
    public void checkWeekday(int w) {
        switch (w) {
            case 0:
                cbSun.setChecked(true);
                break;
            case 1:
                cbMon.setChecked(true);
                break;
            case 2:
                cbTue.setChecked(true);
                break;
            case 3:
                cbWed.setChecked(true);
                break;
            case 4:
                cbThu.setChecked(true);
                break;
            case 5:
                cbFri.setChecked(true);
                break;
            case 6:
                cbSat.setChecked(true);
                break;
        }
    }

    @Override
    public void showAddResult(String error) {
        toast(error);
    }

    @Override
    public void initView() {
        // Extras are read first because showGeofence at the end of this method and the save
        // handler both depend on these fields.
        Intent intent = getIntent();
        currentGeofence = intent.getParcelableExtra("CURRENT_GEOFENCE_BEAN");
        deviceId = intent.getStringExtra("CURRENT_DEVICE_ID");
        geofenceList = intent.getParcelableArrayListExtra("LIST_GEOFENCE");

        titlebar.setLeftLayoutClickListener(v -> onBackClicked(v));
        etGeofenceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save-button rule, repeated in onCheckedChanged and both time-select handlers:
                // the trimmed name is non-empty, timesValid is true, and at least one weekday is
                // ticked.
                if(s.toString().trim().length()> 0 && timesValid &&
                    (cbSun.isChecked() || cbMon.isChecked() || cbTue.isChecked() || cbWed.isChecked()
                    || cbThu.isChecked() || cbFri.isChecked() || cbSat.isChecked())) {
                    btnSave.setEnabled(true);
                } else {
                    btnSave.setEnabled(false);
                }
            }
        });

        // All seven boxes share onCheckedChanged, so ticking or unticking any day re-evaluates the
        // save button.
        cbSun.setOnCheckedChangeListener(this);
        cbMon.setOnCheckedChangeListener(this);
        cbTue.setOnCheckedChangeListener(this);
        cbWed.setOnCheckedChangeListener(this);
        cbThu.setOnCheckedChangeListener(this);
        cbFri.setOnCheckedChangeListener(this);
        cbSat.setOnCheckedChangeListener(this);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String geofenceName = etGeofenceName.getText().toString();
                // A whitespace-only name is rejected with a one-button dialog whose ok only
                // dismisses it. The return leaves the form unchanged.
                if(geofenceName.trim().length()<=0) {
                    CommonDialog dialog = new CommonDialog(SetGeofencePage2Activity.this);
                    dialog.setDialogListener(new CommonDialog.DialogListener() {
                        @Override
                        public void ok() {
                            dialog.dismiss();
                        }

                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void close() {

                        }

                        @Override
                        public void ok(@NotNull CommonDialog commonDialog) {

                        }
                    });
                    dialog.show();
                    dialog.showSingleButton();
                    dialog.setContentText(R.string.cannot_empty);
                    return;
                }

                // The limit counts the untrimmed text, so 48 letters plus 3 surrounding spaces
                // make 51 and are rejected.
                if(geofenceName.length()>50) {
                    CommonDialog dialog = new CommonDialog(SetGeofencePage2Activity.this);
                    dialog.setDialogListener(new CommonDialog.DialogListener() {
                        @Override
                        public void ok() {
                            dialog.dismiss();
                        }

                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void close() {

                        }

                        @Override
                        public void ok(@NotNull CommonDialog commonDialog) {

                        }
                    });
                    dialog.show();
                    dialog.showSingleButton();
                    dialog.setContentText(R.string.maximum_50_characters);
                    return;
                }

                // Exact, case-sensitive match against the other geofences. The entry whose id
                // equals the current one is skipped, so an edit may keep its own name.
                if(geofenceList!=null && geofenceList.size()>0) {
                    for(GeofenceBean geofence: geofenceList) {
                        if(geofence.getName().equals(geofenceName) && !geofence.getId().equals(currentGeofence.getId())) {
                            CommonDialog dialog = new CommonDialog(SetGeofencePage2Activity.this);
                            dialog.setDialogListener(new CommonDialog.DialogListener() {
                                @Override
                                public void ok() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void close() {

                                }

                                @Override
                                public void ok(@NotNull CommonDialog commonDialog) {

                                }
                            });
                            dialog.show();
                            dialog.showSingleButton();
                            dialog.setContentText(R.string.same_geofence_name);
                            return;
                        }
                    }
                }

                showLoading();
                // The bean holds latitude, longitude and radius as strings, and they are parsed
                // here. The email switch is sent as "1" or "2", weekdays as the CSV, and times as
                // the text in the two labels, which the select handlers keep current. The name
                // goes out untrimmed.
                presenter.addGeofence(currentGeofence.getId(), deviceId, geofenceName, currentGeofence.getAddress(), new LatLng(Double.valueOf(currentGeofence.getLatitude()), Double.valueOf(currentGeofence.getLongitude())),
                        (swEmail.isChecked() ? "1" : "2"), Integer.valueOf(currentGeofence.getRadius()),
                        buildWeeksCsv(),
                        tvStartTime.getText().toString(), tvEndTime.getText().toString()).observe(SetGeofencePage2Activity.this, new ApiObserver<String>() {
                    @Override
                    public void onError(int code, String error) {
                        // Loading is cleared before the error dialog appears. The event name
                        // depends on whether the id is empty (add) or not (edit).
                        hideLoading();
                        showDialog(error);
                        EventHelper.onEvent(SetGeofencePage2Activity.this, TextUtils.isEmpty(currentGeofence.getId())?"geofence_add_error": "geofence_edit_error");
                    }

                    @Override
                    public void onSuccess(String resp) {
                        EventHelper.Holder.getInstance().onEvent(getApplicationContext(), 20);
                        hideLoading();
                        // navigateBack sets RESULT_OK so the launching screen can tell the save
                        // succeeded, then closes this one.
                        navigateBack();
                        EventHelper.onEvent(SetGeofencePage2Activity.this, TextUtils.isEmpty(currentGeofence.getId())?"geofence_add_success": "geofence_edit_success");
                    }
                });
            }
        });

        // Tapping a time row opens its wheel and closes the other. Each wheel reports its choice
        // as a string through the select callbacks.
        findViewById(R.id.rl_start).setOnClickListener(v -> onStartTimeToggle(v));
        findViewById(R.id.rl_end).setOnClickListener(v -> onEndTimeToggle(v));
        mStartWheelView.setOnTimeSelect(timeStr -> onStartTimeSelected(timeStr));
        mEndWheelView.setOnTimeSelect(timeStr -> onEndTimeSelected(timeStr));

        // Runs after every listener is attached, so the prefilled values set the save-button
        // state.
        showGeofence(currentGeofence);

        if(currentGeofence!=null && !TextUtils.isEmpty(currentGeofence.getId())) {
            EventHelper.onEvent(this, "geofence_edit");
        } else {
            EventHelper.onEvent(this, "geofence_add");
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * The start and end panels toggle as a pair: one expands as the other collapses. The wheel
     * being opened gets its bound refreshed from the other wheel's current value, so the start
     * wheel is capped at the end time and the end wheel floored at the start time.
     */
    private void onStartTimeToggle(View v) {
        if (mStartExpandable.isExpanded()) {
            mStartExpandable.collapse();
            mEndExpandable.expand();

            mEndWheelView.setMinTime(mStartWheelView.getHour(), mStartWheelView.getMin());
        } else {
            mStartExpandable.expand();
            mEndExpandable.collapse();

            mStartWheelView.setMaxTime(mEndWheelView.getHour(), mEndWheelView.getMin());
        }
    }
    /**
     * Mirror of onStartTimeToggle for the end row, with the same pairing and bound refresh.
     */
    private void onEndTimeToggle(View v) {
        if (mEndExpandable.isExpanded()) {
            mEndExpandable.collapse();
            mStartExpandable.expand();

            mStartWheelView.setMaxTime(mEndWheelView.getHour(), mEndWheelView.getMin());
        } else {
            mEndExpandable.expand();
            mStartExpandable.collapse();

            mEndWheelView.setMinTime(mStartWheelView.getHour(), mStartWheelView.getMin());
        }
    }

    /**
     * Compares the chosen text with the other label. Equal strings, such as start "09:00" against
     * end "09:00", set timesValid to false and disable save until either time changes.
     */
    private void onStartTimeSelected(String time) {
        tvStartTime.setText(time);
        if(time.equals(tvEndTime.getText().toString())) {
            btnSave.setEnabled(false);
            timesValid = false;
        } else {
            // timesValid is updated before the shared rule below reads it, and the name watcher
            // and weekday listener read it later too.
            timesValid = true;
            if(etGeofenceName.getText().toString().trim().length()>0 && timesValid &&
                    (cbSun.isChecked() || cbMon.isChecked() || cbTue.isChecked() || cbWed.isChecked()
                            || cbThu.isChecked() || cbFri.isChecked() || cbSat.isChecked())) {
                btnSave.setEnabled(true);
            } else {
                btnSave.setEnabled(false);
            }
        }
    }
    /**
     * Same as onStartTimeSelected with the two labels swapped.
     */
    private void onEndTimeSelected(String time) {
        tvEndTime.setText(time);
        if(time.equals(tvStartTime.getText().toString())) {
            btnSave.setEnabled(false);
            timesValid = false;
        } else {
            timesValid = true;
            if(etGeofenceName.getText().toString().trim().length()>0 && timesValid &&
                    (cbSun.isChecked() || cbMon.isChecked() || cbTue.isChecked() || cbWed.isChecked()
                            || cbThu.isChecked() || cbFri.isChecked() || cbSat.isChecked())) {
                btnSave.setEnabled(true);
            } else {
                btnSave.setEnabled(false);
            }
        }
    }

    // Comma-separated weekday indexes, Sunday = 0
    private String buildWeeksCsv() {
        // With Mon, Wed and Sat ticked, the builder holds "1,3,6," and dropping the trailing comma
        // gives "1,3,6". With no day ticked the result is the empty string.
        StringBuilder sb = new StringBuilder();
        if(cbSun.isChecked()) {
            sb.append("0,");
        }
        if(cbMon.isChecked()) {
            sb.append("1,");
        }
        if(cbTue.isChecked()) {
            sb.append("2,");
        }
        if(cbWed.isChecked()) {
            sb.append("3,");
        }
        if(cbThu.isChecked()) {
            sb.append("4,");
        }
        if(cbFri.isChecked()) {
            sb.append("5,");
        }
        if(cbSat.isChecked()) {
            sb.append("6,");
        }

        if(sb.length()>0) {
            sb.deleteCharAt(sb.toString().length()-1);
        }

        return sb.toString();
    }

    /**
     * Also the contract's navigation callback; the result intent carries no extras.
     */
    @Override
    public void navigateBack() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The box and its new state are ignored, and all seven boxes are read again, so the
        // outcome does not depend on which box changed.
        if(etGeofenceName.getText().toString().trim().length()>0 && timesValid &&
                (cbSun.isChecked() || cbMon.isChecked() || cbTue.isChecked() || cbWed.isChecked()
                        || cbThu.isChecked() || cbFri.isChecked() || cbSat.isChecked())) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
    }
}
