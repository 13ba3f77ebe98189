package com.efun.platform.login.comm.callback;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public interface EfunLogoutListener {
    void afterLogout();
}
