/*
 * Receives a call's events: start, a response or error, then finish.
 */
package galsazo.reverse;

public interface Callback {

    void onStart();

    void onResponse(Object response);

    void onError(Throwable throwable);

    void onFinish();
}
