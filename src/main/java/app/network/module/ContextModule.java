/*
 * Supplies the API provider as a new RetrofitServiceProvider on each call, and holds the context
 * it was built with.
 */
package app.network.module;

import android.content.Context;

import app.network.ApiProvider;
import app.network.impl.RetrofitServiceProvider;

public class ContextModule {

    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    protected ApiProvider provideApiProvider() {
        return new RetrofitServiceProvider();
    }
}
