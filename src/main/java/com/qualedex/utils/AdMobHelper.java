/*
 * Bridges Google Mobile Ads interstitial and rewarded-video ads to native code through JNI. The
 * constructor queues setup on the activity's UI thread. That setup creates both ad objects and
 * attaches listeners, and each listener logs the event, updates a ready flag and forwards the
 * event to a matching native method. Load and show calls are queued on the UI thread in the same
 * way, so when made from another thread they run after setup. A caller loads an ad, waits for the
 * ready flag or the loaded callback, then shows it.
 */
package com.qualedex.utils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdMobHelper
{
    /**
     * Log tag shared by every message from this class and its listeners.
     */
    protected static String TAG = "AdMobHelper";

    /**
     * The activity is kept for all later UI-thread posts and is passed as the context to the ads
     * SDK.
     */
    public AdMobHelper( Activity activity )
    {
        Log.d( TAG, "Initialize start" );

        mActivity = activity;

        // runOnUiThread runs the block at once when the constructor is already on the UI thread
        // and queues it otherwise, so the finish log below can appear before setup has happened.
        mActivity.runOnUiThread( new Runnable() {
            @Override
            public void run()
            {
                MobileAds.initialize( mActivity, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX" );

                mInterstitialAd = new InterstitialAd( mActivity );
                mInterstitialAd.setAdUnitId( "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_UNIT_ID" );
                mInterstitialAd.setAdListener( new AdListener()
                {
                    @Override
                    public void onAdLoaded()
                    {
                        Log.d( TAG, "onAdLoaded" );
                        
                        // This flag is set only here and cleared only on close, so it stays true
                        // from a successful load until the shown ad is dismissed; a failed load
                        // leaves it as it was.
                        isInterstitialReady = true;

                        nativeOnAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad( int errorCode )
                    {
                        Log.d( TAG, "onAdFailedToLoad" );

                        // The error code is dropped, so native code only learns that loading
                        // failed.
                        nativeOnAdFailedToLoad();
                    }

                    @Override
                    public void onAdOpened()
                    {
                        Log.d( TAG, "onAdOpened" );

                        nativeOnAdOpened();
                    }

                    @Override
                    public void onAdLeftApplication()
                    {
                        Log.d( TAG, "onAdLeftApplication" );

                        nativeOnAdLeftApplication();
                    }

                    @Override
                    public void onAdClosed()
                    {
                        Log.d( TAG, "onAdClosed" );
                        
                        isInterstitialReady = false;

                        nativeOnAdClosed();
                    }
                } );

                // The rewarded-video object is obtained from the SDK rather than constructed, and
                // its ad unit is given on each load request instead of here.
                mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance( mActivity );
                mRewardedVideoAd.setRewardedVideoAdListener( new RewardedVideoAdListener()
                {
                    @Override
                    public void onRewardedVideoAdLoaded()
                    {
                        Log.d( TAG, "onRewardedVideoAdLoaded" );
                        
                        isVideoRewardReady = true;
                        
                        nativeOnRewardedVideoAdLoaded();
                    }

                    @Override
                    public void onRewardedVideoAdOpened()
                    {
                        Log.d( TAG, "onRewardedVideoAdOpened" );

                        nativeOnRewardedVideoAdOpened();
                    }

                    @Override
                    public void onRewardedVideoStarted()
                    {
                        Log.d( TAG, "onRewardedVideoStarted" );

                        nativeOnRewardedVideoStarted();
                    }

                    @Override
                    public void onRewardedVideoAdClosed()
                    {
                        Log.d( TAG, "onRewardedVideoAdClosed" );
                        
                        // The rewarded flag is cleared on close, reward, completion and failed
                        // load; only a successful load sets it.
                        isVideoRewardReady = false;

                        nativeOnRewardedVideoAdClosed();
                    }

                    @Override
                    public void onRewarded( RewardItem rewardItem )
                    {
                        Log.d( TAG, "onRewarded" );
                        
                        // The reward's type and amount are not passed on, only the fact that a
                        // reward was earned.
                        isVideoRewardReady = false;

                        nativeOnRewarded();
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication()
                    {
                        Log.d( TAG, "onRewardedVideoAdLeftApplication" );

                        nativeOnRewardedVideoAdLeftApplication();
                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad( int errorCode )
                    {
                        Log.d( TAG, "onRewardedVideoAdFailedToLoad" );
                        
                        isVideoRewardReady = false;

                        nativeOnRewardedVideoAdFailedToLoad();
                    }

                    @Override
                    public void onRewardedVideoCompleted()
                    {
                        Log.d( TAG, "onRewardedVideoCompleted" );
                        
                        isVideoRewardReady = false;
                        
                        nativeOnRewardedVideoCompleted();
                    }
                } );
            }
        } );

        Log.d( TAG, "Initialize finish" );
    }

    /**
     * Requests a new interstitial unless one is already loaded, so repeated calls while an ad is
     * waiting do not replace it.
     */
    public void LoadInterstitial()
    {
        Log.d( TAG, "Load intestitial" );

        mActivity.runOnUiThread( new Runnable() {
            @Override
            public void run()
            {
                // isLoaded is checked when the queued block runs, not when this method is called.
                if ( !mInterstitialAd.isLoaded() )
                {
                    mInterstitialAd.loadAd( new AdRequest.Builder().build() );
                }
            }
        } );

    }

    /**
     * When no interstitial is loaded this only logs, and no native callback reports the skipped
     * show.
     */
    public void ShowInterstitial()
    {
        Log.d( TAG, "Show intestitial" );

        mActivity.runOnUiThread( new Runnable() {
            @Override
            public void run()
            {
                if ( mInterstitialAd.isLoaded() )
                {
                    mInterstitialAd.show();
                }
                else
                {
                    Log.d( TAG, "The interstitial wasn't loaded yet." );
                }
            }
        } );
    }
    
    /**
     * Returns the flag kept by the listener instead of asking the SDK, so no UI-thread post is
     * needed.
     */
    public boolean IsInterstitialReady()
    {
        return isInterstitialReady;
    }
    
    /**
     * Uses the same guard as LoadInterstitial, with the rewarded ad unit supplied on each request.
     */
    public void LoadVideoReward()
    {
        Log.d( TAG, "Load video reward" );
        
        mActivity.runOnUiThread( new Runnable() {
            @Override
            public void run()
            {
                if ( !mRewardedVideoAd.isLoaded() )
                {
                    mRewardedVideoAd.loadAd( "ca-app-pub-XXXXXXXXXXXXXXXX/REWARDED_UNIT_ID", new AdRequest.Builder().build() );
                }
            }
        } );
    }
    
    public boolean IsVideoRewardReady()
    {
        return isVideoRewardReady;
    }
    
    /**
     * Unlike ShowInterstitial, a missing ad is skipped without any log.
     */
    public void ShowVideoReward()
    {
        Log.d( TAG, "Show video reward" );
        
        mActivity.runOnUiThread( new Runnable() {
            @Override
            public void run()
            {
                if ( mRewardedVideoAd.isLoaded() )
                {
                    mRewardedVideoAd.show();
                }
            }
        } );
    }

    //region Members
    private Activity mActivity;
    /**
     * Both ad objects are assigned inside the constructor's UI-thread block, and the Load and Show
     * methods rely on that block having run first, which the UI thread's queue order gives when
     * their posts follow construction.
     */
    private InterstitialAd mInterstitialAd;
    private boolean isInterstitialReady = false;
    private RewardedVideoAd mRewardedVideoAd;
    private boolean isVideoRewardReady = false;
    //endregion

    //region InterstitialAdListener
    public native void nativeOnAdLoaded();

    public native void nativeOnAdFailedToLoad();

    public native void nativeOnAdOpened();

    public native void nativeOnAdLeftApplication();

    public native void nativeOnAdClosed();

    //endregion

    //region RewardedVideoAdListener
    public native void nativeOnRewardedVideoAdLoaded();

    /**
     * These are the rewarded-video counterparts of the callbacks above, each called after the
     * matching ready-flag update.
     */
    public native void nativeOnRewardedVideoAdOpened();

    public native void nativeOnRewardedVideoStarted();

    public native void nativeOnRewardedVideoAdClosed();

    public native void nativeOnRewarded();

    public native void nativeOnRewardedVideoAdLeftApplication();

    public native void nativeOnRewardedVideoAdFailedToLoad();
    
    public native void nativeOnRewardedVideoCompleted();
    //endregion
}
