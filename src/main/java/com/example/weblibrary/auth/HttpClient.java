/*
 * Sends HTTP POST requests and hands either the whole response body as text or the IOException to
 * a LoginCallback. The async methods run each request on the given ExecutorService, so callbacks
 * arrive on that executor's thread, not on the caller's. Each request gets its shared settings
 * from openConnection2, writes its body with writeBytes and reads the reply with readResponse. The
 * connection is disconnected in finally.
 */
package com.example.weblibrary.auth;

import com.example.weblibrary.SdkConfig;
import com.example.weblibrary.Util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

/**
 * 请求类
 */

public class HttpClient {

    /**
     * Content-type constants; JSON and FORM_DATA are used in the request headers below.
     */
    public static final String EMPTY = "";
    public static final String TEXT_PLAIN = "text/plain";
    public static final String JSON = "application/json";
    public static final String FORM_DATA = "multipart/form-data";
    public static final String URL_ENCODED = "application/x-www-form-urlencoded";
    /**
     * Built once when the class loads, from the value SdkConfig.sdkVersion has at that moment.
     */
    public static final String USER_AGENT = "ChatSDK_Android/" + SdkConfig.sdkVersion;

    private HttpURLConnection openConnection2(String urlPath) throws IOException {
        URL url = new URL(urlPath);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Connecting times out after 10 s and reading after 30 s; either timeout reaches the
        // callback as an IOException.
        conn.setConnectTimeout(10*1000);
        conn.setReadTimeout(30*1000);
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setInstanceFollowRedirects(true);
        conn.addRequestProperty("User-Agent", USER_AGENT);

        return conn;
    }

    private String readResponse(HttpURLConnection conn) throws IOException {
        // For HTTP status 400 and above getInputStream throws, so those replies go to onError
        // instead of onSuccess.
        InputStream inputStream = conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }

        out.close();
        inputStream.close();
        conn.disconnect();

        // The body is decoded with the platform default charset.
        return out.toString();
    }

    private void postRaw(String url, String content, LoginCallback handler) {
        HttpURLConnection connection = null;

        try {
            connection = openConnection2(url);
            // The body is written after connect, and no Content-Type header is set, so the server
            // receives the raw text.
            connection.connect();

            writeBytes(content.getBytes(), connection.getOutputStream());

            // The status is only logged; any status that returns a body counts as success.
            int responseCode = connection.getResponseCode();

            LogUtil.logDebug("request responseCode: " + responseCode);

            String result = readResponse(connection);

            if (handler != null) {
                handler.onSuccess(result);
            }

        } catch (IOException e) {
            if (handler != null) {
                handler.onError(e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postFormData(String url, Map<String, String> paramMap, LoginCallback handler) {
        // A random boundary makes a clash with the parameter values unlikely.
        String boundary = "--------------------------" + UUID.randomUUID().toString();

        HttpURLConnection connection = null;

        try {
            connection = openConnection2(url);

            connection.setRequestProperty("Accept", "*/*");
            connection.setRequestProperty("Content-Type", FORM_DATA + "; boundary=" + boundary);

            connection.connect();

            StringBuilder textParams = new StringBuilder();

            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                // Each entry becomes one text part. For example, {a=1} with boundary B gives --B
                // CRLF, then Content-Disposition: form-data; name="a", a blank line and 1 CRLF.
                // Finally --B-- closes the body.
                textParams.append("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"")
                        .append("\r\n")
                        .append("\r\n")
                        .append(entry.getValue())
                        .append("\r\n");

            }
            textParams.append("--").append(boundary).append("--");

            // Encoded with the platform default charset, the same as the other request bodies.
            byte[] postBuff = textParams.toString().getBytes();

            writeBytes(postBuff, connection.getOutputStream());

            int responseCode = connection.getResponseCode();

            LogUtil.logDebug("requestByFormData responseCode: " + responseCode);

            String result = readResponse(connection);

            if (handler != null) {
                handler.onSuccess(result);
            }

        } catch (IOException e) {
            if (handler != null) {
                handler.onError(e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postJson(String url, String jsonStr, LoginCallback handler) {
        HttpURLConnection connection = null;

        try {
            connection = openConnection2(url);
            connection.setRequestProperty("Content-Type", JSON);
            connection.connect();

            writeBytes(jsonStr.getBytes(), connection.getOutputStream());

            String result = readResponse(connection);

            if (handler != null) {
                handler.onSuccess(result);
            }

        } catch (IOException e) {
            if (handler != null) {
                handler.onError(e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void writeBytes(byte[] bytes, OutputStream os) throws IOException {
        ByteArrayInputStream baos = new ByteArrayInputStream(bytes);

        byte[] buffer = new byte[1024];
        int len;
        // Copies the body in 1 KB chunks and flushes; closing the output stream is left to the
        // connection.
        while ((len = baos.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
        os.flush();

        baos.close();
    }

    // 发送
    public void postRawAsync(ExecutorService service, final String url, final String content, final LoginCallback handler) {
        // Returns as soon as the task is queued; an executor that has been shut down rejects it by
        // throwing here.
        service.execute(new Runnable() {
            @Override
            public void run() {
                postRaw(url, content, handler);
            }
        });
    }

    // 发送
    public void postFormDataAsync(ExecutorService service, final String url, final Map<String, String> paramMap, final LoginCallback handler) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                postFormData(url, paramMap, handler);
            }
        });
    }

}
