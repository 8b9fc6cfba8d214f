/*
 * Supplies the shared API provider and loading controller to screens.
 */
package app.network.component;

import app.network.ApiProvider;
import app.network.LoadingController;

public interface AppComponent {

    ApiProvider provideApiProvider();
    LoadingController provideLoadingController();
}
