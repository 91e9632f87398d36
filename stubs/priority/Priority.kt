// Stand-in for datatransport's event priority and its int mapping.
package priority

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }

object PriorityMapping {
    @JvmStatic fun fromValue(value: Int): Priority =
        Priority.values().getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")
}
