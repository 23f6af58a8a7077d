/*
 * Dagger members injector that puts a SharedPreferences from its Provider into AbstractFragment's
 * package-private sharedPreferences field. injectMembers asks the provider for a value on each
 * call and hands it to the static injectSharedPreferences, which assigns the field; this must run
 * before the fragment's onViewCreated reads the preferences.
 */
package br.org.valdevan.novateens.common.views.frgment;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AbstractFragment_MembersInjector implements MembersInjector<AbstractFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AbstractFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<AbstractFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AbstractFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(AbstractFragment instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  @InjectedFieldSignature("br.org.valdevan.novateens.common.views.frgment.AbstractFragment.sharedPreferences")
  public static void injectSharedPreferences(AbstractFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
