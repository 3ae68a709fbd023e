/*
 * Base ViewModel that holds the Application only weakly and returns it cast to whatever
 * Application subtype the caller asks for.
 */
package com.ellerix.common.base

import android.annotation.SuppressLint
import android.app.Application
import com.ellerix.common.utils.GeneralUtils
import java.lang.ref.WeakReference

/*Application的ViewModel 需集成*/
abstract class BaseAndroidViewModel(application: Application) : BaseViewModel() {
    @SuppressLint("StaticFieldLeak")
    private var applicationRef: WeakReference<Application> = WeakReference(application)

    fun <T : Application> getApplication(): T {
        return applicationRef.get() as T
    }

    fun isNetworkAvailable() = !GeneralUtils.checkConnect(getApplication<Application>())

}
