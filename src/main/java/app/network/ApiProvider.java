package app.network;

/**
 * Supplies API service objects built from the token and class passed in.
 */
public interface ApiProvider {

    Object create2(String token, Class<Object> clazz);
}
