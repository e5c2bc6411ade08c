// Stand-in for the file_picker plugin (no registry serves the Flutter plugins): the method channel
// "miguelruivo.flutter.plugins.filepicker" with its "save". The device's user picks the document
// on the create-document screen; FilePickerDelegate then writes the bytes to it (SuspendTaskRunner
// kind 8) and answers with its path, or with the error that stopped the save.
package com.mr.flutter.plugin.filepicker

import android.app.Activity
import android.content.Intent
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.FileSaveRequest
import unnamed.SuspendTaskRunner

class FilePickerPlugin : FlutterPlugin, ActivityAware {
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "miguelruivo.flutter.plugins.filepicker")
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        val delegate = FilePickerDelegate(binding.activity)
        binding.addActivityResultListener(delegate)
        channel.setMethodCallHandler { call, result ->
            if (call.method != "save") return@setMethodCallHandler result.notImplemented()
            // The JSON messenger carries a Uint8List as a list of numbers.
            val bytes = call.argument<List<Number>>("bytes")?.let { list -> ByteArray(list.size) { list[it].toByte() } }
            delegate.saveFile(call.argument("fileName"), bytes, result)
        }
    }
}

/** file_picker's FilePickerDelegate: the save in progress and its pending call. */
class FilePickerDelegate(activity: Activity) : FileSaveRequest(), PluginRegistry.ActivityResultListener {
    private var pendingResult: MethodChannel.Result? = null

    init {
        this.activity = activity
    }

    fun saveFile(fileName: String?, bytes: ByteArray?, result: MethodChannel.Result) {
        if (pendingResult != null) return result.error("already_active", "File picker is already active", null)
        pendingResult = result
        fileBytes = bytes
        saveFileName = fileName
        saveFileType = "*/*"
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(saveFileType)
        if (!fileName.isNullOrEmpty()) intent.putExtra(Intent.EXTRA_TITLE, fileName)
        activity.startActivityForResult(intent, SAVE_FILE_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != SAVE_FILE_CODE) return false
        val document = data?.data
        @Suppress("UNCHECKED_CAST")
        if (resultCode == Activity.RESULT_OK && document != null) {
            CoroutineScope(Dispatchers.IO).launch(block = SuspendTaskRunner(this, document, null, 8) as suspend CoroutineScope.() -> Unit)
        } else {
            finishWithSuccess(null) // the user cancelled the save
        }
        return true
    }

    override fun finishWithSuccess(data: Any?) {
        pendingResult?.success(data)
        pendingResult = null
    }

    override fun finishWithError(errorCode: String, errorMessage: String?) {
        pendingResult?.error(errorCode, errorMessage, null)
        pendingResult = null
    }

    companion object {
        private val SAVE_FILE_CODE = (FilePickerPlugin::class.java.hashCode() + 83) and 0xffff
    }
}
