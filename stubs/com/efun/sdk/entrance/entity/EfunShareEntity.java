package com.efun.sdk.entrance.entity;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public class EfunShareEntity extends EfunEntity {
    public EfunShareEntity(String names, Object... given) {
        super(names, given);
    }
}
