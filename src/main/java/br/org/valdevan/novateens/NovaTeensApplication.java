package br.org.valdevan.novateens;

import android.app.Application;

import br.org.valdevan.novateens.service.component.DaggerServiceComponent;
import br.org.valdevan.novateens.service.component.ServiceComponent;
import br.org.valdevan.novateens.service.module.ServiceModule;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Application named in the manifest: sets up Fresco for the SimpleDraweeViews and builds the
 * ServiceComponent that every screen's component depends on.
 */
public class NovaTeensApplication extends Application {

    private ServiceComponent serviceComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        serviceComponent = DaggerServiceComponent.builder()
                .appModule(new AppModule(this))
                .serviceModule(new ServiceModule())
                .build();
    }

    public ServiceComponent getServiceComponent() {
        return serviceComponent;
    }
}
