/*
 * Converts push payloads from three sources into flat string maps, each in a new HashMap.
 * fromRemoteMessage copies the data map. fromUMessage copies the extra entries. fromBundle cuts
 * the extra object out of a JSON body string, parses it, and adds title and content from the
 * nested body object. fromUMessage returns an empty map for a null message or missing extras, and
 * fromBundle returns an empty map when there is no body string or no extra key.
 */
package app.logging

import android.os.Bundle
import android.text.TextUtils
import com.google.firebase.messaging.RemoteMessage
import com.umeng.message.entity.UMessage
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import org.json.JSONException
import org.json.JSONObject

object PushMessageParser {

    fun fromRemoteMessage(remoteMessage: RemoteMessage): Map<String, String> {
        val result = HashMap<String, String>()
        val map: Map<String, String> = remoteMessage.data
        result.putAll(map)
        return result
    }

    fun fromUMessage(uMessage: UMessage?): Map<String, String> {
        val result = HashMap<String, String>()
        val extra: Map<*, *>? = uMessage?.extra
        if (extra != null) {
            for (entry in extra.entries) {
                val key = entry.key as String?
                val value = entry.value as String
                // Entries with a null key are skipped.
                key?.let {
                    result[key] = value
                }
            }
        }
        return result
    }

    fun fromBundle(extras: Bundle): Map<String, String> {

        var result: MutableMap<String, String> = HashMap()

        try {
            val msg = extras.getString("body") ?: return result

            //截取ex域, 必须要以 "  来切分
            val keyStr = "\"extra\":{"
            val index = msg.indexOf(keyStr)
            if (index == -1) return result

            // Moves back one so the slice starts at the opening brace, e.g. for
            // {"extra":{"a":"1"}} the index is 1, the key length is 9, and the start is 9, the
            // '{'.
            val startIndex = index + keyStr.length - 1
            // The slice ends at the first closing brace after the key.
            val endIndex = msg.indexOf("}", index) + 1
            val tmp = msg.substring(startIndex, endIndex)

            if (TextUtils.isEmpty(tmp)) return result
            try {
                // If parsing fails, result stays the empty map, but title and content are still
                // added below.
                result = JSON.parseObject(tmp, object : TypeReference<MutableMap<String, String>>() {})
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A missing body, title or text throws a JSONException, which is caught below, and the
            // map is returned with whatever was set so far.
            val tmpBody = JSONObject(msg).getJSONObject("body")

            val title: String = tmpBody.getString("title")
            result["title"] = title

            val body: String = tmpBody.getString("text")
            result["content"] = body
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return result
    }

}
