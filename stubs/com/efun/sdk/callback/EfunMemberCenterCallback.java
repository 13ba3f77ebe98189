package com.efun.sdk.callback;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public interface EfunMemberCenterCallback {
    void onProcessFinished(int code, Object result);
}
