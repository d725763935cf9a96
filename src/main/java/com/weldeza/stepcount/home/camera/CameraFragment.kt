/*
 * Runs a camera screen built on CameraX. Once permissions are granted, the preview's display is
 * recorded and the camera provider is fetched asynchronously. Preview, capture and analysis use
 * cases are then built with one shared aspect ratio and rotation and bound to the view lifecycle.
 * Captured photos and images picked from the gallery go to CameraActivity2 with the camera config
 * and output directory read from the fragment arguments. In QR scan mode, an analyzer on a
 * background handler thread passes the first decoded result on and opens TextCopyActivity. A
 * display listener keeps use-case rotations current, and button handlers share the selector and
 * torch state.
 */
package com.weldeza.stepcount.home.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.extensions.ExtensionMode
import androidx.camera.extensions.ExtensionsManager
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import apk.channel.reader.AppContext
import coil.load
import coil.transform.CircleCropTransformation
import ads.core.model.DeviceInfoCollector.INSTANCE as DeviceInfo
import app.main.module.codec.StringDecoder
import com.app.core.ui.ToastHelper
import app.ui.executor.HandlerExecutor
import com.app.core.util.camera.scan.ImageAnalyzer
import com.app.core.util.concurrent.executor
import stepcount.home.ui.PrefsHelper as StringStore
import com.weldeza.bridge.home.CameraConfig
import com.weldeza.stepcount.home.PhotoGuideDialog
import com.weldeza.stepcount.home.R
import com.weldeza.stepcount.home.TranslateGuideDialog
import app.result.CameraActivity2
import app.result.TextCopyActivity
import java.io.File
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fields are declared below the methods. They are read and written by the click handlers and
 * by CameraX future listeners, and those listeners run on the main executor.
 */
class CameraFragment : BaseCameraFragment() {

    /**
     * Read from the arguments in onCreateView and forwarded unchanged to CameraActivity2 after a
     * capture or a gallery pick.
     */
    private var outputDirectory: String? = null

    /**
     * Null when the argument is missing. In that case scan-mode checks read as false, and the
     * visibility block in onViewCreated is skipped.
     */
    private var cameraConfig: CameraConfig? = null

    /**
     * Handles the gallery pick started by openGallery under request code 10001. Only an OK result
     * is forwarded to CameraActivity2, which is started under request 10000. Any other code only
     * reaches super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            // The picked image URI is null when the result carries no data, and it is still put as
            // an extra.
            val imageUri = data?.data
            val intent = Intent(context, CameraActivity2::class.java)
            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), imageUri)
            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cameraConfig)
            intent.putExtra(KEY_OUTPUT_DIRECTORY, outputDirectory)
            startActivityForResult(intent, 10000)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The safe cast yields null instead of throwing when the argument is absent or of another
        // type.
        cameraConfig = arguments?.getSerializable(KEY_CAMERA_CONFIG) as? CameraConfig
        // The second argument is the fallback used when no output directory was passed.
        outputDirectory = arguments?.getString(
            KEY_OUTPUT_DIRECTORY,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        return inflater.inflate(R.layout.fragment_camera2, container, false)
    }

    private fun onCaptureButtonClick(view: View) {
        takePicture()
    }

    private fun onFlashClick(view: View) {
        // The flag is flipped first and the new value is then sent to the camera. When no camera
        // is bound yet, only the flag changes.
        torchOn = !torchOn
        camera?.cameraControl?.enableTorch(torchOn)
    }

    private fun onSwitchClick(view: View) {
        // Toggles between the default front and back cameras. startCamera then rebuilds the use
        // cases, unbinds everything and binds again with the new selector.
        cameraSelector = if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA
        startCamera()
    }

    private fun onGalleryClick(view: View) {
        openGallery()
    }

    private fun finishHost(view: View) {
        activity?.finish()
    }

    /**
     * Undoes the display-listener registration made in onViewCreated, then empties the view cache.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Unregister the display listener
        displayManager.unregisterDisplayListener(displayListener)
        clearViewCache()
    }

    /**
     * Uses the first item returned by getMediaItems. With no items, it shows a placeholder
     * instead. That update is posted to the main thread because this method is also called from an
     * IO coroutine in onPermissionsGranted.
     */
    private fun setLastPictureThumbnail() {
        val item = getMediaItems().firstOrNull()
        if (item != null) {
            loadLastPictureThumbnail(item.uri)
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                thumbnailView?.setImageResource(R.drawable.icon_demo2)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guide check runs before any view wiring, so a dialog can appear over the layout as
        // it is first shown.
        showGuideIfNeeded()
        // Runs only when a config exists. Scan mode hides the title bar and shows the scan frame;
        // any other mode hides the frame.
        cameraConfig?.apply {
            if (isScanQrCodeMode) {
                view.findViewById<View>(R.id.titleContainer).visibility = View.GONE
                view.findViewById<View>(R.id.scanFrame).visibility = View.VISIBLE
            } else {
                view.findViewById<View>(R.id.scanFrame).visibility = View.GONE
            }
        }
        val displayCallBack = displayListener
        // A null handler makes the display callbacks run on the looper of the calling thread,
        // which here is the main thread.
        val handler = null
        // Every time the orientation of device changes, update rotation for use cases
        displayManager.registerDisplayListener(displayCallBack, handler)

        // The display listener is dropped while the preview is attached and registered again on detach
        previewView?.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                displayManager.unregisterDisplayListener(displayListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                displayManager.registerDisplayListener(displayListener, null)
            }
        })
        // These lookups fill the fields later read by startCamera, the thumbnail loader and the
        // display listener.
        previewView = view.findViewById(R.id.previewView);
        thumbnailView = view.findViewById(R.id.thumbnailView)
        flashView = view.findViewById(R.id.flashButton)
        thumbnailView?.setOnClickListener(::onGalleryClick)

