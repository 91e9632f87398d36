package com.telriro.premiumhelper

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.ProxyBillingActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.facebook.ads.AudienceNetworkActivity
import com.google.android.gms.ads.AdActivity
import com.telriro.premiumhelper.ui.rate.RateDialogHelper
import com.telriro.premiumhelper.ui.relaunch.RelaunchPremiumActivity

/**
 * True for the full-screen activities of the AdMob, AppLovin and Audience Network SDKs.
 */
fun Activity.isAdActivity(): Boolean {
    return this is AdActivity || this is AppLovinFullscreenActivity || this is AudienceNetworkActivity
}

/**
 * Billing, relaunch-premium and ad screens never get an interstitial.
 */
fun Activity.canShowInterstitial(): Boolean {
    if (this is ProxyBillingActivity) return false

    if (this is RelaunchPremiumActivity) return false

    if (isAdActivity()) return false

    if (this is AppCompatActivity) {
        // Not while the rate dialog is to be shown
        // An AppCompatActivity allows an interstitial only when the rate dialog is not due; other
        // activity types fall through to true.
        return !RateDialogHelper.shouldShow(this)
    }
    return true
}
