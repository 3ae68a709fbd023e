/*
 * Shows one rule from a rules list held by an activity-scoped RuleViewModel and lets the user
 * enable or cancel it for one device. newInstance stores the device code and page index as
 * arguments. onViewCreated reads them back, observes the shared list and binds the entry at
 * pageIndex, so every page in the same activity reads the same list. On a click, the bound rule's
 * mode_status and whether any rule is active pick the path: enable at once, confirm a change, or
 * confirm a cancel. Each request shows a loading indicator and hides it when the request succeeds
 * or fails.
 */
package com.ellerix.parent.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.base.BaseFragment
import com.ellerix.common.data.bean.SetRuleBean
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.viewmodel.RuleViewModel

class SetRuleFragment : BaseFragment() {
    private var pageIndex: Int = 0
    private var ruleBean: SetRuleBean? = null
    private lateinit var deviceCode: String

    private lateinit var ruleViewModel: RuleViewModel
    private lateinit var btnSelect: Button

    private lateinit var appBlockerDesc1: TextView
    private lateinit var appBlockerDesc2: TextView
    private lateinit var webFilterDesc1: TextView
    private lateinit var screenTimeDesc: TextView

    companion object {
        /**
         * The two argument keys must match the ones read back in onViewCreated, or the page index
         * falls back to 0.
         */
        fun newInstance(deviceCode: String, pageIndex: Int): SetRuleFragment {
            val f = SetRuleFragment()
            val b = Bundle()
            b.putInt("TAG_SET_RULE_PAGE", pageIndex)
            b.putString("KEY_ACTIVITY_DEVICE_CODE", deviceCode)
            f.arguments = b
            return f
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_item_set_rules
    }

    override fun onViewCreated(view: View) {

        pageIndex = requireArguments().getInt("TAG_SET_RULE_PAGE")
        // A missing device code becomes an empty string, so the lateinit field is always set.
        deviceCode = requireArguments().getString("KEY_ACTIVITY_DEVICE_CODE") ?: ""

        // The view model is scoped to the activity rather than the fragment, so sibling pages
        // share one rules list.
        ruleViewModel = ViewModelProviders.of(requireActivity()).get(RuleViewModel::class.java)
        ruleViewModel.rules.observe(this) {
            // The bounds check skips indexes outside the list: with 3 rules, pageIndex 3 binds
            // nothing and leaves ruleBean as it was.
            if (it != null && pageIndex >= 0 && pageIndex < it.size) {
                bindRule(it[pageIndex])
            }
        }

        btnSelect = view.findViewById(R.id.btn_select)
        appBlockerDesc1 = view.findViewById(R.id.tv_item_appblocker_desc1)
        appBlockerDesc2 = view.findViewById(R.id.tv_item_appblocker_desc2)
        webFilterDesc1 = view.findViewById(R.id.tv_item_webfilter_desc1)
        screenTimeDesc = view.findViewById(R.id.tv_screen_time_desc)

        btnSelect.setOnClickListener {
            // ruleBean is assigned only in bindRule, so a click before the rules observer has
            // bound this page's rule does nothing. mode_status 1 marks the enabled rule, so that
            // branch offers cancelling instead.
            if (ruleBean == null) return@setOnClickListener
            if (ruleBean!!.mode_status != 1) {
                if (hasActiveRule()) {
                    showChangeRuleDialog(deviceCode, ruleBean!!.id)
                } else {
                    enableRule(deviceCode, ruleBean!!.id)
                }
            } else {
                showCancelRuleDialog(deviceCode, ruleBean!!.id)
            }
        }

    }

    override fun onLazyLoad() {
    }

    // Pads every single-digit part of an "h:m" style time with a leading zero
    private fun formatTime(time: String): String {
        // Example: "9:5" splits into ["9","5"] and becomes "09:05", while "10:30" is unchanged; an
        // empty string splits into [""] and yields "0".
        val split = time.split(":".toRegex()).toTypedArray()
        val sb = StringBuilder()
        var i = 0
        val len = split.size - 1
        while (i <= len) {
            if (split[i].length <= 1) {
                split[i] = "0" + split[i]
            }
            sb.append(split[i]).append(":")
            i++
        }
        // Drops the colon appended after the last part.
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.toString().length - 1)
        }
        return sb.toString()
    }

    private fun hasActiveRule(): Boolean {
        // If the list has no value yet, this reports an active rule, so the click asks for
        // confirmation instead of enabling directly.
        val rules = ruleViewModel.rules.value ?: return true
        var hasActiveRule = false
        for (rule in rules) {
            // The result is true if any rule has mode_status 1; e.g. statuses [0,1,0] give true,
            // and [0,0] give false.
            if (hasActiveRule || rule.mode_status == 1) {
                hasActiveRule = true
            }
        }
        return hasActiveRule
    }

    private fun bindRule(rule: SetRuleBean) {
        ruleBean = rule
        val gameTime: String = rule.game_time
        val socialTime = rule.social_time

        // The comparison is on the raw string, so only exactly "1" uses the first resource; "01"
        // or "2" use the _s variant.
        appBlockerDesc1.text = if (gameTime == "1") getString(
            R.string.set_rule_appblocker_desc,
            rule.game_name_cn, gameTime
        ) else getString(
            R.string.set_rule_appblocker_desc_s,
            rule.game_name_cn, gameTime
        )

        appBlockerDesc2.text = if (socialTime == "1") getString(
            R.string.set_rule_appblocker_desc,
            rule.social_name_cn, socialTime
        ) else getString(
            R.string.set_rule_appblocker_desc_s,
            rule.social_name_cn, socialTime
        )

        webFilterDesc1.text = rule.web_filter_desc_cn

        screenTimeDesc.text = getString(
            R.string.set_rule_screen_time_desc,
            formatTime(rule.screen_start_time),
            formatTime(rule.screen_end_time)
        )

        //1 checked
        if (rule.mode_status == 1) {
            // This label marks the active state, which the click handler sends to the cancel
            // dialog.
            btnSelect.text = "取消"
            // partly_enabled 1 gives the partly-enabled background with teal text; any other value
            // gives the disabled background with white text.
            if (rule.partly_enabled == 1) {
                btnSelect.background = resources.getDrawable(R.drawable.shape_green_btn_bg_partly)
                btnSelect.setTextColor(Color.parseColor("#ff00ad8b"))
            } else {
                btnSelect.background = resources.getDrawable(R.drawable.shape_green_btn_bg_disable)
                btnSelect.setTextColor(resources.getColor(R.color.white))
            }
        } else {
            btnSelect.text = "启用"
            btnSelect.background = resources.getDrawable(R.drawable.shape_btn_primery_green)
            btnSelect.setTextColor(resources.getColor(R.color.white))
        }
    }

    /**
     * The disable request runs only from ok(); cancel() just dismisses the dialog.
     */
    private fun showCancelRuleDialog(deviceCode: String, ruleid: String) {
        val action = {
            showLoading()
            ruleViewModel.disableRule(deviceCode, ruleid)
                .observe(this, object : ApiObserver<String>() {
                    override fun onError(code: Int, msg: String?) {
                        // The base handler runs first, then loading is hidden; a null message
                        // shows nothing more.
                        super.onError(code, msg)
                        hideLoading()
                        if (msg != null) showMessage(msg)
                    }

                    // Success only hides loading; ruleBean and the button keep their old look
                    // until the rules list emits a new value.
                    override fun onSuccess(data: String?) {
                        hideLoading()
                    }
                })
        }
        val dialog = CommonDialog(requireActivity())
        dialog.setContent(R.string.text_cancel_rule_mode)
        dialog.setDialogListener(object : CommonDialog.DialogListener {
            override fun cancel() {
                dialog.cancel()
            }

            override fun ok() {
                // The dialog is dismissed before the request starts, so the loading indicator is
                // not left behind it.
                dialog.cancel()
                action()
            }
        })
        dialog.show()
    }

    /**
     * Sends the enable request without confirmation; the click handler calls this only when no
     * rule is active.
     */
    private fun enableRule(deviceCode: String, ruleid: String) {
        showLoading()
        ruleViewModel.enableRule(deviceCode, ruleid).observe(this, object : ApiObserver<String>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                hideLoading()
                if (msg != null) showMessage(msg)
            }

            override fun onSuccess(data: String?) {
                hideLoading()
            }
        })
    }

    /**
     * Sends the same enable request as enableRule, but only after the user confirms, because
     * another rule is already active.
     */
    private fun showChangeRuleDialog(deviceCode: String, ruleid: String) {
        val action = {
            showLoading()
            ruleViewModel.enableRule(deviceCode, ruleid)
                .observe(this, object : ApiObserver<String>() {
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        hideLoading()
                        if (msg != null) showMessage(msg)
                    }

                    override fun onSuccess(data: String?) {
                        hideLoading()
                    }
                })
        }
        val dialog = CommonDialog(requireActivity())
        dialog.setContent(R.string.change_rule_dialog_text)
        dialog.setDialogListener(object : CommonDialog.DialogListener {
            override fun cancel() {
                dialog.cancel()
            }

            override fun ok() {
                dialog.cancel()
                action()
            }
        })
        dialog.show()
    }
}
