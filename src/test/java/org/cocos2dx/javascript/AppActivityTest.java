/*
 * Exercises AppActivity and SdkActivity's static bridge with the Efun channel plugin under
 * Robolectric. It covers start-up callbacks, lifecycle forwarding, orientation reports, login,
 * logout, payment, function lookup, event counting, device facts, toasts and network helpers.
 * Results are read as "kind|code|payload" strings from JsSide.notified and JsSide.last, and as log
 * text per tag from JsSide.logged. After each test the activity is torn down unless the test
 * already destroyed it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.efun.sdk.entrance.EfunSDK;
import com.renvanex.base.StandardEvent;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private static final String PAY = "{\"product_name\":\"gems\",\"product_id\":\"p1\",\"server_order_id\":\"o42\","
            + "\"product_price\":\"6\",\"product_count\":\"1\",\"notify_url\":\"u\",\"role_id\":\"r\",\"role_name\":\"n\","
            + "\"role_grade\":\"3\",\"role_balance\":\"0\",\"server_id\":\"1\",\"server_name\":\"s\","
            + "\"ext\":\"{\\\"number\\\":\\\"p9\\\"}\",\"pay_type\":\"google\"}";

    private final ActivityController<AppActivity> app = JsSide.start();

    @After
    public void destroy() {
        // The lifecycle test destroys the activity itself, so teardown runs only for the other
        // tests.
        if (!app.get().isDestroyed()) {
            app.pause().stop().destroy();
        }
    }

    @Test
    public void startInitialisesTheSdk() {
        assertTrue(JsSide.notified().contains("sdkCallback|100|null"));
        assertTrue(JsSide.notified().contains("sdkCallback|205|null"));
        // AppActivity.onCreate stores the running instance in the static sgsActivity.
        assertSame(app.get(), AppActivity.sgsActivity);
        assertTrue(JsSide.logged(EfunSDK.TAG).contains("efunApplicationOnCreate"));
    }

    @Test
    public void lifecycleReachesThePluginAndDestroyRemovesTheCallback() {
        app.get().onActivityResult(1, 2, new Intent());
        app.pause().stop();
        String efun = JsSide.logged(EfunSDK.TAG);
        assertTrue(efun.contains("onResume") && efun.contains("onPause") && efun.contains("onStop"));
        assertTrue(efun.contains("onActivityResult"));
        app.destroy();
        assertTrue(JsSide.logged(EfunSDK.TAG).contains("onDestroy"));
        // After destroy, a login adds no message, which shows that the callback was removed on
        // destroy.
        int before = JsSide.notified().size();
        SdkActivity.login();
        assertEquals(before, JsSide.notified().size());
    }

    @Test
    public void landscapeTurnsAreReported() throws Exception {
        Field field = SdkActivity.class.getDeclaredField("mOrientationListener");
        field.setAccessible(true);
        OrientationEventListener listener = (OrientationEventListener) field.get(app.get());
        // The listener comes from SdkActivity's private field; an angle of 100 must be reported as
        // 90, and 300 as 270.
        listener.onOrientationChanged(100);
        assertEquals("appCallback|ScreenOrientation|90", JsSide.last());
        listener.onOrientationChanged(0);
        listener.onOrientationChanged(100);
        assertEquals("appCallback|ScreenOrientation|90", JsSide.last());
        listener.onOrientationChanged(300);
        assertEquals("appCallback|ScreenOrientation|270", JsSide.last());
    }

    @Test
    public void loginAndLogout() {
        SdkActivity.login();
        // The login message carries a numeric uid, a non-empty session and a numeric uname.
        assertTrue(JsSide.last().matches("sdkCallback\\|102\\|\\{\"uid\":\\d+,\"session\":\".+\",\"uname\":\"\\d+\"\\}"));
        SdkActivity.logout();
        assertEquals("sdkCallback|107|null", JsSide.last());
    }

    @Test
    public void payIsUnpaidUnlessBillingSaysPaidAndNeedsEveryField() throws Exception {
        SdkActivity.login();
        SdkActivity.pay(PAY);
        // Without billing reporting paid, payment answers 201 with an empty payload; setting
        // EfunSDK's static paid flag by reflection gives 200 with the order id, and finally resets
        // it for other tests.
        assertEquals("sdkCallback|201|", JsSide.last());
        assertTrue(JsSide.logged(EfunSDK.TAG).contains("tradeCode=o42, productId=p9"));
        Field paid = EfunSDK.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            SdkActivity.pay(PAY);
            assertEquals("sdkCallback|200|o42", JsSide.last());
            int before = JsSide.notified().size();
            // Renaming role_id away makes pay send no message at all.
            SdkActivity.pay(PAY.replace("\"role_id\"", "\"no_role_id\""));
            assertEquals(before, JsSide.notified().size());
        } finally {
            paid.set(null, false);
        }
    }

    @Test
    public void supportedFunctionsAndChannelId() {
        assertTrue(SdkActivity.isSupportFunction("efun_checkphone"));
        assertFalse(SdkActivity.isSupportFunction("no_such"));
        assertEquals("10185", SdkActivity.getChannelId());
    }

    @Test
    public void customEventsAreCounted() {
        SdkActivity.setCustomEventForCount("e1", "label", "{\"k\":\"v\"}");
        SdkActivity.setCustomEventForCount("e1", "label", "{\"k\":\"v\"}");
        // Counts are kept per event id and label, so "e1|label" reaches 2 while "other" counts
        // apart; the log shows the attribute JSON parsed into the map {k=v}.
        SdkActivity.setCustomEventForCount("e1", "other", "");
        assertEquals(2, app.get().getSharedPreferences(StandardEvent.PREFS, 0).getInt("e1|label", 0));
        assertTrue(JsSide.logged(StandardEvent.TAG).contains("count 2 {k=v}"));
    }

    @Test
    public void deviceAndAppFacts() {
        // Sets ANDROID_ID on the shadow resolver, so both id getters must return it.
        Settings.Secure.putString(app.get().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", SdkActivity.getDeviceId_2());
        assertEquals("a1b2", SdkActivity.getAndroidId());
        assertEquals(Build.MODEL, SdkActivity.getDeviceType());
        assertEquals(Build.MANUFACTURER, SdkActivity.getDeviceMobile());
        assertEquals(Integer.toString(Build.VERSION.SDK_INT), SdkActivity.getDeviceVersionCode());
        assertEquals(Build.VERSION.RELEASE, SdkActivity.getDeviceOsVer());
        assertEquals("android", SdkActivity.getDeviceOS());
        assertTrue(SdkActivity.getDevicePixel().matches("\\d+\\*\\d+"));
        assertEquals("1.0.0", SdkActivity.getAppVersionName());
        assertEquals("1", SdkActivity.getAppVersionCode());
        assertEquals("", SdkActivity.getDeviceCarrier());
        assertEquals("", SdkActivity.getIMEI());
        assertEquals("0", SdkActivity.getStatusBarHeight());
    }

    @Test
    public void toastShowsTheMessage() throws Exception {
        SdkActivity.showAndroidToast("hello");
        assertTrue(JsSide.await(() -> "hello".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void networkHelpers() {
        assertTrue(NetWorkUtil.isNetWorkAvailable());
        // The default shadow network reports NetWorkType3G; removing the active network info turns
        // availability false, the device network to "none" and the type to NetWorkTypeNone.
        assertEquals("NetWorkType3G", NetWorkUtil.getNetWorkTypeJaltarix());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        assertFalse(NetWorkUtil.isNetWorkAvailable());
        assertEquals("none", SdkActivity.getDeviceNetwork());
        assertEquals("NetWorkTypeNone", NetWorkUtil.getNetWorkTypeJaltarix());
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 20, 10);
        // registerStats takes total, free and available blocks; free space is the 10 available
        // blocks times ShadowStatFs's 4096-byte block size.
        assertEquals(Long.toString(10L * 4096), NetWorkUtil.getFreeDiskSpace());
    }
}
