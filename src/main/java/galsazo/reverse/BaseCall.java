/*
 * Wraps one OkHttp call built from a RequestHolder. execute runs it blocking and parseResponse
 * turns the response into a String or byte array, throwing IOException on any non-2xx status.
 * Subclasses supply Rx scheduling and report through the callback helpers.
 */
package galsazo.reverse;

import java.io.IOException;

import rx.Observable;

abstract class BaseCall implements Call {

    final Callback callback;
    final ResponseType responseType;
    final okhttp3.Call okcall;

    BaseCall(RequestHolder requestHolder, ResponseType responseType) {
        callback = requestHolder.callback;
        this.responseType = responseType;
        // The OkHttp call is created once here, and OkHttp rejects running the same call twice, so
        // each instance runs only once.
        okcall = requestHolder.client.newCall(requestHolder.request);
    }

    protected abstract Observable doSubscribe(Observable observable);

    protected abstract Observable doObserve(Observable observable);

    @Override
    public Object execute() throws IOException {
        return parseResponse(new OkHttpResponse(okcall.execute()));
    }

    Object parseResponse(OkHttpResponse okHttpResponse) throws IOException {
        // try-with-resources closes the response whether the body is read or the status check
        // throws.
        try (okhttp3.Response response = okHttpResponse.response) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // STRING decodes the body as text; BYTES returns raw bytes, so body "hi" gives two
            // bytes.
            return responseType == ResponseType.STRING ? response.body().string() : response.body().bytes();
        }
    }

    void start() {
        callback.onStart();
    }

    void response(Object response) {
        callback.onResponse(response);
    }

    void error(Throwable throwable) {
        callback.onError(throwable);
    }

    void finish() {
        callback.onFinish();
    }
}
