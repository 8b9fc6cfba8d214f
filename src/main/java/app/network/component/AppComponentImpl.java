/*
 * Builds the app's object graph from two required modules. The builder collects them and build
 * checks that both are set. initialize then wraps each module's factory in DoubleCheck, so each
 * provide method creates its object on first use and returns that same instance afterwards.
 */
package app.network.component;

import app.network.ApiProvider;
import app.network.LoadingController;
import app.network.module.ApiProviderFactory;
import app.network.module.AppModule;
import app.network.module.ContextModule;
import app.network.module.NotifierFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {

    private Provider<ApiProvider> provideApiProvider;
    private Provider<LoadingController> provideLoadingControllerProvider;

    private AppComponentImpl(AppComponentBuilder builder) {

        // The assert runs only when assertions are enabled; build already ensures the builder is
        // non-null.
        assert builder != null;
        initialize(builder);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    private void initialize(final AppComponentBuilder builder) {
        // Caching matters here: RetrofitServiceProvider keeps its first service, so with one
        // shared provider every caller gets that same service.
        this.provideApiProvider = DoubleCheck.provider(ApiProviderFactory.create(builder.contextModule));
        this.provideLoadingControllerProvider = DoubleCheck.provider(NotifierFactory.create(builder.appModule));
    }

    @Override
    public ApiProvider provideApiProvider() {
        return provideApiProvider.get();
    }

    @Override
    public LoadingController provideLoadingController() {
        return provideLoadingControllerProvider.get();
    }

    public static final class AppComponentBuilder {

        private ContextModule contextModule;
        private AppModule appModule;

        private AppComponentBuilder() {
        }

        public AppComponent build() {
            // A missing module fails here with an IllegalStateException naming its class, instead
            // of failing later inside a factory.
            if (contextModule == null) {
                throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
            }
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }

        public AppComponentBuilder contextModule(ContextModule contextModule) {
            // checkNotNull throws a NullPointerException at once for a null module.
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        public AppComponentBuilder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
