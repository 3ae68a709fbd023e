/*
 * Gives view models a base that tracks LiveData observed forever for them, plus UI channels for
 * toasts, loading state and dialogs. ForeverLiveData.observeForViewModel calls observeForever,
 * records a pair of the view model and its observer, and adds the LiveData to that view model's
 * set. onCleared walks the set and asks each LiveData to drop only this view model's observers.
 * The api method returns Retrofit services from RetrofitManager.
 */
package com.ellerix.common.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.ellerix.common.api.RetrofitManager
import java.util.concurrent.ConcurrentHashMap

abstract class BaseViewModel : ViewModel() {

    companion object {
        /**
         * One shared dummy value, because the map is used only as a concurrent set of LiveData
         * keys.
         */
        private val PRESENT = Any()
    }

    private val mLiveDataSet = ConcurrentHashMap<ForeverLiveData<*>, Any>()

    /**
     * True if any bound LiveData has forever observers, including observers registered by other
     * view models.
     */
    fun hasForeverObserver(): Boolean {
        for (liveData in mLiveDataSet.keys) {
            if (liveData.hasForeverObservers()) {
                return true
            }
        }
        return false
    }

    /**
     * Counts distinct bound LiveData objects, not observers, so one LiveData observed twice counts
     * once.
     */
    val foreverObserverCount: Int
        get() = mLiveDataSet.size

    private fun bindLiveData(liveData: ForeverLiveData<*>): Boolean {
        // Returns true only on the first bind of a given LiveData, because a repeated put keeps
        // the map size unchanged.
        return mLiveDataSet.put(liveData, PRESENT) == null
    }

    override fun onCleared() {
        super.onCleared()
        // Each LiveData removes only this view model's observers, so observers that belong to
        // other view models stay attached.
        for ((key) in mLiveDataSet) {
            key.removeForeverObserversOf(this)
        }
        mLiveDataSet.clear()
    }


    fun <T> api(clazz: Class<T>): T {
        return RetrofitManager.build(clazz)
    }

    // LiveData whose forever observers are removed when the owning view model is cleared.
    open class ForeverLiveData<T> : LiveData<T> {
        private val foreverObservers = ArrayList<Pair<BaseViewModel, Observer<in T>>>(1)

        constructor() : super()
        constructor(value: T) : super(value)

        fun hasForeverObservers(): Boolean {
            return foreverObservers.isNotEmpty()
        }

        /**
         * Must run on the main thread, as observeForever requires, and the observer gets the
         * current value at once if one is set.
         */
        fun observeForViewModel(baseViewModel: BaseViewModel, observer: Observer<in T>) {
            super.observeForever(observer)
            baseViewModel.bindLiveData(this)
            foreverObservers.add(Pair(baseViewModel, observer))
        }

        /**
         * Detaches every recorded observer whichever view model owns it, but the view models' sets
         * still hold this LiveData until they are cleared.
         */
        fun removeAllForeverObservers() {
            val iterator = foreverObservers.iterator()
            while (iterator.hasNext()) {
                val pair = iterator.next()
                removeObserver(pair.second)
            }
            foreverObservers.clear()
        }

        fun removeForeverObserversOf(baseViewModel: BaseViewModel) {
            val iterator = foreverObservers.iterator()
            while (iterator.hasNext()) {
                val pair = iterator.next()
                if (pair.first == baseViewModel) {
                    removeObserver(pair.second)
                    iterator.remove()
                }
            }
        }
    }

    class ForeverMutableLiveData<T> : ForeverLiveData<T> {
        constructor(value: T) : super(value)

        constructor() : super()

        /**
         * Makes postValue and setValue public so holders can push values, while plain
         * ForeverLiveData keeps them protected.
         */
        public override fun postValue(value: T?) {
            super.postValue(value)
        }

        public override fun setValue(value: T?) {
            super.setValue(value)
        }
    }

    private val mToastLiveData = MutableLiveData<String>()
    val toastLiveData: LiveData<String> = mToastLiveData
    open fun toast(msg: String) {
        // setValue requires the main thread, unlike showDialog, which uses postValue and may be
        // called from any thread.
        mToastLiveData.value = msg
    }

    private val mLoadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = mLoadingLiveData
    open fun showLoading() {
        mLoadingLiveData.value = true
    }

    open fun hideLoading() {
        mLoadingLiveData.value = false
    }

    private val mDialogLiveData = MutableLiveData<String>()
    val dialogLiveData: LiveData<String> = mDialogLiveData
    open fun showDialog(msg: String) {
        mDialogLiveData.postValue(msg)
    }

}
