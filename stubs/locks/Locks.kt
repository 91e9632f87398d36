// Stand-in for Firebase Installations' cross-process lock: a file lock in the app's files dir.
package locks

import android.content.Context
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock

class CrossProcessLock private constructor(private val channel: FileChannel, private val lock: FileLock) {
    fun release() { try { lock.release() } finally { channel.close() } }
    companion object {
        /** Null when the lock can't be taken. */
        @JvmStatic fun acquire(context: Context): CrossProcessLock? {
            val channel = try { RandomAccessFile(File(context.filesDir, "generatefid.lock"), "rw").channel } catch (e: Exception) { return null }
            return try { CrossProcessLock(channel, channel.lock()) } catch (e: Exception) { channel.close(); null }
        }
    }
}
