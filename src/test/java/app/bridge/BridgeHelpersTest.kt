/*
 * Unit tests for two helpers: how BridgeFlagException's flag argument decides whether the message
 * and the cause are kept, and which Exif attributes MultiInterfaceAdapter.applyFlashState writes
 * for each flash state.
 */
package app.bridge

import androidx.camera.core.impl.v_2
import androidx.camera.core.impl.w_2
import exif.ExifAttributes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class BridgeHelpersTest {
    @Test fun flagBitsDropMessageOrCause() {
        val cause = Exception("c")
        // Flag 1 keeps the cause but drops the message, flag 2 keeps the message but drops the
        // cause, and flag 4 keeps both.
        BridgeFlagException(1, "m", cause).let { assertNull(it.message); assertSame(cause, it.cause) }
        BridgeFlagException(2, "m", cause).let { assertEquals("m", it.message); assertNull(it.cause) }
        BridgeFlagException(4, "m", cause).let { assertEquals("m", it.message); assertSame(cause, it.cause) }
    }

    @Test fun flashStateBecomesExifFlashAndLightSourceOnlyWhenFired() {
        // Each state gets a fresh builder, so the assertions see only that call's attributes;
        // their order counts, with LightSource before Flash, and UNKNOWN must write nothing.
        fun exif(state: v_2) = ExifAttributes.Builder().also {
            MultiInterfaceAdapter.applyFlashState(object : w_2 { override fun d() = state }, it)
        }.attributes
        assertEquals(listOf("LightSource" to "4", "Flash" to "1"), exif(v_2.FIRED))
        assertEquals(listOf("Flash" to "32"), exif(v_2.NONE))
        assertEquals(listOf("Flash" to "0"), exif(v_2.READY))
        assertEquals(emptyList<Any>(), exif(v_2.UNKNOWN))
    }
}
