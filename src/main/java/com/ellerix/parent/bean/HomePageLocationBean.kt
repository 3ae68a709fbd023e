/*
 * Serializable timed location entry with text; coordinates default to 0.0 when omitted.
 */
package com.ellerix.parent.bean

import java.io.Serializable

data class HomePageLocationBean constructor(
    val time: String,
    val content: String,
    val latitude: Double = 0.0, //位置纬度
    val longitude: Double = 0.0 //位置经度
) : Serializable
