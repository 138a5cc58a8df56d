package api;

import com.syrivik.qbonos.app.App;
import com.syrivik.qbonos.model.OAuth;

import app.core.AppSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import preferences.PreferencesHolder;

import retrofit2.BuiltInConverters;
import retrofit2.CallAdapter;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.Converter;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.OptionalConverterFactory;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance by hand. Converter and call adapter lists are assembled in the
 * order Retrofit tries them.
 */
public abstract class RetrofitFactory {

    public static Retrofit create() {
        App app = App.instance;
        App context = AppSupport.getApp();
        PreferencesHolder storage = new PreferencesHolder(context);
        // OAuth is fetched once per create() call and kept by the interceptor, while the logged_in
        // flag is checked on each request.
        OAuth oauth = storage.getOAuth();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.f = false;
        TimeUnit seconds = TimeUnit.SECONDS;
        builder.r = vb.c_2.b(seconds);
        builder.s = vb.c_2.b(seconds);
        builder.c.add(new AuthInterceptor(storage, oauth));
        builder.c.add(new AuthErrorInterceptor());
        Platform platform = Platform.get();
        List<Converter.Factory> factories = new ArrayList<>();
        List<CallAdapter.Factory> adapters = new ArrayList<>();
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.c(null, "https://backend.example/v1/");
        HttpUrl baseUrl = urlBuilder.build();
        List<String> segments = baseUrl.pathSegments();
        // Relative endpoint paths resolve against this URL, so it must end in "/". ".../v1/"
        // yields segments ["v1", ""]; without the slash, "v1" would be replaced.
        if (!"".equals(segments.get(segments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        // Placed after BuiltInConverters, so ResponseBody and Void results never reach Gson.
        factories.add(new GsonConverterFactory(ApiClientHolder.client.create()));

        OkHttpClient client = new OkHttpClient(builder);
        Executor executor = platform.defaultCallbackExecutor();
        List<CallAdapter.Factory> adapterFactories = new ArrayList<>();
        adapterFactories.addAll(adapters);
        DefaultCallAdapterFactory defaultFactory = new DefaultCallAdapterFactory(executor);
        // Fábricas adicionales cuando la plataforma admite tipos de Java 8.
        final int java8Types = platform.hasJava8Types ? 1 : 0;
        // With Java 8 types, the CompletableFuture adapter is tried first. The default adapter
        // always comes last and serves plain Call.
        adapterFactories.addAll(java8Types != 0 ? Arrays.asList(CompletableFutureCallAdapterFactory.INSTANCE, defaultFactory) : Collections.singletonList(defaultFactory));

        // Capacity is 1 built-in plus the added factories plus 1 Optional factory when Java 8
        // types exist, e.g. 1 + 1 + 1 = 3.
        List<Converter.Factory> converterFactories = new ArrayList<>(1 + factories.size() + java8Types);

        converterFactories.add(new BuiltInConverters());

        converterFactories.addAll(factories);

        converterFactories.addAll(java8Types != 0 ? Collections.singletonList(OptionalConverterFactory.INSTANCE) : Collections.emptyList());

        // Wrapped unmodifiable so the factory order cannot change after Retrofit is built.
        List<Converter.Factory> unmodifiableConverterFactories = Collections.unmodifiableList(converterFactories);
        List<CallAdapter.Factory> unmodifiableCallAdapterFactories = Collections.unmodifiableList(adapterFactories);

        return new Retrofit(client, baseUrl, unmodifiableConverterFactories, unmodifiableCallAdapterFactories, executor, false);
    }
}
