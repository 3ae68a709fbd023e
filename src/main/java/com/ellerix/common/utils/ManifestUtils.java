/*
 * Reads a meta-data value from the app's own manifest and returns it as a string, or null when the
 * package lookup fails, there is no meta-data bundle or the key is absent.
 */
package com.ellerix.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestUtils {

   public static String getMetaData(Context context,String key){
       ApplicationInfo appInfo = null;
       try {
           appInfo = context.getPackageManager()
                   .getApplicationInfo(context.getPackageName(),
                           PackageManager.GET_META_DATA);
           // Non-string values such as numbers are turned into text with toString.
           Object value = appInfo.metaData == null ? null : appInfo.metaData.get(key);
           String msg = value == null ? null : value.toString();
           // Strips the 7-character prefix, so "maifeng123" becomes "123"; other values pass
           // through unchanged.
           if (msg != null && msg.startsWith("maifeng")) {
               msg = msg.substring(7);
           }
           return msg;
       } catch (PackageManager.NameNotFoundException e) {
           return null;
       }
   }
}
