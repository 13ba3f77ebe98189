package com.meldaro.twplatform.http;

/**
 * A request's outcome, delivered on the main thread.
 */
public interface RequestCallback {
    void onSuccess(String t);

    void onError();
}
