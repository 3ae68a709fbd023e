/*
 * Builds the parent account page, with the avatar, nickname, membership state, a banner carousel,
 * a share entry, a permission reminder and a set of rows that open other screens. createViewModel
 * subscribes to several UserViewModel LiveData streams, and each emission is passed to an update
 * method that rewrites text, images or visibility on binding and headBinding. onFragmentShown asks
 * the view model to refresh auto-pay and user info, and it fetches the message red-dot flag
 * itself. Header and body clicks funnel into onClick, which routes by view id. updateDevice stores
 * deviceCode, which the permission row reads when tapped.
 */
package com.ellerix.parent.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.MessageApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.LoginBean
import com.ellerix.common.data.bean.PermissionStatus
import com.ellerix.common.data.bean.parent.BannerBean
import com.ellerix.common.data.bean.parent.MessageRedDot
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.CustomHelper
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.R
import com.ellerix.parent.activity.AutoPayManagerActivity
import com.ellerix.parent.activity.ChildPermissionActivity
import com.ellerix.parent.activity.DashBoardActivity
import com.ellerix.parent.activity.MemberExchangeActivity
import com.ellerix.parent.activity.NewsActivity
import com.ellerix.parent.activity.ParentGuideActivity
import com.ellerix.parent.activity.QAActivity
import com.ellerix.parent.activity.SettingActivity
import com.ellerix.parent.activity.ShareGiftActivity
import com.ellerix.parent.application.startActivityFromContext
import com.ellerix.parent.binding.FragmentMineBinding
import com.ellerix.parent.binding.MineHeadBinding
import com.ellerix.parent.mine.activity.PersonalInfoActivity
import com.ellerix.parent.viewmodel.UserViewModel

class MineFragment : BaseFragment2(), View.OnClickListener {
    /**
     * Created lazily the first time initView touches it. As an inner class it can call the
     * fragment's requireContext and requireActivity from its click handler.
     */
    private val bannerAdapter: BannerAdapter by lazy {
        BannerAdapter()
    }
    private lateinit var binding: FragmentMineBinding
    private lateinit var headBinding: MineHeadBinding
    private lateinit var mineViewModel: UserViewModel
    /**
     * Written only when updateDevice receives a non-null device. While it is null, tapping the
     * permission row does nothing.
     */
    private var deviceCode: String? = null

    override fun inflateView(): NestedScrollView {
        binding = FragmentMineBinding.inflate(layoutInflater)
        // The header views sit inside the same root, so MineHeadBinding binds to the already
        // inflated root instead of inflating a second layout.
        headBinding = MineHeadBinding.bind(binding.root)
        return binding.root
    }

    override fun onImmersiveStateChanged() {

    }

    override fun initView() {
        EventHelper.getInstance().onEvent(requireContext(), 55)
        // The chain sets page spacing and indicator sizes from dimension resources and two ARGB
        // colors, then create() builds the carousel. Pages only arrive later, through refreshData
        // in updateBanners.
        binding.layoutBanner.setAdapter(bannerAdapter).setPageMargin(getDimensionPixelValue(R.dimen.dp_13))
            .setLifecycleRegistry(lifecycle).setIndicatorStyle(4).setIndicatorSlideMode(4)
            .setIndicatorSliderColor(0xFFE8E8E8.toInt(), 0xFF00DAAF.toInt())
            .setIndicatorSliderWidth(
                getDimensionPixelValue(R.dimen.dp_4),
                getDimensionPixelValue(R.dimen.dp_10)
            )
            .setIndicatorHeight(getDimensionPixelValue(R.dimen.dp_3)).create()

        bindHeadClickListeners()
        bindClickListeners()
        // The gift box drawable is loaded as an animated GIF into the share entry icon.
        val load = Glide.with(this).asGif().load(R.drawable.ic_gift_box)
        load.into(binding.ivShare)
    }

    override fun createViewModel(): ViewModel {
        val userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        // Each Pair is destructured and then rebuilt for updateUserInfo. The second element is the
        // nullable open flag that updateUserInfo checks.
        userViewModel.pairLiveData.observe(this) { (userInfo, open) ->
            updateUserInfo(userViewModel, userInfo to open)
        }
        userViewModel.banners.observe(this) {
            updateBanners(it)
        }
        userViewModel.shareEnableLiveData.observe(this) {
            updateVipShow(it)
        }
        userViewModel.deviceLiveData.observe(this) {
            updateDevice(it)
        }
        userViewModel.permissionsLiveData.observe(this) {
            updatePermission(it)
        }
        // Kept for onFragmentShown, which calls the refresh methods on it. The same instance is
        // handed back to the base class.
        mineViewModel = userViewModel
        return userViewModel
    }

    private fun updateVipShow(showDash: Boolean) {
        binding.clShare.visibility = if (showDash) View.VISIBLE else View.GONE
    }

