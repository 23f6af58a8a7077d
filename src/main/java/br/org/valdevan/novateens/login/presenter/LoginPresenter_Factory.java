/*
 * Builds LoginPresenter from three providers. get calls each provider once, so each call yields a
 * new presenter, and whether its dependencies repeat depends on those providers. The static
 * newInstance lets a caller that already holds the three values skip the providers.
 * DaggerLoginComponent builds its presenter with new rather than through this class.
 */
package br.org.valdevan.novateens.login.presenter;

import android.content.SharedPreferences;

import br.org.valdevan.novateens.login.view.LoginView;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<LoginView> mViewProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public LoginPresenter_Factory(
            Provider<Retrofit> retrofitProvider,
            Provider<LoginView> mViewProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        this.retrofitProvider = retrofitProvider;
        this.mViewProvider = mViewProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public LoginPresenter get() {
        // The providers are read in constructor parameter order: Retrofit, view, then preferences.
        return newInstance(
                retrofitProvider.get(), mViewProvider.get(), sharedPreferencesProvider.get());
    }

    public static LoginPresenter_Factory create(
            Provider<Retrofit> retrofitProvider,
            Provider<LoginView> mViewProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new LoginPresenter_Factory(
                retrofitProvider, mViewProvider, sharedPreferencesProvider);
    }

    public static LoginPresenter newInstance(
            Retrofit retrofit, LoginView mView, SharedPreferences sharedPreferences) {
        return new LoginPresenter(retrofit, mView, sharedPreferences);
    }
}
