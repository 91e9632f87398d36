// Stand-in for Firebase Installations' persisted installation (store, entry, status): only the members this app's code calls.
package installstore

/** Holds the current entry in memory. */
class PersistedInstallation(@Volatile var entry: Entry = Entry(null, RegistrationStatus.NOT_GENERATED)) {
    enum class RegistrationStatus { ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR }
    data class Entry(val id: String?, val registrationStatus: RegistrationStatus) { fun status() = registrationStatus }
    /**
     * Reads memory only, unlike Firebase's, which reads a file.
     */
    fun read() = entry
}
