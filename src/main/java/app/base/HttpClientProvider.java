package app.base;

import okhttp3.OkHttpClient;

/**
 * Gives the HTTP client that API services are built on.
 */
public class HttpClientProvider {

    protected OkHttpClient createHttpClient() {
        return new OkHttpClient();
    }
}
