/*
 * Holds the state for a screen that edits a child device's school-day and holiday guard rules,
 * which are fetched from and saved to a server. The day type comes from the child's calendar:
 * loadModelData or refreshModelState check whether today's date appears in the returned list, pick
 * school or holiday, and call loadGuardRule, whose JSON parseRuleBeans turns into GuardRuleBean
 * lists. Parsed lists are cached per type in rulePairLiveData, and the list for the selected type
 * is published to ruleListLiveData; the edit methods change the beans or list entries the caller
 * passes in, and saveGuardRules sends both cached lists in one request. After a save or reset,
 * submitChange files today under the chosen type in the calendar and sets stateLiveData to
 * STATE_SAVED. Errors, loading indicators, toasts and start/end time bookkeeping go to a
 * SmartGuardViewModel, which setGuardViewModel must supply before any other call.
 */
package com.ellerix.parent.guard

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.DeviceApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseAndroidViewModel
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.ListUtils
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.bean.GuardRuleBean
import com.ellerix.parent.bean.RuleType
import com.ellerix.common.api.GuardApi

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlin.Pair

class GuardRuleViewModel(application: Application) : BaseAndroidViewModel(application) {
    /**
     * Set through setGuardViewModel; any method that reaches it first throws
     * UninitializedPropertyAccessException, because the property is lateinit.
     */
    private lateinit var mGuardViewModel: SmartGuardViewModel
    /**
     * A yyyy-MM-dd string computed once at construction and compared against the calendar's date
     * strings, so it keeps the same value for the whole life of the ViewModel.
     */
    private val mToday = TimeUtils.long2Str("yyyy-MM-dd")

    /**
     * Computed on first use from TimeUtils.getTimeNow() and then reused; it is passed as both the
     * start-year and end-year argument of getChildCalendar2.
     */
    private val currentYear by lazy {
       val calendar = Calendar.getInstance()
       val date = Date(TimeUtils.getTimeNow())
       calendar.time = date
       calendar.get(Calendar.YEAR)
   }


    //状态，切换日历成功后为STATE_SAVED
    val stateLiveData = MutableLiveData<Int>()

    //控制上课日/假期日中状态
    val typeLiveData= MutableLiveData<Int>()

    //儿童超过11分钟未上报存活时为true
    val childOnlineLiveData = MutableLiveData<Boolean>()

    //用于显示
    val ruleListLiveData = MutableLiveData<ArrayList<GuardRuleBean>>()

    //缓存规则，用于保存
    val rulePairLiveData = MutableLiveData<Pair<ArrayList<GuardRuleBean>?,ArrayList<GuardRuleBean>?>>()

    //加载假日守护模式
    fun loadModelData( ) {
        // Unlike loadGuardRule, the success path here does not hide the indicator; it calls
        // loadGuardRule, which shows it again and hides it once its own response arrives.
        showLoading()
        val api = RetrofitManager.build(GuardApi::class.java)
        api.getChildCalendar2(mGuardViewModel.deviceId, currentYear.toString(), currentYear.toString()).observeForViewModel(this, object :
            ApiObserver<List<String>>() {
            override fun onError(code: Int, msg: String?) {
                mGuardViewModel.handleError(code, msg)
            }

            override fun onSuccess(data: List<String>?) {
                MyLog.infoDefaultTag("loadModelData   $data ")
                // Keeps only the entries equal to today, so a null list or a list without today
                // yields MODE_FIRST (school) and a match yields MODE_SECOND (holiday).
                var holiday = data?.filter {
                    it == mToday
                }
                // MODE_FIRST/MODE_SECOND have the same values as TYPE_SCHOOL/TYPE_HOLIDAY, so the
                // flag is used directly as the rule type for typeLiveData and loadGuardRule.
                val holidayFlag = if (ListUtils.isEmpty(holiday)) MODE_FIRST else MODE_SECOND
                typeLiveData.value = holidayFlag
                loadGuardRule(holidayFlag)
            }
        })
    }

