/*
 * Bundles client, request and callback; BaseCall builds its OkHttp call from the first two and
 * reports to the callback.
 */
package galsazo.reverse;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RequestHolder {

    final OkHttpClient client;
    final Request request;
    final Callback callback;

    public RequestHolder(OkHttpClient client, Request request, Callback callback) {
        this.client = client;
        this.request = request;
        this.callback = callback;
    }
}
