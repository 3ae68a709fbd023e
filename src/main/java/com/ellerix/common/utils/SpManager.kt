/*
 * Lazily builds one shared SpClient from the application instance on first use.
 */
package com.ellerix.common.utils

import com.ellerix.common.CommonBaseApplication

object SpManager {
    val systemClient: SpClient by lazy {
        SpClient(CommonBaseApplication.sInstance, "system", 0)
    }
}
