/*
 * One reminder log entry; remind_type selects the icon WorkAdapter shows.
 */
package app.remind.model

data class RemindLog(
    val create_date: String,
    val create_time: Int,
    val id: Int,
    val remind_type: Int,
    val remind_type_name: String,
)
