/*
 * Pulls configuration tokens out of an app's manifest metadata Bundle, where many values carry a
 * marker prefix such as "appid=" or "apikey=" in front of the real token. Instance members work on
 * a Bundle supplied at construction. Generic readers take a key and strip one marker, and fixed
 * properties bind hard-coded keys to those readers or parse inline. The companion repeats the same
 * parsing as static functions over a Bundle passed per call, and readMetaData supplies that Bundle
 * from a Context.
 */
package app.logging

import android.content.Context
import android.os.Bundle

/**
 * Keeps a reference to the Bundle and caches nothing, so every property access reads it afresh.
 */
class MetaDataReader(private val metaData: Bundle) {

    /**
     * Uses get with a safe cast, so a missing or non-String entry yields null, then returns the
     * text after the first "appid=" marker.
     */
    fun readRawAppId(key: String): String? {
        return try {
            val value = metaData.get(key) as? String ?: return null
            // The start index is the match position plus the marker length: in "xappid=42" the
            // match is at 1, and 1 + 6 = 7, so the result is "42".
            val index = value.indexOf("appid=")
            value.substring(index + "appid=".length)
        } catch (e: ClassCastException) {
            null
        }
    }

    val umengAppKey: String?
        get() {
            // Fixed-key properties read with getString, which gives null when the entry is absent
            // or is not a String.
            val value = metaData.getString("com.umeng.push.app_key") ?: return null
            val index = value.indexOf("appkey=")
            return value.substring(index + "appkey=".length)
        }

    /**
     * Same lookup and stripping as readRawAppId, but with the "appsecret=" marker.
     */
    fun readAppSecret(key: String): String? {
        return try {
            val value = metaData.get(key) as? String ?: return null
            val index = value.indexOf("appsecret=")
            value.substring(index + "appsecret=".length)
        } catch (e: ClassCastException) {
            null
        }
    }

    val umengChannel: String?
        get() {
            val value = metaData.getString("com.umeng.push.channel") ?: return null
            val index = value.indexOf("channel=")
            return value.substring(index + "channel=".length)
        }

    /**
     * Returns the stored String untouched, with no marker stripping, for entries that hold the
     * bare token.
     */
    fun readRawString(key: String): String? {
        return try {
            metaData.get(key) as? String
        } catch (e: ClassCastException) {
            null
        }
    }

    /**
     * Each fixed-key property below delegates to a generic reader, and the reader chosen decides
     * which marker is removed from that key's value.
     */
    val huaweiAppId: String?
        get() = readRawAppId("com.huawei.hms.client.appid")

    fun readApiKey(key: String): String? {
        return try {
            val value = metaData.get(key) as? String ?: return null
            val index = value.indexOf("apikey=")
            value.substring(index + "apikey=".length)
        } catch (e: ClassCastException) {
            null
        }
    }

    val umengMasterSecret: String?
        get() {
            val value = metaData.getString("com.umeng.push.master_secret") ?: return null
            val index = value.indexOf("mastersecret=")
            return value.substring(index + "mastersecret=".length)
        }

    val meizuAppId: String?
        get() = readRawAppId("com.meizu.push.app_id")

    val meizuApiKey: String?
        get() = readApiKey("com.meizu.push.api_key")

    val umengMessageSecret: String?
        get() {
            val value = metaData.getString("com.umeng.push.message_secret") ?: return null
            val index = value.indexOf("messagesecret=")
            return value.substring(index + "messagesecret=".length)
        }

    val xiaomiAppId: String?
        get() = readRawAppId("com.xiaomi.push.app_id")

    val xiaomiApiKey: String?
        get() = readApiKey("com.xiaomi.push.api_key")

    val oppoAppSecret: String?
        get() = readAppSecret("com.oppo.push.app_secret")

    val oppoApiKey: String?
        get() = readApiKey("com.oppo.push.api_key")

    /**
     * Read verbatim through readRawString, so these two keys are expected to hold unprefixed
     * values.
     */
    val vivoAppId: String?
        get() = readRawString("com.vivo.push.app_id")

    val vivoApiKey: String?
        get() = readRawString("com.vivo.push.api_key")

    /**
     * Static counterparts of the instance readers that take the Bundle on each call and always
     * read with getString.
     */
    companion object {
        fun parseAppId(metaData: Bundle, key: String): String? {
            val value = metaData.getString(key) ?: return null
            val index = value.indexOf("appid=")
            return value.substring(index + "appid=".length)
        }

        fun parseUmengAppKey(metaData: Bundle): String? {
            val value = metaData.getString("com.umeng.push.app_key") ?: return null
            val index = value.indexOf("appkey=")
            return value.substring(index + "appkey=".length)
        }

        fun parseAppSecret(metaData: Bundle, key: String): String? {
            val value = metaData.getString(key) ?: return null
            val index = value.indexOf("appsecret=")
            return value.substring(index + "appsecret=".length)
        }

        fun parseUmengChannel(metaData: Bundle): String? {
            val value = metaData.getString("com.umeng.push.channel") ?: return null
            val index = value.indexOf("channel=")
            return value.substring(index + "channel=".length)
        }

        fun parseRawString(metaData: Bundle, key: String): String? {
            return metaData.getString(key)
        }

        fun parseApiKey(metaData: Bundle, key: String): String? {
            val value = metaData.getString(key) ?: return null
            val index = value.indexOf("apikey=")
            return value.substring(index + "apikey=".length)
        }

        fun parseUmengMasterSecret(metaData: Bundle): String? {
            val value = metaData.getString("com.umeng.push.master_secret") ?: return null
            val index = value.indexOf("mastersecret=")
            return value.substring(index + "mastersecret=".length)
        }

        fun parseUmengMessageSecret(metaData: Bundle): String? {
            val value = metaData.getString("com.umeng.push.message_secret") ?: return null
            val index = value.indexOf("messagesecret=")
            return value.substring(index + "messagesecret=".length)
        }

        // Looks up the calling app's own ApplicationInfo and returns its metaData, or null when
        // the package manager or the metadata is absent, so callers must check before constructing
        // a MetaDataReader.
        fun readMetaData(context: Context): Bundle? {
            return context.packageManager?.getApplicationInfo(context.packageName, 128)?.metaData
        }
    }
}
