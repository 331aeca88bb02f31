/*
 * Tests RxJavaAdapter against a local MockWebServer that answers each request with body "hi" and a
 * chosen status. The callback appends each event to a string and releases a semaphore on finish,
 * so the enqueue test can wait for each call and then check the event order. The Observable test
 * subscribes with a TestSubscriber and checks the emitted bytes or error.
 */
package galsazo.reverse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Rule;
import org.junit.Test;
import rx.Observable;
import rx.observers.TestSubscriber;

public class RxJavaAdapterTest {

    /**
     * The rule starts the server before each test and shuts it down after.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    private final RxJavaAdapter adapter = new RxJavaAdapter();
    private final StringBuilder events = new StringBuilder();
    private final Semaphore finished = new Semaphore(0);

    private final Callback callback = new Callback() {

        @Override
        public void onStart() {
            events.append("start ");
        }

        @Override
        public void onResponse(Object response) {
            events.append(response + " ");
        }

        @Override
        public void onError(Throwable throwable) {
            events.append(throwable.getMessage() + " ");
        }

        @Override
        public void onFinish() {
            events.append("finish ");
            finished.release();
        }
    };

    private Call call(int code, ResponseType type) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody("hi"));
        Request request = new Request.Builder().url(server.url("/")).build();
        return adapter.newCall(new RequestHolder(adapter.client, request, callback), type);
    }

    private void enqueue(int code) throws InterruptedException {
        call(code, ResponseType.STRING).enqueue();
        // Waits up to five seconds for onFinish; the result is ignored, so a timeout shows up as a
        // wrong event string.
        finished.tryAcquire(5, TimeUnit.SECONDS);
    }

    @Test
    public void enqueueReportsStartResponseOrErrorThenFinish() throws Exception {
        enqueue(200);
        enqueue(404);
        // A 404 reaches onError with the message from parseResponse, "HTTP 404", and is still
        // followed by finish.
        assertEquals("start hi finish start HTTP 404 finish ", events.toString());
    }

    private TestSubscriber<Object> subscribe(int code) {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        ((Observable<?>) adapter.newRxObservable(call(code, ResponseType.BYTES))).unsafeSubscribe(subscriber);
        // assertTerminalEvent checks without waiting, so this passes only if the observable
        // terminated during unsafeSubscribe.
        subscriber.assertTerminalEvent();
        return subscriber;
    }

    @Test
    public void observableEmitsParsedBodyOrError() {
        assertArrayEquals("hi".getBytes(), (byte[]) subscribe(200).getOnNextEvents().get(0));
        assertEquals("HTTP 404", subscribe(404).getOnErrorEvents().get(0).getMessage());
    }
}
