/*
 * Fetches a habit report by id and splits its groups into normal and special lists by way_type.
 * loadReport publishes the whole bean, then replaces each list from the matching group.
 * removeReportItem deletes one entry by habit_task_id from whichever list holds it and republishes
 * that list so observers redraw.
 */
package com.ellerix.parent.encourage.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.parent.encourage.api.HabitReportApi
import com.ellerix.parent.encourage.data.ReportListBean

class HabitReportViewModel2 : BaseViewModel() {

    val reportList = MutableLiveData<ReportListBean>()
    val normalReportList = MutableLiveData<MutableList<ReportListBean.HabitReportBean.ReportDataBean>>()
    val specialReportList = MutableLiveData<MutableList<ReportListBean.HabitReportBean.ReportDataBean>>()
    val reportHeader = MutableLiveData<Pair<Int, Pair<String, String>>>()

    fun loadReport(id: String) {
        showLoading()
        RetrofitManager.build(HabitReportApi::class.java)
            .getHomeData(id).observeForViewModel(this, object : ApiObserver<ReportListBean>() {
                override fun onSuccess(bean: ReportListBean?) {
                    hideLoading()
                    reportList.setValue(bean)
                    // way_type 1 fills the normal list and 2 the special one; other values are
                    // ignored, a later group with the same type overwrites an earlier one, and a
                    // null bean leaves both lists unchanged.
                    bean?.list?.forEach { data ->
                        when (data.way_type) {
                            1 -> {
                                normalReportList.setValue(data.list)
                            }
                            2 -> {
                                specialReportList.setValue(data.list)
                            }
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    msg?.let { toast(it) }
                }
            })
    }

    /**
     * Looks in the normal list first and stops at the first match, so the special list is searched
     * only when the normal one has no such id; an unknown id changes nothing.
     */
    fun removeReportItem(habitTaskId: String) {
        if (normalReportList.value == null && specialReportList.value == null) {
            return
        }
        val indexOfFirst = normalReportList.value?.indexOfFirst {
            it.habit_task_id == habitTaskId
        } ?: -1
        if (indexOfFirst != -1) {
            normalReportList.value?.removeAt(indexOfFirst)
            // Republishes the same list instance after the in-place removal, since removeAt alone
            // does not notify observers.
            normalReportList.setValue(normalReportList.value)
            return
        }
        val indexOfFirst2 =
            specialReportList.value?.indexOfFirst { it.habit_task_id == habitTaskId } ?: -1
        if (indexOfFirst2 != -1) {
            specialReportList.value?.removeAt(indexOfFirst2)
            specialReportList.setValue(specialReportList.value)
        }
    }

}
