/*
 * Small static string helpers: blank checks, digit extraction to an int, bitmap-to-Base64
 * encoding, joining arrays or lists with a separator, and splitting the scheme off a URL string or
 * reading its host. Each method is stateless, and most return an empty string or zero instead of
 * throwing on bad input.
 */
package com.ellerix.common.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isEmpty(final CharSequence cs) {
        return TextUtils.isEmpty(cs);
    }

    /**
     * Unlike isEmpty, this is also true when every character is a space, tab, CR or LF; other
     * whitespace, such as a form feed, counts as content.
     */
    public static boolean isEmptyStr(final CharSequence cs) {
        if (cs ==null || "".equals(cs)) {
            return true;
        }
        for (int i = 0; i < cs.length(); i++) {
            char c = cs.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }


    /**
     * Every non-digit is dropped before parsing, so "a1b-2" gives 12 and the minus sign is lost.
     * No digits at all, or a value past Integer.MAX_VALUE, falls back to 0. A null argument throws
     * from the matcher, which is created before the try.
     */
    public static int getInt(String strNumber) {
        String regEx = "[^0-9]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(strNumber);

        int result = 0;

        try {
            result = Integer.valueOf(matcher.replaceAll("").trim());

        } catch (Exception e) {
            result = 0;
        }

        return result;
    }


    /**
     * Encodes the bitmap as PNG bytes in Base64.DEFAULT, which wraps lines; any failure leaves the
     * result as an empty string.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = "";
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 60, bos);
            result = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            if (!result.startsWith("data:image")) {
                // the prefixed string is built but not returned
                String withPrefix = "data:image/png;base64," + result;
            }
        } catch (Throwable e) {
        } finally {
            try {
                if (null != bos) {
                    bos.flush();
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The separator goes only between items: {"a","b"} with "," gives "a,b", and a null or empty
     * array gives "".
     */
    public static String join(String[] list, String symbol) {
        StringBuilder sb = new StringBuilder();
        int size =list == null ? 0 : list.length;
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                sb.append(symbol);
            }
            sb.append(list[i]);
        }
        return sb.toString();
    }
    /**
     * String.replace removes every occurrence of the matched scheme in the string, not only the
     * leading one.
     */
    public static String replaceHttpPreFix(String domain) {
        if (isEmpty(domain)) {
            return "";
        }
        if (domain.startsWith("https://")) {
            domain=domain.replace("https://","");
        }else if  (domain.startsWith("http://")) {
            domain=domain.replace("http://","");
        }
        return domain;
    }
    public static String getHttpPreFix(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return "";
        }
        if (domain.startsWith("http://")) {
            return "http://";
        }else if  (domain.startsWith("https://")) {
            return "https://";
        }
        return "";
    }

    /**
     * Returns the host parsed by java.net.URL, or "" when the string is not a well-formed URL.
     */
    public static String getHostByUrl(String urlStr) {
        String host = "";
        try {
            URL url = new URL(urlStr);
            host = url.getHost();
        } catch (MalformedURLException e) {
        }
        return host;
    }

    public static String join(List<String> list, String symbol) {
        StringBuilder sb = new StringBuilder();
        int size =list == null ? 0 : list.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                sb.append(symbol);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
