/*
 * Activity-scoped component that takes Retrofit and SharedPreferences from ServiceComponent and
 * the view from LoginModule, with LoginActivity as its only injection target.
 */
package br.org.valdevan.novateens.login.component;

import br.org.valdevan.novateens.common.scope.ActivityScope;
import br.org.valdevan.novateens.login.module.LoginModule;
import br.org.valdevan.novateens.login.view.activity.LoginActivity;
import br.org.valdevan.novateens.service.component.ServiceComponent;

import dagger.Component;

@ActivityScope
@Component(modules = LoginModule.class, dependencies = ServiceComponent.class)
public interface LoginComponent {

    void inject(LoginActivity loginActivity);
}
