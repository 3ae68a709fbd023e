/*
 * Binds RemindLog rows into item_work views. With work true, the date fills the description and
 * the type name fills the title; with it false, the description is hidden and the date becomes the
 * title. remind_type picks the icon.
 */
package app.work.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.remind.model.RemindLog
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sensorlib.R
import com.ellerix.common.base.BaseRecyclerAdapter

class WorkAdapter(isWork: Boolean) :
    BaseRecyclerAdapter<RemindLog>(R.layout.item_work) {

    /**
     * Mutable; rows already bound keep their look until rebound.
     */
    var work = isWork

    companion object {
        const val TYPE_VECTOR_ALT = 2
        const val TYPE_TIME = 3
        const val TYPE_VECTOR = 1
        const val TYPE_WALK = 4
    }

    override fun convert(holder: BaseViewHolder?, item: RemindLog) {
        holder?.run{
            getView<TextView>(R.id.tv_desc).run {
                visibility = if (work) View.VISIBLE else View.GONE
                text = if (work) item.create_date else ""
            }
            getView<TextView>(R.id.tv_name).text = if (work) item.remind_type_name else item.create_date
            getView<ImageView>(R.id.iv_task).run {
                // Types 1 and 2 share one icon; other types set none, so a recycled view keeps its
                // old image.
                when (item.remind_type) {
                    TYPE_VECTOR, TYPE_VECTOR_ALT -> {
                        setImageResource(R.drawable.ic_vector)
                    }
                    TYPE_TIME -> {
                        setImageResource(R.drawable.ic_time_bg)
                    }
                    TYPE_WALK -> {
                        setImageResource(R.drawable.ic_walk_bg)
                    }
                }
            }
        }
    }
}
