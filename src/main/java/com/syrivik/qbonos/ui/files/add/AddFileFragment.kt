/*
 * Shows a preview of a file that is about to be uploaded and connects the upload screen to its
 * view model. onCreateView inflates the data-bound layout. onViewCreated then fills the view model
 * from the "TEMP_FILE" argument (a TempFile serialized as JSON) and from the merchant JSON stored
 * in the "LOCALBONOS" preferences. It binds the view model, picks one preview widget from the
 * extension of the file URL, raises the matching visibility flag and finally observes the
 * repository's upload state.
 */
package com.syrivik.qbonos.ui.files.add

import app.files.AddFileStateObserver
import app.files.AddFileViewModel
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.MediaController
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.UploadBindingBase
import com.bumptech.glide.Glide
import com.syrivik.bono_xunta.R
import com.syrivik.qbonos.core.view.ProgressDialog
import com.syrivik.qbonos.model.Merchant
import com.syrivik.qbonos.model.TempFile
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson

class AddFileFragment : Fragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it outlives configuration
     * changes for as long as the fragment lives; assigned in onViewCreated.
     */
    lateinit var viewModel: AddFileViewModel
    lateinit var binding: UploadBindingBase
    lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.add_file_fragment, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this).get(AddFileViewModel::class.java)

        // The argument holds a TempFile as JSON; its fileUrl drives every preview branch below.
        requireArguments().getString("TEMP_FILE").let {
            viewModel.tempFile = Gson().fromJson(it, TempFile::class.java) as TempFile
        }

        requireContext().getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE).run {
            edit().apply()

            // When no merchant has been stored, the fallback "{}" becomes a Merchant whose fields
            // keep their defaults.
            val gson = getString("merchant", "{}") ?: ""

            val merchant = Gson().fromJson(gson, Merchant::class.java) as Merchant

            viewModel.merchantId = merchant.merchantId
        }

        // With a lifecycle owner set, LiveData in the layout expressions, such as the visibility
        // flags raised below, updates the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        val url = viewModel.tempFile.fileUrl
        // Example: for ".../clip.mp4" the substring starts at the last dot and gives ".mp4". The
        // match is case-sensitive, so ".MP4" goes to the else branch.
        val extension = url.substring(url.lastIndexOf("."))

        // The preview widget is chosen by the file extension
        when (extension) {
            ".mp3" -> {
                // Audio also plays through a VideoView, since setVideoPath accepts any media
                // source; the controller stays visible for 6000 ms after playback starts.
                viewModel.audioVisible.value = true
                binding.audioView.apply {
                    setVideoPath(viewModel.tempFile.fileUrl)
                    val mediaController = MediaController(requireContext())
                    setMediaController(mediaController)
                    start()
                    mediaController.show(6000)
                }
            }

            ".mp4" -> {
                viewModel.videoVisible.value = true
                binding.videoView.apply {
                    setVideoPath(viewModel.tempFile.fileUrl)
                    val mediaController = MediaController(requireContext())
                    setMediaController(mediaController)
                    start()
                    mediaController.show(6000)
                }
            }

            ".pdf" -> {
                // The embedded viewer is a scripted web page, so JavaScript is switched on;
                // built-in zoom lets the user pinch to zoom the document.
                binding.documentView.settings.run {
                    @SuppressLint("SetJavaScriptEnabled")
                    javaScriptEnabled = true

                    builtInZoomControls = true
                }
                binding.documentView.webChromeClient = WebChromeClient()

                // PDFs are shown through the Google Docs viewer
                binding.documentView.loadUrl("https://docs.google.com/viewer?embedded=true&url=" + viewModel.tempFile.fileUrl)
                viewModel.pdfVisible.value = true
            }

            ".jpg", ".png", ".jpeg" -> {
                // Glide ties the request to the image view and loads the URL off the main thread
                // before it sets the bitmap.
                Glide.with(binding.previewImage)
                    .load(viewModel.tempFile.fileUrl)
                    .into(binding.previewImage)
                viewModel.imageVisible.value = true
            }

            else -> viewModel.noPreviewVisible.value = true
        }

        // Observed last, once tempFile and merchantId are set, and only while the view lifecycle
        // lasts.
        viewModel.repository.uploadState.observe(viewLifecycleOwner, AddFileStateObserver(this)::invoke)
    }
}
