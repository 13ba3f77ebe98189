package com.efun.sdk.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.efun.core.callback.EfunPayCallBack;
import com.efun.platform.login.comm.bean.LoginParameters;
import com.efun.platform.login.comm.callback.EfunLogoutListener;
import com.efun.platform.login.comm.callback.OnEfunLoginListener;
import com.efun.sdk.callback.EfunBindCallback;
import com.efun.sdk.callback.EfunShareCallback;
import com.efun.sdk.entrance.entity.EfunBindEntity;
import com.efun.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.efun.sdk.entrance.entity.EfunLoginEntity;
import com.efun.sdk.entrance.entity.EfunLogoutEntity;
import com.efun.sdk.entrance.entity.EfunMemberCenterEntity;
import com.efun.sdk.entrance.entity.EfunPayEntity;
import com.efun.sdk.entrance.entity.EfunPlatformEntity;
import com.efun.sdk.entrance.entity.EfunPushEntity;
import com.efun.sdk.entrance.entity.EfunRoleEntity;
import com.efun.sdk.entrance.entity.EfunShareEntity;
import com.efun.sdk.entrance.entity.EfunTrackingEventEntity;
import com.meldaro.twplatform.entrance.PlatformEntity;
import com.meldaro.twplatform.modules.news.NewsBaseFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the efun SDK (the publisher's login, billing, share, push and platform SDK, outside
 * code that can't be had here). Sign-in and billing are not rebuilt: login answers at once, billing
 * answers unpaid. Binding and push states are kept in memory; the platform is the project's news
 * screen. Every other call is logged in one line.
 */
public class EfunSDK {
    public static final String TAG = "EfunSDK";

    private static EfunSDK instance;
    /** Billing answers unpaid; nothing here sets this, only a test may. */
    private static boolean paid = false;

    private boolean phoneBound = false;
    private boolean globalPush = true;
    private final Map<Object, Boolean> guildPush = new HashMap<Object, Boolean>();

    public static EfunSDK getInstance() {
        if (instance == null) {
            instance = new EfunSDK();
        }
        return instance;
    }

    private void log(String call, Object... received) {
        Log.i(TAG, call + " " + Arrays.toString(received));
    }

    public void initial(Activity activity) {
        log("initial", activity);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        log("onCreate", activity, savedInstanceState);
    }

    public void efunApplicationOnCreate(Context context) {
        log("efunApplicationOnCreate", context);
    }

    public void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public void onResume(Activity activity) {
        log("onResume", activity);
    }

    public void onPause(Activity activity) {
        log("onPause", activity);
    }

    public void onStop(Activity activity) {
        log("onStop", activity);
    }

    public void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", activity, requestCode, resultCode, data);
    }

    /** Answers at once with code 1000 for the device's user. */
    public void efunLogin(Activity activity, EfunLoginEntity entity) {
        log("efunLogin", entity);
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        long userId = String.valueOf(androidId).hashCode() & 0x7fffffffL;
        String timestamp = Long.toString(System.currentTimeMillis());
        ((OnEfunLoginListener) entity.get("listener")).onFinishLoginProcess(new LoginParameters("1000", userId,
                Integer.toHexString((userId + timestamp).hashCode()), timestamp));
    }

    public void efunLogout(Activity activity, EfunLogoutEntity entity) {
        log("efunLogout", entity);
        ((EfunLogoutListener) entity.get("listener")).afterLogout();
    }

    public void efunPay(Activity activity, EfunPayEntity entity) {
        log("efunPay", entity);
        EfunPayCallBack callback = (EfunPayCallBack) entity.get("callback");
        if (paid) {
            callback.onPaySuccess(new Bundle());
        } else {
            callback.onPayFailure(new Bundle());
        }
    }

    public void efunRoleLogin(Activity activity, EfunRoleEntity entity) {
        log("efunRoleLogin", entity);
    }

    public void efunRoleLogout(Activity activity) {
        log("efunRoleLogout", activity);
    }

    /** Shows the platform: the news screen for the role's server and the app's game code. */
    public void efunShowPlatform(Activity activity, EfunPlatformEntity entity) {
        log("efunShowPlatform", entity);
        String gameCode = activity.getString(activity.getResources().getIdentifier("game_code", "string",
                activity.getPackageName()));
        PlatformEntity platform = new PlatformEntity((String) entity.get("serverCode"), gameCode);
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, NewsBaseFragment.newInstance(platform)).commit();
    }

    public void efunDestoryPlatform(Activity activity) {
        log("efunDestoryPlatform", activity);
    }

    public void efunTrackEvent(Activity activity, EfunTrackingEventEntity entity) {
        log("efunTrackEvent", entity);
    }

    /** Binding the phone closes its page with 3; the check answers 1 when bound, else 2. */
    public void efunBind(Activity activity, EfunBindEntity entity) {
        log("efunBind", entity);
        EfunBindCallback callback = (EfunBindCallback) entity.get("callback");
        if (entity.get("bindType") == EfunBindEntity.EfunBindingType.BIND_PHONE) {
            phoneBound = true;
            callback.onBindResult(3, "closed");
        } else {
            callback.onBindResult(phoneBound ? 1 : 2, phoneBound ? "bound" : "not bound");
        }
    }

    public void efunMemberCenter(Activity activity, EfunMemberCenterEntity entity) {
        log("efunMemberCenter", entity);
    }

    public void efunCustomerService(Activity activity, EfunCustomerServiceEntity entity) {
        log("efunCustomerService", entity);
    }

    /** Succeeds when there is something to share: a link or at least one picture. */
    public void efunShare(Activity activity, EfunShareEntity entity) {
        log("efunShare", entity);
        boolean something = !TextUtils.isEmpty((String) entity.get("link"));
        Bitmap[] pictures = (Bitmap[]) entity.get("pictures");
        for (int i = 0; pictures != null && i < pictures.length; i++) {
            something |= pictures[i] != null;
        }
        EfunShareCallback callback = (EfunShareCallback) entity.get("callback");
        if (something) {
            callback.onShareSuccess(new Bundle());
        } else {
            callback.onShareFail(new Bundle());
        }
    }

    public void efunPushActiveGroup(Context context, EfunPushEntity entity) {
        log("efunPushActiveGroup", entity);
    }

    public void efunPushTriggerGlobal(Context context, EfunPushEntity entity) {
        log("efunPushTriggerGlobal", entity);
        globalPush = (Boolean) entity.get("noticeState");
    }

    public boolean efunPushGlobalState(Context context) {
        return globalPush;
    }

    public void efunPushTriggerGuild(Context context, EfunPushEntity entity) {
        log("efunPushTriggerGuild", entity);
        guildPush.put(entity.get("guildId"), (Boolean) entity.get("noticeState"));
    }

    /** A guild's notices are on until set. */
    public boolean efunPushGuildState(Context context, EfunPushEntity entity) {
        Boolean on = guildPush.get(entity.get("guildId"));
        return on == null || on;
    }

    public void efunPushScheduleLocal(Context context, EfunPushEntity entity) {
        log("efunPushScheduleLocal", entity);
    }

    public void efunPushCancelLocal(Context context, EfunPushEntity entity) {
        log("efunPushCancelLocal", entity);
    }
}
