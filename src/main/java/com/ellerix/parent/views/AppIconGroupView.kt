/*
 * Shows the icons of one to four applications in the layout inflated from view_app_icon_group. A
 * single app is shown as one large icon with its name, and two to four apps fill the small slots
 * iv_1 to iv_4 in list order. Callers pass a list to setData2, or to the deprecated setData, which
 * takes the AppLimitsList.ApplicationData type instead. In both, the list size alone decides which
 * of the six views are visible. Each visible icon is loaded through GlideUtil.DisplayImagesLoad
 * with the entry's m_icon and package_name. The views are looked up only in the two-argument
 * constructor, so the setters depend on the view being created with attributes, as when inflated
 * from XML.
 */
package com.ellerix.parent.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ellerix.common.data.bean.AppLimitsList
import com.ellerix.common.data.bean.ApplicationData
import com.ellerix.common.utils.GlideUtil
import com.ellerix.parent.R

class AppIconGroupView : LinearLayout {

    /**
     * These are the small-icon slots, filled in list order. Slot n shows list[n-1] and is visible
     * only when the list has at least n entries.
     */
    private lateinit var icon1View: ImageView
    private lateinit var icon2View: ImageView
    private lateinit var icon3View: ImageView
    private lateinit var icon4View: ImageView

    /**
     * The large icon and its name label are used only for a one-entry list and are hidden for two
     * to four entries.
     */
    private lateinit var singleIconView: ImageView
    private lateinit var singleTextView: TextView

    fun doNothing() {  }

    constructor(context: Context) : super(context){

    }

    /**
     * Inflating with this view as the parent attaches the children directly to this LinearLayout.
     * Each findViewById result is forced non-null with !!, so a layout lacking any of the six ids
     * throws here rather than in a later setter.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = View.inflate(context, R.layout.view_app_icon_group, this)
        icon1View = view.findViewById(R.id.iv_1)!!
        icon2View = view.findViewById(R.id.iv_2)!!
        icon3View = view.findViewById(R.id.iv_3)!!
        icon4View = view.findViewById(R.id.iv_4)!!

        singleIconView = view.findViewById(R.id.iv_single)!!
        singleTextView = view.findViewById(R.id.tv_single)!!
    }

    /**
     * Switches the views by list size exactly as setData2 does, but reads
     * AppLimitsList.ApplicationData entries.
     */
    @Deprecated("see setData2")
    fun setData(list: List<AppLimitsList.ApplicationData>) {
        // Only sizes 1 to 4 have a branch. An empty list, or one with five or more entries,
        // matches nothing, so every view keeps the visibility and image from the previous call;
        // with five apps, for example, no slot changes at all.
        when(list.size) {
            1 -> {
                // Single mode hides all four small slots before showing the large views, so
                // switching from a multi-icon call leaves no earlier small icons on screen.
                icon1View.visibility = GONE
                icon2View.visibility = GONE
                icon3View.visibility = GONE
                icon4View.visibility = GONE

                singleTextView.visibility = View.VISIBLE
                singleIconView.visibility = View.VISIBLE
                singleTextView.text = list[0].app_name
                GlideUtil.DisplayImagesLoad(
                        context,
                        list[0].m_icon,
                        list[0].package_name,
                        singleIconView
                )
            }

            // Every branch sets all six visibilities explicitly, so the result never depends on
            // which branch ran before; here slots 1 and 2 are shown and the rest are hidden.
            2 -> {
                icon1View.visibility = View.VISIBLE
                icon2View.visibility = View.VISIBLE
                icon3View.visibility = GONE
                icon4View.visibility = GONE

                singleTextView.visibility = GONE
                singleIconView.visibility = GONE

                GlideUtil.DisplayImagesLoad(
                        context,
                        list[0].m_icon,
                        list[0].package_name,
                        icon1View
                )
                GlideUtil.DisplayImagesLoad(
                        context,
                        list[1].m_icon,
                        list[1].package_name,
                        icon2View
                )
            }

            // With three apps, list[0] to list[2] go to slots 1 to 3 and slot 4 is hidden.
            3 -> {
                icon1View.visibility = View.VISIBLE
                icon2View.visibility = View.VISIBLE
                icon3View.visibility = View.VISIBLE
                icon4View.visibility = GONE

                singleTextView.visibility = GONE
                singleIconView.visibility = GONE

                GlideUtil.DisplayImagesLoad(
                        context,
                        list[0].m_icon,
                        list[0].package_name,
                        icon1View
                )
                GlideUtil.DisplayImagesLoad(
                        context,
                        list[1].m_icon,
                        list[1].package_name,
                        icon2View
                )
                GlideUtil.DisplayImagesLoad(
                        context,
                        list[2].m_icon,
                        list[2].package_name,
                        icon3View
                )
            }

            4 -> {
                icon1View.visibility = View.VISIBLE
                icon2View.visibility = View.VISIBLE
                icon3View.visibility = View.VISIBLE
                icon4View.visibility = View.VISIBLE

                singleTextView.visibility = GONE
                singleIconView.visibility = GONE

                GlideUtil.DisplayImagesLoad(
                        context,
                        list[0].m_icon,
                        list[0].package_name,
                        icon1View
                )
                GlideUtil.DisplayImagesLoad(
                        context,
                        list[1].m_icon,
                        list[1].package_name,
                        icon2View
                )
                GlideUtil.DisplayImagesLoad(
                        context,
                        list[2].m_icon,
                        list[2].package_name,
                        icon3View
                )
                GlideUtil.DisplayImagesLoad(
                        context,
                        list[3].m_icon,
                        list[3].package_name,
                        icon4View
                )
            }
        }
    }

