/*
 * SpClient wraps one SharedPreferences file opened in init. Reads go through the reified get,
 * which chooses the typed getter from the requested type. All writes share one lazily created
 * Editor and finish with commit, which writes synchronously, or apply, which writes in the
 * background.
 */
package com.ellerix.common.utils

import android.content.Context
import android.content.SharedPreferences

import com.alibaba.fastjson.JSON

/**
 * SharedPreferences 包装类
 */
class SpClient @JvmOverloads constructor(
        context: Context,
        name: String,
        mode: Int,
) {

    val sp: SharedPreferences

    /**
     * Because the editor is shared, changes staged in edit stay pending until the next put,
     * putAsync or putMap calls commit or apply.
     */
    private val editor by lazy { sp.edit() }

    init {
        this.sp = context.getSharedPreferences(name, mode)
    }

    fun edit(block: SharedPreferences.Editor.() -> Unit) {
        block.invoke(editor)
    }

    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    inline fun <reified T> get(key: String, defaultValue: T): T = when (T::class) {
        Int::class -> sp.getInt(key, (defaultValue as? Int) ?: 0)
        String::class -> sp.getString(key, defaultValue as? String)
        Boolean::class -> sp.getBoolean(key, (defaultValue as? Boolean) ?: false)
        Long::class -> sp.getLong(key, (defaultValue as? Long) ?: 0L)
        Float::class -> sp.getFloat(key, (defaultValue as? Float) ?: 0F)
        Set::class -> sp.getStringSet(key, defaultValue as? Set<String>)
        else -> throw IllegalArgumentException("unsupported argument type: ${T::class.simpleName}")
    } as T


    fun put(key: String, value: Any) {
        put(key, value, false)
    }

    fun putAsync(key: String, value: Any) {
        put(key, value, true)
    }

    fun putMap(keyValueMap: HashMap<String, Any>, isAsync: Boolean) {
        for (key in keyValueMap.keys) {
            val value = keyValueMap[key]
            // A null value goes to putString(key, null), which SharedPreferences treats as
            // removing the key.
            if (value == null || value is String) {
                editor.putString(key, value)
            } else if (value is Int) {
                editor.putInt(key, value)
            } else if (value is Boolean) {
                editor.putBoolean(key, value)
            } else if (value is Float) {
                editor.putFloat(key, value)
            } else if (value is Long) {
                editor.putLong(key, value)
            } else {
                // Any other object is stored as a fastjson string and must be read back with get
                // as a String.
                editor.putString(key, JSON.toJSONString(value))
            }
        }
        // Every entry in the map is written in this single commit or apply.
        if (isAsync) {
            editor.apply()
        } else {
            editor.commit()
        }
    }

    private fun put(key: String, value: Any, isASync: Boolean) {
        if (value is String) {
            editor.putString(key, value)
        } else if (value is Int) {
            editor.putInt(key, value)
        } else if (value is Boolean) {
            editor.putBoolean(key, value)
        } else if (value is Float) {
            editor.putFloat(key, value)
        } else if (value is Long) {
            editor.putLong(key, value)
        } else {
            // Values of unsupported types are saved as JSON text, so reading them back with
            // get<Int> or a similar call returns the default, not the value.
            editor.putString(key, JSON.toJSONString(value))
        }
        if (isASync) {
            editor.apply()
        } else {
            editor.commit()
        }
    }

}
