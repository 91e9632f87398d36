package util

import android.app.Activity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.canShowInterstitial

/** The hook run before the app opens another screen. */
object ScreenNavigator {
    /**
     * Call before starting the next screen; it does nothing when canShowInterstitial is false.
     */
    fun onNavigate(activity: Activity) {
        // The premium layer may show an interstitial on the way, where that screen allows one.
        if (activity.canShowInterstitial()) {
            PremiumHelper.getInstance().ads.showInterstitial(activity)
        }
    }
}
