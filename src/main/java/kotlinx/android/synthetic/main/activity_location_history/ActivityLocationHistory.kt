// The views of activity_location_history as the Kotlin Android Extensions plugin gave them to the
// activity (the plugin is gone from Kotlin; these are the properties it generated).
package kotlinx.android.synthetic.main.activity_location_history

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.parent.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val Activity.rv_list get() = findViewById<RecyclerView>(R.id.rv_list)
val Activity.iv_2top get() = findViewById<ImageView>(R.id.iv_2top)
val Activity.m_smart_refresh get() = findViewById<SmartRefreshLayout>(R.id.m_smart_refresh)
val Activity.iv_calendar_left get() = findViewById<ImageView>(R.id.iv_calendar_left)
val Activity.iv_calendar_right get() = findViewById<ImageView>(R.id.iv_calendar_right)
val Activity.tv_date get() = findViewById<TextView>(R.id.tv_date)
