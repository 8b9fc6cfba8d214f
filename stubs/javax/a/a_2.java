/*
 * Stand-in for the dependency-injection runtime's provider type, kept under its obfuscated name.
 */
package javax.a;

public interface a_2<T> {

    T b();
}
