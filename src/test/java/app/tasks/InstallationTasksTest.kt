/*
 * Checks two TaskRunner kinds. Kind 8 registers an installation through a stub server whose
 * register returns a chosen status. With REGISTERED, the stored entry, the fid and the states list
 * are updated; with REGISTER_ERROR, the status is stored and one InstallationsException is
 * recorded instead of a state. Kind 13 writes a StringListStore into SharedPreferences, with the
 * separator after every item.
 */
package app.tasks

import android.content.Context
import installations.Installations
import installations.InstallationsException
import installstore.PersistedInstallation
import installstore.PersistedInstallation.Entry
import installstore.PersistedInstallation.RegistrationStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.StringListStore

@RunWith(RobolectricTestRunner::class)
class InstallationTasksTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun register(outcome: RegistrationStatus): Installations {
        val server = object : Installations.Server {
            override fun register(entry: Entry) = Entry("fid-1", outcome)
            // Throws if a token refresh is attempted, which shows that registration is the only
            // server call made.
            override fun refreshToken(entry: Entry) = throw AssertionError("not due")
        }
        val installations = Installations(Installations.App(context), server,
            store = PersistedInstallation(Entry(null, RegistrationStatus.UNREGISTERED)))
        TaskRunner(installations, 8).run()
        return installations
    }

    @Test
    fun kind8RegistersAndReportsErrorStatusAsError() {
        val ok = register(RegistrationStatus.REGISTERED)
        val registered = Entry("fid-1", RegistrationStatus.REGISTERED)
        assertEquals(registered, ok.store.entry)
        assertEquals("fid-1", ok.fid)
        assertEquals(listOf(registered), ok.states)
        assertTrue(ok.errors.isEmpty())

        val failed = register(RegistrationStatus.REGISTER_ERROR)
        assertTrue(failed.states.isEmpty())
        assertTrue(failed.errors.single() is InstallationsException)
        assertEquals(RegistrationStatus.REGISTER_ERROR, failed.store.entry.status())
    }

    @Test
    fun kind13StoresListWithSeparatorAfterEachItem() {
        val prefs = context.getSharedPreferences("lists", Context.MODE_PRIVATE)
        val store = StringListStore(prefs, "queue", ",")
        store.items.addAll(listOf("a", "b"))
        TaskRunner(store, 13).run()
        // Two items give "a,b,", with a trailing comma, because each item is followed by the
        // separator.
        assertEquals("a,b,", prefs.getString("queue", null))
    }
}
