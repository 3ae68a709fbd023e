/*
 * Builds and shows a one-time, multi-page highlight guide over the set-task screen. showGuideSet
 * checks and then sets the guide flag in UserManager, resolves the weakly held fragment and
 * bindings, and adds pages in a fixed order: the optional header tab and calendar pages, the
 * switch page, the time-range item page and, only when isAddItem is true, the add-button page.
 * Each page's tv_next view either calls controller.showPage with an index fixed at build time or
 * removes the guide. Those indices must therefore match the order in which pages are added.
 */
package com.ellerix.parent.fragment.encourage

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.ellerix.guide.Guide
import cn.ellerix.guide.core.Controller
import cn.ellerix.guide.model.GuidePage
import cn.ellerix.guide.model.HighLight
import cn.ellerix.guide.model.RelativeGuide
import com.ellerix.common.data.constant.UserManager
import com.ellerix.parent.R
import com.ellerix.parent.binding.ActivitySettingTaskBinding
import com.ellerix.parent.binding.SetTaskFragmentBinding
import java.lang.ref.WeakReference

/**
 * Holds the fragment and bindings only weakly, so the helper does not keep the screen alive; if
 * any required reference has been cleared, showGuideSet quietly returns.
 */
class SetTaskGuideHelper(fragment: Fragment, binding: SetTaskFragmentBinding, headerBinding: ActivitySettingTaskBinding?) {

    var fragmentRef: WeakReference<Fragment> = WeakReference(fragment);

    var bindingRef: WeakReference<SetTaskFragmentBinding> = WeakReference(binding);

    var headerBindingRef: WeakReference<ActivitySettingTaskBinding?> = WeakReference(headerBinding);

    /**
     * Highlights the header tab strip as a rounded rectangle with radius dp_19 and no padding,
     * places the tip layout below it, and makes tv_next jump to page next.
     */
    private fun createTabGuide(binding: SetTaskFragmentBinding, next: Int, headerBinding: ActivitySettingTaskBinding): GuidePage? {
        // Resources come from the switchState view; they serve only for dimension lookups.
        val resources = binding.switchState.resources
        return GuidePage.newInstance()
            .addHighLight(
                headerBinding.layoutTab,
                HighLight.Shape.ROUND_RECTANGLE,
                resources.getDimensionPixelSize(R.dimen.dp_19),
                0,
                object : RelativeGuide(R.layout.layout_guide_set_task_1, Gravity.BOTTOM, 0) {
                    override fun onLayoutInflated(view: View, controller: Controller) {
                        super.onLayoutInflated(view, controller)
                        view.findViewById<View>(R.id.tv_next).setOnClickListener {
                            controller.showPage(next)
                        }
                    }
                })
    }

    private fun createImageGuide(binding: SetTaskFragmentBinding, next: Int, headerBinding: ActivitySettingTaskBinding): GuidePage? {
        val resources = binding.switchState.resources
        return GuidePage.newInstance()
            .addHighLight(
                headerBinding.ivCalendar,
                HighLight.Shape.ROUND_RECTANGLE,
                resources.getDimensionPixelSize(R.dimen.dp_19),
                0,
                object : RelativeGuide(R.layout.layout_guide_set_task_2, Gravity.LEFT, 0) {
                    // The super call computes the base placement first; the dp_20 addition then
                    // pushes the tip further down, next to the calendar icon.
                    override fun offsetMargin(marginInfo: MarginInfo, viewGroup: ViewGroup, view: View) {
                        super.offsetMargin(marginInfo, viewGroup, view)
                        marginInfo.topMargin += resources.getDimensionPixelSize(R.dimen.dp_20)
                    }

                    override fun onLayoutInflated(view: View, controller: Controller) {
                        super.onLayoutInflated(view, controller)
                        view.findViewById<View>(R.id.tv_next).setOnClickListener {
                            controller.showPage(next)
                        }
                    }
                }
            )
    }

    private fun createSwitchGuide(binding: SetTaskFragmentBinding, next: Int): GuidePage {
        val resources = binding.switchState.resources
        return GuidePage.newInstance()
            .addHighLight(
                binding.switchState,
                HighLight.Shape.ROUND_RECTANGLE,
                resources.getDimensionPixelSize(R.dimen.dp_19),
                resources.getDimensionPixelSize(R.dimen.dp_10),
                object : RelativeGuide(R.layout.layout_guide_set_task_3, Gravity.LEFT, 0) {
                    // This override does not call super, so the only change it makes to marginInfo
                    // is the dp_20 top shift.
                    override fun offsetMargin(marginInfo: MarginInfo, viewGroup: ViewGroup, view: View) {
                        marginInfo.topMargin += resources.getDimensionPixelSize(R.dimen.dp_20)
                    }

                    override fun onLayoutInflated(view: View, controller: Controller) {
                        super.onLayoutInflated(view, controller)
                        view.findViewById<View>(R.id.tv_next).setOnClickListener {
                            controller.showPage(next)
                        }
                    }
                });
    }

