package app.network;

/**
 * Supplies API service objects built from the base URL and class passed in.
 */
public interface ApiProvider {

    Object create(String baseUrl, Class<Object> clazz);
}
