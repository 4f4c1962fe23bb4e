/*
 * Gates access to a feature behind a rewarded ad. A caller registers an InterfaceAdStatus
 * callback, a consent message and whether the exam is live, then calls viewAdOrNotManager, which
 * either grants access at once or asks the user to watch an ad. loadRewardedAd keeps at most one
 * loaded RewardedAd in mRewardedAd and starts a new load after each failure and each show. Access
 * is granted by calling adShown, either directly or when the user earns the reward.
 */
package com.galvarel.ghorebosheporikkha.Admob;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdControllerRewarded
{
    Activity activity;
    boolean isLiveExam;
    String message;

    /**
     * Only increment_ad_viewing_counter_for_non_live_exam changes this count, and
     * viewAdOrNotManager reads it modulo three.
     */
    int nt_ad_showing_counter_for_non_live_exam_and_bookmarks;
    InterfaceAdStatus interfaceAdStatus;

    private final String TAG = "MainActivity";
    private RewardedAd mRewardedAd;


    public AdControllerRewarded(Activity activity)
    {
        this.activity = activity;
        nt_ad_showing_counter_for_non_live_exam_and_bookmarks = 0;
    }

    /**
     * Stores the state that viewAdOrNotManager and showAlertToViewRewardedAd read, so it must run
     * before them; it also calls adShown at once without showing any ad.
     */
    public void setInterfaceAdStatusAndShowAdIfReady(InterfaceAdStatus interfaceAdStatus, String message, boolean isLiveExam)
    {
        this.interfaceAdStatus = interfaceAdStatus;
        this.message = message;
        this.isLiveExam = isLiveExam;

        interfaceAdStatus.adShown();
    }

    /**
     * Example: the counter starts at 0, so the first non-live access gives 0 % 3 == 0 and asks for
     * consent. A watched ad raises it to 1, accesses at 1 and 2 pass free and raise it to 3, and 3
     * % 3 == 0 asks again. Declining, or finding no ad loaded, leaves the counter where it is, so
     * the next access asks again.
     */
    public void viewAdOrNotManager()
    {
        // Non-live users see an ad offer on every third access
        int max_spare_free_user_chances_count = 3;

        if(isLiveExam)
        {
            tryToShowAlertForUserConsent();
        }
        else if(nt_ad_showing_counter_for_non_live_exam_and_bookmarks%max_spare_free_user_chances_count == 0)
        {
            tryToShowAlertForUserConsent();
        }
        else
        {
            freeAccessCountAndGiveAccess();
        }

    }

    /**
     * The increment only happens outside a live exam.
     */
    public void freeAccessCountAndGiveAccess()
    {
        increment_ad_viewing_counter_for_non_live_exam();
        interfaceAdStatus.adShown();
    }

    /**
     * With no loaded ad the user only sees an informational dialog and is not granted access.
     */
    public void tryToShowAlertForUserConsent()
    {
        if(mRewardedAd != null)
        {
            showAlertToViewRewardedAd();
        }
        else
        {
            showAlertAdIsLoadingTryAgainInAMinute();
        }
    }

    /**
     * Its one button just closes the dialog, so the caller's callback is not invoked.
     */
    private void showAlertAdIsLoadingTryAgainInAMinute()
    {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                switch (which)
                {
                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("\u09e7 \u09ae\u09bf\u09a8\u09bf\u099f \u09aa\u09b0 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b6\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8, \u0985\u09cd\u09af\u09be\u09a1 \u09b2\u09cb\u09a1 \u09b9\u099a\u09cd\u099b\u09c7, \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u09a6\u09c1\u09b0\u09cd\u09ac\u09b2 \u09b9\u09b2\u09c7 \u09b8\u09ae\u09df \u09ac\u09c7\u09b6\u09bf \u09b2\u09be\u0997\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u0964")
                .setPositiveButton("ঠিক আছে", dialogClickListener);
        builder.show();

    }

    /**
     * A failed load starts another load at once, with no delay or limit, so mRewardedAd stays null
     * until one succeeds.
     */
    public void loadRewardedAd()
    {
        String testAdId = "ca-app-pub-3940256099942544/5224354917";

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, testAdId, adRequest, new RewardedAdLoadCallback()
        {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
            {
                Log.d(TAG, loadAdError.getMessage());
                mRewardedAd = null;
                loadRewardedAd();
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd)
            {
                mRewardedAd = rewardedAd;
                setRewardedAdCallbacks();
            }
        });
    }

    /**
     * Precondition: mRewardedAd must be non-null; the load success callback is the only caller
     * shown.
     */
    public void setRewardedAdCallbacks()
    {
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback()
        {
            @Override
            public void onAdShowedFullScreenContent()
            {
                // A RewardedAd can be shown only once, so the reference is cleared as soon as the
                // ad appears and a fresh load starts while the user watches.
                mRewardedAd = null;
                loadRewardedAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError)
            {
                // The reference is kept here, but the new load replaces it when it succeeds.
                loadRewardedAd();
            }

            @Override
            public void onAdDismissedFullScreenContent()
            {
                // The shown ad's reference was dropped when it showed, so an ad that has loaded
                // since then is kept.
                loadRewardedAd();
            }
        });
    }

    /**
     * Only the positive button leads to the ad; the negative button or dismissing the dialog
     * grants nothing.
     */
    public void showAlertToViewRewardedAd()
    {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                switch (which)
                {
                    case DialogInterface.BUTTON_POSITIVE:
                        showRewardedAd();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message)
                .setPositiveButton("এড দেখান", dialogClickListener)
                .setNegativeButton("দেখতে চাই না", dialogClickListener).show();

    }

    /**
     * Does nothing if the reference was cleared between opening the dialog and pressing the
     * button.
     */
    public void showRewardedAd()
    {
        if (mRewardedAd != null)
        {
            mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem)
                {
                    int rewardAmount = rewardItem.getAmount();
                    String rewardType = rewardItem.getType();
                    // Handle the reward.
                    if(interfaceAdStatus!=null) interfaceAdStatus.adShown();

                    loadRewardedAd();

                    increment_ad_viewing_counter_for_non_live_exam();
                }
            });
        }
    }

    public void increment_ad_viewing_counter_for_non_live_exam()
    {
        if(!isLiveExam)
        {
            nt_ad_showing_counter_for_non_live_exam_and_bookmarks++;
        }

    }
}
