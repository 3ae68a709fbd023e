/*
 * Static holder for one OkHttpClient and one Retrofit built by init, and for a cache of service
 * proxies handed out by build. Replies handled by the callbacks and by the live-data adapter pass
 * through dealErrorCode, which logs the request and response to MyLog and turns codes 10001 and
 * 10002 into login events on the EventBus. The nested LiveDataCallFactory lets service methods
 * return ForeverLiveData: it enqueues the call at once and posts either the body or a locally
 * built ApiResponse. resetRetrofit swaps in a client with a new SSL setup and empties the proxy
 * cache.
 */
package com.ellerix.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ellerix.common.AppBuildConfig;
import com.ellerix.common.R;
import com.ellerix.common.net.http.SignatureInterceptor;
import com.ellerix.common.net.http.JsonConverterFactory;
import com.ellerix.common.net.http.CertificateSslFactory;
import com.ellerix.common.net.http.LoggingInterceptor;
import com.ellerix.common.net.http.SslFallbackInterceptor2;
import com.ellerix.common.base.BaseViewModel;
import com.ellerix.common.data.bean.OverdueLoginEventBean;
import com.ellerix.common.utils.MyLog;
import com.ellerix.common.utils.SPHelper;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import org.greenrobot.eventbus.EventBus;

public class RetrofitManager {

    // the setting parent.base_url points the app at another server (runs and tests on this machine)
    public static final String API = System.getProperty("parent.base_url", AppBuildConfig.BASE_URL);

    /**
     * Null until init; build and resetRetrofit dereference it.
     */
    private static Retrofit sRetrofit;

    private static OkHttpClient sOkHttpClient;

    /**
     * Set by init and used only for the resource strings in failure messages, so a failing call
     * before init throws NullPointerException.
     */
    private static Context sContext;

    /**
     * One proxy per interface class, created on first request; resetRetrofit empties it so later
     * build calls create proxies from the new Retrofit.
     */
    private static HashMap<Class, Object> sSingleMap;

    /**
     * Ban variant of the login event, posted with its flag set to true; dealErrorCode calls it for
     * code 10002.
     */
    public static void actionParentBanAccount(int code, String msg) {
        EventBus.getDefault().post(new OverdueLoginEventBean(code, msg, true));
    }

    /**
     * Returns the cached proxy for t or creates one from sRetrofit. A proxy keeps the Retrofit it
     * was created from, which is why resetRetrofit clears this map.
     */
    public static <T> T build(Class<T> t) {
        if (sSingleMap == null) {
            sSingleMap = new HashMap<>();
        }

        if (sSingleMap.containsKey(t)) {
            return (T) sSingleMap.get(t);
        }

        T temp = sRetrofit.create(t);
        sSingleMap.put(t, temp);
        return temp;
    }

    public static boolean checkClientEmpty() {
        return sRetrofit == null;
    }

