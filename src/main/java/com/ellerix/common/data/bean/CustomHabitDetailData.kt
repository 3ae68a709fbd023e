package com.ellerix.common.data.bean

/**
 * Field names stay snake_case, and every caller uses them as written. Flags such as is_expire are
 * Int codes (0 or 1), not Boolean. start_time and end_time are clock text beside the Long stamp
 * fields. detailed_record is non-null, so no records means an empty list.
 */
data class CustomHabitDetailData(
    val title:String,  //标题
    val way_type:String,  //习惯方式
    val icon: String, // 习惯图标
    val background_img: String, //背景图
    val introduction:String,    //描述
    val id:String,
    val habit_task_id:String ,// 任务id
    val mode_id:String ,
    val start_time: String ,  //开始时间  如：00：00
    val end_time:String,    //结束时间  如 00：15
    val date:String,    //时间  yyyy-MM-dd
    val start_time_stamp:Long,  //时间戳
    val end_time_stamp: Long,
    val duration: Long,   //目标时长
    val actual_duration:Long,  // 实际时长
    val integral: Int,   //规定要获得的额分数
    val get_integral: Int, //当前已获得的分数
    val status:Int,
    val open_time:Long,    //开始时间
    val to_be_confirmed_time:Int,  //待确认时间
    val is_parent_confirmed:Int,  //是否已被家长确认
    val parent_confirmed_time:Long,    //家长确认时间
    val parent_edit_time: Long,  // 家长编辑的结束时间
    val is_expire:Int,  // 0：未过期 1：已过期
    val expiration_time:Long, // 过期时间
    val need_to_clock_in:Int, // 是否需要打卡
    val clock_in_time:Long , // 打卡时间
    val actual_duration_msg: String,
    val detailed_record:List<String>
) {
}
