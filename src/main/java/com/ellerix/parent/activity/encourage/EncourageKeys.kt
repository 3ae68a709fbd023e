/*
 * Exposes a device-id key string to Java as static members of EncourageKeys.
 */
@file:JvmName("EncourageKeys")

package com.ellerix.parent.activity.encourage

val deviceIdKey = "KEY_DEVICE_ID"
