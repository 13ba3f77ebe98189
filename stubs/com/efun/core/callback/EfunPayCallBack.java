package com.efun.core.callback;

import android.os.Bundle;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public interface EfunPayCallBack {
    void onPaySuccess(Bundle bundle);

    void onPayFailure(Bundle bundle);
}
