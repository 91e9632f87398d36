/*
 * Handles a dialog button click in one of two ways chosen by type. Type 0 refreshes the settings
 * summaries, dismisses the dialog, then clears the "app.MainActivity" preferences file. Every
 * other type forwards the click unchanged to i_2.a.
 */
package app.listeners

import android.content.Context
import android.content.DialogInterface
import com.vungle.ads.internal.presenter.i_2
import com.telriro.level.setting.SettingsActivity

class DialogClickListener(val owner : Any?, val type : Int) : DialogInterface.OnClickListener{

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when(type){
            0 -> {
                val settings = owner  as SettingsActivity.SettingsFragment
                settings.updateSummaries()
                dialogInterface.dismiss()
                // Any failure while clearing, such as a fragment with no context, is printed and
                // swallowed so the click never throws.
                try {
                    settings.requireContext().getSharedPreferences(
                        "app.MainActivity", Context.MODE_PRIVATE
                    ).edit().clear().apply()
                } catch (e : Exception){
                    e.printStackTrace()
                }

            }
            else -> i_2.a(owner as i_2, dialogInterface, which)
        }
    }
}
