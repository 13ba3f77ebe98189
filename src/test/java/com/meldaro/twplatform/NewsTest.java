/*
 * Tests the news screen shown after a login and an enterServer submission for zone 7. The list
 * must come from the spare domain when only it answers, and the list gets no adapter when no
 * domain answers. A late failure must do nothing once the fragment is gone. enterServer waits
 * until the loading view is hidden before reading the list.
 */
package com.meldaro.twplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.FragmentManager;
import android.view.View;
import android.widget.ListView;

import com.jaltarix.sgs.R;
import com.meldaro.twplatform.stub.ActivityServer;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.JsSide;
import org.cocos2dx.javascript.SdkActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The news screen that the platform shows when a role enters a server. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private static final String ENTER = "{\"type\":\"enterServer\",\"zoneid\":\"7\",\"roleid\":\"r\"}";
    private final ActivityController<AppActivity> app = JsSide.start();

    @After
    public void stop() {
        app.pause().stop().destroy();
    }

    private ListView enterServer() throws Exception {
        SdkActivity.login();
        SdkActivity.callFunction("submitUserInfo", ENTER);
        JsSide.notified();
        final View loading = app.get().findViewById(R.id.loading);
        // Loading is hidden after success and after failure, so both the filled and the empty
        // cases wait here.
        assertTrue(JsSide.await(() -> loading.getVisibility() == View.GONE));
        return (ListView) app.get().findViewById(R.id.activity_list);
    }

    @Test
    public void theSpareDomainServesTheListWhenThePreferredFails() throws Exception {
        // The server on port 18082 must be reached as the spare domain, and the items must appear
        // in news.json's order.
        HttpServer spare = ActivityServer.start(18082, getClass().getResource("/news.json").getPath());
        try {
            ListView list = enterServer();
            assertEquals(2, list.getAdapter().getCount());
            assertEquals("Spring Festival", list.getAdapter().getItem(0));
            assertEquals("Double Rewards", list.getAdapter().getItem(1));
        } finally {
            spare.stop(0);
        }
    }

    @Test
    public void nothingIsListedWhenNeitherDomainAnswers() throws Exception {
        // With both attempts failed, the list never receives an adapter, so it stays null.
        assertEquals(null, enterServer().getAdapter());
    }

    @Test
    public void aFailureAfterTheScreenHasGoneIsDropped() throws Exception {
        PausedExecutorService requests = new PausedExecutorService();
        // The paused executor holds the AsyncTask until runAll, so the fragment can be removed
        // while its request is still pending.
        ShadowPausedAsyncTask.overrideExecutor(requests);
        SdkActivity.login();
        SdkActivity.callFunction("submitUserInfo", ENTER);
        JsSide.notified();
        FragmentManager fragments = app.get().getFragmentManager();
        fragments.beginTransaction().remove(fragments.findFragmentById(android.R.id.content)).commitNow();
        // Exactly one task ran; its failure arrives after the presenter was detached, and the test
        // passes if nothing throws.
        assertEquals(1, requests.runAll());
        JsSide.notified();
    }
}
