// Stand-in for an unidentified indexed cursor and its position source.
package indexing

class IndexCursor(@Volatile var position: Int = 0) {
    companion object { @JvmStatic fun currentPosition(cursor: IndexCursor) = cursor.position }
}

class IndexedList {
    interface PositionSource { fun position(): Int }
}
