package com.ellerix.parent.bean

/** Posted on the event bus when UnBindThirdActivity has unbound a QQ or WeChat account. */
class ThirdProcessBean private constructor(val unbindQQ: Boolean, val unbindWechat: Boolean) {

    class Builder {
        private var unbindQQ = false
        private var unbindWechat = false

        fun setUnbindQQ() = apply { unbindQQ = true }

        fun setUnbindWechat() = apply { unbindWechat = true }

        fun build() = ThirdProcessBean(unbindQQ, unbindWechat)
    }
}
