package com.efun.sdk.entrance.entity;

import com.efun.platform.login.comm.callback.EfunLogoutListener;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public class EfunLogoutEntity extends EfunEntity {
    public EfunLogoutEntity(EfunLogoutListener listener) {
        super("listener", listener);
    }
}
