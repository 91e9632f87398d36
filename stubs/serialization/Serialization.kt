// Stand-in for kotlinx.serialization's MissingFieldException.
package serialization

/**
 * Unlike kotlinx, not a SerializationException.
 */
class MissingFieldException(@JvmField val missingFields: List<*>, message: String?, cause: Throwable?) : IllegalArgumentException(message, cause)
