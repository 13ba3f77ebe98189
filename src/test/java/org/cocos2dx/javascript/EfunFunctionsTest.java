/*
 * Tests call the plugin's functions by name, the way the game does, and check two things: the
 * messages sent back to the game, read through JsSide.notified and JsSide.last, and what the
 * EfunSDK stub logged under its tag. JUnit makes a new instance for each test. So the field
 * initializer starts a fresh AppActivity, login runs next, the test body follows, and destroy
 * closes the activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.efun.sdk.entrance.EfunSDK;
import com.meldaro.twplatform.modules.news.NewsBaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The plugin's functions, called by name as the game calls them, after a login. */
@RunWith(RobolectricTestRunner.class)
public class EfunFunctionsTest {
    /**
     * This is a JSON fragment with no opening brace or type and no closing value, so submit adds
     * both; submit("levelUp", "27") sends {"type":"levelUp","zoneid":"7",...,"rolelevel":"27"}.
     */
    private static final String ROLE = "\"zoneid\":\"7\",\"zonename\":\"z\",\"roleid\":\"r1\",\"rolename\":\"n\","
            + "\"partyid\":\"g1\",\"vip\":\"0\",\"rolelevel\":";

    private final ActivityController<AppActivity> app = JsSide.start();

    @Before
    public void login() {
        SdkActivity.login();
    }

    @After
    public void destroy() {
        // Moves the activity through pause, stop and destroy so that no activity outlives its
        // test.
        app.pause().stop().destroy();
    }

    /**
     * Gives the last line the stub logged up to that point, so a call that logs nothing new leaves
     * an older line as the result.
     */
    private static String submit(String type, String level) {
        SdkActivity.callFunction("submitUserInfo", "{\"type\":\"" + type + "\"," + ROLE + "\"" + level + "\"}");
        // The joined text ends with a newline, but split drops trailing empty strings, so the last
        // element is the newest message; with no log at all it is "".
        String[] lines = JsSide.logged(EfunSDK.TAG).split("\n");
        return lines[lines.length - 1];
    }

    @Test
    public void submitUserInfoByType() {
        assertTrue(submit("enterServer", "3").contains("event=loginRole"));
        String efun = JsSide.logged(EfunSDK.TAG);
        assertTrue(efun.contains("efunRoleLogin [EfunRoleEntity{userId="));
        assertTrue(efun.contains("efunShowPlatform [EfunPlatformEntity{"));
        // The return value is not needed here: the call idles the main looper, which runs the
        // fragment transaction that efunShowPlatform committed before the fragment is looked up.
        JsSide.notified();
        assertTrue(app.get().getFragmentManager().findFragmentById(android.R.id.content) instanceof NewsBaseFragment);
        assertTrue(submit("levelUp", "27").contains("event=upgradeRole_l27"));
        // Level 27 must produce a tracked event and level 28 must not, so the last logged line
        // must not name upgradeRole_l28.
        assertFalse(submit("levelUp", "28").contains("upgradeRole_l28"));
        assertTrue(submit("createRole", "1").contains("event=createdRole"));
        assertTrue(submit("leave", "1").contains("event=logoutRole"));
        assertTrue(JsSide.logged(EfunSDK.TAG).contains("efunRoleLogout"));
    }

    @Test
    public void phoneBinding() {
        SdkActivity.checkPhone();
        // Before any binding, the check answers 5301; after bindPhone, the same check made by name
        // answers 5300, so the bound state is kept between calls.
        assertEquals("sdkCallback|5301|未绑定", JsSide.last());
        SdkActivity.bindPhone();
        SdkActivity.callFunction("efun_checkphone", "{}");
        assertEquals("sdkCallback|5300|已绑定", JsSide.last());
    }

