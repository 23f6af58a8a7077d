/*
 * Adapts ServiceModule.provideOkhttpClient to Dagger's Factory, passing it the SharedPreferences
 * drawn from the injected provider. The module's result is checked for null before it is returned.
 */
package br.org.valdevan.novateens.service.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ServiceModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final ServiceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ServiceModule_ProvideOkhttpClientFactory(ServiceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OkHttpClient get() {
    // The preferences are fetched on each get(), not in the constructor, so SharedPreferences is
    // only built when a client is first needed. In the component that provider is cached, so
    // repeated calls reuse one instance.
    return provideOkhttpClient(module, sharedPreferencesProvider.get());
  }

  public static ServiceModule_ProvideOkhttpClientFactory create(ServiceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ServiceModule_ProvideOkhttpClientFactory(module, sharedPreferencesProvider);
  }

  public static OkHttpClient provideOkhttpClient(ServiceModule instance,
      SharedPreferences sharedPreferences) {
    // A null from the module method stops here with this message, so it never reaches Retrofit.
    return Preconditions.checkNotNull(instance.provideOkhttpClient(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
