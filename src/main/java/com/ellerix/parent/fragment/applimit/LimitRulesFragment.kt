/*
 * Second step of building an app limit: it lists the chosen apps, lets the user pick one of three
 * limit types, and sends the rule through ConsoleApi.addAppLimit. It uses the same parent-scoped
 * view model: appInfoList fills the list and supplies the ids to submit. After a successful save
 * it posts the type to countLiveData and step code 18 to integerLiveData. The three type buttons
 * act as a radio group through onCheckedChanged, and getRepeatType reads them back. Types 2 and 3
 * also take a weekday string and a start/end time pair from their own expandable layouts.
 * createViewModel must run before initView, because initView reads the lateinit viewModel.
 */
package com.ellerix.parent.fragment.applimit

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.CommonBaseApplication
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ConsoleApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.AppLimitsGroup
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.adapter.applimit.AppLimitSetRuleAdapter
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.binding.SetAppLimitRuleBinding
import com.ellerix.parent.viewmodel.applimit.AppLimitGroupViewModel as AppLimitsAddViewModel
import com.ellerix.parent.views.ItemPickCallback
import com.ellerix.parent.views.TimeRangeDialog

class LimitRulesFragment : BaseFragment2(), CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private lateinit var viewModel: AppLimitsAddViewModel
    /**
     * Filled only when appInfoList delivers a list. Until then it stays null, and pressing save
     * shows the error toast.
     */
    private var selectedAppIds: List<Int>? = null

    private val binding: SetAppLimitRuleBinding by lazy {
        SetAppLimitRuleBinding.inflate(layoutInflater)
    }

    private val adapter: AppLimitSetRuleAdapter by lazy {
        AppLimitSetRuleAdapter(requireContext())
    }

    private fun initRuleList() {
        binding.appsRecycler.setAdapter(adapter)
    }

    /**
     * A null list is ignored. The ids keep the order of the list as shown.
     */
    private fun onAppListLoaded(appList: List<AppLimitsGroup.AppInfo>?) {
        if (appList == null) {
            return
        }
        adapter.replaceItems(appList)
        selectedAppIds = appList.map { appInfo -> appInfo.id }
    }

    override fun inflateView(): View {
        return binding.root
    }

    override fun initView() {
        initRuleList()

        // Starts disabled, but the initial check below goes through the listeners and
        // refreshSaveEnabled, so the button ends up enabled.
        binding.ensureButton.isEnabled = false

        binding.useStart.setOnClickListener(this)
        binding.useEnd.setOnClickListener(this)
        binding.unuseStart.setOnClickListener(this)
        binding.unuseEnd.setOnClickListener(this)
        binding.ensureButton.setOnClickListener(this)

        // The listeners are attached before the initial check so that checking type 2 or 3 also
        // expands its time layout.
        binding.appBlockButton.setOnCheckedChangeListener(this)
        binding.appBlockUseButton.setOnCheckedChangeListener(this)
        binding.appBlockUnuseButton.setOnCheckedChangeListener(this)

        // Limit type: 1 always blocked, 2 usable part of the time, 3 blocked part of the time
        when (viewModel.editAddAppBean?.limitTypeBoxed) {
            2 -> {
                binding.appBlockUseButton.isChecked = true
            }
            3 -> {
                binding.appBlockUnuseButton.isChecked = true
            }
            else -> {
                // Also reached when the bean is null or its type is any value other than 2 or 3.
                binding.appBlockButton.isChecked = true
            }
        }

        // Exactly one button was just checked, so this always enables the button at this point.
        refreshSaveEnabled()
    }

    override fun createViewModel(): ViewModel? {
        viewModel = ViewModelProvider(requireParentFragment())[AppLimitsAddViewModel::class.java]
        // If appInfoList is null, no list ever loads and selectedAppIds stays null.
        viewModel.appInfoList?.observe(this, ::onAppListLoaded)
        return null
    }

    override fun onImmersiveStateChanged() {

    }

    /**
     * type is 1, 2 or 3, remark is the weekday string, and start and end are empty strings for
     * type 1.
     */
    private fun submitAppLimit(type: Int, ids: List<Int>, remark: String, start: String, end: String) {
        showLoading()
        // The non-null assertion below throws if no current device is set.
        val device = DeviceManager.getInstance().currentDevice.value
        RetrofitManager.build(ConsoleApi::class.java).addAppLimit(
            device!!.id.toString(),
            type.toString(),
            ids,
            remark,
            start,
            end
        ).observe(this, object : ApiObserver<String>() {
            override fun onSuccess(data: String?) {
                hideLoading()
                // Label for the analytics event; any type other than 1 or 2 gets the third label.
                val typeName = when (type) {
                    1 -> {
                        "始终不可用"
                    }
                    2 -> {
                        "部分时间可用"
                    }
                    else -> {
                        "部分时间不可用"
                    }
                }
                EventHelper.getInstance().onEvent(
                    CommonBaseApplication.sInstance,
                    110,
                    typeName,
                    "保存成功"
                )
                SocketMessageHandler.sendLog("restrict_group_change")

                // Passes 2 and 3 through unchanged and maps every other type to 1. Nothing is
                // posted if countLiveData is null.
                viewModel.countLiveData?.postValue(
                    when (type) {
                        2 -> {
                            2
                        }
                        3 -> {
                            3
                        }
                        else -> {
                            1
                        }
                    }
                )

                viewModel.integerLiveData.postValue(18)
            }

            override fun onError(code: Int, msg: String?) {
                hideLoading()
                val typeName = when (type) {
                    1 -> {
                        "始终不可用"
                    }
                    2 -> {
                        "部分时间可用"
                    }
                    else -> {
                        "部分时间不可用"
                    }
                }

                EventHelper.getInstance().onEvent(
                    CommonBaseApplication.sInstance,
                    110,
                    typeName,
                    "保存失败"
                )
                // Falls back to the numeric code when the server gives no message.
                toast(msg ?: code.toString())
            }
        })
    }

    /**
     * Unchecking the other buttons calls this method again for each one with isChecked false,
     * which collapses their layouts. For example, checking appBlockUseButton while
     * appBlockUnuseButton is on collapses appUnuseLayout. Unchecking appBlockButton does nothing
     * besides the refresh.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView) {
            binding.appBlockButton -> {
                if (isChecked) {
                    binding.appBlockUseButton.isChecked = false
                    binding.appBlockUnuseButton.isChecked = false
                }
            }
            binding.appBlockUseButton -> {
                if (isChecked) {
                    binding.appUseLayout.expand()
                    binding.appBlockButton.isChecked = false
                    binding.appBlockUnuseButton.isChecked = false
                } else {
                    binding.appUseLayout.collapse()
                }
            }
            binding.appBlockUnuseButton -> {
                if (isChecked) {
                    binding.appUnuseLayout.expand()
                    binding.appBlockButton.isChecked = false
                    binding.appBlockUseButton.isChecked = false
                } else {
                    binding.appUnuseLayout.collapse()
                }
            }
        }

        // Runs after every change, including the nested ones, so the save button is disabled
        // whenever all three buttons are off.
        refreshSaveEnabled()
    }

    override fun onClick(v: View?) {
        MyLog.e("---onClick: ${v?.javaClass?.name}---")
        when (v) {
            binding.useStart -> {
                // The start and end dialogs differ only in the final flag passed to showTimeRange.
                // Each callback rewrites both fields and the total, with duration[0] as hours and
                // duration[1] as minutes.
                val dialog = TimeRangeDialog(object : ItemPickCallback {
                    override fun onItemPicked(
                        start: String,
                        end: String,
                        duration: IntArray
                    ): Boolean {
                        binding.useStart.setText(start)
                        binding.useEnd.setText(end)
                        binding.useTotalTime.text =
                            "可用时长${duration[0]}小时${duration[1]}分钟"
                        return false
                    }
                })
                dialog.showTimeRange(
                    childFragmentManager,
                    binding.useStart.text.toString(),
                    binding.useEnd.text.toString(),
                    true
                )
            }
            binding.useEnd -> {
                val dialog = TimeRangeDialog(object : ItemPickCallback {
                    override fun onItemPicked(
                        start: String,
                        end: String,
                        duration: IntArray
                    ): Boolean {
                        binding.useStart.setText(start)
                        binding.useEnd.setText(end)
                        binding.useTotalTime.text =
                            "可用时长${duration[0]}小时${duration[1]}分钟"
                        return false
                    }
                })
                dialog.showTimeRange(
                    childFragmentManager,
                    binding.useStart.text.toString(),
                    binding.useEnd.text.toString(),
                    false
                )
            }
            // The same dialog flow, bound to the unavailable-period fields.
            binding.unuseStart -> {
                val dialog = TimeRangeDialog(object : ItemPickCallback {
                    override fun onItemPicked(
                        start: String,
                        end: String,
                        duration: IntArray
                    ): Boolean {
                        binding.unuseStart.setText(start)
                        binding.unuseEnd.setText(end)
                        binding.unuseTotalTime.text =
                            "不可用时长${duration[0]}小时${duration[1]}分钟"
                        return false
                    }
                })
                dialog.showTimeRange(
                    childFragmentManager,
                    binding.unuseStart.text.toString(),
                    binding.unuseEnd.text.toString(),
                    true
                )
            }
            binding.unuseEnd -> {
                val dialog = TimeRangeDialog(object : ItemPickCallback {
                    override fun onItemPicked(
                        start: String,
                        end: String,
                        duration: IntArray
                    ): Boolean {
                        binding.unuseStart.setText(start)
                        binding.unuseEnd.setText(end)
                        binding.unuseTotalTime.text =
                            "不可用时长${duration[0]}小时${duration[1]}分钟"
                        return false
                    }
                })
                dialog.showTimeRange(
                    childFragmentManager,
                    binding.unuseStart.text.toString(),
                    binding.unuseEnd.text.toString(),
                    false
                )
            }
            // Checks run in order: weekdays first, then app ids, then submit.
            binding.ensureButton -> {
                val type = getRepeatType()
                val remark = getSelectedDays(type)

                // Type 1 needs no weekdays. Types 2 and 3 with no day selected stop here.
                if (remark.isBlank() && type != 1) {
                    toast("请选择重复周期")
                    return
                }
                val timeRange = getTimeRangeTexts(type)

                // Catches the case where appInfoList never delivered a list, or delivered an empty
                // one.
                if (selectedAppIds.isNullOrEmpty()) {
                    toast("操作异常！")
                    return
                }

                submitAppLimit(type, selectedAppIds!!, remark, timeRange[0], timeRange[1])
            }
        }
    }

    private fun refreshSaveEnabled() {
        binding.ensureButton.isEnabled =
            binding.appBlockButton.isChecked
                    || binding.appBlockUnuseButton.isChecked
                    || binding.appBlockUseButton.isChecked
    }

    /**
     * If more than one button were checked, type 2 wins over 3. With none checked the result is 1,
     * though save is disabled then.
     */
    private fun getRepeatType(): Int {
        return when {
            binding.appBlockUseButton.isChecked -> 2
            binding.appBlockUnuseButton.isChecked -> 3
            else -> 1
        }
    }

    /**
     * Type 1 sends two empty strings as its time range.
     */
    private fun getTimeRangeTexts(type: Int) = when (type) {
        2 -> arrayOf(
            binding.useStart.text.toString(),
            binding.useEnd.text.toString()
        )
        3 -> arrayOf(
            binding.unuseStart.text.toString(),
            binding.unuseEnd.text.toString()
        )
        else -> arrayOf("", "")
    }

    /**
     * Reads the weekday picker that belongs to the chosen type. Type 1 has none and returns an
     * empty string.
     */
    private fun getSelectedDays(type: Int) = when (type) {
        2 -> binding.useWeekDay.getSelectString()
        3 -> binding.unuseWeekDay.getSelectString()
        else -> ""
    }
}