    /**
     * Builds one GuardRuleBean for each entry of the "school" or "holiday" array, updates this
     * type's half of the cached pair, and returns the list; a missing array gives an empty list
     * that is still cached.
     */
    private fun parseRuleBeans(type: Int, json: JSONObject): ArrayList<GuardRuleBean> {
        val result = ArrayList<GuardRuleBean>()
        val ruleArray = json.getJSONArray(if (type == TYPE_SCHOOL) "school" else "holiday")
        ruleArray?.forEach { ruleJson ->
            val ruleObj = ruleJson as JSONObject
            // The fastjson getIntValue and getLongValue calls return 0 for absent keys, while
            // getString returns null, so name and times may be null.
            val id = ruleObj.getIntValue("id")
            val modelId = ruleObj.getIntValue("modelid")
            val name = ruleObj.getString("name")
            val startTime = ruleObj.getString("time_start")
            val endTime = ruleObj.getString("time_end")
            val isAvailable = ruleObj.getIntValue("is_available")
            val availableDuration = ruleObj.getLongValue("available_duration")

            // 处理 RuleType 列表
            val ruleTypes = ArrayList<RuleType>()
            val typeArray = ruleObj.getJSONArray("application_type")
            // When a rule has no application_type array, three default categories with ids 1, 2
            // and 3 and zero duration are added so that every rule carries categories.
            if (typeArray == null) {
                ruleTypes.add(RuleType(1, "社媒", 0L))
                ruleTypes.add(RuleType(2, "游戏", 0L))
                ruleTypes.add(RuleType(3, "短视频", 0L))
            }else {
                typeArray.forEach { typeJson ->
                    val typeObj = typeJson as JSONObject
                    val typeId = typeObj.getIntValue("id")
                    val typeName = typeObj.getString("name")
                    val typeDuration = typeObj.getLongValue("available_duration")
                    ruleTypes.add(RuleType(typeId, typeName, typeDuration))
                }
            }
            // 分类按id排序
            if (ruleTypes.size > 1) {
                ruleTypes.sortWith(compareBy { it.id })
            }

            // 构造 GuardRuleBean 对象
            val rule = GuardRuleBean(
                id = id,
                modelId = modelId,
                type = type,
                name = name,
                startTime = startTime,
                endTime = endTime,
                isAvailable = isAvailable,
                availableDuration = availableDuration,
                ruleTypes = ruleTypes
            )
            result.add(rule)
            MyLog.infoDefaultTag("GuardRuleBean:" + rule.toString())
        }

        // Only this type's half of the pair is replaced. For example, a cached pair of (null, H)
        // and a school result S becomes (S, H), so school and holiday loads can arrive in either
        // order.
        if (type == TYPE_SCHOOL) {
            val currentHoliday = rulePairLiveData.value?.second
            rulePairLiveData.value = Pair(result, currentHoliday)

        } else {
            val currentSchool = rulePairLiveData.value?.first
            rulePairLiveData.value = Pair(currentSchool, result)
        }

        // The display list changes only when the parsed type matches the currently selected type;
        // a load for the other type only fills the cache.
        if (typeLiveData.value == type) {
            ruleListLiveData.value = result
        }

        // 返回当前类型的结果列表
        return result
    }