    /**
     * Performs the same size-driven switching as setData for ApplicationData entries: one entry
     * selects single mode, two to four select that many small slots, and any other size leaves the
     * views untouched.
     */
    fun setData2(list: List<ApplicationData>) {
        when(list.size) {
            1 -> {
                icon1View.visibility = GONE
                icon2View.visibility = GONE
                icon3View.visibility = GONE
                icon4View.visibility = GONE

                singleTextView.visibility = View.VISIBLE
                singleIconView.visibility = View.VISIBLE
                // The app name appears only in single mode; the small slots show icons without any
                // text.
                singleTextView.text = list[0].app_name
                GlideUtil.DisplayImagesLoad(
                        context,
                        list[0].m_icon,
                        list[0].package_name,
                        singleIconView
                )
            }

            2 -> {
                icon1View.visibility = View.VISIBLE
                icon2View.visibility = View.VISIBLE
                icon3View.visibility = GONE
                icon4View.visibility = GONE

                singleTextView.visibility = GONE
                singleIconView.visibility = GONE

                GlideUtil.DisplayImagesLoad(
                        context,
                        list[0].m_icon,
                        list[0].package_name,
                        icon1View
                )
                GlideUtil.DisplayImagesLoad(
                        context,
                        list[1].m_icon,
                        list[1].package_name,
                        icon2View
                )
            }

            // A three-entry list, for example, shows slots 1 to 3 with list[0] to list[2], and
            // hides slot 4 together with the single icon and label.
            3 -> {
                icon1View.visibility = View.VISIBLE
                icon2View.visibility = View.VISIBLE
                icon3View.visibility = View.VISIBLE
                icon4View.visibility = GONE

                singleTextView.visibility = GONE
                singleIconView.visibility = GONE

                GlideUtil.DisplayImagesLoad(
                        context,
                        list[0].m_icon,
                        list[0].package_name,
                        icon1View
                )
                GlideUtil.DisplayImagesLoad(
                        context,
                        list[1].m_icon,
                        list[1].package_name,
                        icon2View
                )
                GlideUtil.DisplayImagesLoad(
                        context,
                        list[2].m_icon,
                        list[2].package_name,
                        icon3View
                )
            }

            // Four entries fill every slot, with list[i] going to slot i+1.
            4 -> {
                icon1View.visibility = View.VISIBLE
                icon2View.visibility = View.VISIBLE
                icon3View.visibility = View.VISIBLE
                icon4View.visibility = View.VISIBLE

                singleTextView.visibility = GONE
                singleIconView.visibility = GONE

                GlideUtil.DisplayImagesLoad(
                        context,
                        list[0].m_icon,
                        list[0].package_name,
                        icon1View
                )
                GlideUtil.DisplayImagesLoad(
                        context,
                        list[1].m_icon,
                        list[1].package_name,
                        icon2View
                )
                GlideUtil.DisplayImagesLoad(
                        context,
                        list[2].m_icon,
                        list[2].package_name,
                        icon3View
                )
                GlideUtil.DisplayImagesLoad(
                        context,
                        list[3].m_icon,
                        list[3].package_name,
                        icon4View
                )
            }
        }
    }


}
