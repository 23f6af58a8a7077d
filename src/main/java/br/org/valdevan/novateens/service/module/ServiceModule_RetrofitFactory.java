/*
 * Adapts ServiceModule.retrofit to Dagger's Factory, combining the Gson instance and the OkHttp
 * client taken from two providers.
 */
package br.org.valdevan.novateens.service.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ServiceModule_RetrofitFactory implements Factory<Retrofit> {
  private final ServiceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ServiceModule_RetrofitFactory(ServiceModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so Gson is resolved before the client and its
    // SharedPreferences chain. A failure while building the client therefore happens after Gson
    // already exists.
    return retrofit(module, gsonProvider.get(), clientProvider.get());
  }

  public static ServiceModule_RetrofitFactory create(ServiceModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
    return new ServiceModule_RetrofitFactory(module, gsonProvider, clientProvider);
  }

  public static Retrofit retrofit(ServiceModule instance, Gson gson, OkHttpClient client) {
    // A null from the module is turned into an immediate failure with this message.
    return Preconditions.checkNotNull(instance.retrofit(gson, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
