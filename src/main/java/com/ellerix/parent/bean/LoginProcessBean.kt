package com.ellerix.parent.bean

import com.ellerix.common.data.bean.LoginBean

/**
 * Posted on the event bus to finish a login elsewhere: BindPhoneActivity sends the account it bound
 * a phone to, and LoginActivity.dealLogin completes the login with it.
 */
class LoginProcessBean private constructor(val from: String?, val loginBean: LoginBean?) {

    class Builder {
        private var from: String? = null
        private var loginBean: LoginBean? = null

        fun setFrom(from: String?) = apply { this.from = from }

        fun setLoginBean(loginBean: LoginBean?) = apply { this.loginBean = loginBean }

        fun build() = LoginProcessBean(from, loginBean)
    }
}
