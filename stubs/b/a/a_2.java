/*
 * Stand-in for the dependency-injection runtime's caching provider, kept under its obfuscated
 * name: the first b() asks the wrapped provider, later calls return that same instance.
 */
package b.a;

public final class a_2<T> implements javax.a.a_2<T> {

    private final javax.a.a_2<T> provider;
    private T instance;

    private a_2(javax.a.a_2<T> provider) {
        this.provider = provider;
    }

    public static <T> javax.a.a_2<T> a(javax.a.a_2<T> provider) {
        return new a_2<>(c.a(provider));
    }

    @Override
    public synchronized T b() {
        if (instance == null) {
            instance = provider.b();
        }
        return instance;
    }
}
