/*
 * Helpers that open the app through its launcher intent and read back what the splash shows,
 * shared with SYstartActivityTest, plus a start test that runs the whole flow once. launch points
 * SYstartActivity at the given stats server, resolves the package's launch intent and lets open
 * build that activity through to resumed. splashImage and centreColour then take the first content
 * view's bitmap and its middle pixel. start goes from the splash to the activity it starts, then
 * drives the ad calls there through NativeGame.
 */
package com.zhuge.rukou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualedex.utils.NativeGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import statserver.AppMsgServer;

/**
 * The host's part: starts the app as Android does and prints what each job did.
 * Run: mvn test -Dtest=StartApp [-Dchannel=lgy01]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    //starts the activity that the intent names, as the system does
    static Activity open(Intent it) throws Exception {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, it).setup().get();
    }

    //starts the app from its manifest's launcher entry, reporting to server
    static Activity launch(AppMsgServer server) throws Exception {
        // Set before the activity exists, so that its launch report goes to this server.
        SYstartActivity.AppMsgUrl = server.url();
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    static Bitmap splashImage(Activity splash) {
        // Expects the image to be the first child of the content frame and to hold a
        // BitmapDrawable; otherwise the casts throw.
        ImageView iv = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        return ((BitmapDrawable) iv.getDrawable()).getBitmap();
    }

    static int centreColour(Bitmap bmp) {
        // Masking drops the alpha byte so the result matches 0xRRGGBB literals: an opaque
        // 0xff1976d2 becomes 0x1976d2.
        return bmp.getPixel(bmp.getWidth() / 2, bmp.getHeight() / 2) & 0xffffff;
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        if (System.getProperty("channel") != null) {
            SYstartActivity.Lgy = System.getProperty("channel");
        }
        AppMsgServer server = new AppMsgServer();
        Activity splash = launch(server);
        Bitmap bmp = splashImage(splash);
        System.out.printf("%s shows for channel %s a %dx%d image, centre colour #%06x%n",
                splash.getClass().getName(), SYstartActivity.Lgy, bmp.getWidth(), bmp.getHeight(),
                centreColour(bmp));
        // Moves the paused main looper on by 3000 ms, so the splash's delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("after 3000 ms the splash started " + next.getComponent().flattenToShortString()
                + "; splash finished: " + splash.isFinishing());
        System.out.println("the stats server recorded " + server.records.poll(10, TimeUnit.SECONDS));
        server.stop();

        NativeGame ads = new NativeGame(open(next));
        ads.ShowInterstitial();
        ads.LoadInterstitial();
        System.out.println("IsInterstitialReady: " + ads.IsInterstitialReady());
        ads.ShowInterstitial();
        System.out.println("IsInterstitialReady: " + ads.IsInterstitialReady());
        ads.ShowVideoReward();
        ads.LoadVideoReward();
        System.out.println("IsVideoRewardReady: " + ads.IsVideoRewardReady());
        ads.ShowVideoReward();
        System.out.println("IsVideoRewardReady: " + ads.IsVideoRewardReady());
    }
}
