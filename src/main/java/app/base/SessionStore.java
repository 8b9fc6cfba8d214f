package app.base;

import app.network.component.AppComponent;

public class SessionStore {

    /**
     * Shared by all callers and null until setBaseUrl runs.
     */
    private static String baseUrl;

    /**
     * Passes whatever base URL is current when this is called.
     */
    protected static Object getService(AppComponent component, Class clazz) {

        return component.provideApiProvider()
                .create(baseUrl,clazz);
    }

    public static void setBaseUrl(String baseUrl) {

        SessionStore.baseUrl = baseUrl;
    }
}
