package com.efun.sdk.entrance.entity;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public class EfunRoleEntity extends EfunEntity {
    public EfunRoleEntity(String userId, String serverCode, String serverName, String roleId, String roleName,
            String roleLevel) {
        super("userId,serverCode,serverName,roleId,roleName,roleLevel", userId, serverCode, serverName, roleId, roleName, roleLevel);
    }
}
