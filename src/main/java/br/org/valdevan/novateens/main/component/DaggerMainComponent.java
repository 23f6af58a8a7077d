/*
 * Wires MainActivity from a ServiceComponent. The builder must receive that component before
 * build, and each inject call copies the shared preferences it provides into the activity's
 * base-class field.
 */
package br.org.valdevan.novateens.main.component;

import br.org.valdevan.novateens.common.views.activity.AbstractNavigationActivity_MembersInjector;
import br.org.valdevan.novateens.main.activity.MainActivity;
import br.org.valdevan.novateens.main.module.MainModule;
import br.org.valdevan.novateens.service.component.ServiceComponent;

import dagger.internal.Preconditions;

public final class DaggerMainComponent implements MainComponent {
  private final ServiceComponent serviceComponent;

  private DaggerMainComponent(ServiceComponent serviceComponentParam) {
    this.serviceComponent = serviceComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // Asks the service component again on every injection. A null result throws
    // NullPointerException with the quoted message instead of being stored.
    AbstractNavigationActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(serviceComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ServiceComponent serviceComponent;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder mainModule(MainModule mainModule) {
      // A null argument still throws NullPointerException, although nothing is kept.
      Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }

    public MainComponent build() {
      // Throws IllegalStateException when serviceComponent was never set, so build cannot return a
      // component without its only dependency.
      Preconditions.checkBuilderRequirement(serviceComponent, ServiceComponent.class);
      return new DaggerMainComponent(serviceComponent);
    }
  }
}
