// The view properties that the Kotlin Android Extensions plugin generates for activity_child_permission.xml.
package kotlinx.android.synthetic.main.activity_child_permission

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.parent.R

/**
 * Every read runs findViewById again with no caching, and the !! turns an id absent from the
 * current content view into a NullPointerException.
 */
val Activity.tv_back: TextView get() = findViewById(R.id.tv_back)!!
/**
 * tv_back and ig_Back share their names with properties in the activity_set_rule package, so a
 * file importing both needs an alias.
 */
val Activity.ig_Back: ImageView get() = findViewById(R.id.ig_Back)!!
val Activity.tv_empty: TextView get() = findViewById(R.id.tv_empty)!!
val Activity.cl_empty: ConstraintLayout get() = findViewById(R.id.cl_empty)!!
val Activity.ll_content: LinearLayout get() = findViewById(R.id.ll_content)!!
val Activity.tv_tip: TextView get() = findViewById(R.id.tv_tip)!!
val Activity.rv_permission: RecyclerView get() = findViewById(R.id.rv_permission)!!
