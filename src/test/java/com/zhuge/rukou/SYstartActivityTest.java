/*
 * Launches the app from its launcher entry under Robolectric and checks the splash screen. It
 * tests the image shown for each channel, that the splash starts AppActivity and finishes exactly
 * 3000 ms after onCreate, and the launch report the stats server receives. Every test gets a fresh
 * AppMsgServer. The static SYstartActivity.Lgy is saved before each test and restored after it, so
 * a channel set in one test does not leak into the next.
 */
package com.zhuge.rukou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import statserver.AppMsgServer;

@RunWith(RobolectricTestRunner.class)
public class SYstartActivityTest {
    private AppMsgServer server;
    private String defaultChannel;

    @Before
    public void startServer() throws Exception {
        server = new AppMsgServer();
        defaultChannel = SYstartActivity.Lgy;
    }

    @After
    public void stopServer() {
        server.stop();
        SYstartActivity.Lgy = defaultChannel;
    }

    private int splashColour(String channel) throws Exception {
        // Set before launching, so that the new activity sees this channel.
        SYstartActivity.Lgy = channel;
        return StartApp.centreColour(StartApp.splashImage(StartApp.launch(server)));
    }

    @Test
    public void splashShowsImageThenStartsGameActivity() throws Exception {
        long start = SystemClock.uptimeMillis();
        Activity splash = StartApp.launch(server);
        assertEquals(0x1976d2, StartApp.centreColour(StartApp.splashImage(splash)));

        //the activity's setup moves the clock on a little; the 3000 ms count from onCreate
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        // One more millisecond reaches 3000 ms; only then is AppActivity started and the splash
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(new ComponentName("com.zhuge.rukou", "org.cocos2dx.cpp.AppActivity"), next.getComponent());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void channelPicksItsImage() throws Exception {
        assertEquals(0xd32f2f, splashColour("lgy01"));
        // lgy031 and lgy032 give different colours, so the choice does not stop at the lgy03
        // prefix; the unknown lgy99 gets the same blue as the default channel.
        assertEquals(0x388e3c, splashColour("lgy031"));
        assertEquals(0xfbc02d, splashColour("lgy032"));
        assertEquals(0x1976d2, splashColour("lgy99"));
    }

    @Test
    public void launchIsReported() throws Exception {
        SYstartActivity.Lgy = "lgy031";
        StartApp.launch(server);
        Map<String, String> record = server.records.poll(10, TimeUnit.SECONDS);
        // The report sends lgy03 for the channel lgy031, while DWLT01 below goes out unchanged.
        // poll waits because the report comes from HttpManger's background thread.
        assertEquals("{package=com.zhuge.rukou, channel=lgy03, version=1.0}", String.valueOf(record));

        SYstartActivity.Lgy = "DWLT01";
        StartApp.launch(server);
        assertEquals("DWLT01", server.records.poll(10, TimeUnit.SECONDS).get("channel"));
    }
}
