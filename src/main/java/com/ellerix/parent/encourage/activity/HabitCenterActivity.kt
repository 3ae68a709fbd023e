/*
 * Shows a habit center for one device: the device id arrives in the launch intent, and every
 * onStart fetches a HabitCenterBean through HabitReportApi. A successful response fills two status
 * cards and a two-column grid of upcoming habits. A null response, or a failure before any
 * success, switches to the empty view. The cards open the habit-detail or custom-habit screens. A
 * hint requested by the launcher, or by a result with request code 0, is shown as a toast or a
 * reward dialog.
 */
package com.ellerix.parent.encourage.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.utils.SpannableStringFactory
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.activity.encourage.CreditExchangeActivity
import com.ellerix.parent.activity.habit.CustomHabitsActivity
import com.ellerix.parent.encourage.api.HabitReportApi
import com.ellerix.parent.binding.ActivityHabitCenterBinding
import com.ellerix.parent.binding.ItemHabitAwaitBinding
import com.ellerix.parent.encourage.data.HabitCenterBean
import com.ellerix.parent.encourage.view.EncourageView

@Route(path = "/parent/habitCenter")
class HabitCenterActivity : BaseMVVMActivity() {
    /**
     * Empty until initViewModel copies the launch extra; loadData sends whatever value it holds at
     * that moment.
     */
    private var deviceId: String = ""
    private val bindingLazy = lazy { ActivityHabitCenterBinding.inflate(layoutInflater) }
    /**
     * The first read of adapter, in bindAwaitList, also wires the RecyclerView: adapter,
     * two-column grid and spacing decoration. The lazy initializer runs once, so repeated loads
     * never stack extra decorations.
     */
    private val adapterLazy = lazy {
        AwaitHabitAdapter(this).also {
            bindingInstance.rvHabit.adapter = it
            bindingInstance.rvHabit.layoutManager = GridLayoutManager(this, 2)
            bindingInstance.rvHabit.addItemDecoration(
                SpaceItemDecoration(
                    2,
                    getDimensionPixel(R.dimen.dp_12)
                )
            )
            // Every tap shows the coming-soon toast. An id of 1 reports event 187, any other
            // numeric id reports 188, and a non-numeric id returns right after the toast with no
            // event.
            it.setClickListener { _, bean, _ ->
                toast("更多习惯即将上线。敬请期待！")
                when (bean.id.toIntOrNull() ?: return@setClickListener) {
                    1 -> EventHelper.Holder.getInstance().onEvent(this, 187)
                    else -> EventHelper.Holder.getInstance().onEvent(this, 188)
                }
            }
        }
    }
    private val viewLazy by lazy { EncourageView(this) }
    private val adapter get() = adapterLazy.value
    private val bindingInstance get() = bindingLazy.value
    private val view get() = viewLazy
    /**
     * Last successful response; onError checks it to decide whether to keep the earlier content
     * instead of switching to the empty view.
     */
    private var bean: HabitCenterBean? = null

    override fun setRootLayout(): ConstraintLayout {
        return bindingInstance.root
    }

    override fun initView() {
        bindingInstance.includeHead.apply {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "习惯中心"
            tvDesc.visibility = View.VISIBLE
            tvDesc.text = "推荐使用更适合您孩子的习惯"
        }
        // The value is -1 when the extra is absent, which matches neither branch, so a plain
        // start() shows no extra hint.
        val toastType = intent.getIntExtra(TOAST_TYPE_KEY, -1)
        // 1: plain toast, 2: dialog offering to set up a reward
        when (toastType) {
            2 -> {
                intent.getStringExtra(TOAST_CONTENT_KEY)?.let { showRewardDialog(it) }
            }
            1 -> {
                intent.getStringExtra(TOAST_CONTENT_KEY)?.let { toastLong(it) }
            }
        }
    }

    override fun initViewModel(): ViewModel? {
        // A null or blank id finishes the activity. initViewModel returns null on both paths, so
        // no ViewModel is created here either way.
        val endpoint = intent.getStringExtra("KEY_ACTIVITY_DEVICE_ID")
        if (endpoint == null || endpoint.isBlank()) {
            finish()
        }else{
            deviceId = endpoint
        }
        return null
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the activity becomes visible, so the cards refresh when the user comes
        // back from the detail, custom-habit or reward screens.
        loadData()
    }

