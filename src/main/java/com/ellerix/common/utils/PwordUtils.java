/*
 * Derives a password string from a stored salt and a supplied key, using md5 as a lowercase hex
 * digest helper.
 */
package com.ellerix.common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PwordUtils {
   public static String getPassWord(String aesKey){
       // Needs SPHelper.init to have run first; a salt stored under "PASSWORD_" takes precedence
       // over the fallback string.
       String s = SPHelper.get("PASSWORD_",String.class,"YOUR_PASSWORD_SALT");
       // Salt and key are concatenated and hashed twice, so the result is "###" plus 32 hex
       // characters, 35 in all.
       return "###"+md5(md5(s+aesKey));
   }

    public static String md5(String string) {
        byte[] hash;
        try {
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            int i = (b & 0xFF);
            String hexString = Integer.toHexString(i);
            // toHexString drops leading zeros, so byte 0x05 gives "5"; it is padded to "05" to
            // keep two characters per byte.
            if (hexString.length() == 1) {
                hex.append('0');
            }
            hex.append(hexString);
        }
        return hex.toString();
    }

}
