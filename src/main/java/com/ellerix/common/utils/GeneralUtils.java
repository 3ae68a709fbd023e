package com.ellerix.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ellerix.common.R;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Static checks of network state and of what the user typed (phone, e-mail, password, URL), and
 * list-to-text joins for request fields.
 */
public class GeneralUtils {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /**
     * 6 to 16 letters and digits, with at least one of each.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,16}$");
    /**
     * An optional http(s) scheme, dotted host names ending in a letter-only top level, an optional
     * port and path.
     */
    private static final Pattern URL = Pattern.compile(
            "^(https?://)?([a-z0-9]([a-z0-9-]*[a-z0-9])?\\.)+[a-z]{2,}(:\\d{1,5})?(/\\S*)?$", Pattern.CASE_INSENSITIVE);

    /**
     * True when there is NO usable connection: callers show their network message and skip the
     * request on true.
     */
    public static boolean checkConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    // 11位手机号，以1开头
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Null for a valid password, otherwise the message to show.
     */
    public static String isValidPassword(Context context, String password) {
        if (password != null && PASSWORD.matcher(password).matches()) {
            return null;
        }
        return context.getString(R.string.password_format_hint);
    }

    /**
     * Whether the text is a web address (a host name, with or without scheme and path).
     */
    public static boolean isurlInfo(String url) {
        return url != null && URL.matcher(url).matches();
    }

    /**
     * The host part of a web address: the scheme and any path are dropped.
     */
    public static String getUrl(String url) {
        String host = StringUtils.replaceHttpPreFix(url);
        int slash = host.indexOf('/');
        return slash >= 0 ? host.substring(0, slash) : host;
    }

    /**
     * The non-empty entries, each followed by a comma ("1,5,"); "" when there are none.
     */
    public static String getStr(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            if (!TextUtils.isEmpty(item)) {
                sb.append(item).append(",");
            }
        }
        return sb.toString();
    }

    /**
     * The numbers joined by commas ("1,5").
     */
    public static String getIntListToStr(List<Integer> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
