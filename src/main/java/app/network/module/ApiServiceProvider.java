/*
 * Builds the app's ApiService. createApiService takes the application Context from the held
 * ContextHolder and sets up a 50 MB disk cache and an OkHttp client with timeouts, two
 * interceptors and no idle connection reuse. It then builds a Retrofit instance with a lenient
 * Gson converter, RxJava2 call adapters and a base URL read through GlucoseUnits.getString.
 * getApiService only delegates, so every call builds a new client, cache and proxy; callers
 * wanting one shared instance must keep the result.
 */
package app.network.module;

import android.content.Context;

import app.export.excel.GlucoseUnits;
import app.net.auth.AuthInterceptor;
import app.network.api.ApiService;
import app.net.logging.ContextHolder;
import app.net.logging.LogHelper;
import app.net.logging.LoggingInterceptors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiServiceProvider
        implements ApiComponent {
    public final LogHelper networkModule;
    public final ContextHolder appModule;
    public final LoggingInterceptors loggingModule;

    public ApiServiceProvider(LogHelper networkModule, LoggingInterceptors loggingModule,
                              ContextHolder appModule) {
        this.appModule = appModule;
        this.loggingModule = loggingModule;
        this.networkModule = networkModule;
    }

    /**
     * The fourth argument only selects this overload and is not stored.
     */
    public ApiServiceProvider(LogHelper networkModule, LoggingInterceptors loggingModule,
                              ContextHolder appModule, Object unusedModule) {
        this(networkModule, loggingModule, appModule);
    }

    public ApiService getApiService() {
        return createApiService();
    }

    public ApiService createApiService() {
        Context applicationContext = Objects.requireNonNull(appModule.context.getApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method");
        Context cacheContext = Objects.requireNonNull(appModule.context.getApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method");

        File cacheDir = new File(cacheContext.getCacheDir(), "HttpCache");
        cacheDir.mkdirs();
        // 50000000 bytes is 50 MB in decimal units, about 47.7 MiB; above that, OkHttp evicts the
        // least recently used entries.
        Cache cache = new Cache(cacheDir, 50000000L);

        // Configured but never added to the client
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Reads and connects time out after 50 s and writes after 55 s. Interceptors run in the
        // order added, so LoggingInterceptor sees each request before AuthInterceptor can change
        // it. ConnectionPool(0, 1 ns) keeps no idle connection, so each request opens a new one.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .readTimeout(50L, TimeUnit.SECONDS)
                .writeTimeout(55L, TimeUnit.SECONDS)
                .connectTimeout(50L, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(new LoggingInterceptors.LoggingInterceptor())
                .addInterceptor(new AuthInterceptor())
                .retryOnConnectionFailure(true)
                .connectionPool(new ConnectionPool(0, 1L, TimeUnit.NANOSECONDS))
                .build();

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = Objects.requireNonNull(gsonBuilder.create(),
                "Cannot return null from a non-@Nullable @Provides method");
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);

        // A second lenient Gson is built and left unused
        GsonBuilder unusedGsonBuilder = new GsonBuilder();
        unusedGsonBuilder.setLenient();
        Objects.requireNonNull(unusedGsonBuilder.create(),
                "Cannot return null from a non-@Nullable @Provides method");

        // ApiService paths resolve against this value; for example, a base ending in /v1/ turns
        // api/login into /v1/api/login. Retrofit throws IllegalArgumentException for a base path
        // not ending in '/'.
        String baseUrl = GlucoseUnits.getString(applicationContext, "SERVER_BASE_URL_NAME");
        // Call adapter factories are asked in the order added: first the p.f0.a factory, then the
        // retrofit2 RxJava2 one, then Retrofit's built-in adapter for plain Call.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                // replies reach the screens on the main thread, as Retrofit does by itself only when it detects Dalvik
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(p.f0.a.RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return Objects.requireNonNull(retrofit.create(ApiService.class),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
