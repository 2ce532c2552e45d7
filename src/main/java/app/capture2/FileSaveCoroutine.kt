/*
 * Holds one CaptureTemplate, its writer and a target file so that a coroutine can later run the
 * save through saveToFile.
 */
package app.capture2

import app.capture.CaptureTemplate
import app.capture.CaptureTemplateWriter
import java.io.File

class FileSaveCoroutine(
    val repository: CaptureTemplateWriter,
    val cacheEntry: CaptureTemplate,
    val targetFile: File,
) {
    suspend fun run() {
        repository.saveToFile(cacheEntry, targetFile)
    }
}
