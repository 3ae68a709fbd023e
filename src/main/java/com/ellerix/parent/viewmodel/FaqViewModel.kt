/*
 * Fetches the FAQ list from UserApi as a raw JSON string, parses it with fastjson into QABean
 * items and publishes them through the read-only faqs LiveData for screens to observe. Each
 * successful loadFaq call replaces the whole list.
 */
package com.ellerix.parent.viewmodel

import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSON
import androidx.lifecycle.MutableLiveData
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.api.UserApi
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.parent.QABean

class FaqViewModel : BaseViewModel() {

    private val faqData = MutableLiveData<List<QABean>>()

    val faqs: LiveData<List<QABean>> = faqData

    fun loadFaq() {
        RetrofitManager.build(
            UserApi::class.java
        ).getFaq().observeForViewModel(this, object : ApiObserver<String>() {
            override fun onSuccess(data: String) {

                val qaBeans = JSON.parseArray(data, QABean::class.java)
                faqData.value = qaBeans
            }

            // On failure only the base handling runs, so faqs keeps whatever list it held before.
            override fun onError(code: Int, msg: String) {
                super.onError(code, msg)
            }
        })
    }

}
