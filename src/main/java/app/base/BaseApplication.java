/*
 * Keeps one process-wide AppComponent in a static field, built by initComponent from the
 * application wrapped in both required modules. getComponent returns null until initComponent has
 * run, and each later call replaces the component.
 */
package app.base;

import android.app.Application;

import app.network.component.AppComponent;
import app.network.component.AppComponentImpl;
import app.network.module.AppModule;
import app.network.module.ContextModule;

public class BaseApplication extends Application {

    protected static AppComponent component;

    protected static AppComponent getComponent() {
        return component;
    }

    protected static void initComponent(AppComponentImpl.AppComponentBuilder builder,
                                        Application app) {

        component = builder.appModule(new AppModule(app))
                .contextModule(new ContextModule(app))
                .build();
    }
}
