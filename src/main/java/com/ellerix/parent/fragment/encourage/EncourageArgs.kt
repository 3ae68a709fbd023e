/*
 * Defines two public top-level string key constants readable from other files.
 */
package com.ellerix.parent.fragment.encourage

val typeKey = "ARG_TYPE"
val deviceIdKey = "ARG_DEVICE_ID"