    /**
     * 调整规则时间段
     * @param ruleData 规则数据列表
     * @param position 当前项位置
     * @param newStartTime 新开始时间
     * @param newEndTime 新结束时间
     */
    fun adjustRuleTime(ruleData: ArrayList<GuardRuleBean>, position: Int, newStartTime: String, newEndTime: String) {
        // The caller's list is changed in place. Because items are replaced with new beans, the
        // caller's list must be the one whose contents are meant to change.
        val currentItem = ruleData[position]
        val updatedItem = currentItem.createNewBean(newStartTime, newEndTime)
        ruleData[position] = updatedItem

        // Holiday rules are treated as a pair. The other item (index 1 when position is 0,
        // otherwise index 0) gets the reversed span: a new 08:00–20:00 makes it 20:00–08:00. The
        // list needs at least two items.
        if (currentItem.type == 2) {
            val neighborItem = ruleData[if (position == 0) 1 else 0]
            ruleData[if (position == 0) 1 else 0] = neighborItem.createNewBean(newEndTime, newStartTime)
        } else {
            // School rules form a ring, so indices wrap around. With three items and position 0,
            // prev is 2 and next is 1; prev's end becomes the new start, and next's start becomes
            // the new end.
            val prevIndex = if (position == 0) ruleData.lastIndex else position - 1
            val nextIndex = if (position == ruleData.lastIndex) 0 else position + 1

            val prevItem = ruleData[prevIndex]
            val nextItem = ruleData[nextIndex]

            val updatedPrevItem = prevItem.createNewBean(prevItem.startTime, updatedItem.startTime)
            val updatedNextItem = nextItem.createNewBean(updatedItem.endTime, nextItem.endTime)

            ruleData[prevIndex] = updatedPrevItem
            ruleData[nextIndex] = updatedNextItem
        }
        // As in the other edit methods, modelId 1 triggers updateStartTime and any other modelId
        // triggers updateEndTime on the parent ViewModel; saveGuardRules later reads the resulting
        // start and end times.
        if (currentItem.modelId == 1) {
            mGuardViewModel.updateStartTime()
        }else {
            mGuardViewModel.updateEndTime()
        }
    }

    /**
     * Parse failures are only logged, so ruleListLiveData and the cache keep their previous values
     * when the response is not valid JSON.
     */
    fun loadGuardRule(type: Int) {
        showLoading()
        val api = RetrofitManager.build(DeviceApi::class.java)
        api.loadGuardRule(mGuardViewModel.deviceId, type).observeForViewModel(this, object :
            ApiObserver<String>() {
            override fun onError(code: Int, msg: String?) {
                mGuardViewModel.handleError(code, msg)
            }
            override fun onSuccess(data: String?) {
                hideLoading()
                try {
                    parseRuleBeans(type, JSON.parseObject(data))
                } catch (e: Exception) {
                    MyLog.e("loadState 解析错误:$e")
                }
            }
        })
    }
    /**
     * On success it sends events and a log, refreshes the day state, then parses the returned
     * rules for this type, displays them and calls submitChange to file today under this type.
     */
    fun resetGuardRule(type: Int) {

        showLoading()
        val api = RetrofitManager.build(DeviceApi::class.java)
        api.resetGuardRule(mGuardViewModel.deviceId, type).observeForViewModel(this, object :
            ApiObserver<String>() {
            override fun onError(code: Int, msg: String?) {
                mGuardViewModel.handleError(code, msg)
                EventHelper.Holder.getInstance().onEvent(getApplication<Application>(),
                    if (type == TYPE_SCHOOL) 77 else 87,"恢复失败")
            }
            override fun onSuccess(data: String?) {
                EventHelper.Holder.getInstance().onEvent(getApplication<Application>(),
                    if (type == TYPE_SCHOOL) 77 else 87,"恢复成功")
                EventHelper.Holder.getInstance().onEvent(getApplication<Application>(),
                    if (type == 1) 35 else 39)
                try {
                    SocketMessageHandler.sendLog("app_category_control")
                }catch (e: Exception){
                    MyLog.e("RuleUpdateHelper APP_CATEGORY_CONTROL:$e")
                }
                // A holiday reset reloads both rule types through refreshModelState; a school
                // reset goes through loadModelData, which loads only the type matching today.
                if (type == TYPE_HOLIDAY) {
                    refreshModelState()
                }
                else if (type == TYPE_SCHOOL) {
                    loadModelData()
                }
               try {
                   // ruleListLiveData is set here even when parseRuleBeans skipped it because the
                   // selected type differed, so the reset type's list is always displayed.
                   val ruleData = parseRuleBeans(type, JSON.parseObject(data))
                   ruleListLiveData.value = ruleData
                   submitChange(type, RESET_SUCCESS_MESSAGE)
               } catch (e: Exception) {
                   hideLoading()
                   MyLog.e("loadState 解析错误:$e")
               }
            }
        })
    }

