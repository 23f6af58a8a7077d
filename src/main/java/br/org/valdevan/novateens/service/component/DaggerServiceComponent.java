/*
 * Builds the object graph that ServiceComponent declares. The Builder collects the two modules,
 * and initialize wires one provider per binding. retrofit() and sharedPreferences() then read from
 * the end of that chain. Each provider is wrapped in DoubleCheck, so a value is created lazily on
 * its first get() and reused for the life of this component. The dependencies run in a chain:
 * Retrofit needs Gson and the OkHttp client, the client needs SharedPreferences, and
 * SharedPreferences needs the Application.
 */
package br.org.valdevan.novateens.service.component;

import android.app.Application;
import android.content.SharedPreferences;

import br.org.valdevan.novateens.AppModule;
import br.org.valdevan.novateens.AppModule_ProvideApplicationFactory;
import br.org.valdevan.novateens.service.module.ServiceModule;
import br.org.valdevan.novateens.service.module.ServiceModule_ProvideGsonFactory;
import br.org.valdevan.novateens.service.module.ServiceModule_ProvideOkhttpClientFactory;
import br.org.valdevan.novateens.service.module.ServiceModule_ProvidesSharedPreferencesFactory;
import br.org.valdevan.novateens.service.module.ServiceModule_RetrofitFactory;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerServiceComponent implements ServiceComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<OkHttpClient> provideOkhttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private DaggerServiceComponent(AppModule appModuleParam, ServiceModule serviceModuleParam) {

    initialize(appModuleParam, serviceModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule appModuleParam, final ServiceModule serviceModuleParam) {
    this.provideGsonProvider = DoubleCheck.provider(ServiceModule_ProvideGsonFactory.create(serviceModuleParam));
    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
    this.providesSharedPreferencesProvider = DoubleCheck.provider(ServiceModule_ProvidesSharedPreferencesFactory.create(serviceModuleParam, provideApplicationProvider));
    this.provideOkhttpClientProvider = DoubleCheck.provider(ServiceModule_ProvideOkhttpClientFactory.create(serviceModuleParam, providesSharedPreferencesProvider));
    this.retrofitProvider = DoubleCheck.provider(ServiceModule_RetrofitFactory.create(serviceModuleParam, provideGsonProvider, provideOkhttpClientProvider));
  }

  /**
   * The first call resolves Gson, then the Application, SharedPreferences, the client and
   * Retrofit, in the order the factories ask for them.
   */
  @Override
  public Retrofit retrofit() {
    return retrofitProvider.get();
  }

  /**
   * This is the same instance the OkHttp client was built with, because both come from one cached
   * provider.
   */
  @Override
  public SharedPreferences sharedPreferences() {
    return providesSharedPreferencesProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private ServiceModule serviceModule;

    private Builder() {
    }

    /**
     * A null module is rejected here, at the call, and not later in build().
     */
    public Builder appModule(AppModule appModuleParam) {
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModuleParam) {
      this.serviceModule = Preconditions.checkNotNull(serviceModuleParam);
      return this;
    }

    /**
     * build() fails if appModule was never set, while a missing serviceModule falls back to a
     * fresh default instance.
     */
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (serviceModule == null) {
        serviceModule = new ServiceModule();
      }
      return new DaggerServiceComponent(appModule, serviceModule);
    }
  }
}
