/*
 * Passes each request through unchanged; logLongMessage writes long text to the verbose log in
 * chunks.
 */
package com.ellerix.common.net.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

    public static String TAG = "LogInterceptor";


    public static void logLongMessage(String tag, String text) {
        // Each chunk is 2001 minus the tag length. With the 14-character TAG a chunk holds 1987
        // characters, so a 5000-character text logs as 1987, 1987 and 1026.
        int maxLogSize = 2001 - tag.length();
        while (text.length() > maxLogSize) {

            Log.v(tag, text.substring(0, maxLogSize));

            text = text.substring(maxLogSize);

        }

        Log.v(tag, text);

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }


}
