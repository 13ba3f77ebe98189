package com.efun.sdk.entrance.entity;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public class EfunCustomerServiceEntity extends EfunEntity {
    public EfunCustomerServiceEntity(String userId, String serverCode, String serverName, String roleId,
            String roleName, String roleLevel, String vipLevel, String remark) {
        super("userId,serverCode,serverName,roleId,roleName,roleLevel,vipLevel,remark", userId, serverCode,
                serverName, roleId, roleName, roleLevel, vipLevel, remark);
    }
}
