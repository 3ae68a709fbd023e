/*
 * Shows three website-category cards and lets the user switch blocking for each category of the
 * current device through GuardApi. loadWebsiteTypes fetches the category list into websiteTypes;
 * its observer rebinds titles, descriptions and which toggles are editable. refreshSwitches then
 * derives a three-element BooleanArray into blockedStates, whose observer sets the toggles and
 * card colours. A click calls toggleWebsiteBlock, which sends the flipped status and updates the
 * local list only on success. createViewModel registers both observers before starting the load,
 * so the first result reaches the UI.
 */
package com.ellerix.parent.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.GuardApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.WebsiteTypeBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.parent.R
import com.ellerix.parent.activity.WebFilterActivity
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.binding.FragmentWebsiteBlockerBinding

class WebsiteTypeFragment : BaseFragment2() {
    private lateinit var binding: FragmentWebsiteBlockerBinding
    /**
     * Server value of blocker_status that marks a category as blocked; every blocked/unblocked
     * decision here compares against it.
     */
    private val blockedStatus = 0 // 屏蔽
    /**
     * Per-card blocked flags, where index 0..2 maps to cards 1..3; written only by
     * refreshSwitches.
     */
    private val blockedStates = MutableLiveData<BooleanArray>()
    /**
     * Server category list, read by position 0..2; a successful toggle changes an element in place
     * instead of posting a new value.
     */
    private var websiteTypes = MutableLiveData<WebsiteTypeBean>()
    private var deviceId: String = ""
    private val unblockedStatus = 1 // 不屏蔽

    override fun onImmersiveStateChanged() {
    }