    @Test
    public void centresAndSchedulesReachTheSdk() {
        submit("enterServer", "3");
        SdkActivity.showUserCenter();
        SdkActivity.showCustomerService();
        // Positional arguments travel as JSON keys "0", "1" and so on; the Waittime key arrives in
        // the entity as waitTime, as asserted below.
        SdkActivity.callFunction("efun_PushActiveGroup", "{\"0\":\"topic\"}");
        SdkActivity.callFunction("efun_PushScheduleLocal", "{\"title\":\"t\",\"body\":\"b\",\"Waittime\":\"5\",\"key\":\"k\"}");
        SdkActivity.callFunction("efun_PushCancelLocal", "{\"0\":\"k\"}");
        String efun = JsSide.logged(EfunSDK.TAG);
        assertTrue(efun.contains("efunMemberCenter [EfunMemberCenterEntity{userId="));
        assertTrue(efun.contains("efunCustomerService [EfunCustomerServiceEntity{userId="));
        assertTrue(efun.contains("topicName=topic"));
        assertTrue(efun.contains("efunPushScheduleLocal [EfunPushEntity{title=t, body=b, waitTime=5, key=k}]"));
        assertTrue(efun.contains("efunPushCancelLocal [EfunPushEntity{key=k}]"));
    }

    @Test
    public void shares() {
        SdkActivity.callFunction("efun_facebookOnlineShare", "{\"sharelinkUrl\":\"http://example.test/a\"}");
        assertEquals("sdkCallback|3200|分享成功", JsSide.last());
        // A caption alone gives 3201, because the share needs a link or at least one picture.
        SdkActivity.callFunction("efun_facebookOnlineShare", "{\"sharecaption\":\"c\"}");
        assertEquals("sdkCallback|3201|分享失败", JsSide.last());
        SdkActivity.callFunction("efun_facebookLocalPicShare", "{\"firstphoto\":\"aGk=\"}");
        assertEquals("sdkCallback|3200|分享成功", JsSide.last());
        // The result matches the caption-only case, so a percent sign in the text must not change
        // it.
        SdkActivity.callFunction("efun_facebookOnlineShare", "{\"sharecaption\":\"50% off\"}");
        assertEquals("sdkCallback|3201|分享失败", JsSide.last());
        StringBuilder photos = new StringBuilder("{");
        for (String key : new String[] {"firstphoto", "secondphoto", "thirdphoto", "fourthphoto", "fifthphoto",
                "sixthphoto", "seventhphoto", "eighthphoto", "ninthphoto"}) {
            // Each entry ends in a comma, so the "x":"" pair below closes the object as valid
            // JSON.
            photos.append('"').append(key).append("\":\"aGk=\",");
        }
        SdkActivity.callFunction("efun_facebookLocalPicShare", photos.append("\"x\":\"\"}").toString());
        assertEquals("sdkCallback|3200|分享成功", JsSide.last());
        assertEquals("onShareSuccess", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushStates() {
        submit("enterServer", "3");
        // Turning global notices off with "0" makes the state query answer 4101; turning the
        // guild's on with "1" makes it answer 4110.
        SdkActivity.callFunction("efun_PushTriggerGlobal", "{\"0\":\"0\"}");
        SdkActivity.callFunction("efun_PushGlobalState", "{}");
        assertEquals("sdkCallback|4101|全局推送关闭", JsSide.last());
        SdkActivity.callFunction("efun_PushTriggerGuild", "{\"0\":\"1\"}");
        SdkActivity.callFunction("efun_PushGuildState", "{}");
        assertEquals("sdkCallback|4110|公会推送开启", JsSide.last());
    }

    @Test
    public void deviceIdAndLogoutByName() {
        SdkActivity.getDeviceIdNew();
        // The direct call and the call by name both answer code 666666 with the value of
        // getDeviceId_2.
        assertEquals("sdkCallback|666666|" + SdkActivity.getDeviceId_2(), JsSide.last());
        SdkActivity.callFunction("efun_getDeviceId", "{}");
        assertEquals("sdkCallback|666666|" + SdkActivity.getDeviceId_2(), JsSide.last());
        SdkActivity.callFunction("logout");
        // Logout answers code 107 with the text null as its message.
        assertEquals("sdkCallback|107|null", JsSide.last());
    }
}
