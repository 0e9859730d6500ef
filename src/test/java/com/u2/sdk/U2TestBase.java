package com.u2.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.u2.sdk.core.U2SDKCore;
import com.u2.sdk.core.U2SDKService;
import com.u2.sdk.net.U2Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.U2Server;

/**
 * Each test has a game activity that the core holds, as the game sets it up, and a stand-in
 * server that U2Constants points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class U2TestBase {
    protected Activity activity;
    protected U2Server server;

    @Before
    public void setUpGame() throws Exception {
        server = new U2Server();
        server.appIds.add("app1");
        U2Constants.BASE_URL = server.url();
        // These statics outlive a single test, so they are set again before each one.
        U2SDKService.appId = "app1";
        U2SDKService.initData = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        U2SDKCore.getInstance(activity);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main thread until done holds: background work answers there. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds, before the assertion below fails the test.
        for (int i = 0; 500 > i && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Gives background work that shows nothing time to finish. */
    protected static void settle() throws InterruptedException {
        // Always runs 30 rounds, about 300 ms, with nothing to end it early.
        for (int i = 0; 30 > i; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
