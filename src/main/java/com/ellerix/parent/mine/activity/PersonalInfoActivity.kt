/*
 * Loads and edits a user's profile (avatar, role, mobile, birthday, region) on one screen. Loading
 * is a chain: loadData fetches the profile, its success calls loadRegion for the region tree, and
 * only then does bindProfile fill the views and attach click handlers. The field `data` holds the
 * fetched bean; click handlers read current values from it when tapped, and each successful
 * single-field update writes back into it. Three bottom-sheet wheel dialogs collect role, birthday
 * and region, and their confirm callbacks, set in initView, go through requestUpdate. A new avatar
 * comes back through onActivityResult.
 */
package com.ellerix.parent.mine.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.lifecycle.ViewModel

import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.binding.PersonalInfoBinding
import com.ellerix.parent.binding.SelectOneColumnDialogBinding
import com.ellerix.parent.binding.ThreeColumnDialogBinding
import com.ellerix.parent.api.ProfileApi
import com.ellerix.parent.mine.data.PersonalDataBean

import okhttp3.internal.format

import java.util.Calendar

import kotlin.math.min

class PersonalInfoActivity : BaseMVVMActivity() {
    companion object {
        /**
         * Starts the screen with no extras; everything shown is fetched once the screen is up.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    PersonalInfoActivity::class.java
                )
            )
        }
    }

    private val binding by lazy { PersonalInfoBinding.inflate(layoutInflater) }
    /**
     * The three dialogs are lazy, so each is built, and its layout inflated, the first time
     * initView attaches its listener.
     */
    private val roleDialog by lazy { SelectRoleDialog(this) }
    private val birthdayDialog by lazy { SelectBirthdayDialog(this) }
    private val regionDialog by lazy { SelectRegionDialog(this) }
    /**
     * Null until loadData succeeds. loadRegion then sets regionBean on it, and update callbacks
     * change its user fields only after the server accepts the change.
     */
    private var data: PersonalDataBean? = null

    override fun setRootLayout(): LinearLayout {
        return binding.root
    }

    override fun initView() {
        binding.head.igBack.setOnClickListener { finish() }
        binding.head.tvBack.text = "个人资料"
        roleDialog.setOnRoleSelectListener { updateRole(it) }
        birthdayDialog.setOnBirthdaySelectListener { updateBirthday(it) }
        regionDialog.setOnRegionSelectListener { provinceId, cityId, areaId ->
            updateRegion(provinceId, cityId, areaId)
        }
    }

    /**
     * Starts the network load as a side effect and returns null, so this screen has no ViewModel.
     */
    override fun initViewModel(): ViewModel? {
        loadData()
        return null
    }

    /**
     * On success the loading indicator stays up because loadRegion hides it. A null bean or an
     * error hides it here and shows the empty state.
     */
    private fun loadData() {
        showLoading()
        RetrofitManager.build(ProfileApi::class.java).getPersonalData().observe(this,
            object : ApiObserver<PersonalDataBean>() {
                override fun onSuccess(bean: PersonalDataBean?) {
                    if (bean != null) {
                        this@PersonalInfoActivity.data = bean
                        loadRegion()
                    } else {
                        hideLoading()
                        showEmptyState()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    msg?.run { toast(this) }
                    hideLoading()
                    showEmptyState()
                }
            })
    }

    /**
     * Only called from loadData's success branch after `data` is set, which is why `data!!` below
     * holds.
     */
    private fun loadRegion() {
        RetrofitManager.build(ProfileApi::class.java).getRegionData().observe(this,
            object : ApiObserver<PersonalDataBean.RegionBean>() {
                override fun onSuccess(bean: PersonalDataBean.RegionBean?) {
                    hideLoading()
                    if (bean != null) {
                        this@PersonalInfoActivity.data!!.regionBean = bean
                        bindProfile(this@PersonalInfoActivity.data!!)
                    } else {
                        showEmptyState()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    msg?.run { toast(this) }
                    hideLoading()
                    showEmptyState()
                }
            })
    }

    /**
     * Each setup call both shows the current value and attaches the click handler. Handlers
     * therefore exist only after both requests have succeeded.
     */
    private fun bindProfile(data: PersonalDataBean) {
        binding.empty.root.visibility = View.GONE
        binding.content.visibility = View.VISIBLE

        setupAvatar(data.user_data.profile)
        setupRole(data.user_data.role, data.page_data.user_role)

        binding.mobileText.text = data.user_data.mobile
        setupBirthday(data.user_data.birthday)

        setupRegion(
            data.user_data.provinceid,
            data.user_data.cityid,
            data.user_data.areaid,
            data.regionBean
        )
    }

    private fun showEmptyState() {
        binding.empty.root.visibility = View.VISIBLE
        binding.content.visibility = View.GONE
    }

    /**
     * The click handler passes the profile as it is at click time, so an avatar replaced through
     * onActivityResult is the one passed. Results are handled with request code 17 below.
     */
    private fun setupAvatar(profile: String) {
        showAvatar(profile)
        binding.profile.setOnClickListener {
            AvatarActivity.start(this, this.data?.user_data?.profile)
        }
    }

    /**
     * Map keys are role ids. The dialog lists the names sorted by key and maps wheel index to role
     * as role - 1. This only lines up when the keys run 1..n with no gaps: with keys {1,2,3}, role
     * 2 shows at index 1, and confirming index 2 yields role 3.
     */
    private fun setupRole(role: Int, map: Map<Int, String>) {
        showRole(role, map)
        roleDialog.setRoles(map)
        binding.role.setOnClickListener {
            data?.user_data?.run {
                roleDialog.setCurrentRole(this.role)
                roleDialog.show()
            }
        }
    }

    /**
     * The year range is set before any click can call setBirthday, which depends on minYear. A
     * null birthday means the dialog never opens, while a blank one opens on the first year,
     * January, day 1.
     */
    private fun setupBirthday(birthday: String?) {
        showName(birthday)
        birthdayDialog.setYearRange(1980, 2050)
        binding.birthday.setOnClickListener {
            data?.user_data?.birthday?.run {
                birthdayDialog.setBirthday(this)
                birthdayDialog.show()
            }
        }
    }

    /**
     * bindProfile only runs with a non-null regionBean, so the early return matters only for other
     * callers.
     */
    private fun setupRegion(
        provinceId: Int,
        cityId: Int,
        areaId: Int,
        regionBean: PersonalDataBean.RegionBean?
    ) {
        if (regionBean == null) return

        showRegion(provinceId, cityId, areaId, regionBean)
        regionDialog.setRegion(regionBean)
        binding.region.setOnClickListener {
            // These shadow the parameters on purpose, so the selection reflects the latest
            // confirmed update. Missing ids become 0, and setSelectedRegion treats all three being
            // 0 as "not set".
            val provinceId = this.data?.user_data?.provinceid ?: 0
            val cityId = this.data?.user_data?.cityid ?: 0
            val areaId = this.data?.user_data?.areaid ?: 0
            regionDialog.setSelectedRegion(provinceId, cityId, areaId)
            regionDialog.show()
        }
    }

    /**
     * An unknown role or a null map leaves the label empty.
     */
    private fun showRole(role: Int, map: Map<Int, String>?) {
        binding.roleText.text = map?.get(role)
    }

    private fun showAvatar(profile: String?) {

        GlideUtil.showCircleImage(
            binding.profileImage,
            profile,
            R.drawable.ic_profile_parent
        )
    }

    private fun showName(text: String?) {
        binding.birthdayText.text = text
    }

    /**
     * Names are joined with no separator. An unknown province id returns early and keeps the
     * previous text. An unknown city shows only the province name, and the area is then skipped
     * because it is looked up inside the city.
     */
    private fun showRegion(
        provinceId: Int,
        cityId: Int,
        areaId: Int,
        regionBean: PersonalDataBean.RegionBean?
    ) {
        if (regionBean == null) return

        val province = regionBean.list.firstOrNull { provinceId == it.id } ?: return
        val city = province.childData.firstOrNull { cityId == it.id }
        val area = city?.childData?.firstOrNull { areaId == it.id }

        val text = "${province.name}${city?.name ?: ""}${area?.name ?: ""}"
        binding.regionText.text = text
    }

    /**
     * Single-wheel bottom sheet that spans the full width. It reports the chosen role as a 1-based
     * id.
     */
    class SelectRoleDialog(context: Context) : Dialog(context, R.style.dialogstyle) {
        private val binding by lazy { SelectOneColumnDialogBinding.inflate(layoutInflater) }
        var selectListener: ((role: Int) -> Unit)? = null
            private set

        init {
            setContentView(binding.root)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.apply {
                attributes = attributes.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.BOTTOM
                }
            }
        }

        /**
         * Sorting by key fixes the order that setCurrentRole and the confirm handler rely on. The
         * adapter is replaced on every bind.
         */
        fun setRoles(roleMap: Map<Int, String>) {
            val list = ArrayList(roleMap.toSortedMap().values)
            binding.wheelRole.adapter = RoleAdapter(list)
        }

        fun setCurrentRole(currentRole: Int) {
            binding.wheelRole.currentItem = currentRole - 1
        }

        fun setOnRoleSelectListener(listener: ((role: Int) -> Unit)?) {
            this.selectListener = listener
        }

        /**
         * Confirm turns the wheel position back into a 1-based role, then closes the dialog.
         * Cancel closes it without calling the listener.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding.tvCancel.setOnClickListener { cancel() }
            binding.tvConfirm.setOnClickListener {
                selectListener?.invoke(binding.wheelRole.currentItem + 1)
                cancel()
            }
            binding.wheelRole.setTextColorCenter(0xFF2CE1BD.toInt())
            binding.wheelRole.setDividerColor(0xFFFFFF)
            binding.wheelRole.setCyclic(false)
        }

        /**
         * indexOf always returns -1, so the dialog selects by position only.
         */
        private class RoleAdapter(private val list: ArrayList<String>) : WheelAdapter<String> {
            override fun getItemsCount() = list.size
            override fun indexOf(o: String?) = -1
            override fun getItem(i: Int) = list[i]
        }
    }

    /**
     * Wheel 1 holds years offset by minYear and wheel 2 holds months 1–12. Wheel 3 holds the days
     * of the chosen year and month and is rebuilt whenever either of them changes.
     */
    class SelectBirthdayDialog(context: Context) : Dialog(context, R.style.dialogstyle) {
        /**
         * Reused by updateDays, which clears it before each use.
         */
        private val calendar = Calendar.getInstance()
        private val binding by lazy { ThreeColumnDialogBinding.inflate(layoutInflater) }
        var listener: ((birthday: String) -> Unit)? = null
            private set
        /**
         * Stays 0 until setYearRange runs. setBirthday and the confirm handler both use it as the
         * year offset.
         */
        private var minYear = 0

        init {
            setContentView(binding.root)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.apply {
                attributes = attributes.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.BOTTOM
                }
            }
        }

        /**
         * Expects "YYYY-MM-DD". Fewer than three parts throw IndexOutOfBoundsException from the
         * destructuring, and extra parts are ignored. For example, "1990-02-15" with minYear 1980
         * builds 28 days and sets wheels to 10, 1 and 14. A parse failure is only logged, so steps
         * already done stay applied.
         */
        fun setBirthday(birthday: String) {
            if (birthday.isBlank()) {
                updateDays(minYear, 1)
                binding.wheel1.currentItem = 0
                binding.wheel2.currentItem = 0
                binding.wheel3.currentItem = 0
                return
            }

            try {
                val (strYear, strMonth, strDay) = birthday.split("-")
                updateDays(strYear.toInt(), strMonth.toInt())
                binding.wheel1.currentItem = strYear.toInt() - minYear
                binding.wheel2.currentItem = strMonth.toInt() - 1
                binding.wheel3.currentItem = strDay.toInt() - 1
            } catch (e: IndexOutOfBoundsException) {
                MyLog.saveLog("后台返回birthday字段异常！")
            } catch (e: NumberFormatException) {
                MyLog.saveLog("后台返回birthday字段异常！")
            }
        }

        /**
         * Installs the year and month lists and a day list for the current wheel positions. The
         * shared listener on wheels 1 and 2 rebuilds the days and clamps the day position. For
         * example, day 31 in January moved to February 2021 (28 days) clamps index 30 to 27.
         */
        fun setYearRange(startYear: Int, endYear: Int) {
            minYear = startYear
            binding.wheel1.adapter = BirthdayYearAdapter((startYear..endYear).toList())
            binding.wheel2.adapter = BirthdayMonthAdapter((1..12).toList())
            updateDays(
                binding.wheel1.currentItem + startYear,
                binding.wheel2.currentItem + 1
            )
            val listener = OnItemSelectedListener {
                // startYear captured here equals minYear, set just above.
                updateDays(startYear + binding.wheel1.currentItem, binding.wheel2.currentItem + 1)
                binding.wheel3.currentItem =
                    min(binding.wheel3.currentItem, binding.wheel3.itemsCount - 1)
            }
            binding.wheel1.setOnItemSelectedListener(listener)
            binding.wheel2.setOnItemSelectedListener(listener)
        }

        fun setOnBirthdaySelectListener(callback: ((birthday: String) -> Unit)?) {
            this.listener = callback
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding.tvCancel.setOnClickListener { cancel() }
            // Builds the date from wheel positions with zero-padded month and day, the same format
            // setBirthday parses. For example, positions 10, 1 and 14 with minYear 1980 give
            // "1990-02-15".
            binding.tvConfirm.setOnClickListener {
                val year = binding.wheel1.currentItem + minYear
                val month = binding.wheel2.currentItem + 1
                val day = binding.wheel3.currentItem + 1
                listener?.invoke("$year-${format("%02d", month)}-${format("%02d", day)}")
                cancel()
            }
            binding.wheel1.setTextColorCenter(0xFF2CE1BD.toInt())
            binding.wheel1.setDividerColor(0xFFFFFF)
            binding.wheel1.setCyclic(false)
            binding.wheel2.setTextColorCenter(0xFF2CE1BD.toInt())
            binding.wheel2.setDividerColor(0xFFFFFF)
            binding.wheel2.setCyclic(false)
            binding.wheel3.setTextColorCenter(0xFF2CE1BD.toInt())
            binding.wheel3.setDividerColor(0xFFFFFF)
            binding.wheel3.setCyclic(false)
        }

        /**
         * Month is 1-based here and converted to Calendar's 0-based month. Clearing first stops
         * leftover fields from the last call, or the current time, affecting the result. February
         * 2020 gives 29 days.
         */
        private fun updateDays(year: Int, month: Int) {
            calendar.clear()
            calendar.set(year, month - 1, 1)
            val maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            binding.wheel3.adapter = BirthdayDayAdapter((1..maxDays).toList())
        }

        /**
         * The three adapters append the character 年, 月 or 日 to the number. Like RoleAdapter, they
         * do not support lookup by value.
         */
        private class BirthdayYearAdapter(private val list: List<Int>) : WheelAdapter<String> {
            override fun getItemsCount() = list.size
            override fun indexOf(o: String) = -1
            override fun getItem(i: Int) = "${list[i]}年"
        }

        private class BirthdayMonthAdapter(private val list: List<Int>) : WheelAdapter<String> {
            override fun getItemsCount() = list.size
            override fun indexOf(o: String) = -1
            override fun getItem(i: Int) = "${list[i]}月"
        }

        private class BirthdayDayAdapter(private val list: List<Int>) : WheelAdapter<String> {
            override fun getItemsCount() = list.size
            override fun indexOf(o: String) = -1
            override fun getItem(i: Int) = "${list[i]}日"
        }

    }

    /**
     * Three-level picker over the province → city → area tree. Wheel 1 lists every province, while
     * wheels 2 and 3 are rebuilt for the currently selected parent.
     */
    class SelectRegionDialog(context: Context) : Dialog(context, R.style.dialogstyle) {
        private val binding by lazy { ThreeColumnDialogBinding.inflate(layoutInflater) }
        private var region: PersonalDataBean.RegionBean? = null
        var listener: ((Int, Int, Int) -> Unit)? = null
            private set

        init {
            setContentView(binding.root)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.apply {
                attributes = attributes.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.BOTTOM
                }
            }
        }

        /**
         * Must run before setSelectedRegion, which does nothing while region is null. Changing the
         * province resets the city to the first entry and rebuilds both child lists from it.
         */
        fun setRegion(region: PersonalDataBean.RegionBean) {
            this.region = region

            binding.wheel1.adapter = ProvinceAdapter(region)
            binding.wheel1.setOnItemSelectedListener {
                // 选中省之后，自动选中第一个市，然后更新区域的adapter
                binding.wheel2.currentItem = 0
                val province = region.list.getOrNull(binding.wheel1.currentItem)
                val city = province?.childData?.getOrNull(binding.wheel2.currentItem)
                updateAdapters(province, city)
                binding.wheel3.currentItem =
                    min(binding.wheel3.currentItem, binding.wheel3.itemsCount - 1)
            }
            binding.wheel2.setOnItemSelectedListener {
                // 选中市之后，更新区域的adapter
                val province = region.list.getOrNull(binding.wheel1.currentItem)
                val city = province?.childData?.getOrNull(binding.wheel2.currentItem)
                updateAdapters(province, city)
                // 第三个选择器的现有位置数比adapter最大位置还要大的话，就把前者改小。
                binding.wheel3.currentItem =
                    min(binding.wheel3.currentItem, binding.wheel3.itemsCount - 1)
            }
        }

        /**
         * When all ids are 0 it shows the first province and first city. Otherwise it looks each
         * level up by id. An unknown province returns and leaves the wheels as they were. An
         * unknown city sets wheel 2 to 0 and gives an empty area list. An area not found gives
         * indexOf -1, which takeIf turns into 0.
         */
        fun setSelectedRegion(provinceId: Int, cityId: Int, areaId: Int) {
            if (region == null) return
            if (provinceId == 0 && cityId == 0 && areaId == 0) {
                val province = region!!.list?.getOrNull(0)
                val city = province?.childData?.get(0)
                updateAdapters(province, city)
                binding.wheel1.currentItem = 0
                binding.wheel2.currentItem = 0
                binding.wheel3.currentItem = 0
                return
            }

            val province = region!!.list.firstOrNull { provinceId == it.id } ?: return
            val city = province.childData?.firstOrNull { cityId == it.id }
            val area = city?.childData?.firstOrNull { areaId == it.id }
            updateAdapters(province, city)
            binding.wheel1.currentItem = region!!.list.indexOf(province)
            binding.wheel2.currentItem = city?.let { province.childData?.indexOf(it) } ?: 0
            binding.wheel3.currentItem = city?.childData?.indexOf(area)?.takeIf { it >= 0 } ?: 0
        }

        fun setOnRegionSelectListener(listener: ((Int, Int, Int) -> Unit)?) {
            this.listener = listener
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding.tvCancel.setOnClickListener { cancel() }
            // Maps wheel positions back to ids, and any missing level reports 0. Errors from the
            // listener are caught and printed, and the dialog closes either way.
            binding.tvConfirm.setOnClickListener {
                try {
                    val province = region?.list?.getOrNull(binding.wheel1.currentItem)
                    val city = province?.childData?.getOrNull(binding.wheel2.currentItem)
                    val area = city?.childData?.getOrNull(binding.wheel3.currentItem)
                    listener?.invoke(province?.id ?: 0, city?.id ?: 0, area?.id ?: 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                cancel()
            }
            binding.wheel1.setTextColorCenter(0xFF2CE1BD.toInt())
            binding.wheel1.setDividerColor(0xFFFFFF)
            binding.wheel1.setCyclic(false)
            binding.wheel2.setTextColorCenter(0xFF2CE1BD.toInt())
            binding.wheel2.setDividerColor(0xFFFFFF)
            binding.wheel2.setCyclic(false)
            binding.wheel3.setTextColorCenter(0xFF2CE1BD.toInt())
            binding.wheel3.setDividerColor(0xFFFFFF)
            binding.wheel3.setCyclic(false)
        }

        /**
         * A null parent gives an empty child list, because the adapters below count 0 and return
         * "" for any position.
         */
        private fun updateAdapters(
            province: PersonalDataBean.RegionBean.Province?,
            city: PersonalDataBean.RegionBean.City?
        ) {
            binding.wheel2.adapter = CityAdapter(province)
            binding.wheel3.adapter = AreaAdapter(city)
        }

        /**
         * Reads the stored tree directly, so positions match region.list indices as used in
         * setSelectedRegion.
         */
        private class ProvinceAdapter(private val region: PersonalDataBean.RegionBean) : WheelAdapter<String> {
            override fun getItemsCount() = region.list.size
            override fun indexOf(o: String?) = -1
            override fun getItem(i: Int) = region.list[i].name
        }

        private class CityAdapter(private val province: PersonalDataBean.RegionBean.Province?) :
            WheelAdapter<String> {
            override fun getItemsCount() = province?.childData?.size ?: 0
            override fun indexOf(o: String?) = -1
            override fun getItem(i: Int) = province?.childData?.getOrNull(i)?.name ?: ""
        }

        private class AreaAdapter(private val city: PersonalDataBean.RegionBean.City?) :
            WheelAdapter<String> {
            override fun getItemsCount() = city?.childData?.size ?: 0
            override fun indexOf(o: String?) = -1
            override fun getItem(i: Int) = city?.childData?.getOrNull(i)?.name ?: ""
        }

    }


    /**
     * Sends the three ids as one comma-joined value, such as "11,1101,110105". Local ids and the
     * label change only after the server accepts it.
     */
    private fun updateRegion(provinceId: Int, cityId: Int, areaId: Int) {
        requestUpdate("region", "$provinceId,$cityId,$areaId") {
            data?.user_data?.provinceid = provinceId
            data?.user_data?.cityid = cityId
            data?.user_data?.areaid = areaId
            showRegion(provinceId, cityId, areaId, data?.regionBean)
        }
    }

    /**
     * Null is skipped and nothing is sent; the dialog itself always supplies a string.
     */
    private fun updateBirthday(birthday: String?) {
        if (birthday != null) {
            requestUpdate("birthday", birthday) {
                data?.user_data?.birthday = birthday
                showName(birthday)
            }
        }
    }

    /**
     * The role is sent as its decimal string. After success the label is redrawn from the page's
     * role map.
     */
    private fun updateRole(role: Int) {
        requestUpdate("role", role.toString()) {
            data?.user_data?.role = role
            val map = data?.page_data?.user_role
            showRole(role, map)
        }
    }

    /**
     * Updates one named field on the server. The response body is ignored, and on success
     * afterSuccess updates the cached bean and the view. On error only a toast appears, when there
     * is a message, so `data` and the labels keep their old values.
     */
    private fun requestUpdate(field: String, value: String, afterSuccess: () -> Unit) {
        showLoading()
        RetrofitManager.build(ProfileApi::class.java).updateUserField(field, value)
            .observe(this, object : ApiObserver<String>() {
                override fun onSuccess(data: String?) {
                    hideLoading()
                    afterSuccess()
                }

                override fun onError(code: Int, msg: String?) {
                    msg?.run { toast(this) }
                    hideLoading()
                }
            })
    }

    /**
     * Handles only request code 17 with RESULT_OK and a "profile" extra. The new avatar is written
     * to the shared user info, the cached bean and the avatar view, and a null intent returns
     * early.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            data.getStringExtra("profile")?.let { profile ->
                UserManager.getInstance().userInfo.profile = profile
                this.data?.user_data?.profile = profile
                showAvatar(profile)
            }
        }
    }
}
