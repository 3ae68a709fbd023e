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

import http.client.b0;
import http.client.d0;
import http.client.f0;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import k.b;
import k.r;
import k.s;
import k.x.a.h_2;

import org.greenrobot.eventbus.EventBus;

public class RetrofitManager {

    private static final String API = AppBuildConfig.BASE_URL;

    private static s sRetrofit;

    private static b0 sOkHttpClient;

    private static Context sContext;

    private static HashMap<Class, Object> sSingleMap;

    public static void actionParentBanAccount(int code, String msg) {
        EventBus.getDefault().q(new OverdueLoginEventBean(code, msg, true));
    }

    public static <T> T build(Class<T> t) {
        if (sSingleMap == null) {
            sSingleMap = new HashMap<>();
        }

        if (sSingleMap.containsKey(t)) {
            return (T) sSingleMap.get(t);
        }

        T temp = sRetrofit.g(t);
        sSingleMap.put(t, temp);
        return temp;
    }

    public static boolean checkClientEmpty() {
        return sRetrofit == null;
    }

    /**
     * 统一处理网络返回对象中的错误Code
     */
    public static boolean dealErrorCode(ApiResponse<?> response, f0 rawResponse) {
        if (response == null) {
            return false;
        }
        int code = response.getCode();
        String msg = response.getMsg();
        try {
            d0 request = rawResponse.f1();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\n");
            stringBuilder.append("----------Start----------------" + "\n");
            stringBuilder.append("| " + request.toString() + "\n");
            StringBuilder header = new StringBuilder();
            for (String key : request.k().g()) {
                String value = request.k().c(key);
                // 令牌类请求头不写入日志
                if (key.toLowerCase(Locale.ROOT).contains("token")) {
                    value = "***";
                }
                header.append(key + "=" + value + ",");
            }
            stringBuilder.append("| RequestHeader:" + "{" + header + "}" + "\n");
            if ("POST".equals(request.m())) {
                StringBuilder stringBuilder1 = new StringBuilder();
                if (request.f() instanceof h.s) {
                    h.s body = (h.s) request.f();
                    for (int i = 0; i < body.e(); i++) {
                        if (i != 0) {
                            stringBuilder1.append(",");
                        }
                        stringBuilder1.append(body.b(i) + "=" + body.c(i));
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
        return CertificateSslFactory.createSocketFactory((Integer) SPHelper.get("STATE_HTTPS", int.class));
    }

    public static void init(Context context) {
        sContext = context;
        initClient();
        initRetrofit();
    }

    private static void initClient() {
        if (sOkHttpClient != null) {
            return;
        }
        synchronized (RetrofitManager.class) {
            if (sOkHttpClient != null) {
                return;
            }
            b0.a builder = new b0.a()
                    .c(new SslFallbackInterceptor2())
                    .c(new SignatureInterceptor())
                    .c(new LoggingInterceptor());
            sOkHttpClient = builder.k(60, TimeUnit.SECONDS)
                    .h(60, TimeUnit.SECONDS)
                    .j0(60, TimeUnit.SECONDS)
                    .f();
        }
    }

    private static void initRetrofit() {
        if (sRetrofit != null) {
            return;
        }
        synchronized (s.class) {
            if (sRetrofit != null) {
                return;
            }
            sRetrofit = new s.b()
                    .c(API)
                    .j(sOkHttpClient)
                    .a(new LiveDataCallFactory())
                    .a(h_2.a())
                    .a(new APICallAdapterFactory())
                    .b(JsonConverterFactory.create())
                    .f();
        }
    }


    public static void overdueLogin(int code, String msg) {
        EventBus.getDefault().q(new OverdueLoginEventBean(code, msg, false));
    }

    /**
     * 重新设置RetrofitClient
     */
    public static synchronized void resetRetrofit() {
        if (sOkHttpClient == null) {
            return;
        }
        b0.a newBuilder = sOkHttpClient.Z();
        newBuilder.Q0(getSSLSocketFactory(), new CertificateSslFactory());
        sOkHttpClient = newBuilder.f();
        sRetrofit = sRetrofit.j().j(sOkHttpClient).f();
        sSingleMap.clear();
    }


    static class LiveDataCallFactory extends k.c.a {

        @Nullable
        @Override
        public k.c<?, BaseViewModel.ForeverLiveData<ApiResponse<?>>> get(Type returnType, Annotation[] annotations, s retrofit) {
            //判断返回类型是否为LiveData
            Class<?> rawType = k.c.a.getRawType(returnType);
            if (rawType == LiveData.class || rawType == BaseViewModel.ForeverLiveData.class) {
                //获取返回值的真实类型。例如LiveData<String>那么这里就是String
                Type type = k.c.a.getParameterUpperBound(0, (ParameterizedType) returnType);
                //获取LiveData中的类型
                rawType = k.c.a.getRawType(type);
                if (rawType != ApiResponse.class) {
                    return null;
                }
                //返回自定义的LiveDataCallAdapter
                return new LiveDataCallAdapter(type);
            }
            return null;
        }

        class LiveDataCallAdapter implements k.c<ApiResponse<?>, BaseViewModel.ForeverLiveData<ApiResponse<?>>> {

            private Type responseType;

            @Override
            public Type responseType() {
                return responseType;
            }

            private LiveDataCallAdapter(Type responseType) {
                this.responseType = responseType;
            }

            @Override
            public BaseViewModel.ForeverLiveData<ApiResponse<?>> adapt(final b<ApiResponse<?>> call) {
                final BaseViewModel.ForeverMutableLiveData<ApiResponse<?>> result = new BaseViewModel.ForeverMutableLiveData<>();
                call.enqueue(new k.d_2<ApiResponse<?>>() {
                    @Override
                    public void onResponse(b<ApiResponse<?>> call, r<ApiResponse<?>> response) {
                        ApiResponse<?> data = response.a();
                        f0 rawResponse = response.i();
                        if (data != null) {
                            result.n(data);
                            dealErrorCode(data, rawResponse);
                            return;
                        }
                        result.n(new ApiResponse<>(null, rawResponse.q0(), rawResponse.Y0()));
                    }

                    @Override
                    public void onFailure(b<ApiResponse<?>> call, Throwable t) {
                        call.cancel();
                        if (t instanceof SocketTimeoutException || t instanceof JsonParseException) {
                            result.n(new ApiResponse<>(null, -1, sContext.getResources().getString(R.string.Request_timed_out)));
                        } else if (t instanceof ConnectException) {
                            result.n(new ApiResponse<>(null, -1, sContext.getResources().getString(R.string.Network_erro)));
                        } else {
                            result.n(new ApiResponse<>(null, -1, sContext.getResources().getString(R.string.please_check_network)));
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
