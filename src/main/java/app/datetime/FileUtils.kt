package app.datetime

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * File helpers for the share images, the gallery and picked documents.
 */
object FileUtils {

    @JvmStatic
    fun getFileByPath(path: String?): File? = if (path.isNullOrEmpty()) null else File(path)

    @JvmStatic
    fun isFileExists(file: File?): Boolean = file != null && file.exists()

    @JvmStatic
    fun isFileExists(path: String?): Boolean = isFileExists(getFileByPath(path))

    /**
     * Makes sure the file exists, creating its parent directories first. Returns false when the
     * path is taken by a directory or the file cannot be created.
     */
    @JvmStatic
    fun createFileIfNeeded(file: File?): Boolean {
        if (file == null) return false
        if (file.exists()) return file.isFile
        val parent = file.parentFile
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            false
        }
    }

    @JvmStatic
    fun createFileIfNeeded(path: String?): Boolean = createFileIfNeeded(getFileByPath(path))

    /**
     * Copies src over dest, creating dest when needed. Returns false when src is missing or the
     * copy fails.
     */
    @JvmStatic
    fun copyFile(src: File?, dest: File?): Boolean {
        if (src == null || dest == null || !src.isFile) return false
        if (src.absolutePath == dest.absolutePath) return true
        if (!createFileIfNeeded(dest)) return false
        return try {
            FileInputStream(src).use { input -> FileOutputStream(dest).use { output -> input.copyTo(output) } }
            true
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Total size in bytes of every file under dir.
     */
    @JvmStatic
    fun getDirSize(dir: File?): Long {
        if (dir == null || !dir.exists()) return 0L
        if (dir.isFile) return dir.length()
        return dir.listFiles()?.sumOf { getDirSize(it) } ?: 0L
    }

    /**
     * Copies the image file at path into the shared Pictures collection under fileName and
     * returns the Uri of the copy, or null when the image cannot be read or written.
     */
    @JvmStatic
    fun saveImageToGallery(context: Context?, path: String?, fileName: String): Uri? {
        val source = getFileByPath(path)
        if (context == null || source == null || !source.isFile) return null
        return try {
            FileInputStream(source).use { input -> writeToGallery(context, fileName) { input.copyTo(it) } }
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Writes the bitmap as a JPEG into the shared Pictures collection and returns its Uri, or null
     * for a null bitmap or a failed write.
     */
    @JvmStatic
    fun saveBitmapToGallery(activity: Activity, bitmap: Bitmap?): Uri? {
        if (bitmap == null) return null
        return try {
            writeToGallery(activity, System.currentTimeMillis().toString() + ".jpeg") {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
        } catch (e: IOException) {
            null
        }
    }

    private fun writeToGallery(context: Context, fileName: String, write: (OutputStream) -> Unit): Uri? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            val output = resolver.openOutputStream(uri) ?: return null
            output.use(write)
            return uri
        }
        @Suppress("DEPRECATION")
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val dest = File(dir, fileName)
        if (!createFileIfNeeded(dest)) return null
        FileOutputStream(dest).use(write)
        return Uri.fromFile(dest)
    }

    /**
     * Copies the content behind uri into the app cache, keeping its display name when the
     * provider gives one, and returns the copy.
     */
    @JvmStatic
    fun getFileFromUri(context: Context, uri: Uri): File {
        if (uri.scheme == "file") {
            val path = uri.path
            if (path != null) return File(path)
        }
        val dest = File(context.cacheDir, displayName(context, uri) ?: "picked_${System.currentTimeMillis()}")
        val input: InputStream? = context.contentResolver.openInputStream(uri)
        input?.use { source -> FileOutputStream(dest).use { source.copyTo(it) } }
        return dest
    }

    @JvmStatic
    fun uriToFile(context: Context, uri: Uri): File = getFileFromUri(context, uri)

    private fun displayName(context: Context, uri: Uri): String? {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0) return cursor.getString(index)?.let { File(it).name }?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            }
        }
        return null
    }
}
