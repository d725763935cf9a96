/*
 * Gates a camera screen on runtime permissions and gathers the media saved for it. When the view
 * is created, hasPermissions checks every entry of the permissions list. If all are granted,
 * onPermissionsGranted runs at once; otherwise the launcher asks for them and calls the same hook
 * only when every answer is a grant. getMediaItems picks a source by API level: on 29 and above it
 * queries MediaStore videos and then images, and below 29 it walks the files in pictureDir through
 * FileProvider. Both paths build UriKey entries, and the combined result is sorted by UriKey's own
 * ordering.
 */
package com.weldeza.stepcount.home.camera

import android.content.ContentUris
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.ui.executor.UriKey
import com.app.core.ui.ToastHelper as AdsManager
import app.main.module.codec.StringDecoder
import androidx.fragment.app.Fragment
import java.io.File

abstract class BaseCameraFragment : Fragment() {

    /**
     * Permission names passed both to checkSelfPermission and to the launcher; built once per
     * fragment instance from decoded strings, with two entries on every device.
     */
    private val permissions = mutableListOf(StringDecoder.decode(
            byteArrayOf(
                45, 97, 96, 99, 29, 87, 65, 77, 100, 121, 87, 96, 88, 120, 118, 83, 59, 119, 67, 99, 91, 72, 78, 78, 119,
                78, 65, 126, 65, 37, 8, 4, 87, 77, 86, 70, 88, 70, 66, 82, 82, 8, 24, 87, 68, 86, 68, 84, 83, 11, 6, 69, 93
            ),
            byteArrayOf(120, 41, 50, 33, 113, 38, 21, 16, 13, 45, 21)
        ), StringDecoder.decode(
            byteArrayOf(
                66,
                57,
                53,
                51,
                57,
                56,
                63,
                51,
                65,
                57,
                50,
                43,
                0,
                40,
                117,
                44,
                37,
                52,
                36,
                45,
                107,
                33,
                100,
                47,
                113,
                39,
                39,
                75,
                102,
                69,
                74,
                103,
                80,
                111,
                18,
                27,
                91,
                125,
                60,
                50,
                54,
                58,
                47,
                51,
                2,
                17,
                20,
                16,
                17,
                9,
                92,
                3,
                23,
                17
            ),
            byteArrayOf(2, 97, 93, 81, 19, 73, 111, 67, 66, 59, 80, 117, 86, 86, 113, 65, 46, 54, 86, 48, 65, 53, 30, 75)
        ))
        .apply {
            // A third permission is appended only on API 29 and above, so hasPermissions and the
            // request cover three entries there and two below.
            if (Build.VERSION.SDK_INT >= 29) {
                add(
                    StringDecoder.decode(
                        byteArrayOf(
                            80, 34, 27, 96, 69, 100, 50, 60, 37, 35, 59, 68, 101, 19, 21, 58, 77, 60, 38, 4, 8, 1, 95, 18, 44, 66, 12,
                            26, 63, 42, 16, 110, 39, 26, 60, 60, 2, 35, 52, 57, 44, 12, 0, 11, 100, 19, 21, 56, 124, 60, 11, 58, 61,
                            23, 6, 58, 98, 59, 8, 29, 46, 53, 108, 111, 21, 55, 42, 8, 40, 3
                        ),
                        byteArrayOf(
                            118, 85, 72, 50, 33, 17, 94, 36, 86, 67, 66, 83, 64, 33, 98, 52, 40, 121, 47, 24, 68, 45, 41
                        )
                    )
                )
            }
        }