    override fun inflateView(): View {
        binding = FragmentWebsiteBlockerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createViewModel(): ViewModel? {
        // Throws if the host is not a WebFilterActivity, or if the fragment is detached when this
        // runs.
        val activity = activity as WebFilterActivity?
        deviceId = activity!!.deviceCode
        // Observers are bound to the fragment's lifecycle, so updates are delivered only while it
        // is at least started.
        blockedStates.observe(this) {
            applyBlockStates(it)
        }
        websiteTypes.observe(this) {
            onWebsiteTypesChanged(it)
        }

        loadWebsiteTypes()
        return null
    }

    override fun initView() {
        // Placeholder texts that bindWebsiteTypes overwrites once server data arrives.
        binding.includeWebsiteBlocker1.title.text = "危险网站"
        binding.includeWebsiteBlocker2.title.text = "普通网站"
        binding.includeWebsiteBlocker3.title.text = "教育网站"
        binding.includeWebsiteBlocker1.description.text = "黄赌毒、钓鱼、武器、暴力等网站，建议开启屏蔽"
        binding.includeWebsiteBlocker2.description.text = "游戏、购物、金融、餐饮、体育、新闻等网站"
        binding.includeWebsiteBlocker3.description.text = "学校、教育等网站"
    }

    /**
     * Needs at least three entries, and refreshSwitches always supplies exactly three; for
     * example, [true,false,false] checks card 1 in decoration_first and leaves cards 2 and 3 in
     * decoration_second.
     */
    private fun applyBlockStates(websiteOrder: BooleanArray) {
        binding.includeWebsiteBlocker1.toggle.isChecked = websiteOrder[0]
        binding.includeWebsiteBlocker2.toggle.isChecked = websiteOrder[1]
        binding.includeWebsiteBlocker3.toggle.isChecked = websiteOrder[2]

        binding.includeWebsiteBlocker1.card.setCardBackgroundColor(
            if (websiteOrder[0]) ContextCompat.getColor(requireContext(), R.color.decoration_first)
            else ContextCompat.getColor(requireContext(), R.color.decoration_second)
        )

        binding.includeWebsiteBlocker2.card.setCardBackgroundColor(
            if (websiteOrder[1]) ContextCompat.getColor(requireContext(), R.color.decoration_first)
            else ContextCompat.getColor(requireContext(), R.color.decoration_second)
        )

        binding.includeWebsiteBlocker3.card.setCardBackgroundColor(
            if (websiteOrder[2]) ContextCompat.getColor(requireContext(), R.color.decoration_first)
            else ContextCompat.getColor(requireContext(), R.color.decoration_second)
        )
    }

    private fun ignoreIndex(index: Int) {
        return
    }

    private fun onWebsiteTypesChanged(websiteTypeBean: WebsiteTypeBean?) {
        // Reads websiteTypes.value rather than the argument.
        bindWebsiteTypes()
    }

    private fun bindWebsiteTypes() {
        // Nothing is bound until a category list has loaded; a null element or name sets the text
        // to null.
        val types = websiteTypes.value ?: return
        binding.includeWebsiteBlocker1.title.text = types[0]?.name
        binding.includeWebsiteBlocker2.title.text = types[1]?.name
        binding.includeWebsiteBlocker3.title.text = types[2]?.name

        binding.includeWebsiteBlocker1.description.text = types[0]?.introduction
        binding.includeWebsiteBlocker2.description.text = types[1]?.introduction
        binding.includeWebsiteBlocker3.description.text = types[2]?.introduction

        // Only is_edit == 1 enables the toggle and attaches its click handler; any other value, or
        // a null element, disables it.
        if (types[0]?.is_edit == 1) {
            binding.includeWebsiteBlocker1.toggle.isEnabled = true
            binding.includeWebsiteBlocker1.toggle.setOnClickListener {
                onDangerGroupClick(it)
            }
        } else {
            binding.includeWebsiteBlocker1.toggle.isEnabled = false
        }

        if (types[1]?.is_edit == 1) {
            binding.includeWebsiteBlocker2.toggle.isEnabled = true
            binding.includeWebsiteBlocker2.toggle.setOnClickListener {
                onGeneralGroupClick(it)
            }
        } else {
            binding.includeWebsiteBlocker2.toggle.isEnabled = false
        }

        if (types[2]?.is_edit == 1) {
            binding.includeWebsiteBlocker3.toggle.isEnabled = true
            binding.includeWebsiteBlocker3.toggle.setOnClickListener {
                onEducationGroupClick(it)
            }
        } else {
            binding.includeWebsiteBlocker3.toggle.isEnabled = false
        }

    }


    private fun onDangerGroupClick(view: View) {
        toggleWebsiteBlock(0)
    }

    private fun onGeneralGroupClick(view: View) {
        toggleWebsiteBlock(1)
    }

    private fun onEducationGroupClick(view: View) {
        toggleWebsiteBlock(2)
    }

    /**
     * Flips the stored status: a stored 0 (blocked) sends 1, and anything else, including a null
     * element, sends 0.
     */
    private fun toggleWebsiteBlock(index: Int) {
        showLoading()
        if (websiteTypes.value == null) return
        val isBlocked = websiteTypes.value?.get(index)?.blocker_status == blockedStatus
        val blockStatus = if (isBlocked) unblockedStatus else blockedStatus
        RetrofitManager.build(GuardApi::class.java)
            .setWebsiteTypeStatus(DeviceManager.getInstance().realCurrentDevice.id, websiteTypes.value!![index]!!.id, blockStatus)
            .observe(this, object : ApiObserver<String>() {
                override fun onError(code: Int, msg: String) {
                    hideLoading()
                    // Re-renders from the unchanged list, so a toggle the click already flipped
                    // returns to the server state.
                    refreshSwitches()
                }

                override fun onSuccess(data: String) {
                    hideLoading()
                    // The analytics event name follows the direction of the change.
                    EventHelper.onEvent(
                        context,
                        if (blockStatus == blockedStatus) "web_group_start" else "web_group_end"
                    )
                    reportFilterUsage()
                    if (blockStatus == blockedStatus) {
                        toast(R.string.Websites_blocked)
                    } else {
                        toast(R.string.Websites_unblocked)
                    }
                    // The local status changes only after the server accepts it; refreshSwitches
                    // then re-derives the toggle states.
                    websiteTypes.value!![index]!!.blocker_status = blockStatus
                    refreshSwitches()
                    EventHelper.Holder.getInstance().onEvent(requireContext(), 49)
                }

            })

    }

    private fun loadWebsiteTypes() {
        showLoading()
        // Requests the categories for DeviceManager's current device, not for deviceId.
        RetrofitManager.build(GuardApi::class.java)
            .getWebsiteType(DeviceManager.getInstance().realCurrentDevice.id)
            .observe(this, object : ApiObserver<WebsiteTypeBean>() {
                override fun onError(code: Int, msg: String) {
                    hideLoading()
                    refreshSwitches()
                }

                override fun onSuccess(websiteTypeBean: WebsiteTypeBean?) {
                    hideLoading()
                    // A null body counts as a failure: a toast is shown, and the existing data and
                    // switches stay as they are.
                    if (websiteTypeBean == null) {
                        toast("获取列表失败！")
                        return
                    }
                    // Setting this runs onWebsiteTypesChanged synchronously, which rebinds the
                    // texts and enabled states before the switches refresh.
                    websiteTypes.value = websiteTypeBean
                    // 当 WebsiteTypeBean 更新后刷新开关UI
                    refreshSwitches()
                }
            })
    }

    private fun refreshSwitches() {
        // Stays all false when no list has loaded; for example, statuses [0,1,0] give
        // [true,false,true].
        val newStates = BooleanArray(3)
        val types = websiteTypes.value
        if (types != null) {
            newStates[0] = types[0]?.blocker_status == blockedStatus
            newStates[1] = types[1]?.blocker_status == blockedStatus
            newStates[2] = types[2]?.blocker_status == blockedStatus
        }
        // 赋值给 MutableLiveData，触发 Observe 回调
        blockedStates.value = newStates
    }

    /**
     * Called after each successful toggle to send a "web_filter" log through SocketMessageHandler.
     */
    fun reportFilterUsage() {
        SocketMessageHandler.sendLog("web_filter")
    }
}
