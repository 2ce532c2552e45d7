package app.capture2

import app.capture.CaptureRecord
import java.io.File

class FileSaveCoroutine(
    val repository: Repository,
    val cacheEntry: CaptureRecord,
    val targetFile: File,
) {
    /**
     * Exceptions from save are not caught here and reach the caller.
     */
    suspend fun run() {
        repository.save(cacheEntry, targetFile)
    }
}
