/*
 * Activity-scoped injector for MainActivity. Its bindings come from the methods ServiceComponent
 * exposes plus MainModule, and inject fills the activity's injectable members.
 */
package br.org.valdevan.novateens.main.component;

import br.org.valdevan.novateens.common.scope.ActivityScope;
import br.org.valdevan.novateens.main.activity.MainActivity;
import br.org.valdevan.novateens.main.module.MainModule;
import br.org.valdevan.novateens.service.component.ServiceComponent;

import dagger.Component;

@ActivityScope
@Component(dependencies = {ServiceComponent.class}, modules = {MainModule.class})
public interface MainComponent {

    void inject(MainActivity mainActivity);

}
