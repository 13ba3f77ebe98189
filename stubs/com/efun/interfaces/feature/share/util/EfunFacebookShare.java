package com.efun.interfaces.feature.share.util;

import android.graphics.Bitmap;

import com.efun.sdk.callback.EfunShareCallback;
import com.efun.sdk.entrance.entity.EfunShareEntity;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here): builds what a share holds. */
public class EfunFacebookShare {
    public static EfunShareEntity getFBLocalPicShareEntity(Bitmap[] pictures, EfunShareCallback callback) {
        return new EfunShareEntity("pictures,callback", pictures, callback);
    }

    public static EfunShareEntity getFBOnlineShareEntity(String link, String picture, String caption,
            String description, EfunShareCallback callback) {
        return new EfunShareEntity("link,picture,caption,description,callback", link, picture, caption,
                description, callback);
    }
}
