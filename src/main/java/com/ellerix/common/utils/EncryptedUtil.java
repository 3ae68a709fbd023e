package com.ellerix.common.utils;

import com.ellerix.common.data.constant.Constant;

import java.security.SecureRandom;

/**
 * The request signature that SignatureInterceptor adds to every call: a timestamp in seconds, a
 * random string, and the md5 of both with the app's secret.
 */
public class EncryptedUtil {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getRandomStr() {
        StringBuilder builder = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }

    public static String getEncryptedStr(String timeStamp, String randomStr) {
        return PwordUtils.md5(timeStamp + randomStr + Constant.PASSWORD_ENC_SECRET);
    }
}
