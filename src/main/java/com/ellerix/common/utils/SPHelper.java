/*
 * Wraps one SharedPreferences file named "shared_data" and a single Editor created from it, both
 * held in static fields. init must run before any other method, since every read uses
 * sharedPreferences and every write uses editor, and both are null until then. String, Integer,
 * Boolean, Float and Long values are stored natively and anything else as fastjson text; get,
 * getList and the token helpers read values back by type. Writes commit synchronously, except
 * putAsync, which applies in the background.
 */
package com.ellerix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SPHelper {
    public static final String FILE_NAME = "shared_data";

    private static SharedPreferences sharedPreferences;
    /**
     * Shared by all writes. Each write method ends with commit or apply, so no staged edits carry
     * over to the next call.
     */
    private static SharedPreferences.Editor editor;

    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }
    public static void clear() {
        // Removes every key in the file, including the tokens and the salt read by PwordUtils.
        editor.clear();
        editor.commit();
    }
    public static boolean contains(String key){
        return sharedPreferences.contains(key);
    }

    /**
     * Only the first defaultValue is used. With none, the fallback is "", 0, false or 0f.
     * Primitive class tokens are accepted alongside their wrappers. Any other class reads the
     * string stored under key ("" if absent) and passes it to JSON.parseObject.
     */
    public static <T> T get(String key, Class<T> clazz, T... defaultValue) {

        if (clazz.equals(String.class)) {
            String defaultStringValue = "";
            if (defaultValue.length > 0) {
                // The default is cast to the requested type, so a default of another type throws
                // ClassCastException.
                defaultStringValue = (String) defaultValue[0];
            }
            // If the key holds a value of another type, the SharedPreferences getter throws
            // ClassCastException instead of returning the default.
            return (T) sharedPreferences.getString(key, defaultStringValue);
        } else if (clazz.equals(Integer.class)||clazz.equals(int.class)) {
            int defaultIntegerValue = 0;
            if (defaultValue.length > 0) {
                defaultIntegerValue = (int) defaultValue[0];
            }
            return (T) Integer.valueOf(sharedPreferences.getInt(key, defaultIntegerValue));

        } else if (clazz.equals(Boolean.class)||clazz.equals(boolean.class)) {
            boolean defaultBooleanValue = false;
            if (defaultValue.length > 0) {
                defaultBooleanValue = (boolean) defaultValue[0];
            }
            return (T) Boolean.valueOf(sharedPreferences.getBoolean(key, defaultBooleanValue));

        } else if (clazz.equals(Float.class)||clazz.equals(float.class)) {
            float defaultFloatValue = 0f;
            if (defaultValue.length > 0) {
                defaultFloatValue = (float) defaultValue[0];
            }
            return (T) Float.valueOf(sharedPreferences.getFloat(key, defaultFloatValue));
        } else if (clazz.equals(Long.class)||clazz.equals(long.class)) {
            long defaultLongValue = 0;
            if (defaultValue.length > 0) {
                defaultLongValue = (long) defaultValue[0];
            }
            return (T) Long.valueOf(sharedPreferences.getLong(key, defaultLongValue));
        } else {
            // Objects that put or putMap stored as JSON come back through this branch.
            return JSON.parseObject(sharedPreferences.getString(key, ""), clazz);
        }

    }

    public static Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    public static String getEncryptedToken() {
        // Read and written under "entrypt_token" as spelled, so saveEncryptedToken and this getter
        // stay paired.
        return get("entrypt_token", String.class, "");
    }

    /**
     * An absent key, or an exception from JSON.parseArray, yields an empty list.
     */
    public static <E> List<E> getList(String key, Class<E> clazz) {
        List<E> list = new ArrayList();
        // A null default, not "", lets an absent key be told apart from stored text.
        String list_s = sharedPreferences.getString(key, null);
        try {
            if (list_s == null) {
                return list;
            }
            list = JSON.parseArray(list_s, clazz);
        } catch (Exception e) {

        }
        return list;
    }

    public static String getToken() {
        return get("TOKEN_", String.class, "");
    }
    public static String getUserPhone() {
        return get("USER_PHONE_", String.class,"");
    }

    public static void put(String key, Object value) {
        put(key, value, false);
    }

    public static void putAsync(String key, Object value) {
        put(key, value, true);
    }

    public static <T> void putList(String key, List<T> list) {
        // A null or empty list writes nothing, so any earlier list under the key stays in place;
        // remove is needed to clear it.
        if (list == null || list.size() <= 0) {
            return;
        }

        String value = JSON.toJSONString(list);

        editor.putString(key, value);
        editor.commit();
    }

    public static void putMap(HashMap<String, Object> map) {
        Set<String> keyset = map.keySet();
        // All entries are staged on the shared editor and written by one commit at the end.
        for (String key : keyset
        ) {
            Object value = map.get(key);
            if (value instanceof String) {
                editor.putString(key, ((String) value));
            } else if (value instanceof Integer) {
                editor.putInt(key, ((int) value));
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, ((boolean) value));
            } else if (value instanceof Float) {
                editor.putFloat(key, ((float) value));
            } else if (value instanceof Long) {
                editor.putLong(key, ((long) value));
            } else {
                editor.putString(key, JSON.toJSONString(value));
            }
        }
        editor.commit();

    }

    public static void remove(String key) {
        // commit writes synchronously; its boolean result is not checked.
        editor.remove(key);
        editor.commit();
    }

    public static void saveEncryptedToken(String token) {
        put("entrypt_token", token);
    }

    /**
     * Same type dispatch as putMap. A null value falls through to the string branch through JSON.toJSONString.
     */
    private static void put(String key, Object value, boolean isApply) {

        if (value instanceof String) {
            editor.putString(key, ((String) value));
        } else if (value instanceof Integer) {
            editor.putInt(key, ((int) value));
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((boolean) value));
        } else if (value instanceof Float) {
            editor.putFloat(key, ((float) value));
        } else if (value instanceof Long) {
            editor.putLong(key, ((long) value));
        } else {
            editor.putString(key, JSON.toJSONString(value));
        }
        // apply updates memory at once and writes to disk in the background; commit blocks until
        // the write finishes.
        if (isApply) {
            editor.apply();
        } else {
            editor.commit();
        }

    }


}
