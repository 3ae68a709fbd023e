/*
 * Retrofit converter factory backed by fastjson. Request bodies are serialised to UTF-8 JSON sent
 * as application/json, and response bodies are read in full and parsed into the type Retrofit asks
 * for.
 */
package com.ellerix.common.net.http;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Never returns null, so once Retrofit consults it, it claims every request and response type.
 */
public class JsonConverterFactory<T> extends Converter.Factory {
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("utf-8");

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<T, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return value -> RequestBody.create(JSON_MEDIA_TYPE, JSON.toJSONString(value).getBytes(UTF_8));
    }

    @Override
    public Converter<ResponseBody, T> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return value -> {
            // string() reads the whole body into memory and consumes it, so the body cannot be
            // read again.
            String string = value.string();
            return JSON.parseObject(string, type);
        };
    }

}
