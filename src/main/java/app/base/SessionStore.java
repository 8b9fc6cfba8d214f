package app.base;

import app.network.component.AppComponent;

public class SessionStore {

    /**
     * Shared by all callers and null until setToken runs.
     */
    private static String token;

    /**
     * Passes whatever token is current when this is called.
     */
    protected static Object getService(AppComponent component, Class clazz) {

        return component.provideApiProvider()
                .create2(token,clazz);
    }

    public static void setToken(String token) {

        SessionStore.token = token;
    }
}
