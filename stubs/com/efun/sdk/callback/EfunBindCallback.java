package com.efun.sdk.callback;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public interface EfunBindCallback {
    void onBindResult(int result, String msg);
}
