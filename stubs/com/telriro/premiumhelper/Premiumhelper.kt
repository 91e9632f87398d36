// Stand-in for the premium layer's services (ads, billing, analytics, user properties, start-up
// work): no ad is shown, billing answers unpaid unless a test sets a purchase, events are kept in lists.
package com.telriro.premiumhelper

import android.app.Activity
import android.os.Bundle
import com.telriro.premiumhelper.billing.ActivePurchaseInfo

class Ads {
    /** Screens an interstitial was asked for; none is shown. */
    val interstitialRequests = mutableListOf<Activity>()

    fun showInterstitial(activity: Activity): Boolean {
        interstitialRequests += activity
        return false
    }

    fun showExitAd(activity: Activity): Boolean = false
}

class Billing {
    /** The purchase the store reports; none, so the app is unpaid. */
    var activePurchase: ActivePurchaseInfo? = null
}

class PremiumAnalytics {
    val events = mutableListOf<Pair<String, Array<Bundle>>>()

    fun logEvent(name: String, params: Array<Bundle>) {
        events += name to params
    }
}

class UserProperties {
    val values = HashMap<String, String>()

    fun setUserProperty(name: String, value: String) {
        values[name] = value
    }
}

class ProcessStartHandler {
    /** Process starts seen; the relaunch offering and ad preloading are not rebuilt. */
    var starts = 0

    fun onProcessStart() {
        starts++
    }
}
