/*
 * Stand-in for the dependency-injection runtime's null checks, kept under its obfuscated name.
 */
package b.a;

public final class c {

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T a(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
