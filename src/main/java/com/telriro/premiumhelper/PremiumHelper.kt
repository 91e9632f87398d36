package com.telriro.premiumhelper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telriro.premiumhelper.ui.rate.RateDialogHelper
import com.telriro.premiumhelper.ui.startlikepro.StartLikeProActivity
import config.Configuration
import kotlinx.coroutines.launch
import purchases.PurchaseStatus

/**
 * The premium layer: its configuration, the rate and exit handling, and the services it talks to
 * (ads, billing, analytics, start-up work). Set up once with [initialize].
 */
class PremiumHelper private constructor(val application: Application, val configuration: Configuration) {

    /**
     * Initialised in declaration order; exitHandler needs ads, so ads must stay above it.
     */
    val preferences = Preferences(application)
    val rateHelper = RateHelper(configuration, preferences)
    val analytics = PremiumAnalytics()
    val properties = UserProperties()
    val ads = Ads()
    val billing = Billing()
    val exitHandler = ExitHandler(ads)
    val processStartHandler = ProcessStartHandler()
    /**
     * A getter only; every read returns the RateDialogHelper object.
     */
    val dialogs get() = RateDialogHelper

    /** True while the billing service reports a completed purchase. */
    fun hasActivePurchase() = billing.activePurchase?.status == PurchaseStatus.PURCHASED

    /** The layer's own preferences file. */
    class Preferences(context: Context) {
        private val store = context.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE)

        /**
         * A stored null also yields the default.
         */
        fun get(key: String, default: String): String = store.getString(key, default) ?: default

        /**
         * apply writes to disk asynchronously; the new value can be read back at once.
         */
        fun put(key: String, value: String) = store.edit().putString(key, value).apply()
    }

    /** What the rate dialogs read and write. */
    class RateHelper(val configuration: Configuration, val preferences: Preferences) {
        /** Keeps the user's answer to the rate dialog. */
        fun saveResponse(response: String) = preferences.put("rate_intent", response)
    }

    /** Decides what leaving the app does: true when the activity may simply finish. */
    class ExitHandler(private val ads: Ads) {
        /**
         * When the exit ad is shown, this returns false and the activity stays open.
         */
        fun handleExit(activity: Activity): Boolean = !ads.showExitAd(activity)
    }

    object Actions {
        /** Opens the premium offering from a settings entry. */
        fun open(context: Context) = showOffering(context, "settings")
    }

    companion object {
        private var instance: PremiumHelper? = null

        /**
         * Throws until initialize has run.
         */
        fun getInstance(): PremiumHelper =
            instance ?: throw IllegalStateException("PremiumHelper.initialize() was not called")

        /**
         * Each call replaces the instance and adds one more observer.
         */
        fun initialize(application: Application, configuration: Configuration) {
            val helper = PremiumHelper(application, configuration)
            instance = helper
            ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                // Runs each time the process comes to the foreground, not only at launch. The work
                // runs on the main thread, in a scope that lasts as long as the process.
                override fun onStart(owner: LifecycleOwner) {
                    owner.lifecycleScope.launch { PremiumHelperOnStartCoroutine(helper).run() }
                }
            })
        }

        fun showPremiumOffering(helper: PremiumHelper, source: String) = showOffering(helper.application, source)

        private fun showOffering(context: Context, source: String) {
            val intent = Intent(context, StartLikeProActivity::class.java).putExtra("source", source)
            // Starting an activity from a non-Activity context needs a new task.
            // showPremiumOffering always passes the application, so it always gets this flag.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
