package com.efun.sdk.entrance.constant;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public enum EfunPayType {
    PAY_GOOGLE, PAY_THIRD_PLATFORM
}