    /**
     * Highlights the first child of llTimeRange, so that layout must already hold at least one
     * child when the guide is built.
     */
    private fun createAddItemGuide(binding: SetTaskFragmentBinding, next: Int, isAddItem: Boolean): GuidePage {
        val resources = binding.cardViewContent.resources
        return GuidePage.newInstance()
            .addHighLight(
                binding.llTimeRange.getChildAt(0),
                HighLight.Shape.ROUND_RECTANGLE,
                resources.getDimensionPixelSize(R.dimen.dp_19),
                resources.getDimensionPixelSize(R.dimen.dp_0),
                object : RelativeGuide(R.layout.layout_guide_set_task_4, Gravity.BOTTOM, 0) {
                    override fun onLayoutInflated(view: View, controller: Controller) {
                        super.onLayoutInflated(view, controller)
                        view.findViewById<View>(R.id.tv_next).setOnClickListener {
                            // With isAddItem the add-button page follows; otherwise this is the
                            // last page, and the button closes the guide.
                            if (isAddItem) {
                                controller.showPage(next)
                            } else {
                                controller.remove()
                            }
                        }
                    }
                })
    }

    /**
     * Adds two highlights on the same tvAdd view, one with a tip above and one with a tip below.
     * Only the lower tip has a tv_next handler, and it ends the guide, because this page is always
     * last.
     */
    private fun createAddButtonGuide(binding: SetTaskFragmentBinding): GuidePage {
        val resources = binding.cardViewContent.resources
        return GuidePage.newInstance()
            .addHighLight(
                binding.tvAdd,
                HighLight.Shape.ROUND_RECTANGLE,
                resources.getDimensionPixelSize(R.dimen.dp_19),
                resources.getDimensionPixelSize(R.dimen.dp_5),
                object : RelativeGuide(R.layout.layout_guide_set_task_top_5, Gravity.TOP, 0) {
                })
            .addHighLight(
                binding.tvAdd,
                HighLight.Shape.ROUND_RECTANGLE,
                resources.getDimensionPixelSize(R.dimen.dp_19),
                resources.getDimensionPixelSize(R.dimen.dp_5),
                object : RelativeGuide(R.layout.layout_guide_set_task_bottom_5, Gravity.BOTTOM, 0) {
                    override fun onLayoutInflated(view: View, controller: Controller) {
                        super.onLayoutInflated(view, controller)
                        view.findViewById<View>(R.id.tv_next).setOnClickListener {
                            controller.remove()
                        }
                    }
                })
    }

    fun showGuideSet(isAddItem: Boolean) {
        // Returns without showing anything if the guide has already been marked as seen.
        if (UserManager.getInstance().isGuideSetTask()) {
            return
        }
        // Marks the guide as seen before the references are checked, so it counts as shown even if
        // a cleared reference makes the method return below.
        UserManager.getInstance().finishGuideSetTask()

        val fragment = fragmentRef.get() ?: return

        val binding = bindingRef.get() ?: return

        // The header binding is optional; when it is null, the tab and calendar pages are skipped.
        val headerBinding = headerBindingRef.get()

        val guideBuilder = Guide.with(fragment)
        .name("guard-set_task")
            .autoDismiss(true);

        // index of the page that the current page's "next" button opens
        var index = 1

        // Index trace with a header: tab at 0 gets next=1, calendar at 1 gets next=2, switch at 2
        // gets next=3, item at 3 gets next=4, and the add button is at 4. Without a header: switch
        // at 0 gets next=1, item at 1 gets next=2, and the add button is at 2.
        if (headerBinding != null) {
            val tabPage = createTabGuide(binding, index, headerBinding)
            if (tabPage != null) {
                guideBuilder.addPage(tabPage)
                index++
            }
            val imagePage = createImageGuide(binding, index, headerBinding)
            if (imagePage != null) {
                guideBuilder.addPage(imagePage)
                index++
            }
        }

        guideBuilder.addPage(createSwitchGuide(binding, index))

        // index + 1 points at the add-button page, which exists only when isAddItem is true;
        // otherwise the item page removes the guide instead of jumping.
        guideBuilder.addPage(createAddItemGuide(binding, index + 1, isAddItem))

        if (isAddItem) {
            guideBuilder.addPage(createAddButtonGuide(binding))
        }

        guideBuilder.show()

    }
}
