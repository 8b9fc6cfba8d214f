package app.network.module;

import app.network.LoadingController;
import b.a.b_2;
import b.a.c;

public final class NotifierFactory implements b_2 {

    private final AppModule module;

    public NotifierFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static b_2<LoadingController> create(AppModule module) {
        return new NotifierFactory(module);
    }

    /**
     * Calls the module every time, so each get() yields a new DialogNotifier.
     */
    public LoadingController get() {
        return c.a(module.provideLoadingController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same result as get().
     */
    @Override
    public Object b() {
        return get();
    }
}
