// Stand-in for the image_picker_android plugin (no registry serves the Flutter plugins): the method
// channel "plugins.flutter.io/image_picker_android", whose "pickImage" and "pickVideo" from the
// camera (source 0) start the camera on a new file in the cache, which the plugin's file provider
// (ImagePickerFileProvider) hands it. Once the camera returns, ImagePickerDelegate has the file
// scanned (ScanImageRunnable) and answers its path on the main thread (SuspendTaskRunner kind 16).
package io.flutter.plugins.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import unnamed.ActivityRef
import unnamed.ImagePickerHandler
import unnamed.ScanImageRunnable
import unnamed.SuspendTaskRunner

class ImagePickerPlugin : FlutterPlugin, ActivityAware {
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "plugins.flutter.io/image_picker_android")
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        val delegate = ImagePickerDelegate(binding.activity)
        binding.addActivityResultListener(delegate)
        channel.setMethodCallHandler { call, result ->
            val capture = when (call.method) {
                "pickImage" -> MediaStore.ACTION_IMAGE_CAPTURE
                "pickVideo" -> MediaStore.ACTION_VIDEO_CAPTURE
                else -> return@setMethodCallHandler result.notImplemented()
            }
            // A pick from the gallery (source 1) is no work of the recovered code.
            if (call.argument<Int>("source") as Int != 0) return@setMethodCallHandler result.notImplemented()
            delegate.takeWithCamera(capture, result)
        }
    }
}

/** image_picker's ImagePickerDelegate: the capture in progress and its pending call. */
class ImagePickerDelegate(private val activity: Activity) : ImagePickerHandler(), PluginRegistry.ActivityResultListener {
    private var pendingResult: MethodChannel.Result? = null

    init {
        activityRef = ActivityRef(activity)
        scanActivityRef = ActivityRef(activity)
    }

    fun takeWithCamera(capture: String, result: MethodChannel.Result) {
        if (pendingResult != null) return result.error("already_active", "Image picker is already active", null)
        pendingResult = result
        val video = capture == MediaStore.ACTION_VIDEO_CAPTURE
        val file = File.createTempFile("image_picker", if (video) ".mp4" else ".jpg", activity.cacheDir)
        pendingImageUri = Uri.parse("file:" + file.absolutePath)
        val output = FileProvider.getUriForFile(activity, activity.packageName + ".flutter.image_provider", file)
        activity.startActivityForResult(Intent(capture).putExtra(MediaStore.EXTRA_OUTPUT, output),
            if (video) REQUEST_CODE_TAKE_VIDEO_WITH_CAMERA else REQUEST_CODE_TAKE_IMAGE_WITH_CAMERA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val kind = when (requestCode) {
            REQUEST_CODE_TAKE_IMAGE_WITH_CAMERA -> 0
            REQUEST_CODE_TAKE_VIDEO_WITH_CAMERA -> 1
            else -> return false
        }
        Dispatchers.IO.asExecutor().execute(ScanImageRunnable(this, resultCode, kind.toByte()))
        return true
    }

    override fun finishWithPath(path: String?) {
        val result = pendingResult ?: return
        pendingResult = null
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.Main).launch(block = SuspendTaskRunner(result, path, null, 16) as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        private const val REQUEST_CODE_TAKE_IMAGE_WITH_CAMERA = 2343
        private const val REQUEST_CODE_TAKE_VIDEO_WITH_CAMERA = 2353
    }
}

/** image_picker's file provider, declared in the manifest with the authority "<package>.flutter.image_provider". */
class ImagePickerFileProvider : FileProvider()
