/*
 * One page of reminder logs; items returns the same list, not a copy.
 */
package app.remind.model

data class RemindLogList(
    val list: MutableList<RemindLog>,
    val total: Int
) {
    val items: MutableList<RemindLog> get() = list
}
