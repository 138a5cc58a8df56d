/*
 * Shows a stored file with a preview and gives its screen a delete action. onCreateView inflates
 * the data-bound layout. onViewCreated fills the view model from the "FILE" argument (a File as
 * JSON), binds it, clears all five preview flags and then raises the one whose widget suits the
 * URL's extension. It then reads the merchant from the "LOCALBONOS" preferences, attaches a
 * DeleteHandler and observes the repository's delete state while the view lifecycle lasts. Unlike
 * the upload screen, here the merchant is read after binding, and fileUrl may be null.
 */
package com.syrivik.qbonos.ui.files.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.MediaController
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.AbstractFileDetailBinding
import callbacks.DeleteHandler
import com.bumptech.glide.Glide
import com.syrivik.bono_xunta.R
import com.syrivik.qbonos.core.view.ProgressDialog
import com.syrivik.qbonos.model.File
import com.syrivik.qbonos.model.Merchant
import ui.FileDetailViewModel
import ui.FileStateObserver
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson

class FileDetailFragment : Fragment() {

    /**
     * Scoped to the fragment, so it survives when the view is destroyed and recreated, for example
     * on the back stack.
     */
    lateinit var viewModel: FileDetailViewModel
    lateinit var binding: AbstractFileDetailBinding
    lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.file_detail_fragment, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this).get(FileDetailViewModel::class.java)

        // The File decoded here supplies the fileUrl used to choose and load the preview.
        requireArguments().getString("FILE").let {
            viewModel.file = Gson().fromJson(it, File::class.java) as File
        }

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // All flags are reset before one is raised, so a view model kept from an earlier view
        // never shows two previews at once.
        viewModel.videoVisible.value = false
        viewModel.audioVisible.value = false
        viewModel.imageVisible.value = false
        viewModel.noPreviewVisible.value = false
        viewModel.pdfVisible.value = false

        val url = viewModel.file.fileUrl
        // The safe call leaves extension null when fileUrl is null. Example: "a/b/doc.pdf" gives
        // ".pdf", taken from the last dot onward.
        val extension = url?.substring(url.lastIndexOf("."))

        // The preview widget is chosen by the file extension; a missing URL falls to the else branch
        when (extension) {
            ".mp3" -> {
                viewModel.audioVisible.value = true

                // The audio file plays in a VideoView; setVideoPath accepts audio sources as well.
                binding.audioView.apply {
                    setVideoPath(viewModel.file.fileUrl)
                    val mediaController = MediaController(requireContext())
                    setMediaController(mediaController)
                    start()
                    // The timeout is in milliseconds, so the controls hide six seconds after
                    // playback starts.
                    mediaController.show(6000)
                }
            }

            ".mp4" -> {
                viewModel.videoVisible.value = true
                binding.videoView.apply {
                    setVideoPath(viewModel.file.fileUrl)
                    val mediaController = MediaController(requireContext())
                    setMediaController(mediaController)
                    start()
                    mediaController.show(6000)
                }
            }

            ".pdf" -> {
                // The viewer page runs scripts, so JavaScript is enabled; built-in zoom allows
                // pinch zooming of the document.
                binding.webView.settings.run {
                    javaScriptEnabled = true
                    builtInZoomControls = true
                }

                binding.webView.webChromeClient = WebChromeClient()
                // PDFs are shown through the Google Docs viewer
                binding.webView.loadUrl("https://docs.google.com/viewer?embedded=true&url=" + viewModel.file.fileUrl)
                viewModel.pdfVisible.value = true
            }

            ".jpg", ".png", ".jpeg" -> {
                // Glide loads the URL off the main thread and binds the request to the image
                // view's lifecycle.
                Glide.with(binding.imagePreview)
                    .load(viewModel.file.fileUrl)
                    .into(binding.imagePreview)
                viewModel.imageVisible.value = true
            }

            else -> {
                // Unknown or missing extensions, including upper-case ones such as ".PDF", raise
                // noPreviewVisible.
                viewModel.noPreviewVisible.value = true
            }
        }

        requireContext().getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE).run {
            edit().apply()

            // With no stored merchant, "{}" yields a Merchant whose fields keep their defaults.
            val gson = getString("merchant", "{}") ?: ""

            val merchant = Gson().fromJson(gson, Merchant::class.java) as Merchant

            viewModel.merchantId = merchant.merchantId
        }

        // The handler receives this fragment and is stored as the view model's onDelete before the
        // delete state is observed.
        viewModel.onDelete = DeleteHandler(this)

        // The observation is bound to viewLifecycleOwner, so updates stop when the view is
        // destroyed and a recreated view registers a new FileStateObserver.
        viewModel.repository.deleteState.observe(viewLifecycleOwner, FileStateObserver(this)::invoke)
    }
}
