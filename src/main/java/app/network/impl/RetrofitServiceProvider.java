package app.network.impl;

import app.base.HttpClientProvider;
import app.network.ApiProvider;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RetrofitServiceProvider extends HttpClientProvider implements ApiProvider {

    private Object service;

    @Override
    public Object create(String baseUrl, Class<Object> clazz) {

        // The first service is cached, and later calls return it, ignoring their baseUrl and clazz.
        if (this.service == null) {

            // baseUrl must be a full http or https URL.
            this.service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(createHttpClient())
                    .build()
                    .create(clazz);
        }

        return this.service;
    }
}