    private fun loadData() {
        showLoading()
        RetrofitManager.build(HabitReportApi::class.java)
            .getCenterData(deviceId)
            .observe(this@HabitCenterActivity, object : ApiObserver<HabitCenterBean>() {
                override fun onSuccess(t: HabitCenterBean?) {
                    hideLoading()
                    if (t == null){
                        showEmptyState()
                        return
                    }
                    bean = t
                    showContent(t)
                }

                // A failure after an earlier success leaves the old cards on screen and only
                // toasts the message, if there is one.
                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    msg?.let { toast(it) }
                    if (bean == null) { showEmptyState() }
                }
            })
    }

    private fun showEmptyState() {
        bindingInstance.rvHabit.visibility = View.GONE
        bindingInstance.includeHabitFocus.root.visibility = View.GONE
        bindingInstance.includeHabitCustom.root.visibility = View.GONE
        bindingInstance.includeEmpty.root.visibility = View.VISIBLE
        bindingInstance.includeEmpty.tvEmpty.gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Mirror of showEmptyState: makes the three content blocks visible and hides the empty view
     * before binding the data.
     */
    private fun showContent(it: HabitCenterBean) {
        bindingInstance.rvHabit.visibility = View.VISIBLE
        bindingInstance.includeHabitFocus.root.visibility = View.VISIBLE
        bindingInstance.includeHabitCustom.root.visibility = View.VISIBLE
        bindingInstance.includeEmpty.root.visibility = View.GONE

        bindAbsorbedCard(it.absorbedData)
        bindCustomCard(it.customData)
        bindAwaitList(it.awaitList)
    }

    private fun bindAwaitList(awaitList: List<HabitCenterBean.AwaitListBean>) {
        adapter.setListData(awaitList)
    }

    private fun bindCustomCard(it: HabitCenterBean.CustomData) {
        val colorId: Int
        val textColor: Int
        bindingInstance.includeHabitCustom.apply {
            ivIcon.setImageDrawable(getDrawableC(R.drawable.ic_habit_custom))
            tvTitle.text = it.title
            tvContent.text = it.content
            tvStatus.text = it.status_name
            // Only is_open == 1 gets the highlighted badge; 0, 2 or any other value gets the gray
            // style.
            if (it.is_open == 1) {
                colorId = getColorC(R.color.decoration_first)
                textColor = Color.WHITE
            } else {
                colorId = getColorC(R.color.grayF2)
                textColor = getColorC(R.color.gray99)
            }
            tvStatus.setTextColor(textColor)
            // The status background must be a GradientDrawable, or this cast throws; setColor
            // recolors it in place.
            tvStatus.background.apply {
                (this as GradientDrawable).setColor(colorId)
            }
            // is_open 1 or 2 starts the custom-habit screen with 16 and reports event 176 labeled
            // 已有习惯. Any other value, such as 0, passes 17 and reports 176 labeled 没有习惯.
            root.setOnClickListener { _ ->
                if (it.is_open != 1 && it.is_open != 2){
                    CustomHabitsActivity.Launcher.start(
                        this@HabitCenterActivity,
                        17
                    )
                    EventHelper.Holder.getInstance().onEvent(this@HabitCenterActivity,176, "没有习惯")
                } else {
                    CustomHabitsActivity.Launcher.start(
                        this@HabitCenterActivity,
                        16
                    )
                    EventHelper.Holder.getInstance().onEvent(this@HabitCenterActivity,176, "已有习惯")
                }
            }
        }
    }


    private fun bindAbsorbedCard(it: HabitCenterBean.AbsorbedData) {
        val content: CharSequence?
        val colorId: Int
        val textColor: Int
        bindingInstance.includeHabitFocus.apply {
            ivIcon.setImageDrawable(getDrawableC(R.drawable.ic_habit_focus))
            tvTitle.text = it.title
            tvStatus.text = it.status_name
            // When is_open is 0, the content gets a trailing " 预览>" link. LinkMovementMethod is
            // needed for the clickable span to receive taps, and the transparent highlight hides
            // the press color. For example, content "X" becomes "X 预览>", with only "预览>" blue and
            // clickable.
            content = if (it.is_open == 0) {
                tvContent.movementMethod = LinkMovementMethod()
                tvContent.highlightColor = Color.TRANSPARENT
                SpannableStringFactory.newInstance(it.content + " 预览>")
                    .applyClickableText({ trackExposure() }, "预览>")
                    .applyColorfulText(getColorC(R.color.blue), "预览>")
                    .build()
            } else { it.content }
            tvContent.text = content
            if (it.is_open == 1) {
                colorId = getColorC(R.color.decoration_first)
                textColor = Color.WHITE
            } else {
                colorId = getColorC(R.color.grayF2)
                textColor = getColorC(R.color.gray99)
            }
            tvStatus.setTextColor(textColor)
            tvStatus.background.apply {
                (this as GradientDrawable).setColor(colorId)
            }
            // Opens habit details for this device and this card's habit id, then reports event 182
            // labeled by whether is_open equals 1.
            root.setOnClickListener { _ ->
                HabitDetailsActivity.launch(
                    this@HabitCenterActivity,
                    deviceId,
                    it.id
                )
                EventHelper.Holder.getInstance().onEvent(this@HabitCenterActivity,182,if (it.is_open ==1 )"已开启"else"未开启")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 is handled. Result 1 shows KEY_SAVE_RESULT as a long toast, and
        // result 2 offers the reward dialog with it. Other codes and results are ignored.
        when (requestCode) {
            0 -> {
                when (resultCode) {
                    1 -> {
                        toastLong(data?.getStringExtra("KEY_SAVE_RESULT"))
                    }
                    2 -> {
                        data?.getStringExtra("KEY_SAVE_RESULT")?.let {
                            showRewardDialog(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Both buttons close the dialog; only confirm goes on to CreditExchangeActivity for the
     * current deviceId.
     */
    private fun showRewardDialog(hint: String) {
        val dialog = CommonDialog(this)
        dialog.setContent(hint)
        dialog.setConfirmText("去设置奖励")
        dialog.setCancelText("暂不设置")
        dialog.setDialogListener(object : CommonDialog.DialogListener {
                override fun ok() {
                    dialog.cancel()
                    CreditExchangeActivity.start(this@HabitCenterActivity,deviceId)
                }

                override fun cancel() {
                    dialog.cancel()
                }
            })
        dialog.show()
    }

    /**
     * Called from the preview link; shows the lazily created EncourageView and reports events 31
     * and 183.
     */
    private fun trackExposure() {
        view.show()
        EventHelper.Holder.getInstance().onEvent(this, 31 )
        EventHelper.Holder.getInstance().onEvent(this, 183 )

    }


    companion object {
        const val TOAST_TYPE_KEY = "KEY_TOAST_TYPE"
        const val TOAST_CONTENT_KEY = "KEY_TOAST_CONTENT"
        /**
         * Launches without a toast type, so initView skips both hint branches.
         */
        fun start(
            context: Context,
            deviceId: String,
        ) {
            val intent = Intent(context, HabitCenterActivity::class.java)
            intent.putExtra("KEY_ACTIVITY_DEVICE_ID", deviceId)
            context.startActivity(intent)
        }
        /**
         * toastType 1 shows toastContent as a long toast, and 2 shows it in the reward dialog.
         * Null content shows nothing for either type, and other types are ignored.
         */
        fun startWithToast(
            context: Context,
            deviceId: String,
            toastType: Int,
            toastContent: String?,
        ) {
            val intent = Intent(context, HabitCenterActivity::class.java)
            intent.putExtra("KEY_ACTIVITY_DEVICE_ID", deviceId)
            intent.putExtra(TOAST_TYPE_KEY, toastType)
            intent.putExtra(TOAST_CONTENT_KEY, toastContent)
            context.startActivity(intent)
        }
    }

    /**
     * Binds each upcoming habit to a card showing its image, name and description. Click handling
     * comes from the activity through setClickListener.
     */
    class AwaitHabitAdapter(context: Context) :
        BaseRecyclerViewAdapter<HabitCenterBean.AwaitListBean, AwaitHabitAdapter.AwaitHabitViewHolder>(
            context
        ) {
        class AwaitHabitViewHolder(binding: ItemHabitAwaitBinding) : RecyclerView.ViewHolder(binding.root) {
            val cardView = binding.root
            val picView = binding.ivPic
            val nameView = binding.tvName
            val descView = binding.tvDesc
        }
        override fun onBindItem(
            viewHolder: AwaitHabitViewHolder,
            position: Int,
            mData: List<HabitCenterBean.AwaitListBean>,
        ) {
            val it = mData[position] ?: return
            // The item's url is loaded into the card's picture view through GlideUtil.
            GlideUtil.DisplayImagesLoad(
                context,
                it.url,
                viewHolder.picView
            )
            viewHolder.nameView.text = it.name
            viewHolder.descView.text = it.describe
        }

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): AwaitHabitViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the list itself.
            val binding = ItemHabitAwaitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AwaitHabitViewHolder(binding)
        }
    }
}
