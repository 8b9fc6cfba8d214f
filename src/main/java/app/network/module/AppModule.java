/*
 * Supplies the loading controller as a new DialogNotifier on each call, and holds the application
 * it was built with.
 */
package app.network.module;

import android.app.Application;

import app.network.LoadingController;
import app.network.impl.DialogNotifier;

public class AppModule {

    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    protected LoadingController provideLoadingController() {
        return new DialogNotifier();
    }
}
