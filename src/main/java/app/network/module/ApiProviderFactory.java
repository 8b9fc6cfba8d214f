package app.network.module;

import app.network.ApiProvider;
import b.a.b_2;
import b.a.c;

public final class ApiProviderFactory implements b_2{

    private final ContextModule module;

    public ApiProviderFactory(ContextModule module) {
        assert module != null;
        this.module = module;
    }

    public static b_2<ApiProvider> create(ContextModule module) {
        return new ApiProviderFactory(module);
    }

    /**
     * Calls the module every time, so each get() yields a new provider.
     */
    public ApiProvider get() {
        return c.a(module.provideApiProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same result as get().
     */
    @Override
    public Object b() {
        return get();
    }
}