    private fun updateUserInfo(
        userViewModel: UserViewModel,
        d: Pair<UserManager.UserInfo, Int?>
    ) {
        GlideUtil.showCircleImage(
            headBinding.avatarImage,
            d.first.profile,
            R.drawable.ic_profile_parent
        )
        headBinding.nameText.text = d.first.nickName

        // Types 3 and 4 get the enabled join button and the disabled logo. Type 2 goes on to the
        // expiry checks. Any other type leaves every view as it was.
        if (d.first.userType == 4 || d.first.userType == 3) {
            binding.vipStateButton.setText("成为会员")
            binding.vipStateButton.isEnabled = true
            headBinding.vipLogo.setImageResource(R.drawable.ic_vip_state_disable)
            binding.tvVipHelp.setText("成为会员开启全方位守护")
            binding.vipStateButton.setTextColor(0xFF494B4C.toInt())

        } else if (d.first.userType == 2) {
            // For type 2 with an empty expiry string, the page shows the renew text with the
            // disabled logo and the join hint instead of a date.
            val expireTime = userViewModel.getExpiredTime()
            if (TextUtils.isEmpty(expireTime)) {
                binding.vipStateButton.setText("续费会员")
                binding.vipStateButton.isEnabled = true
                binding.vipStateButton.setTextColor(0xFF494B4C.toInt())
                headBinding.vipLogo.setImageResource(R.drawable.ic_vip_state_disable)
                binding.tvVipHelp.setText("成为会员开启全方位守护")

            } else {
                // Only an open flag equal to 1 gives the disabled, white-text state. A null flag,
                // or any other value such as 0, shows the enabled renew button with the enabled
                // logo and the formatted expiry date.
                if (d.second != null && d.second == 1) {
                    binding.vipStateButton.setText("已开通会员") // 已开通会员
                    // onClick checks isEnabled, so disabling the button also makes taps on the VIP
                    // card and button do nothing.
                    binding.vipStateButton.isEnabled = false
                    binding.vipStateButton.setTextColor(0xFFFFFFFF.toInt())
                    headBinding.vipLogo.setImageResource(R.drawable.ic_vip_state_enable)
                    binding.tvVipHelp.setText("有效期至" + TimeUtils.yMDHMS2YMD(expireTime))
                } else {
                    binding.vipStateButton.setText("续费会员")
                    binding.vipStateButton.isEnabled = true
                    binding.vipStateButton.setTextColor(0xFF494B4C.toInt())
                    headBinding.vipLogo.setImageResource(R.drawable.ic_vip_state_enable)
                    binding.tvVipHelp.setText("有效期至" + TimeUtils.yMDHMS2YMD(expireTime))
                }

            }
        }
    }

    private fun updateBanners(banners: List<BannerBean>?) {
        // A null or empty list hides the carousel and refreshData is skipped, which leaves any
        // earlier pages in place until new data comes in.
        if (banners.isNullOrEmpty()) {
            binding.layoutBanner.visibility = View.GONE
        } else {
            binding.layoutBanner.visibility = View.VISIBLE
            binding.layoutBanner.refreshData(banners)
        }
    }

    override fun onFragmentShown() {
        super.onFragmentShown()
        mineViewModel.refreshAutoPay2()
        mineViewModel.refreshUserInfo2()

        // The red-dot request skips the view model and is observed with this fragment as the
        // lifecycle owner.
        RetrofitManager.build(MessageApi::class.java).redRedDot()
            .observe(this, object : ApiObserver<MessageRedDot>() {
                override fun onSuccess(data: MessageRedDot) {
                    // A display count above zero shows the dot; zero or a negative count hides it.
                    if (data.display > 0) {
                        view?.findViewById<ImageView>(R.id.iv_red_dot)!!.visibility = View.VISIBLE

                    } else {
                        view?.findViewById<ImageView>(R.id.iv_red_dot)!!.visibility = View.GONE

                    }
                }
            })
    }

    private inner class BannerAdapter : com.zhpan.bannerview.BaseBannerAdapter<BannerBean>() {
        private fun onBannerClick(bannerBean: BannerBean, v: View) {
            EventHelper.getInstance().onEvent(
                requireContext(),
                123,
                bannerBean.title
            )

            // The banner bean chooses its own destination, given the hosting activity.
            bannerBean.actionJump(requireActivity())
        }

        override fun getLayoutId(viewType: Int): Int { // 设置item布局文件，实现自定义样式
            return R.layout.item_banner
        }

        override fun bindData(
            holder: com.zhpan.bannerview.BaseViewHolder<BannerBean>,
            data: BannerBean?,
            position: Int,
            pageSize: Int
        ) { // item布局文件的绑定器
            // A null item gets no image and no click listener.
            if (data == null) {
                return
            }
            GlideUtil.adjustImage(
                holder.itemView.context, data.image, holder.findViewById<ImageView>(
                    R.id.iv_banner
                )
            )

            // The listener is set again on every bind, so it always captures the item currently
            // shown on that page.
            holder.itemView.setOnClickListener {
                onBannerClick(data, it)
            }
        }
    }

