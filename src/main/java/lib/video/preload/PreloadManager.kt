package lib.video.preload

import android.content.Context
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Downloads the videos that a pager is about to show into the cache folder, one at a time, so
 * that the player reads them from the file ([getPlayUrl]). Each task knows the position of its
 * item: while the pager scrolls, the tasks that are not ahead of it stop, and once it settles the
 * unfinished tasks ahead go on.
 */
class PreloadManager private constructor(context: Context) {
    private val folder = File(context.cacheDir, "video-preload")
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "video-preload").apply { isDaemon = true }
    }
    private val tasks = ConcurrentHashMap<String, PreloadTask>()

    /** Queues the download of [url], the video at [position], unless it is cached or queued. */
    fun preload(url: String?, position: Int) {
        if (url.isNullOrBlank() || cacheFile(url).exists() || tasks.containsKey(url)) return
        PreloadTask(url, position).also { tasks[url] = it }.start()
    }

    /** Stops and forgets the download of [url]; a finished file stays in the cache. */
    fun clear(url: String?) {
        tasks.remove(url ?: return)?.cancel()
    }

    /** Stops the tasks that are not ahead of [position] in the scroll direction. */
    fun pausePreload(position: Int, isReverseScroll: Boolean) {
        tasks.values.filterNot { it.isAhead(position, isReverseScroll) }.forEach { it.cancel() }
    }

    /** Goes on with the unfinished tasks ahead of [position] in the scroll direction. */
    fun resumePreload(position: Int, isReverseScroll: Boolean) {
        tasks.values.filter { it.isAhead(position, isReverseScroll) }.forEach { it.start() }
    }

    /** The cached file of [url] once it is complete, else [url] itself. */
    fun getPlayUrl(url: String): String = cacheFile(url).takeIf { it.exists() }?.absolutePath ?: url

    private fun cacheFile(url: String) = File(folder, Integer.toHexString(url.hashCode()) + "_" + url.length)

    private inner class PreloadTask(val url: String, val position: Int) : Runnable {
        @Volatile private var cancelled = false
        private var future: Future<*>? = null

        fun isAhead(current: Int, reverse: Boolean) = if (reverse) position < current else position > current

        @Synchronized
        fun start() {
            cancelled = false
            if (future?.isDone != false && !cacheFile(url).exists()) future = executor.submit(this)
        }

        @Synchronized
        fun cancel() {
            cancelled = true
            future?.cancel(true)
        }

        override fun run() {
            val target = cacheFile(url)
            val part = File(target.path + ".part")
            try {
                folder.mkdirs()
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 15_000
                connection.readTimeout = 15_000
                try {
                    connection.inputStream.use { input ->
                        part.outputStream().use { output ->
                            val buffer = ByteArray(16 * 1024)
                            while (!cancelled) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                            }
                        }
                    }
                } finally {
                    connection.disconnect()
                }
                if (!cancelled && part.renameTo(target)) tasks.remove(url, this)
            } catch (e: IOException) {
                // A failed download is tried again on the next resume.
            } finally {
                part.delete()
            }
        }
    }

    companion object {
        @Volatile
        private var instance: PreloadManager? = null

        @JvmStatic
        fun getInstance(context: Context): PreloadManager = instance ?: synchronized(this) {
            instance ?: PreloadManager(context.applicationContext ?: context).also { instance = it }
        }
    }
}
