package com.pririrex.techniccalc;

import android.content.Context;

import app.base.BaseApplication;
import app.base.SessionStore;
import app.network.component.AppComponent;
import app.network.component.AppComponentImpl;

/**
 * Keeps the application context and builds the component that network calls go through.
 */
public class App extends BaseApplication {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static AppComponent getApiService() {
        return getComponent();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        initComponent(AppComponentImpl.builder(), this);
        // The server's base URL, a full URL ending in '/'.
        SessionStore.setBaseUrl(getString(R.string.server_url));
    }
}
