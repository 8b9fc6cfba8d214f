/*
 * Dagger-style factory that asks AppModule for a LoadingController on each get and throws a
 * NullPointerException if it returns null. AppComponentImpl wraps it in DoubleCheck, so get runs
 * only once.
 */
package app.network.module;

import app.network.LoadingController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotifierFactory implements Factory<LoadingController> {

    private final AppModule module;

    public NotifierFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<LoadingController> create(AppModule module) {
        return new NotifierFactory(module);
    }

    public LoadingController get() {
        return Preconditions.checkNotNull(module.provideLoadingController(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
