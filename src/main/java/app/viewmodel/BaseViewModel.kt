package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * In BaseState, type carries a status code and data is null on failure.
 */
abstract class BaseViewModel : ViewModel() {
    /**
     * 请求状态
     */
    data class BaseState<T>(
        val type: Int,//类型
        val msg: String,//说明
        val data: T?//数据
    ) {
        /** The names the sensor-lib screens read. */
        val code get() = type
        val text get() = msg
        val payload get() = data
    }
}

/** The state the sensor-lib screens observe. */
typealias State = BaseViewModel.BaseState<*>