    override fun onClick(v: View) {
        // When the fragment is detached the host activity is null, and the click is dropped before
        // any branch runs.
        val activity = activity ?: return
        when (v.id) {
            R.id.iv_setting -> {
                activity.startActivityFromContext(SettingActivity::class.java)
            }

            // Both the VIP card and its button are wired to this branch in bindHeadClickListeners.
            // The router call passes a source label and the dashboard class as the page the
            // payment flow came from, and two analytics events follow.
            R.id.layout_vip, R.id.tv_vip_state -> {
                if (!binding.vipStateButton.isEnabled) {
                    return
                }
                ARouter.getInstance().build("/parent/pay")
                    .withString("PARENT_PAGE_SOURCE", "会员卡片")
                    .withSerializable("PARENT_PAY_FROM_", DashBoardActivity::class.java)
                    .navigation()

                EventHelper.getInstance().onEvent(requireContext(), 56)
                EventHelper.getInstance().onEvent(requireContext(), 118)
            }

            R.id.cl_share -> activity.startActivityFromContext(ShareGiftActivity::class.java)
            R.id.cl_exchange -> {
                activity.startActivityFromContext(MemberExchangeActivity::class.java)
            }

            R.id.cl_permission -> {
                // With no device code yet, the tap does nothing.
                deviceCode?.let {
                    ChildPermissionActivity.start(activity, it)
                }

            }
            R.id.cl_notice -> {
                NewsActivity.launch(activity)
            }

            R.id.cl_custom -> { // 联系客服
                CustomHelper.startChat(activity)
                EventHelper.getInstance().onEvent(requireContext(), 60)
            }

            R.id.cl_bind -> {
                activity.startActivityFromContext(ParentGuideActivity::class.java)
            }
            R.id.cl_help -> {
                EventHelper.getInstance().onEvent(requireContext(), 61)
                activity.startActivityFromContext(QAActivity::class.java)

            }

            R.id.cl_manage_pay -> {
                AutoPayManagerActivity.start(activity)
            }
        }

    }

    private fun bindHeadClickListeners() {
        headBinding.settingsIcon.setOnClickListener(this)
        // The avatar gets its own lambda instead of this listener, so onClick has no branch for
        // it.
        headBinding.avatarImage.setOnClickListener {
            openPersonalInfo(it)
        }
        binding.vipStateButton.setOnClickListener(this)
        binding.layoutVip.setOnClickListener(this)
    }


    private fun openPersonalInfo(it: View) {
        PersonalInfoActivity.start(requireContext())
    }

    companion object {
        @JvmStatic
        fun newInstance(): MineFragment {
            val fragment = MineFragment()
            // An empty Bundle is attached. Nothing in this class reads arguments back.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Every body row shares onClick, which tells them apart by view id.
     */
    private fun bindClickListeners() {
        binding.clShare.setOnClickListener(this)
        binding.clExchange.setOnClickListener(this)
        binding.clPermission.setOnClickListener(this)
        binding.clNotice.setOnClickListener(this)
        binding.clCustom.setOnClickListener(this)
        binding.clHelp.setOnClickListener(this)
        binding.clBind.setOnClickListener(this)
        binding.clManagePay.setOnClickListener(this)
    }

    private fun updateDevice(it: LoginBean.DevicesBean?) {
        if (it != null) {
            // A device whose app_type is 2 hides the permission row, and any other app_type shows
            // it.
            if (it.app_type == 2) {
                binding.clPermission.visibility = View.GONE
            } else {
                binding.clPermission.visibility = View.VISIBLE
            }
        } else {
            // A null device hides the row and returns before deviceCode is assigned, so deviceCode
            // keeps whatever value it held before.
            binding.clPermission.visibility = View.GONE
            return
        }

        deviceCode = it.device_code
    }

    private fun updatePermission(beans: List<PermissionStatus>?) {
        // 收集未开启（open == 0）的权限
        val list = beans?.run {
            // Only entries with open equal to 0 are kept. Null input leaves list null, and the
            // next check treats that the same as an empty list.
            val l = ArrayList<PermissionStatus>()
            forEach {
                if (it.open == 0) {
                    l.add(it)
                }
            }
            l
        }

        if (list.isNullOrEmpty()) {
            // With no pending permissions the reminder text is cleared rather than hidden.
            binding.tvPermission.text = ""
        } else {
            val s = "有${list.size}项权限待检查"
            val spannableString = SpannableString(s)
            // The count starts at index 1 of the string, so the span runs from 1 to 1 plus the
            // number of digits. For example, 12 pending items gives the range 1 to 3, which colors
            // just "12". The negative literal is an ARGB color int.
            spannableString.setSpan(
                ForegroundColorSpan(-0x15abaa),
                1,
                1 + list.size.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvPermission.text = spannableString
        }
    }
}