    /**
     * Sends both cached lists in one request, whatever the type; type only decides which list is
     * displayed and which calendar slot submitChange writes.
     */
    fun saveGuardRules(type: Int) {
        val schoolList = rulePairLiveData.value?.first
        val holidayList = rulePairLiveData.value?.second

        // Seven is only the initial capacity, and the list grows if the two halves hold more.
        val ruleData = ArrayList<GuardRuleBean>(7)
        schoolList?.let { ruleData.addAll(it) }
        holidayList?.let { ruleData.addAll(it) }

        // Returns before any request when both halves are null or empty, for example after
        // clearRulePair.
        if (ListUtils.isEmpty(ruleData)) return

        val jsonArray = JSONArray()
        ruleData.forEach {item ->
            val jsonObject = JSONObject()
            jsonObject["modelid"] = item.modelId
            jsonObject["is_available"] = item.isAvailable
            jsonObject["rule_id"] = item.id
            // The start and end strings are joined with a hyphen into one "time" value, e.g.
            // "08:00" and "12:00" become "08:00-12:00".
            jsonObject["time"] = item.startTime + "-" + item.endTime
            jsonObject["available_duration"] = item.availableDuration

            val subArray = JSONArray()
            item.ruleTypes?.forEach { subItem ->
                val subJsonObject = JSONObject()
                subJsonObject["id"] = subItem.id
                subJsonObject["available_duration"] = subItem.availableDuration
                subArray.add(subJsonObject)
            }

            jsonObject["application_type"] = subArray
            jsonArray.add(jsonObject)

        }
        val setJsonArray = jsonArray.toJSONString()
        var disable: Int
        // Derived from the parent's two times: both zero gives 4, only start set gives 1, only end
        // set gives 2, and both set gives 3.
        disable = if (mGuardViewModel.getStartTime() == 0L && mGuardViewModel.getEndTime() == 0L) {
            4
        } else if (mGuardViewModel.getStartTime() != 0L && mGuardViewModel.getEndTime() == 0L) {
            1
        } else if (mGuardViewModel.getEndTime() != 0L) {
            if (mGuardViewModel.getStartTime() == 0L) {
                2
            } else {
                3
            }
        } else {
            3
        }
        showLoading()
        val api = RetrofitManager.build(DeviceApi::class.java)
        api.updateGuardTime(mGuardViewModel.deviceId, setJsonArray,disable).observeForViewModel(this, object :
            ApiObserver<String>() {
            override fun onError(code: Int, msg: String?) {
                mGuardViewModel.handleError(code, msg)
            }


            override fun onSuccess(data: String?) {
                EventHelper.Holder.getInstance().onEvent(getApplication<Application>(),
                    if (type == 1) 35 else 39)
                try {
                    SocketMessageHandler.sendLog("app_category_control")
                }catch (e: Exception){
                    MyLog.e("RuleUpdateHelper APP_CATEGORY_CONTROL:$e")
                }
                // The displayed list is the cached list read before the request, so edits made on
                // those beans are what appear after the save.
                if (type == 1)
                {
                    ruleListLiveData.value = schoolList
                }
                else
                {
                    ruleListLiveData.value = holidayList
                }
                // The save counts as complete only after submitChange files today under this type,
                // which is when stateLiveData becomes STATE_SAVED.
                submitChange(type, SAVE_SUCCESS_MESSAGE)

            }
        })
    }

