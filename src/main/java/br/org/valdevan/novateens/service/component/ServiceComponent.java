/*
 * Root of the dependency graph: the two modules supply the bindings, and callers get the shared
 * SharedPreferences and Retrofit through the accessors, one instance each per component.
 */
package br.org.valdevan.novateens.service.component;

import android.content.SharedPreferences;

import br.org.valdevan.novateens.AppModule;
import br.org.valdevan.novateens.service.module.ServiceModule;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {AppModule.class, ServiceModule.class})
public interface ServiceComponent {

    SharedPreferences sharedPreferences();

    Retrofit retrofit();

}