        flashView?.setOnClickListener { }
        // The title is cleared to null when there is no config.
        view.findViewById<TextView>(R.id.titleView).text = cameraConfig?.title
        view.findViewById<View>(R.id.backButton).setOnClickListener(::finishHost)
        view.findViewById<View>(R.id.torchButton).setOnClickListener(::onFlashClick)
        view.findViewById<View>(R.id.switchButton).setOnClickListener(::onSwitchClick)
        view.findViewById<ImageButton>(R.id.captureButton).setOnClickListener(::onCaptureButtonClick)
    }

    /**
     * Compares the long-to-short side ratio with 4:3 and 16:9 and picks the nearer one, so
     * orientation does not matter. Example: 1080x2340 gives 2.167; its distance to 1.333 is 0.833
     * and to 1.778 is 0.389, so the result is 16:9. A 1536x2048 screen gives exactly 1.333 and so
     * 4:3. A tie goes to 4:3.
     */
    private fun calculateAspectRatio(width: Int, height: Int): Int {
        val previewRatio = Math.max(width, height).toDouble() / Math.min(width, height)
        if (Math.abs(previewRatio - (4.0 / 3.0)) <= Math.abs(previewRatio - (16.0 / 9.0))) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    private var thumbnailView: ImageView? = null
    private var flashView: ImageView? = null
    /**
     * Does nothing before the view is bound. On a load error it tries once more with the same URI
     * and crop. The retry registers no listener, so a second failure does not loop.
     */
    private fun loadLastPictureThumbnail(uri: Uri?) {
        val container = thumbnailView ?: return
        container.load(uri) {
            transformations(CircleCropTransformation())
            listener(onError = { _, _ ->
                thumbnailView?.load(uri) {
                    transformations(CircleCropTransformation())
                }
            })
        }
    }

    /**
     * Each call starts a new HandlerThread, and its looper runs the analyzer off the main thread.
     */
    private fun setQRCodeAnalyzer(analyzer: ImageAnalysis) {
        val thread = HandlerThread(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        thread.start()
        analyzer.setAnalyzer(
            HandlerExecutor(Handler(thread.looper)),
            ImageAnalyzer { result, _, _ ->
                if (result != null && result.isNotEmpty()) {
                    DeviceInfo.setText((result.first()).`वुाछपगवचु`() ?: "")
                    context?.let {
                        startActivity(Intent(it, TextCopyActivity::class.java))
                        activity?.finish()
                    }
                }
            })
    }

    /**
     * Binding to viewLifecycleOwner stops the camera when the view is destroyed. An extension
     * selector takes precedence over the plain selector when one is set.
     */
    private fun bindCamera(cameraProvider: ProcessCameraProvider, previewView: PreviewView) {
        try {
            // Bind use cases to camera
            camera = cameraProvider.bindToLifecycle(
                viewLifecycleOwner, extensionSelector ?: cameraSelector,
                preview, imageCapture, imageAnalysis
            )
            // The surface provider is attached only after a successful bind. If binding throws,
            // camera keeps its previous value and the preview gets no surface.
            preview?.setSurfaceProvider(previewView.surfaceProvider)
        } catch (exc: Exception) {
        }
    }

    /**
     * The picked image comes back to onActivityResult under request code 10001.
     */
    private fun CameraFragment.openGallery() {
        startActivityForResult(
            Intent(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            ), 10001
        )
    }

    /**
     * Does nothing until previewView is set. The provider future completes asynchronously, and its
     * listener runs on the main executor, so the view's display can be read there.
     */
    private fun startCamera() {
        previewView?.let { previewView ->
            // Obtain the camera provider for the platform.
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

            cameraProviderFuture.addListener({
                try {
                    // Either failure shows a toast and returns before any use case is built.
                    cameraProvider = cameraProviderFuture.get()
                } catch (e: InterruptedException) {
                    ToastHelper.show(
                        requireContext(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    return@addListener
                } catch (e: ExecutionException) {
                    ToastHelper.show(
                        requireContext(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    return@addListener
                }
                val metrics = DisplayMetrics()
                // The real metrics cover the full display, including system bars, so the ratio
                // reflects the whole screen.
                previewView.display.getRealMetrics(metrics)
                val aspectRatio = calculateAspectRatio(metrics.widthPixels, metrics.heightPixels)
                val rotation = previewView.display.rotation
                // Re-reads the field into a non-null local for the binding calls below.
                val cameraProvider = cameraProvider ?: return@addListener

                // Initialize our use cases. Do this after the camera provider is available.
                preview = Preview.Builder()
                    .setTargetAspectRatio(aspectRatio)
                    .setTargetRotation(rotation)
                    .build()
                imageCapture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .setFlashMode(ImageCapture.FLASH_MODE_OFF)
                    .setTargetAspectRatio(aspectRatio)
                    .setTargetRotation(rotation)
                    .build()
                // Needs cameraProvider, which is set just above. Its selector arrives through
                // another future, so it only takes effect on a bind that runs after that future
                // completes.
                bindExtensions()

                // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so
                // scanning always works on the newest frame.
                val analysis = ImageAnalysis.Builder()
                    .setTargetAspectRatio(aspectRatio)
                    .setTargetRotation(rotation)
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                // Outside scan mode, the analysis use case is still bound, but with no analyzer.
                if (cameraConfig?.isScanQrCodeMode == true) {
                    setQRCodeAnalyzer(analysis)
                }
                imageAnalysis = analysis

                // Unbinding first clears the use cases of a previous start, for example after a
                // camera switch, before the new ones are bound.
                cameraProvider.unbindAll()
                bindCamera(cameraProvider = cameraProvider, previewView = previewView)
            }, ContextCompat.getMainExecutor(requireContext()))
        }
    }

    /**
     * post waits until the preview is attached, so its display is available. The display id stored
     * here is the one the display listener reacts to.
     */
    override fun onPermissionsGranted() {
        view?.let { view ->
            view.findViewById<PreviewView>(R.id.previewView)?.let { previewView ->
                previewView.post {
                    displayId = previewView.display.displayId
                    startCamera()
                    lifecycleScope.launch(Dispatchers.IO) {
                        setLastPictureThumbnail()
                    }
                }
            }
        }
    }

    private fun capturePicture() {
        // imageCapture stays null until the provider listener in startCamera has run, so an early
        // press only shows a toast.
        if (imageCapture == null) {
            ToastHelper.show(
                AppContext.getContext(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            return
        }
        // Create output options object which contains file + metadata
        val metadata = ImageCapture.Metadata().apply {
            // Mirror image when using the front camera
            isReversedHorizontal = cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA
        }
        // On Android Q and later, the image is written through MediaStore with the content values
        // below. Earlier versions write a file named with the current millis into the picture
        // directory, which is created first.
        val outputOptions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    System.currentTimeMillis()
                )
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getPictureDirectory())
            }
            val contentResolver = requireContext().contentResolver

            // Create the output uri
            val contentUri = MediaStore.Images.Media.getContentUri(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )

            ImageCapture.OutputFileOptions.Builder(
                contentResolver,
                contentUri,
                contentValues
            )
        } else {
            File(getPictureDirectory()).mkdirs()
            val photoFile = File(
                getPictureDirectory(),
                System.currentTimeMillis().toString() +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            ImageCapture.OutputFileOptions.Builder(photoFile)
        }
        // The callback runs on the executor supplied by requireContext().executor(). On success,
        // the thumbnail and the next screen both use the saved URI.
        imageCapture?.takePicture(
            outputOptions.setMetadata(metadata).build(),
            requireContext().executor(),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exception: ImageCaptureException) {
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    output.savedUri?.let {
                        loadLastPictureThumbnail(it)
                        val intent = Intent(context, CameraActivity2::class.java)
                        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
                        intent.putExtra(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            cameraConfig
                        )
                        intent.putExtra(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            outputDirectory
                        )
                        startActivityForResult(intent, 10000)
                    } ?: setLastPictureThumbnail()
                }
            }
        )
    }

    /**
     * Fetches the ExtensionsManager asynchronously. Only when extensionEnabled is true does it
     * derive an HDR selector from the selector current at that moment, and bindCamera then prefers
     * that selector.
     */
    private fun bindExtensions() {
        val context = requireContext()
        cameraProvider?.let { cameraProvider ->
            val extensionsManagerFuture = ExtensionsManager.getInstanceAsync(
                context, cameraProvider
            )
            extensionsManagerFuture.addListener({
                val extensionsManager = extensionsManagerFuture.get() ?: return@addListener
                if (extensionEnabled) {
                    extensionSelector = extensionsManager.getExtensionEnabledCameraSelector(
                        cameraSelector,
                        ExtensionMode.HDR
                    )
                }
            }, ContextCompat.getMainExecutor(requireContext()))
        }
    }

    /**
     * Reads two stored strings: a current page key and a delimited list of pages already seen. A
     * guide dialog is chosen only when the current page is not yet in that list.
     */
    private fun showGuideIfNeeded() {
        val lastPage = StringStore.get(
            requireContext(),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            ""
        ).toString()
        val pages = StringStore.get(
            requireContext(),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            ""
        ).toString()
        if (!pages.split(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ).contains(lastPage)
        ) {
            // Each known page key maps to one guide image. The third key uses TranslateGuideDialog
            // instead of PhotoGuideDialog. An unmatched key shows nothing.
            when (lastPage) {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) -> PhotoGuideDialog(
                    requireContext(),
                    R.drawable.picture_1
                ).apply { show() }

                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) -> PhotoGuideDialog(
                    requireContext(),
                    R.drawable.picture_2
                ).apply { show() }

                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) -> TranslateGuideDialog(
                    requireContext(),
                    R.drawable.picture_3
                ).apply { show() }

                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) -> PhotoGuideDialog(
                    requireContext(),
                    R.drawable.picture_4
                ).apply { show() }

                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) -> PhotoGuideDialog(
                    requireContext(),
                    R.drawable.picture_5
                ).apply { show() }

                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) -> PhotoGuideDialog(
                    requireContext(),
                    R.drawable.picture_6
                ).apply { show() }
            }
        }
        // Always appends the current page after a comma, so a later visit finds it and skips the
        // dialog. When nothing was stored, pages is the empty default and the stored value starts
        // with a comma.
        StringStore.put(
            requireContext(),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            "$pages,$lastPage"
        )
    }

    /**
     * Resolved on first use, which comes in onViewCreated, so the fragment must already be
     * attached.
     */
    private val displayManager by lazy {
        requireContext().getSystemService(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        ) as DisplayManager
    }
    private var extensionEnabled: Boolean = false
    /**
     * When set by bindExtensions, this replaces cameraSelector in bindCamera.
     */
    private var extensionSelector: CameraSelector? = null
    private var camera: Camera? = null
    private var preview: Preview? = null
    /**
     * Starts on the back camera. Capture uses it to decide on mirroring, and bindExtensions uses
     * it to build the HDR selector.
     */
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    private var cameraProvider: ProcessCameraProvider? = null

    // Camera UI  states and inputs
    private var torchOn: Boolean = false
    private var imageCapture: ImageCapture? = null

    private var imageAnalysis: ImageAnalysis? = null

    private var previewView: PreviewView? = null
    /**
     * Stays -1, which Android uses for an invalid display, until onPermissionsGranted records the
     * preview's display. Until then, display changes match nothing.
     */
    private var displayId: Int = -1

    /**
     * Called from onDestroyView, so cached views do not outlive the view they came from.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Launching on the main dispatcher makes capturePicture always start on the main thread.
     */
    private fun takePicture() = lifecycleScope.launch(Dispatchers.Main) {
        capturePicture()
    }

    /** Updates the rotation of the use cases when the preview's display changes. */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}

        @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
        override fun onDisplayChanged(changedId: Int) {
            // Applies only to the recorded display. All three use cases get the new rotation, so
            // later captures and analysis frames match the current orientation. Without a view,
            // nothing happens.
            view?.let { view ->
                if (changedId == displayId) {
                    preview?.setTargetRotation(view.display.rotation)
                    imageCapture?.setTargetRotation(view.display.rotation)
                    imageAnalysis?.setTargetRotation(view.display.rotation)
                }
            } ?: Unit
        }
    }

    /**
     * Keyed by Int and emptied by clearViewCache.
     */
    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        private val KEY_CAMERA_CONFIG =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val KEY_OUTPUT_DIRECTORY =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // onCreateView reads these arguments back. A null config or directory is still stored
        // under its key.
        fun newInstance(config: CameraConfig?, outputDirectory: String?): Fragment {
            val fragment = CameraFragment()
            val bundle = Bundle()
            bundle.putSerializable(StringDecoder.decode(byteArrayOf(), byteArrayOf()), config)
            bundle.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), outputDirectory)
            fragment.arguments = bundle
            return fragment
        }
    }
}
