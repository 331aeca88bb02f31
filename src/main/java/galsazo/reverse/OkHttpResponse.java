/*
 * Wraps an OkHttp response for parseResponse, which reads and closes it.
 */
package galsazo.reverse;

class OkHttpResponse {

    final okhttp3.Response response;

    OkHttpResponse(okhttp3.Response response) {
        this.response = response;
    }
}
