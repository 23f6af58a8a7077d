/*
 * Fills AbstractNavigationActivity's sharedPreferences field from a Provider. injectMembers takes
 * the value from the provider and hands it to the static injectSharedPreferences, which can also
 * be called directly.
 */
package br.org.valdevan.novateens.common.views.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AbstractNavigationActivity_MembersInjector implements MembersInjector<AbstractNavigationActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AbstractNavigationActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<AbstractNavigationActivity> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AbstractNavigationActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(AbstractNavigationActivity instance) {
    // The provider is asked on each injection, so whether instances repeat depends on how it is
    // bound.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  @InjectedFieldSignature("br.org.valdevan.novateens.common.views.activity.AbstractNavigationActivity.sharedPreferences")
  public static void injectSharedPreferences(AbstractNavigationActivity instance,
      SharedPreferences sharedPreferences) {
    // This plain field write works because the field is package-private and this class is in the
    // same package.
    instance.sharedPreferences = sharedPreferences;
  }
}
