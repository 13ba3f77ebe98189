package com.efun.sdk.entrance.entity;

import com.efun.core.callback.EfunPayCallBack;
import com.efun.sdk.entrance.constant.EfunPayType;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public class EfunPayEntity extends EfunEntity {
    public EfunPayEntity(EfunPayType payType, String userId, String serverCode, String roleId, String roleName,
            String roleLevel, String tradeCode, String productId, String count, String price, EfunPayCallBack callback) {
        super("payType,userId,serverCode,roleId,roleName,roleLevel,tradeCode,productId,count,price,callback", payType, userId, serverCode, roleId,
                roleName, roleLevel, tradeCode, productId, count, price, callback);
    }
}
