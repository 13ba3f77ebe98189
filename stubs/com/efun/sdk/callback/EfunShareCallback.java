package com.efun.sdk.callback;

import android.os.Bundle;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public interface EfunShareCallback {
    void onShareSuccess(Bundle bundle);

    void onShareFail(Bundle bundle);
}
