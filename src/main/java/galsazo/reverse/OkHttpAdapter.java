/*
 * Base for adapters owning one OkHttpClient, built once from the given builder or a default one,
 * that create calls and Rx observables for it.
 */
package galsazo.reverse;

import okhttp3.OkHttpClient;

public abstract class OkHttpAdapter {

    public final OkHttpClient client;

    public OkHttpAdapter(OkHttpClient.Builder builder) {
        client = builder.build();
    }

    public OkHttpAdapter() {
        this(new OkHttpClient.Builder());
    }

    public abstract Call newCall(RequestHolder holder, ResponseType type);

    public abstract Object newRxObservable(Call call);
}