    /**
     * 统一处理网络返回对象中的错误Code
     */
    public static boolean dealErrorCode(ApiResponse<?> response, Response rawResponse) {
        // A null body logs nothing, posts no event and reports the code as not handled.
        if (response == null) {
            return false;
        }
        int code = response.getCode();
        String msg = response.getMsg();
        // Builds a log block from the request line, the headers, the form parameters of a POST and
        // the response as JSON; any exception while building it is swallowed so the code checks
        // below still run.
        try {
            Request request = rawResponse.request();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\n");
            stringBuilder.append("----------Start----------------" + "\n");
            stringBuilder.append("| " + request.toString() + "\n");
            StringBuilder header = new StringBuilder();
            for (String key : request.headers().names()) {
                String value = request.headers().get(key);
                // 令牌类请求头不写入日志
                if (key.toLowerCase(Locale.ROOT).contains("token")) {
                    value = "***";
                }
                header.append(key + "=" + value + ",");
            }
            stringBuilder.append("| RequestHeader:" + "{" + header + "}" + "\n");
            // Only form-encoded POST bodies are listed, so a JSON RequestBody such as the one
            // updateAppGroup can send adds no parameter line.
            if ("POST".equals(request.method())) {
                StringBuilder stringBuilder1 = new StringBuilder();
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        if (i != 0) {
                            stringBuilder1.append(",");
                        }
                        stringBuilder1.append(body.name(i) + "=" + body.value(i));
                    }
                    stringBuilder.append("| RequestParams:" + "{" + stringBuilder1.toString() + "}" + "\n");
                }
            }
            stringBuilder.append("| Response:" + new Gson().toJson(response) + "\n");
            stringBuilder.append("----------End----------" + "\n");
            MyLog.saveLog(stringBuilder.toString());
        } catch (Exception e) {
            //do nothing
        }
        // Code 10002 posts the ban event and 10001 the plain login event; true tells the caller
        // the code was handled, and every other code, 200 included, returns false.
        if (code == 10002) {
            actionParentBanAccount(code, msg);
            return true;
        }
        if (code == 10001) {
            overdueLogin(code, msg);
            return true;
        }
        return false;
    }

    private static SSLSocketFactory getSSLSocketFactory() {
        // The STATE_HTTPS value stored in SPHelper, read as an int, selects the socket factory
        // that CertificateSslFactory builds.
        return CertificateSslFactory.createSocketFactory(SPHelper.get("STATE_HTTPS", int.class));
    }

    /**
     * Builds the client before Retrofit because initRetrofit passes sOkHttpClient to the builder;
     * a second call only replaces the context, since both steps return early once built.
     */
    public static void init(Context context) {
        sContext = context;
        initClient();
        initRetrofit();
    }

    private static void initClient() {
        // Double-checked: the first test skips the lock once the client exists, and the second
        // keeps two threads that both saw null from each building one.
        if (sOkHttpClient != null) {
            return;
        }
        synchronized (RetrofitManager.class) {
            if (sOkHttpClient != null) {
                return;
            }
            // Application interceptors run in the order they are added, so the logging interceptor
            // sees whatever the two before it changed in the request.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new SslFallbackInterceptor2())
                    .addInterceptor(new SignatureInterceptor())
                    .addInterceptor(new LoggingInterceptor());
            sOkHttpClient = builder.connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
    }

    private static void initRetrofit() {
        if (sRetrofit != null) {
            return;
        }
        synchronized (Retrofit.class) {
            if (sRetrofit != null) {
                return;
            }
            // Retrofit asks the call-adapter factories in the order added and takes the first
            // non-null one, so LiveData and ForeverLiveData of ApiResponse go to
            // LiveDataCallFactory, RxJava types to the RxJava2 factory, and other types to
            // APICallAdapterFactory.
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(API)
                    .client(sOkHttpClient)
                    .addCallAdapterFactory(new LiveDataCallFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addCallAdapterFactory(new APICallAdapterFactory())
                    .addConverterFactory(JsonConverterFactory.create())
                    // Retrofit's own choice on a device; the JVM host would call back on OkHttp's threads
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .build();
        }
    }


    /**
     * Non-ban login event, with its flag set to false; dealErrorCode calls it for code 10001.
     */
    public static void overdueLogin(int code, String msg) {
        EventBus.getDefault().post(new OverdueLoginEventBean(code, msg, false));
    }

    /**
     * 重新设置RetrofitClient
     */
    public static synchronized void resetRetrofit() {
        // Nothing to rebuild before init has created the client.
        if (sOkHttpClient == null) {
            return;
        }
        OkHttpClient.Builder newBuilder = sOkHttpClient.newBuilder();
        // newBuilder keeps the interceptors and timeouts; only the socket factory and the trust
        // manager, here a CertificateSslFactory, are replaced.
        newBuilder.sslSocketFactory(getSSLSocketFactory(), new CertificateSslFactory());
        sOkHttpClient = newBuilder.build();
        // The new Retrofit keeps the base URL, adapters and converters of the old one; the cached
        // proxies are dropped because each still uses the old Retrofit and client.
        sRetrofit = sRetrofit.newBuilder().client(sOkHttpClient).build();
        if (sSingleMap != null) {
            sSingleMap.clear();
        }
    }


    static class LiveDataCallFactory extends CallAdapter.Factory {

        @Nullable
        @Override
        public CallAdapter<?, BaseViewModel.ForeverLiveData<ApiResponse<?>>> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            //判断返回类型是否为LiveData
            Class<?> rawType = getRawType(returnType);
            // For ForeverLiveData<ApiResponse<AppHistoryBean>>, rawType is ForeverLiveData and
            // type is ApiResponse<AppHistoryBean>, so an adapter is built for that type;
            // LiveData<String> yields null, and Retrofit moves on to the next factory.
            if (rawType == LiveData.class || rawType == BaseViewModel.ForeverLiveData.class) {
                //获取返回值的真实类型。例如LiveData<String>那么这里就是String
                Type type = getParameterUpperBound(0, (ParameterizedType) returnType);
                //获取LiveData中的类型
                rawType = getRawType(type);
                if (rawType != ApiResponse.class) {
                    return null;
                }
                //返回自定义的LiveDataCallAdapter
                return new LiveDataCallAdapter(type);
            }
            return null;
        }

        class LiveDataCallAdapter implements CallAdapter<ApiResponse<?>, BaseViewModel.ForeverLiveData<ApiResponse<?>>> {

            /**
             * The full ApiResponse type the converter parses the body into.
             */
            private Type responseType;

            @Override
            public Type responseType() {
                return responseType;
            }

            private LiveDataCallAdapter(Type responseType) {
                this.responseType = responseType;
            }

            @Override
            public BaseViewModel.ForeverLiveData<ApiResponse<?>> adapt(final Call<ApiResponse<?>> call) {
                // The call is enqueued here rather than when someone observes, so the request runs
                // even without observers, and each call posts exactly one value.
                final BaseViewModel.ForeverMutableLiveData<ApiResponse<?>> result = new BaseViewModel.ForeverMutableLiveData<>();
                call.enqueue(new Callback<ApiResponse<?>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<?>> call, retrofit2.Response<ApiResponse<?>> response) {
                        ApiResponse<?> data = response.body();
                        Response rawResponse = response.raw();
                        if (data != null) {
                            // The body is posted even when dealErrorCode also posts a login event
                            // for code 10001 or 10002, so observers still see those codes through
                            // onError.
                            result.postValue(data);
                            dealErrorCode(data, rawResponse);
                            return;
                        }
                        // A missing body, as on a 4xx or 5xx reply, becomes an ApiResponse with
                        // null data, the HTTP status as code and the reason phrase as message, so
                        // ApiObserver routes it to onError.
                        result.postValue(new ApiResponse<>(null, rawResponse.code(), rawResponse.message()));
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<?>> call, Throwable t) {
                        call.cancel();
                        // A JSON parse failure is reported with the same timeout message as a
                        // socket timeout; every failure uses code -1.
                        if (t instanceof SocketTimeoutException || t instanceof JsonParseException) {
                            result.postValue(new ApiResponse<>(null, -1, sContext.getResources().getString(R.string.Request_timed_out)));
                        } else if (t instanceof ConnectException) {
                            result.postValue(new ApiResponse<>(null, -1, sContext.getResources().getString(R.string.Network_erro)));
                        } else {
                            result.postValue(new ApiResponse<>(null, -1, sContext.getResources().getString(R.string.please_check_network)));
                        }
                        if (t != null && !TextUtils.isEmpty(t.getMessage())) {
                            MyLog.saveLog(t.getMessage());
                        }
                    }
                });
                return result;
            }
        }
    }
}
