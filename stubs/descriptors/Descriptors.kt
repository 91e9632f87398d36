// Stand-in for kotlinx.serialization's SerialDescriptor (element and serial names only).
package descriptors

interface TypeDescriptor {
    fun elementName(index: Int): Any?
    fun serialName(): String
}
