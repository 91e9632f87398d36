// Stand-in for Firebase encoders' EncodingException.
package encoding

open class EncodingException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
