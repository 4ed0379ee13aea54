/*
 * Turns an annotated api interface into a working client for the store's server.
 */
package ecom.balancika.com.ecommerce.retrofit;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the api interfaces. The server's address is the system property "store.baseUrl", by
 * default http://127.0.0.1:8080/.
 */
public class ServiceGenerator {
    /**
     * Builds a new Retrofit on every call, so a change to the base-URL property applies to
     * services made afterwards.
     */
    public static <S> S createService(Class<S> serviceClass) {
        // The lenient Gson accepts slightly malformed JSON, and the RxJava2 adapter is what lets
        // the interfaces return Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("store.baseUrl", "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
