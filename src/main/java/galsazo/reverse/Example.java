/*
 * Command-line demo that fetches each URL argument twice. The first fetch is enqueued as a String
 * and its events are printed. The second runs as bytes through an Rx Observable, and its single
 * outcome is printed as a byte count or an exception. A semaphore released in onFinish makes main
 * wait for each enqueued call.
 */
package galsazo.reverse;

import java.util.concurrent.Semaphore;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import rx.Notification;
import rx.Observable;

public class Example {

    /**
     * Starts with no permits, so acquire blocks until onFinish releases one.
     */
    private static final Semaphore finished = new Semaphore(0);

    private static final Callback callback = new Callback() {

        @Override
        public void onStart() {
            System.out.println("start");
        }

        @Override
        public void onResponse(Object response) {
            System.out.println(response);
        }

        @Override
        public void onError(Throwable throwable) {
            System.out.println(throwable);
        }

        @Override
        public void onFinish() {
            System.out.println("finish");
            finished.release();
        }
    };

    public static void main(String[] args) throws InterruptedException {
        RxJavaAdapter adapter = new RxJavaAdapter(new OkHttpClient.Builder());
        for (String url : args) {
            RequestHolder holder = new RequestHolder(adapter.client, new Request.Builder().url(url).build(), callback);
            adapter.newCall(holder, ResponseType.STRING).enqueue();
            finished.acquire();
            Object observable = adapter.newRxObservable(adapter.newCall(holder, ResponseType.BYTES));
            // materialize turns an error into a notification instead of a thrown exception, and
            // first blocks until that notification arrives.
            Notification<?> result = ((Observable<?>) observable).materialize().toBlocking().first();
            System.out.println(result.hasValue() ? ((byte[]) result.getValue()).length + " bytes" : result.getThrowable());
        }
    }
}
