/*
 * Implements several callback interfaces, and most members do nothing or return a fixed value.
 * runMigrations chains migrations inside one data update and then runs each migration's clean-up.
 * restoreSavedState builds a SavedStateHandle from either of two bundle layouts. reportResult maps
 * install result codes to names and logs them, and createLinePath builds a one-segment path.
 */
package profileinstaller

import android.animation.ValueAnimator
import android.graphics.Path
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.method.KeyListener
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.lifecycle.SavedStateHandle
import cache.ApplicationComponent
import cache.FileCache
import diagnostics.DiagnosticsListener
import factory.ObjectFactory
import frame.Frame
import frame.FrameCallback
import java.io.File
import java.security.MessageDigest
import keys.DigestUpdater
import persistence.DataUpdateApi
import persistence.Migration
import storage.StorageEntry
import storage.StorageWriter

class ProfileInstallerHelper :
    FrameCallback,
    FileCache,
    DiagnosticsListener,
    DigestUpdater,
    ObjectFactory {

    constructor()

    /**
     * Both arguments are ignored, so this builds the same object as the no-argument constructor.
     */
    constructor(values: IntArray, animator: ValueAnimator)

    suspend fun <T> runMigrations(migrations: List<Migration<T>>, api: DataUpdateApi<T>) {

        val cleanUps = ArrayList<suspend () -> Unit>()

        // Migrates the data and remembers the clean-up step of each migration
        api.updateData { data ->
            var current = data
            // Each migration receives the previous one's output. If one throws, updateData fails
            // and no clean-up below runs.
            for (migration in migrations) {
                current = migration.migrate(current)
                cleanUps.add { migration.cleanUp() }
            }
            current
        }

        // Every clean-up runs; the first failure is thrown with the later ones suppressed into it
        var failure: Throwable? = null
        cleanUps.forEach { cleanUp ->
            try {
                cleanUp()
            } catch (e: Throwable) {
                // The local copy of failure lets addSuppressed be called on a non-null value. With
                // three failing clean-ups, the first is thrown carrying the other two.
                val first = failure
                if (first == null) {
                    failure = e
                } else {
                    first.addSuppressed(e)
                }
            }
        }
        failure?.let { throw it }
    }


    fun restoreSavedState(bundle: Bundle?, bundle2: Bundle?): SavedStateHandle =
        when {
            // Without a keys/values bundle, the second bundle's entries are copied in as initial
            // values. With neither bundle, the handle starts empty.
            bundle == null ->
                if (bundle2 == null) SavedStateHandle()
                else SavedStateHandle(HashMap<String, Any?>().apply {
                    bundle2.keySet().forEach { put(it, bundle2[it]) }
                })

            else -> {
                // Sets the loader used to unparcel the stored values before the lists are read.
                bundle.classLoader = SavedStateHandle::class.java.classLoader!!
                val keys = bundle.getParcelableArrayList<Parcelable>("keys")
                val values = bundle.getParcelableArrayList<Parcelable>("values")

                // Missing lists or lists of unequal length throw IllegalStateException.
                check(keys != null && values != null && keys.size == values.size) {
                    "Invalid bundle passed as restored state"
                }

                // Pairs keys[i] with values[i], so keys [a, b] and values [1, 2] give {a=1, b=2}.
                // A non-String key throws ClassCastException, and a repeated key keeps its last
                // value.
                SavedStateHandle(
                    keys.indices.associate { i ->
                        (keys[i] as String) to values[i]
                    }
                )
            }
        }

    override fun onFrameChanged(
        frame: Frame,
        aBoolean: Boolean
    ) {}

    /**
     * Always reports any frame as invalid.
     */
    override fun isFrameValid(
        frame: Frame
    ): Boolean = false


    fun setDebugEnabled(
        enable: Boolean
    ) {
    }

    fun refresh() {
    }

    override fun onProfileCompressed() {
        Log.d(
            "ProfileInstaller",
            "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
        )
    }

    override fun onFileChanged(
        eachDispatch: ApplicationComponent,
        fileChange: StorageWriter
    ) {
    }

    /**
     * No cache file is ever supplied.
     */
    override fun getCacheFile(
        preRoot: ApplicationComponent
    ): File? {
        return null
    }


    override fun updateDigest(
        keyBytes: ByteArray,
        value: Any?,
        messageDigest: MessageDigest
    ) {
    }

    override fun reportResult(
        i: Int,
        data: Any?
    ) {
        // Code 9 and any unlisted code map to an empty text.
        val text = when (i) {
            RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
            RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
            RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
            RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
            RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
            RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
            RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (i) {
            // Only codes 6, 7 and 8 log at error level, with data as the throwable. Data that is
            // neither null nor a Throwable throws ClassCastException. Other codes log only the
            // name at debug level.
            RESULT_BASELINE_PROFILE_NOT_FOUND -> Log.e(
                "ProfileInstaller",
                text,
                data as Throwable?
            )

            RESULT_IO_EXCEPTION -> Log.e(
                "ProfileInstaller",
                text,
                data as Throwable?
            )

            RESULT_PARSE_EXCEPTION -> Log.e(
                "ProfileInstaller",
                text,
                data as Throwable?
            )

            else -> Log.d(
                "ProfileInstaller",
                text
            )
        }
    }

    fun hasSpans(spannable: Spannable?): Boolean = false

    /**
     * The path holds one straight segment from the start point to the end point.
     */
    fun createLinePath(
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float
    ): Path {
        val path = Path()
        path.moveTo(startX, startY)
        path.lineTo(endX, endY)
        return path
    }

    companion object {
        const val RESULT_INSTALL_SUCCESS: Int = 1
        const val RESULT_ALREADY_INSTALLED: Int = 2
        const val RESULT_UNSUPPORTED_ART_VERSION: Int = 3
        const val RESULT_NOT_WRITABLE: Int = 4
        const val RESULT_DESIRED_FORMAT_UNSUPPORTED: Int = 5
        const val RESULT_BASELINE_PROFILE_NOT_FOUND: Int = 6
        const val RESULT_IO_EXCEPTION: Int = 7
        const val RESULT_PARSE_EXCEPTION: Int = 8
        const val RESULT_INSTALL_SKIP_FILE_SUCCESS: Int = 10
        const val RESULT_DELETE_SKIP_FILE_SUCCESS: Int = 11

    }

    /**
     * Both wrappers hand back their input unchanged.
     */
    fun wrapInputConnection(
        connection: InputConnection?,
        editorInfo: EditorInfo?
    ): InputConnection? = connection

    fun wrapKeyListener(
        l: KeyListener?
    ): KeyListener? = l

    /**
     * Returns a new StorageEntry on each call.
     */
    override fun createProfile(): Any {
        return StorageEntry()
    }

}
