/*
 * Holds one nullable File that callers can read and replace.
 */
package base.util

import java.io.File

internal class FileHolder(
    private var file: File? = null
) {
    fun getFile(): File? {
        return file
    }

    fun setFile(file: File?) {
        this.file = file
    }
}
