package com.renvanex.ymnsdk.feature;

/**
 * Receives every result that the channel plugin sends.
 */
public interface YmnCallback {
    void onCallBack(int code, String msg);
}