    /**
     * TYPE_SCHOOL equals MODE_FIRST and TYPE_HOLIDAY equals MODE_SECOND, and the code compares
     * them freely with each other and with the literals 1 and 2.
     */
    companion object {
        const val TYPE_SCHOOL = 1
        const val TYPE_HOLIDAY = 2
        const val HOLIDAY_CHANGE = "holiday_change"
        const val APP_CATEGORY_CONTROL = "app_category_control"
        const val SAVE_SUCCESS_MESSAGE = "保存成功！"
        const val RESET_SUCCESS_MESSAGE = "恢复默认规则成功！"
        const val MODE_FIRST  = 1
        const val MODE_SECOND = 2

        const val STATE_SAVED = 16

    }

    /**
     * A null response leaves childOnlineLiveData unchanged, and there is no error override, so
     * failures go to ApiObserver's default handling.
     */
    fun checkChildOnline( ) {
        val api = RetrofitManager.build(DeviceApi::class.java)
        api.getlastAliveTime(mGuardViewModel.deviceId).observeForViewModel(this, object :
            ApiObserver<String>() {
            override fun onSuccess(data: String?) {
                data?.let {
                    val info = JSON.parseObject(it)
                    val aliveTime = info.getLong("last_alive_time")
                    val now = getTime()
                    // Both times must be present and positive; otherwise the value is set to false
                    // and the values are logged.
                    if (aliveTime != null && now != null && aliveTime > 0 && now > 0) {
                        // 11 * 60 * 1000 = 660,000, which is eleven minutes when both times are
                        // milliseconds. The value is true only when the last alive report is older
                        // than that.
                        childOnlineLiveData.value = now - aliveTime > 11 * 60 * (10 * 100)
                    } else{
                        childOnlineLiveData.value = false
                        MyLog.e("小孩时间异常 最后存活$aliveTime   当前时间" + now)
                    }
                }
            }
        })
    }


    /**
     * Changes the bean in place (1 when checked, 0 otherwise); nothing is sent until
     * saveGuardRules.
     */
    fun setRuleAvailable(guardRuleBean: GuardRuleBean, isChecked: Boolean) {
       guardRuleBean.isAvailable = if (isChecked) 1 else 0
        if (guardRuleBean.modelId == 1) {
            mGuardViewModel.updateStartTime()
        }else {
            mGuardViewModel.updateEndTime()
        }
    }


    /**
     * ruleType picks what is edited: 2 is the rule's total duration, and 3, 4 and 5 are the first,
     * second and third categories by sorted position. Any other value changes nothing except the
     * start/end notification.
     */
    fun updateAvailableDuration(ruleType: Int, guardRuleBean: GuardRuleBean, newDuration: Long) {
        when (ruleType) {
            // Children above the new total are lowered to it. For example, a new total of 60 turns
            // a category at 90 into 60 and leaves one at 30 unchanged.
            2 -> {
                guardRuleBean.availableDuration = newDuration

                // 确保子项时间不大于父项时间
                guardRuleBean.ruleTypes?.forEach { subItem ->
                    if (guardRuleBean.availableDuration < subItem.availableDuration) {
                        // 更新子项时间为父项的最大值
                        subItem.availableDuration = newDuration
                    }
                }
            }

            3 -> {
                val firstItem = guardRuleBean.ruleTypes?.firstOrNull()
                firstItem?.availableDuration = newDuration

            }

            // Size checks make a missing second or third category a silent no-op instead of an
            // IndexOutOfBoundsException.
            4 -> {
                guardRuleBean.ruleTypes?.let {
                    if (it.size > 1) {  // 检查索引是否有效
                        val secondItem = it[1]
                        secondItem.availableDuration = newDuration
                    }
                }
            }

            5 -> {
                guardRuleBean.ruleTypes?.let {
                    if (it.size > 2) {  // 检查索引是否有效
                        val thirdItem = it[2]
                        thirdItem.availableDuration = newDuration
                    }
                }
            }
        }
        if (guardRuleBean.modelId == 1) {
            mGuardViewModel.updateStartTime()
        }else {
            mGuardViewModel.updateEndTime()
        }
    }

