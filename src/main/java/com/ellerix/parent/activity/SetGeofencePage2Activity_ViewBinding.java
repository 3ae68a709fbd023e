/*
 * Connects SetGeofencePage2Activity's annotated view fields to the views in its layout and later
 * releases them. The constructor looks up each id inside the source view, casts the view to the
 * field's type and assigns it straight to the field. Direct assignment works because the fields
 * are package-private and this class is in the same package. unbind nulls the same fields again.
 */
package com.ellerix.parent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerix.parent.R;
import com.ellerix.parent.views.ScreenTimeWheelView;
import com.ellerix.parent.views.widget.TitleBar;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Holds the activity only between construction and unbind; a null target means the bindings were
 * already released.
 */
public class SetGeofencePage2Activity_ViewBinding implements Unbinder {
  private SetGeofencePage2Activity target;

  @UiThread
  public SetGeofencePage2Activity_ViewBinding(SetGeofencePage2Activity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetGeofencePage2Activity_ViewBinding(SetGeofencePage2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type. A layout that drops or retypes any of these views therefore fails at binding time
    // rather than leaving a null field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.etGeofenceName = Utils.findRequiredViewAsType(source, R.id.et_geofence_name, "field 'etGeofenceName'", EditText.class);
    target.cbSun = Utils.findRequiredViewAsType(source, R.id.cb_sun, "field 'cbSun'", CheckBox.class);
    target.cbMon = Utils.findRequiredViewAsType(source, R.id.cb_mon, "field 'cbMon'", CheckBox.class);
    target.cbTue = Utils.findRequiredViewAsType(source, R.id.cb_tue, "field 'cbTue'", CheckBox.class);
    target.cbWed = Utils.findRequiredViewAsType(source, R.id.cb_wed, "field 'cbWed'", CheckBox.class);
    target.cbThu = Utils.findRequiredViewAsType(source, R.id.cb_thu, "field 'cbThu'", CheckBox.class);
    target.cbFri = Utils.findRequiredViewAsType(source, R.id.cb_fri, "field 'cbFri'", CheckBox.class);
    target.cbSat = Utils.findRequiredViewAsType(source, R.id.cb_sat, "field 'cbSat'", CheckBox.class);
    target.swEmail = Utils.findRequiredViewAsType(source, R.id.sw_email, "field 'swEmail'", Switch.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.rlStart = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
    target.mStartWheelView = Utils.findRequiredViewAsType(source, R.id.wheelview_start, "field 'mStartWheelView'", ScreenTimeWheelView.class);
    target.mStartExpandable = Utils.findRequiredViewAsType(source, R.id.expandable_layout_start, "field 'mStartExpandable'", ExpandableLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.rlEnd = Utils.findRequiredViewAsType(source, R.id.rl_end, "field 'rlEnd'", RelativeLayout.class);
    target.mEndWheelView = Utils.findRequiredViewAsType(source, R.id.wheelview_end, "field 'mEndWheelView'", ScreenTimeWheelView.class);
    target.mEndExpandable = Utils.findRequiredViewAsType(source, R.id.expandable_layout_end, "field 'mEndExpandable'", ExpandableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields, so a second unbind hits the null check and
    // throws instead of running twice.
    SetGeofencePage2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity no longer holds its views after unbind; the
    // activity must not use these fields afterwards.
    target.titlebar = null;
    target.etGeofenceName = null;
    target.cbSun = null;
    target.cbMon = null;
    target.cbTue = null;
    target.cbWed = null;
    target.cbThu = null;
    target.cbFri = null;
    target.cbSat = null;
    target.swEmail = null;
    target.btnSave = null;
    target.tvStartTime = null;
    target.rlStart = null;
    target.mStartWheelView = null;
    target.mStartExpandable = null;
    target.tvEndTime = null;
    target.rlEnd = null;
    target.mEndWheelView = null;
    target.mEndExpandable = null;
  }
}
