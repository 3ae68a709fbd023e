/*
 * Implements every Callback hook as a no-op.
 */
package app.events

class EmptyCallback : Callback {
    override fun onStart() {
        //空实现
    }

    override fun onStop() {
        //空实现
    }

    override fun onReset() {
        //空实现
    }
}
