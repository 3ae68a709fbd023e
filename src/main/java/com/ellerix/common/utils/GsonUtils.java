/*
 * Null-tolerant Gson helpers for serializing objects, parsing JSON text, and reading typed values
 * from a JsonObject. All parsing and serializing goes through one lazily created Gson instance.
 * The typed getters take several candidate keys and read the first key present, falling back to an
 * empty object or array, "", 0 or false when input is null, no key matches, or conversion throws.
 * getWeeks splits comma-separated text, and param2Url appends URL-encoded query parameters that
 * the URL does not already name.
 */
package com.ellerix.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class GsonUtils {

    private static Gson gson;

    /**
     * The Gson instance is created on first use and then returned on every later call.
     */
    public static Gson getGson() {
        if (gson == null)
            gson = new Gson();
        return gson;
    }

    //获取JsonObejct
    public static JsonObject getJsonObejct(String jobject, String... jsonKey) {
        // Null or empty text makes Gson return null instead of throwing. The overload below treats
        // a null object as missing and returns an empty JsonObject.
        JsonObject json = new JsonObject();
        json = paseJsonObject(jobject);
        return getJsonObejct(json, jsonKey);
    }

    //对象转Josn
    public static String toJson(Object object) {
        // Serialization errors and a null object both yield "" instead of an exception.
        String josn = "";
        try {
            if (object != null)
                josn = getGson().toJson(object);
        } catch (Exception e) {
            josn = "";
        }
        return josn;
    }

    //json转对象
    public static <T> T paseObject(String jsString, Class<T> clss) {
        // Any parse error or type mismatch yields null, so callers must null-check the result.
        T t = null;
        try {
            t = getGson().fromJson(jsString, clss);
        } catch (Exception e) {
            t = null;
        }
        return t;
    }

    //json数组
    public static JsonArray paseJsonArray(String jsString) {
        // If fromJson throws, the result is a fresh empty JsonArray. Null or empty text, however,
        // returns null from Gson without throwing.
        JsonArray t = new JsonArray();
        try {
            t = getGson().fromJson(jsString, JsonArray.class);
        } catch (Exception e) {
            t = new JsonArray();
        }
        return t;
    }

    //json对象
    public static JsonObject paseJsonObject(String jsString) {
        // This follows the same rule as paseJsonArray: malformed text gives an empty JsonObject,
        // while null or empty text passes Gson's null through.
        JsonObject t = new JsonObject();
        try {
            t = getGson().fromJson(jsString, JsonObject.class);
        } catch (Exception e) {
            t = new JsonObject();
        }
        return t;
    }

    //获取JsonObejct
    public static JsonObject getJsonObejct(JsonObject json, String... jsonKey) {
        JsonObject tempObj = null;
        try {
            // A null object or no keys at all returns an empty JsonObject at once.
            if (null == jsonKey || jsonKey.length <= 0 || json == null)
                return new JsonObject();
            // Keys are tried in order and the first one present wins. If its value has the wrong
            // type, the exception ends the search without trying later keys. A value of JSON null
            // is present but fails getAsJsonObject, so {"a":null,"b":{}} with keys "a","b" returns
            // an empty object, not the one under "b".
            for (String key : jsonKey) {
                JsonElement jsnEle = json.get(key);
                if (null != jsnEle) {
                    return jsnEle.getAsJsonObject();
                }
            }
        } catch (Exception e) {
            tempObj = null;
        }
        // tempObj is never assigned a non-null value, so every path that reaches here returns a
        // new empty JsonObject.
        return tempObj == null ? new JsonObject() : tempObj;
    }

    //获取JsonArray
    public static JsonArray getJsonArray(JsonObject json, String... jsonKey) {
        JsonArray tempObj = null;
        try {
            if (null == jsonKey || jsonKey.length <= 0 || json == null)
                return new JsonArray();
            for (String key : jsonKey) {
                JsonElement jsnEle = json.get(key);
                if (null != jsnEle) {
                    return jsnEle.getAsJsonArray();
                }
            }
        } catch (Exception e) {
            tempObj = new JsonArray();
        }
        return tempObj == null ? new JsonArray() : tempObj;
    }

    //获取String
    public static String getString(JsonObject json, String... jsonKey) {
        // This uses the same first-present-key rule. A numeric value is returned as text, so 5
        // gives "5", and a JSON null or an object value throws and gives "".
        String tempStr = null;
        try {
            if (null == jsonKey || jsonKey.length <= 0 || json == null)
                return "";
            for (String key : jsonKey) {
                JsonElement jsonEle = json.get(key);
                if (null != jsonEle) {
                    tempStr = jsonEle.getAsString();
                    return tempStr;
                }
            }
        } catch (Exception e) {
            tempStr = "";
        }
        return tempStr == null ? "" : tempStr;
    }

    //获取short
    public static short getShort(JsonObject json, String... jsonKey) {
        short tempData = 0;
        try {
            if (null == jsonKey || jsonKey.length <= 0 || json == null)
                return 0;
            for (String key : jsonKey) {
                JsonElement jsonEle = json.get(key);
                if (null != jsonEle) {
                    // getAsShort on a value outside the short range or on non-numeric text throws,
                    // and the assignment never happens, so 0 is returned.
                    tempData = jsonEle.getAsShort();
                    return tempData;
                }
            }
        } catch (Exception e) {
        }
        return tempData;
    }

    //获取int
    public static int getInt(JsonObject json, String... jsonKey) {
        int tempData = 0;
        try {
            if (null == jsonKey || jsonKey.length <= 0 || json == null)
                return 0;
            for (String key : jsonKey) {
                JsonElement jsonEle = json.get(key);
                if (null != jsonEle) {
                    // A string value that parses as a number also works, so "12" gives 12 and
                    // "abc" gives 0.
                    tempData = jsonEle.getAsInt();
                    return tempData;
                }
            }
        } catch (Exception e) {
            tempData = 0;
        }
        return tempData;
    }

    //获取long
    public static long getLong(JsonObject json, String... jsonKey) {
        long tempData = 0;
        try {
            if (null == jsonKey || jsonKey.length <= 0 || json == null)
                return 0;
            for (String key : jsonKey) {
                JsonElement jsonEle = json.get(key);
                if (null != jsonEle) {
                    tempData = jsonEle.getAsLong();
                    return tempData;
                }
            }
        } catch (Exception e) {
            tempData = 0;
        }
        return tempData;
    }

    //获取Double
    public static double getDouble(JsonObject json, String... jsonKey) {
        double tempData = 0;
        try {
            if (null == jsonKey || jsonKey.length <= 0 || json == null)
                return 0;
            for (String key : jsonKey) {
                JsonElement jsonEle = json.get(key);
                if (null != jsonEle) {
                    tempData = jsonEle.getAsDouble();
                    return tempData;
                }
            }
        } catch (Exception e) {
            tempData = 0;
        }
        return tempData;
    }

    //获取float
    public static float getFloat(JsonObject json, String... jsonKey) {
        float tempData = 0;
        try {
            if (null == jsonKey || jsonKey.length <= 0 || json == null)
                return 0;
            for (String key : jsonKey) {
                JsonElement jsonEle = json.get(key);
                if (null != jsonEle) {
                    tempData = jsonEle.getAsFloat();
                    return tempData;
                }
            }
        } catch (Exception e) {
            tempData = 0;
        }
        return tempData;
    }

    //获取布尔值
    public static boolean getBoolean(JsonObject json, String... jsonKey) {
        boolean tempData = false;
        try {
            if (null == jsonKey || jsonKey.length <= 0 || json == null)
                return false;
            for (String key : jsonKey) {
                JsonElement jsonEle = json.get(key);
                if (null != jsonEle) {
                    // A string value is read with Boolean.parseBoolean, so "TRUE" gives true and
                    // "1" or "yes" give false.
                    tempData = jsonEle.getAsBoolean();
                    return tempData;
                }
            }
        } catch (Exception e) {
            tempData = false;
        }
        return tempData;
    }

    //逗号分隔的字符串转成字符数组
    public static String[] getWeeks(String weeksStr) {
        String[] strings = null;
        try {
            if (!StringUtils.isEmpty(weeksStr)) {
                // String.split drops trailing empty pieces, so "Mon,Tue" gives two elements and
                // "Mon,," gives one. Empty text gives a zero-length array.
                strings = weeksStr.split(",");
                if (null == strings)
                    strings = new String[0];
            } else {
                strings = new String[0];
            }
        } catch (Exception e) {
            strings = new String[0];
        }
        return strings;
    }

    /**
     * This returns "" for a null or empty URL and returns the URL unchanged when param is null or
     * empty. Otherwise it appends key=value pairs in the map's iteration order, with values
     * URL-encoded as UTF-8.
     */
    public static String param2Url(String url, Map<String, Object> param) {
        if (null == url || url.length() <= 0)
            return "";
        StringBuilder urlBuilder = new StringBuilder(url);
        if (param == null || param.isEmpty()) {
            return urlBuilder.toString();
        }
        // A URL that already has a query gets "&", so "a?x=1" with {y:2} becomes "a?x=1&y=2".
        if (!url.contains("?")) {
            urlBuilder.append("?");
        } else {
            urlBuilder.append("&");
        }
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            // Entries with a null value, a null key or an empty key are skipped.
            if (entry.getValue() != null && entry.getKey() != null && entry.getKey().length() > 0) {
                String value = "";
                try {
                    // URLEncoder turns a space into "+" and "&" into "%26", so {name:"a b"} adds
                    // "name=a+b".
                    value = URLEncoder.encode(entry.getValue().toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    value = entry.getValue().toString();
                }
                // A key is left out when it already appears as a whole parameter name in the URL,
                // so "id" is still added after "uid=".
                if (!urlBuilder.toString().contains("?" + entry.getKey() + "=")
                        && !urlBuilder.toString().contains("&" + entry.getKey() + "="))
                    urlBuilder.append(String.format("%s=%s", entry.getKey(), value)).append("&");
            }
        }
        // This drops the trailing "&" after the last pair. If every entry was skipped, it instead
        // drops the lone "?" or "&" added above, so "a?id=2" with {id:5} comes back as "a?id=2".
        if (urlBuilder.length() > 1)
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        return urlBuilder.toString();
    }
}
