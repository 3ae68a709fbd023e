package com.ellerix.common.data.bean

/**
 * @Description 限制类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LimitType
