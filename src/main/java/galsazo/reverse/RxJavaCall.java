/*
 * Runs one request asynchronously with RxJava 1. enqueue wraps a blocking execute-and-parse of the
 * OkHttp call in an Observable and applies the doSubscribe and doObserve hooks. It then subscribes
 * a Subscriber that forwards each event to the base class callbacks. On success the order is
 * start, response, finish; on failure it is start, error, finish.
 */
package galsazo.reverse;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

class RxJavaCall extends BaseCall {

    public RxJavaCall(RequestHolder requestHolder, ResponseType responseType) {
        super(requestHolder, responseType);
    }

    @Override
    protected Observable doSubscribe(Observable observable) {
        // Moves the blocking execute onto an RxJava io thread, so enqueue returns before the
        // request completes.
        return observable.subscribeOn(Schedulers.io());
    }

    @Override
    protected Observable doObserve(Observable observable) {
        // With no observeOn here, response, error and finish run on that same io thread.
        return observable;
    }

    @Override
    public void enqueue() {
        Observable observable = Observable.create(
                new Observable.OnSubscribe<Object>() {

                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        subscriber.onStart();
                        try {
                            // Failures from the network call and from parsing both end up in
                            // onError.
                            Object result = parseResponse(new OkHttpResponse(okcall.execute()));
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } catch (Throwable err) {
                            subscriber.onError(err);
                        }
                    }
                }
        );

        observable = doSubscribe(observable);
        observable = doObserve(observable);
        observable.subscribe(new Subscriber<Object>() {

            @Override
            public void onStart() {
                super.onStart();

                RxJavaCall.this.start();
            }

            @Override
            public void onCompleted() {
                RxJavaCall.this.finish();
            }

            @Override
            public void onError(Throwable throwable) {
                RxJavaCall.this.error(throwable);
                RxJavaCall.this.finish();
            }

            @Override
            public void onNext(Object o) {
                RxJavaCall.this.response(o);
            }
        });
    }

}
