package analytics

/** Names used when the premium layer reports where something was started from. */
object Analytics {
    /**
     * The only source name the premium layer can report.
     */
    enum class Source { PREFERENCE }
}
