/*
 * Tests AdMobHelper's ad calls through NativeGame and asserts the exact order of the native events
 * it records. Each test gets a fresh NativeGame over a newly set-up AppActivity, so events starts
 * empty. Showing an ad before loading it must record nothing, and an ad that has been shown must
 * no longer be ready.
 */
package com.qualedex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdMobHelperTest
{
    private NativeGame ads;

    @Before
    public void setUp()
    {
        ads = new NativeGame( Robolectric.buildActivity( AppActivity.class ).setup().get() );
    }

    @Test
    public void interstitial()
    {
        ads.ShowInterstitial();
        assertEquals( Collections.emptyList(), ads.events );

        ads.LoadInterstitial();
        assertTrue( ads.IsInterstitialReady() );
        ads.LoadInterstitial();
        // Loading again while an ad is already loaded must not record a second nativeOnAdLoaded.
        assertEquals( Arrays.asList( "nativeOnAdLoaded" ), ads.events );

        ads.ShowInterstitial();
        // Opened and closed both arrive within the single show call, because the stub fires both
        // synchronously.
        assertEquals( Arrays.asList( "nativeOnAdLoaded", "nativeOnAdOpened", "nativeOnAdClosed" ), ads.events );
        assertFalse( ads.IsInterstitialReady() );
    }

    @Test
    public void videoReward()
    {
        ads.ShowVideoReward();
        assertEquals( Collections.emptyList(), ads.events );

        ads.LoadVideoReward();
        assertTrue( ads.IsVideoRewardReady() );

        ads.ShowVideoReward();
        // The whole rewarded sequence, reward included, comes from this one show call.
        assertEquals( Arrays.asList( "nativeOnRewardedVideoAdLoaded", "nativeOnRewardedVideoAdOpened",
                "nativeOnRewardedVideoStarted", "nativeOnRewardedVideoCompleted", "nativeOnRewarded",
                "nativeOnRewardedVideoAdClosed" ), ads.events );
        assertFalse( ads.IsVideoRewardReady() );
    }
}
