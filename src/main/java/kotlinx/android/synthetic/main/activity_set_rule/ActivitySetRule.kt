// The view properties that the Kotlin Android Extensions plugin generates for activity_set_rule.xml.
package kotlinx.android.synthetic.main.activity_set_rule

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ellerix.parent.R
import com.google.android.material.tabs.TabLayout

val Activity.tabs: TabLayout get() = findViewById(R.id.tabs)!!
val Activity.viewpager: ViewPager get() = findViewById(R.id.viewpager)!!
val Activity.tv_back: TextView get() = findViewById(R.id.tv_back)!!
val Activity.ig_Back: ImageView get() = findViewById(R.id.ig_Back)!!