    /**
     * registerForActivityResult has to be called while the fragment is being created, so the
     * launcher is set up in a property initializer rather than in onViewCreated.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionResults ->

            val allPermissionsGranted = permissionResults.values.all { it }

            // all over the result map's values means a single denied entry fails the whole
            // request; an empty map would count as granted, since all over no elements is true.
            if (allPermissionsGranted) {

                onPermissionsGranted()

            } else {

                // The denial message is shown only while the view exists; view is null after
                // onDestroyView, so a late callback shows nothing, and onPermissionsGranted is not
                // called on this path.
                view?.let { AdsManager.show(it.context,
                    StringDecoder.decode(
                        byteArrayOf(
                            33,
                            36,
                            41,
                            46,
                            116,
                            40,
                            53,
                            12,
                            54,
                            126,
                            57,
                            100,
                            64,
                            32,
                            37,
                            22,
                            108,
                            14,
                            107,
                            105,
                            12,
                            85,
                            102,
                            17,
                            85
                        ),
                        byteArrayOf(81, 69, 83, 98, 85, 100)
                    )
                ) }

            }
        }

    /**
     * Empty by default for subclasses to override; it can be reached from onViewCreated or from
     * the launcher callback, so it may run again each time the view is recreated.
     */
    open fun onPermissionsGranted() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Request permissions if not granted, otherwise continue
        if (hasPermissions()) {

            onPermissionsGranted()

        } else {

            // Requests all listed permissions in one dialog flow; the answer arrives in the
            // launcher callback, not here.
            permissionLauncher.launch(permissions.toTypedArray())

        }
    }

    /**
     * Computed on first access and then cached. On API 29+ it starts with the relative DCIM name;
     * below 29 it starts with the app-specific DCIM folder's absolute path, which needs an
     * attached context because of requireContext. The same decoded suffix is appended after either
     * prefix.
     */
    private val pictureDir: String by lazy {

        buildString {

            if (Build.VERSION.SDK_INT >= 29) {

                append(Environment.DIRECTORY_DCIM)

            } else {

                append(requireContext().getExternalFilesDir(Environment.DIRECTORY_DCIM))

            }

            append(
                StringDecoder.decode(
                    byteArrayOf(92),
                    byteArrayOf(77)
                )
            )

        }
    }

    fun getPictureDirectory(): String = pictureDir

    /**
     * Lists the files directly inside pictureDir and turns each one into a content URI.
     * runCatching swallows any failure, so the caller gets whatever entries were added before it,
     * or an empty list. A missing directory makes listFiles return null, and the loop is skipped.
     */
    fun listOutputFiles(): MutableList<UriKey> {

        val list = mutableListOf<UriKey>()

        runCatching {

            File(pictureDir).listFiles()?.forEach { file ->

                val appContext = requireContext().applicationContext

                // The authority is the package name followed by a decoded suffix; it must match a
                // provider declared for the app, or getUriForFile throws and runCatching ends the
                // listing.
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "${appContext.packageName}${StringDecoder.decode(
                        byteArrayOf(
                            115,
                            107,
                            98,
                            85,
                            85,
                            100,
                            56,
                            80,
                            116,
                            75,
                            68,
                            103
                        ),
                        byteArrayOf(56, 52, 96, 48, 52, 4, 73, 116, 24, 48, 97)
                    )}",
                    file
                )

                // An entry is marked as video only when the file extension equals one decoded
                // value; every other file counts as an image.
                val isVideo = file.extension == StringDecoder.decode(
                    byteArrayOf(70, 53, 34, 43, 97, 56, 122, 60, 21, 40, 48),
                    byteArrayOf(66, 91, 70, 105, 81, 65, 120, 91, 17, 90, 101)
                )

                // lastModified is milliseconds since the epoch, or 0 when the file cannot be read.
                list.add(UriKey(uri, isVideo, file.lastModified()))

            }

        }

        return list

    }

    /**
     * Reads videos and then images from external MediaStore, keeping only rows whose data column
     * equals pictureDir. Any exception, such as a missing column in getColumnIndexOrThrow, ends
     * the block, and the items collected so far are returned.
     */
    fun queryMediaStore(): MutableList<UriKey> {
        val mediaItems = mutableListOf<UriKey>()

        runCatching {
            val resolver = requireContext().applicationContext.contentResolver

            val videoProjection = arrayOf(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )

            // query may return null, in which case ?.use skips the block; otherwise use closes the
            // cursor when the loop ends or throws.
            resolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                videoProjection,
                null,
                null,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val dataColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val dateColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val data = cursor.getString(dataColumn)
                    val dateTaken = cursor.getLong(dateColumn)
                    val uri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id
                    )

                    if (data == pictureDir) {
                        // true marks the entry as video; the image pass below uses false for the
                        // same field.
                        mediaItems.add(UriKey(uri, true, dateTaken))
                    }
                }
            }

            val imageProjection = arrayOf(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )

            resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                imageProjection,
                null,
                null,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val dataColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val dateColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val data = cursor.getString(dataColumn)
                    val dateTaken = cursor.getLong(dateColumn)
                    val uri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                    )

                    // Same filter as the video pass, so images are kept under the same pictureDir
                    // comparison.
                    if (data == pictureDir) {
                        mediaItems.add(UriKey(uri, false, dateTaken))
                    }
                }
            }
        }

        return mediaItems
    }

    /**
     * True only if every entry in permissions is granted. It needs an attached context because of
     * requireContext, so it must not be called before the fragment is attached.
     */
    fun hasPermissions(): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Chooses the source by API level, matching the two forms of pictureDir: the relative name on
     * 29+ and the absolute path below.
     */
    fun getMediaItems(): List<UriKey> {
        val items = if (Build.VERSION.SDK_INT >= 29) {
            // Use MediaStore for Android 10+
            queryMediaStore()
        } else {
            // Fall back to file-based approach for older Android versions
            listOutputFiles()
        }

        // sorted relies on UriKey's natural ordering and returns a new list, leaving the collected
        // list unchanged.
        return items.sorted()
    }
}
