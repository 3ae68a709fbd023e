/*
 * Shows reports for a single geofence by hosting TrialReportFragment. start packs the device id,
 * geofence name and geofence id as string extras. initView reads them back under the same keys and
 * places the fragment in fragment_list.
 */
package com.ellerix.parent.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ellerix.common.base.BaseActivity
import com.ellerix.parent.R
import com.ellerix.parent.fragment.TrialReportFragment

class GeofenceReportActivity : BaseActivity() {
    companion object {
        /**
         * All three values may be null; they pass through unchanged to the fragment factory.
         */
        fun start(context: Context, deviceId: String?, geofenceName: String?, geofenceId: String?) {
            val intent = Intent(context, GeofenceReportActivity::class.java)
            intent.putExtra("CURRENT_DEVICE_ID", deviceId)
            intent.putExtra("CURRENT_GEOFENCE_NAME", geofenceName)
            intent.putExtra("CURRENT_GEOFENCE_ID", geofenceId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_geofence_report

    override fun initView() {
        findViewById<ImageView>(R.id.ig_Back).setOnClickListener { view: View? -> finish() }
        findViewById<TextView>(R.id.tv_back).setText(R.string.activity_geofence_reports_title)
        val fragmentManager = supportFragmentManager
        // replace removes any fragment already in fragment_list, so each initView run leaves
        // exactly one report fragment built from the current intent.
        fragmentManager.beginTransaction()
            .replace(R.id.fragment_list, TrialReportFragment.newInstanceWithGeofence(
                "GeofenceReports",
                intent.getStringExtra("CURRENT_DEVICE_ID"),
                intent.getStringExtra("CURRENT_GEOFENCE_NAME"),
                intent.getStringExtra("CURRENT_GEOFENCE_ID")
            )).commit()
    }
}
