/*
 * Adapts the OkHttp-based client to RxJava 1: it creates RxJavaCall instances for requests and can
 * wrap an existing Call in a cold Observable that runs the call and emits its one result.
 */
package galsazo.reverse;

import okhttp3.OkHttpClient;

import rx.Observable;
import rx.Subscriber;

public class RxJavaAdapter extends OkHttpAdapter {

    /**
     * Hands the builder to the OkHttp base class; the no-argument form leaves client setup to the
     * base class's own constructor.
     */
    public RxJavaAdapter(OkHttpClient.Builder builder) {
        super(builder);
    }

    public RxJavaAdapter() {
    }

    @Override
    public Call newCall(RequestHolder holder, ResponseType type) {
        return new RxJavaCall(holder, type);
    }

    @Override
    public Object newRxObservable(Call call) {
        // A successful run sends exactly one onNext, followed by onCompleted.
        return Observable.create(
                new Observable.OnSubscribe<Object>() {

                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        // The call runs on the subscribing thread each time this observable is
                        // subscribed; a failure ends in onError alone.
                        try {
                            subscriber.onStart();
                            Object result = call.execute();
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } catch (Throwable e) {
                            subscriber.onError(e);
                        }
                    }
                });
    }
}
