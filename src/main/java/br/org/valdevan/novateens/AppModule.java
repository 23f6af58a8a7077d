/*
 * Holds the Application passed to its constructor and provides it as a singleton binding, which
 * ServiceModule's preferences binding takes as its parameter.
 */
package br.org.valdevan.novateens;

import android.app.Application;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the Application to the service component.
 */
@Module
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }
}
