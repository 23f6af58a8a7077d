/*
 * Builds the shared chain for API calls. Gson with snake_case naming feeds Retrofit's converter,
 * and an OkHttp client adds the saved token to each request. Retrofit combines both with the base
 * address read from the properties file. The preferences binding, named after the package, is
 * where the client reads TOKEN_KEY and TOKEN_TYPE back on every call. Every binding is a
 * singleton, so all screens share one client, one Gson and one Retrofit.
 */
package br.org.valdevan.novateens.service.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.Executor;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network and storage bindings shared by all screens. The API's address is the url_api setting
 * in novateens.properties.
 */
@Module
public class ServiceModule {

    @Provides
    @Singleton
    Gson provideGson() {
        // The API names its JSON fields in snake_case (tx_nome, nb_sessao_senib).
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

    @Provides
    @Singleton
    SharedPreferences providesSharedPreferences(Application application) {
        return application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Sends the token saved by the login (TOKEN_TYPE TOKEN_KEY) with each request.
     */
    @Provides
    @Singleton
    OkHttpClient provideOkhttpClient(final SharedPreferences sharedPreferences) {
        return new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The token is read on each request, not once when the client is built, so saving
                // or clearing it takes effect on the next call without rebuilding the client.
                String token = sharedPreferences.getString("TOKEN_KEY", null);
                // With no saved token the request goes out as it came, with no Authorization
                // header added.
                if (token != null) {
                    // TOKEN_TYPE falls back to "Bearer", so a saved token abc yields the header
                    // "Bearer abc"; header() replaces any Authorization value already on the
                    // request.
                    request = request.newBuilder()
                            .header("Authorization", sharedPreferences.getString("TOKEN_TYPE", "Bearer") + " " + token)
                            .build();
                }
                return chain.proceed(request);
            }
        }).build();
    }

    /**
     * Callbacks are delivered on the main thread, where the screens handle them.
     */
    @Provides
    @Singleton
    Retrofit retrofit(Gson gson, OkHttpClient client) {
        // The Handler is bound to the main looper whatever thread runs this provider, so posted
        // callbacks always run on the main thread.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(getUrlApi())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainThread.post(command);
                    }
                })
                .build();
    }

    /**
     * Reads the file from the classpath anew on every call; an I/O error becomes an
     * IllegalStateException, and a file without url_api makes this return null.
     */
    public static String getUrlApi() {
        Properties properties = new Properties();
        try (InputStream in = ServiceModule.class.getResourceAsStream("/novateens.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("novateens.properties", e);
        }
        return properties.getProperty("url_api");
    }
}
