/*
 * Adapts ServiceModule.provideGson to Dagger's Factory. Each get() calls the module method again,
 * so caching is left to the component's DoubleCheck wrapper. A null result fails immediately with
 * the message shown.
 */
package br.org.valdevan.novateens.service.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideGsonFactory implements Factory<Gson> {
  private final ServiceModule module;

  public ServiceModule_ProvideGsonFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static ServiceModule_ProvideGsonFactory create(ServiceModule module) {
    return new ServiceModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(ServiceModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
