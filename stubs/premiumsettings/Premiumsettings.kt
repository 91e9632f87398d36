// Stand-in for the premium settings' background action (account and purchase checks are not rebuilt).
package premiumsettings

import com.telriro.premiumhelper.ui.settings.PremiumSettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SettingsActionTask(
    private val fragment: PremiumSettingsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}
