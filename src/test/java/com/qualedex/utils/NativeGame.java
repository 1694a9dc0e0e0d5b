/*
 * Test double of AdMobHelper: every native callback is overridden to add its own name to events
 * and print it. Tests and StartApp can then see the exact order in which AdMobHelper reports ad
 * events. The Activity given to the constructor goes straight to AdMobHelper.
 */
package com.qualedex.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the native game's part for AdMobHelper: each native method records and prints its event.
 */
public class NativeGame extends AdMobHelper
{
    /**
     * Public so that tests can compare it directly; nothing clears it, so it keeps growing across
     * all calls on one instance.
     */
    public final List<String> events = new ArrayList<>();

    public NativeGame( Activity activity )
    {
        super( activity );
    }

    /**
     * All overrides share this one path, which keeps the printed lines and the list in the same
     * order.
     */
    private void event( String name )
    {
        events.add( name );
        System.out.println( "native " + name );
    }

    @Override public void nativeOnAdLoaded() { event( "nativeOnAdLoaded" ); }
    @Override public void nativeOnAdFailedToLoad() { event( "nativeOnAdFailedToLoad" ); }
    @Override public void nativeOnAdOpened() { event( "nativeOnAdOpened" ); }
    @Override public void nativeOnAdLeftApplication() { event( "nativeOnAdLeftApplication" ); }
    @Override public void nativeOnAdClosed() { event( "nativeOnAdClosed" ); }
    @Override public void nativeOnRewardedVideoAdLoaded() { event( "nativeOnRewardedVideoAdLoaded" ); }
    @Override public void nativeOnRewardedVideoAdOpened() { event( "nativeOnRewardedVideoAdOpened" ); }
    @Override public void nativeOnRewardedVideoStarted() { event( "nativeOnRewardedVideoStarted" ); }
    @Override public void nativeOnRewardedVideoAdClosed() { event( "nativeOnRewardedVideoAdClosed" ); }
    @Override public void nativeOnRewarded() { event( "nativeOnRewarded" ); }
    @Override public void nativeOnRewardedVideoAdLeftApplication() { event( "nativeOnRewardedVideoAdLeftApplication" ); }
    @Override public void nativeOnRewardedVideoAdFailedToLoad() { event( "nativeOnRewardedVideoAdFailedToLoad" ); }
    @Override public void nativeOnRewardedVideoCompleted() { event( "nativeOnRewardedVideoCompleted" ); }
}
