package com.efun.sdk.entrance.entity;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public class EfunPlatformEntity extends EfunEntity {
    public EfunPlatformEntity(String userId, String serverCode, String roleId, String roleName, String roleLevel,
            String remark) {
        super("userId,serverCode,roleId,roleName,roleLevel,remark", userId, serverCode, roleId, roleName, roleLevel, remark);
    }
}
