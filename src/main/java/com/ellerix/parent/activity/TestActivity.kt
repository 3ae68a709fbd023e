/*
 * Shows the permission-wizard layout and, on each resume, adds an extra view from activity_test
 * through WindowManager, removing it again on pause. At creation it records how many activities
 * its task holds. It closes itself without animation when CloseSystemDialogsWatcher reports the
 * home key or recent apps, when the overlay title is tapped, or when a touch is followed 200 ms
 * later by a change in that count.
 */
package com.ellerix.parent.activity

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import com.ellerix.parent.R

class TestActivity : AppCompatActivity(), CloseSystemDialogsWatcher.Callback {


    private fun bindTitleClick(overlayView: View) {
        overlayView.findViewById<TextView>(R.id.tv_title).setOnClickListener {
            closeActivity()
        }
    }

    private var overlayView: View? = null
    private var closeSystemDialogsWatcher: CloseSystemDialogsWatcher? = null
    @RequiresApi(Build.VERSION_CODES.M)
    fun countTaskActivities(): Int {
        val appTasks = (getSystemService(ActivityManager::class.java) as ActivityManager).appTasks
        // Takes the first entry of appTasks as this activity's task and expects that list to be
        // non-empty.
        return appTasks[0].taskInfo.numActivities
    }

    private var activityCount = 0
    fun closeActivity() {
        // The isFinishing guard stops several triggers (home, recents, touch, title) from
        // finishing twice; the zero transition after finish suppresses the exit animation.
        if (!isFinishing) {
            finish()
            overridePendingTransition(0, 0)
        }
    }

    override fun onRecentAppsPressed() {
        closeActivity()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_wizard)
        overridePendingTransition(0, 0)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Baseline for the comparison in onTouchEvent; it stays 0 below M, where that check is
            // skipped.
            activityCount = countTaskActivities()
        }
        closeSystemDialogsWatcher = CloseSystemDialogsWatcher(this, this)
        closeSystemDialogsWatcher!!.register()
        Log.d("xx", "onCreate--->启动1像素保活")
    }

    override fun onDestroy() {
        super.onDestroy()
        closeSystemDialogsWatcher?.unregister()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        Log.e("TestActivity", "onPause")
        // Paired with addView in onPostResume, so each resume/pause cycle holds at most one
        // overlay.
        if (windowManager != null && overlayView != null) {
            windowManager.removeView(overlayView)
            overlayView = null
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        Log.e("TestActivity", "onPostResume")

        var window = this.window

        // The gravity set here is replaced when params.gravity becomes BOTTOM and the attributes
        // are written back.
        window.setGravity(Gravity.TOP or Gravity.LEFT)

        overlayView = LayoutInflater.from(this).inflate(R.layout.activity_test, null)


        val layoutParams = WindowManager.LayoutParams();
        // The activity's own window attributes are edited and the same object is passed to
        // addView, so window and overlay share bottom gravity, a 200-pixel height and width -1
        // (MATCH_PARENT).
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.height = 200
        params.width = -1
        params.format = PixelFormat.UNKNOWN
        // The two flags are distinct bits, so adding them equals OR-ing them.
        params.flags =
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL +
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION
        window.attributes = params
        if (overlayView != null) {
            windowManager.addView(overlayView, params)
            bindTitleClick(overlayView!!)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("TestActivity", "onResume")
    }

    override fun onStart() {
        super.onStart()
        Log.e("TestActivity", "onStart")
    }

    override fun onStop() {
        super.onStop()
        Log.e("TestActivity", "onStop")
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Close once the number of activities in the task has changed
        Handler().postDelayed({
            // The count is taken 200 ms after the touch, so a task change within that delay is
            // detected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activityCount != countTaskActivities()) {
                closeActivity()
            }
        }, 200)
        return super.onTouchEvent(event)
    }

    override fun onHomeKeyPressed() {
        closeActivity()
    }
}
