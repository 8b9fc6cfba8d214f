/*
 * Stand-in for the dependency-injection runtime's factory type, kept under its obfuscated name.
 */
package b.a;

public interface b_2<T> extends javax.a.a_2<T> {
}
