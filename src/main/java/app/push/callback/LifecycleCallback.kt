/*
 * Lifecycle hooks with empty defaults; implementers override only the ones they need.
 */
package app.push.callback

interface LifecycleCallback {
    fun onStart() {
    }

    fun onStop() {
    }

    fun onDestroy() {
    }

    // 推送注册流程已启动
    fun onPushInit() {
    }
}
