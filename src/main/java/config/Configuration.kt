package config

import android.app.Activity
import com.telriro.premiumhelper.ui.rate.RateDialogHelper

/**
 * The premium layer's configuration: the app's main screen and a value for each key, or the key's
 * default.
 */
class Configuration(val mainActivityClass: Class<out Activity>) {

    /**
     * Keys are matched by name, so two keys with one name share a value.
     */
    class Key<T : Any>(val name: String, val default: T)

    private val values = HashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(key: Key<T>): T = values[key.name] as T? ?: key.default

    fun getBoolean(key: Key<Boolean>): Boolean = get(key)

    operator fun <T : Any> set(key: Key<T>, value: T) {
        values[key.name] = value
    }

    companion object {
        /** Whether leaving the app may ask for a rating first. */
        val RATE_ON_EXIT = Key("rate_on_exit", true)

        /** Which users the exit rate dialog is shown to. */
        val RATE_MODE = Key("rate_mode", RateDialogHelper.RateMode.VALIDATE_INTENT)

        /** The page the settings' link entry opens. */
        val LINK = Key("link", "")
    }
}