    /**
     * Ignores modelClass and always builds a GuardRuleViewModel, so it should only be used to
     * request this class.
     */
    class GuardRuleViewModelFactory(val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return GuardRuleViewModel(application) as T

        }
    }

    /**
     * After this, saveGuardRules sends nothing, and the next parse starts with a null other half
     * until that type is loaded again.
     */
    fun clearRulePair(){
        rulePairLiveData.value = null
    }

    fun setGuardViewModel(guardViewModel: SmartGuardViewModel) {
        this.mGuardViewModel = guardViewModel
    }

    /**
     * Today's date goes in the slot for the given type and the other slot is an empty string, so
     * the calendar request records only today's type.
     */
    private fun submitChange(type: Int, msg: String) {
        val holiday: String
        val school: String
        if (type == TYPE_SCHOOL) {
            school = mToday
            holiday = ""
        } else {
            holiday = mToday
            school = ""
        }
        showLoading()
        val api = RetrofitManager.build(GuardApi::class.java)
        api.setChildCalendar2(mGuardViewModel.deviceId,school,holiday).observeForViewModel(this, object :
            ApiObserver<String>() {
            override fun onError(code: Int, msg: String?) {
                mGuardViewModel.handleError(code, msg)
                // Assigning the current value again makes LiveData notify its observers once more,
                // so views bound to the type can return to the stored state after a failure.
                typeLiveData.value = typeLiveData.value
            }

            override fun onSuccess(data: String?) {
                hideLoading()
                try{
                    SocketMessageHandler.sendLog("holiday_change")
                    // Set inside the try, so if sendLog throws, the selected type stays unchanged,
                    // but the toast and STATE_SAVED still follow.
                    typeLiveData.value = type
                }catch (e: Exception){
                    MyLog.e("setChildCalendar error:$e")
                }
                mGuardViewModel.toast(msg)
                stateLiveData.value = STATE_SAVED
            }
        })
    }

    fun setPowerState(on: Boolean) {
        if (on) {
            mGuardViewModel.openGuard2()
        }else {
            mGuardViewModel.closeGuard2()
        }
    }

    /**
     * Both overrides forward to the parent ViewModel, so this ViewModel and SmartGuardViewModel
     * share one loading indicator.
     */
    override fun showLoading() {
        mGuardViewModel.showLoading()
    }

    override fun hideLoading() {
        mGuardViewModel.hideLoading()
    }

    /**
     * Refreshes the guard status, then reads the calendar again and loads rules for both types so
     * that both halves of the cached pair get filled.
     */
    fun refreshModelState() {
        mGuardViewModel.fetchGuardStatus()
        val api = RetrofitManager.build(GuardApi::class.java)
        api.getChildCalendar2(mGuardViewModel.deviceId, currentYear.toString(), currentYear.toString()).observeForViewModel(this, object :
            ApiObserver<List<String>>() {
            override fun onError(code: Int, msg: String?) {
                mGuardViewModel.handleError(code, msg)
            }
            override fun onSuccess(data: List<String>?) {
                MyLog.infoDefaultTag("loadModelData   $data ")
                var holiday = data?.filter {
                    it == mToday
                }
                val holidayFlag = if (ListUtils.isEmpty(holiday)) MODE_FIRST else MODE_SECOND
                // The type matching today is requested first, and the other type second.
                loadGuardRule(holidayFlag)
                loadGuardRule(if (holidayFlag == MODE_FIRST) TYPE_HOLIDAY else TYPE_SCHOOL)
                // postValue applies the new type later on the main thread, so parse results that
                // arrive before then are compared against the old selection.
                typeLiveData.postValue(holidayFlag)
            }
        })
    }
}
