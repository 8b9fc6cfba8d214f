/*
 * Dagger-style factory that asks ContextModule for an ApiProvider on each get and throws a
 * NullPointerException if it returns null. AppComponentImpl wraps it in DoubleCheck, so get runs
 * only once.
 */
package app.network.module;

import app.network.ApiProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiProviderFactory implements Factory<ApiProvider> {

    private final ContextModule module;

    public ApiProviderFactory(ContextModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<ApiProvider> create(ContextModule module) {
        return new ApiProviderFactory(module);
    }

    public ApiProvider get() {
        return Preconditions.checkNotNull(module.provideApiProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
