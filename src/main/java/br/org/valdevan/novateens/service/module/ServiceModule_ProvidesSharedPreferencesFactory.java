/*
 * Adapts ServiceModule.providesSharedPreferences to Dagger's Factory, resolving the Application
 * from its provider whenever a value is requested.
 */
package br.org.valdevan.novateens.service.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ServiceModule module;

  private final Provider<Application> applicationProvider;

  public ServiceModule_ProvidesSharedPreferencesFactory(ServiceModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is looked up at call time, so building this factory does not require it to
    // exist yet.
    return providesSharedPreferences(module, applicationProvider.get());
  }

  public static ServiceModule_ProvidesSharedPreferencesFactory create(ServiceModule module,
      Provider<Application> applicationProvider) {
    return new ServiceModule_ProvidesSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences providesSharedPreferences(ServiceModule instance,
      Application application) {
    // A null result from the module fails here, with the message naming the broken contract.
    return Preconditions.checkNotNull(instance.providesSharedPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
