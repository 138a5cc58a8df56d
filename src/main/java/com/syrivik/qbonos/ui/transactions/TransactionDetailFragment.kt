/*
 * Shows one transaction and the ticket file attached to it, and lets the user attach or delete
 * that file. The transaction arrives as JSON in the arguments and is kept in the view model.
 * showAttachment reads its imageUrl, picks a viewer by file extension and sets the matching
 * visibility flag. When the view is created, either a photo path left in the activity-scoped
 * PhotoViewModel is uploaded, or the transaction is fetched again. Load, add, delete and upload
 * results come back through observers built with this fragment.
 */
package com.syrivik.qbonos.ui.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.MediaController
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.syrivik.bono_xunta.R
import com.syrivik.qbonos.core.StateLiveData
import androidx.fragment.app.DialogFragment
import com.syrivik.qbonos.model.Transaction
import app.binding.VideoDetailBinding
import app.poster.SingleEventApiCallback
import androidx.core.content.ContextCompat
import contract.PickFileContract
import com.google.gson.Gson
import androidx.lifecycle.ViewModelProvider
import takephoto.PhotoViewModel
import app.transactions.AddFileStateLambda
import app.transactions.DeleteFileStateLambda
import app.transactions.TransactionDetailAction
import app.transactions.TransactionDetailViewModel
import androidx.appcompat.app.AlertDialog
import ui.DialogClickListener
import ui.DismissClickListener
import app.transactions.TransactionLoadStateLambda
import app.transactions.UploadStateObserver
import app.util.TaggedHolder
import util.BindingAdapters
import java.io.File

class TransactionDetailFragment : Fragment() {

	companion object {

		const val INITIAL_INDEX = 0

		const val DEFAULT_ID = 0

		/**
		 * Every flag is cleared first, so after each call exactly one flag is true: either the one
		 * matching the file type, or emptyVisible when there is no image URL.
		 */
		@JvmStatic
		fun showAttachment(fragment: TransactionDetailFragment) {
			fragment.viewModel.videoVisible.value = false
			fragment.viewModel.audioVisible.value = false
			fragment.viewModel.imageVisible.value = false
			fragment.viewModel.unsupportedVisible.value = false
			fragment.viewModel.pdfVisible.value = false
			fragment.viewModel.emptyVisible.value = false
			val imageUrl = fragment.viewModel.transaction.imageUrl
			// The icons follow the transaction now held, after each load, attach and delete.
			fragment.binding.invalidateAll()
			// The delete icon is shown only while the transaction has an attachment URL, so there
			// is nothing to delete when the empty state is visible.
			BindingAdapters.setVisible(fragment.binding.root.findViewById(R.id.delete_ticket), imageUrl != null)
			if (imageUrl != null) {
				val typeDigital = imageUrl.substring(imageUrl.lastIndexOf("."))
				when (typeDigital) {
					".mp3" -> {
						// Audio is played through setVideoPath, like the video case, but in its
						// own view with its own flag.
						val audioView = fragment.binding.audioView
						fragment.viewModel.audioVisible.value = true
						audioView.setVideoPath(fragment.viewModel.transaction.imageUrl)
						val mediaController: MediaController = MediaController(
							fragment.requireContext())
						audioView.setMediaController(mediaController)
						audioView.start()
						// The controls stay on screen for 6000 ms and then hide until the view is
						// touched.
						mediaController.show(6000)
					}
					".mp4" -> {
						val videoView = fragment.binding.videoView
						fragment.viewModel.videoVisible.value = true
						videoView.setVideoPath(fragment.viewModel.transaction.imageUrl)
						val mediaController: MediaController = MediaController(
							fragment.requireContext())
						videoView.setMediaController(mediaController)
						videoView.start()
						mediaController.show(6000)
					}
					".jpg", ".png", ".jpeg" -> {
						// Glide.with(view) ties the load to that view's lifecycle, so the request
						// stops when the view goes away.
						Glide.with(fragment.binding.imageView)
							.load(fragment.viewModel.transaction.imageUrl)
							.into(fragment.binding.imageView)
						fragment.viewModel.imageVisible.value = true
					}
					".pdf" -> {
						val webView = fragment.binding.webView
						val webSettings = webView.settings
						webSettings.javaScriptEnabled = true
						webSettings.builtInZoomControls = true
						webView.webChromeClient = WebChromeClient()
						// The file URL is appended to a hosted viewer page, and the PDF is
						// rendered inside the WebView rather than opened in another app.
						webView.loadUrl("https://docs.google.com/viewer?embedded=true&url=${fragment.viewModel.transaction.imageUrl}")
						fragment.viewModel.pdfVisible.value = true
					}
					else -> {
						fragment.viewModel.unsupportedVisible.value = true
					}
				}
			} else {
				fragment.viewModel.emptyVisible.value = true
			}
		}
	}

	lateinit var viewModel: TransactionDetailViewModel
	lateinit var photoViewModel: PhotoViewModel
	lateinit var binding: VideoDetailBinding
	@JvmField
	var dialog: DialogFragment? = null

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?): View? {
		binding = DataBindingUtil.inflate(inflater, R.layout.transaction_detail_fragment,
			container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		viewModel = ViewModelProvider(this).get(TransactionDetailViewModel::class.java)
		// This view model is scoped to the activity, not the fragment, so a photo path stored
		// there by another screen is still there when this view is created.
		photoViewModel = ViewModelProvider(requireActivity()).get(PhotoViewModel::class.java)
		// The arguments must hold a "TRANSACTION" JSON string. A missing key parses to null, and
		// the non-null cast then fails.
		viewModel.transaction =
			Gson().fromJson(requireArguments().getString("TRANSACTION"),
				Transaction::class.java) as Transaction
		viewModel.fragmentManager = childFragmentManager

		binding.lifecycleOwner = viewLifecycleOwner
		binding.viewModel = viewModel

		binding.emptyDataView.setTitle(getString(R.string.no_ticket_image))
		binding.emptyDataView.setButtonText(getString(R.string.add_ticket_image))
		binding.emptyDataView.setSubtitle(getString(R.string.no_ticket_image_text))
		binding.emptyDataView.setImage(ContextCompat.getDrawable(requireContext(),
			R.drawable.ic_baseline_receipt_24))

		// Tapping the empty state runs the same action class as onEvent, with a different code.
		binding.emptyDataView.setOnClickListener {
			TransactionDetailAction(this, 2).invoke()
		}

		// menuAction redraws the attachment from whatever transaction the view model holds at the
		// time it is called.
		viewModel.menuAction = {
			showAttachment(this)
		}
		viewModel.onEvent = {
			TransactionDetailAction(this, 0).invoke()
		}
		// Deletion always asks for confirmation first. Only the positive button reaches
		// DialogClickListener, and cancel just dismisses.
		binding.root.findViewById<View>(R.id.delete_ticket).setOnClickListener {
			AlertDialog.Builder(requireContext())
				.setMessage(R.string.delete_ticket_image_question)
				.setPositiveButton(R.string.delete_ticket_image, DialogClickListener(this, 1))
				.setNegativeButton(android.R.string.cancel, DismissClickListener(0))
				.show()
		}

		// All three observers are bound to viewLifecycleOwner, so they stop when the view is
		// destroyed and are registered again when it is recreated.
		viewModel.helper.transactionEvent.observe(
			viewLifecycleOwner,
			TransactionLoadStateLambda(this)::invoke
		)
		viewModel.helper.addFileEvent.observe(
			viewLifecycleOwner,
			AddFileStateLambda(this)::invoke
		)
		viewModel.helper.deleteFileEvent.observe(
			viewLifecycleOwner,
			DeleteFileStateLambda(this)::invoke
		)

		// A pending photo takes the place of the fetch. Clearing the path afterwards means a
		// recreated view does not upload the same file twice.
		if (photoViewModel.filePath != null) {
			// filePath is a mutable property, so the null check above does not smart-cast it, and
			// the elvis only satisfies the compiler.
			val file = File(photoViewModel.filePath ?: "")
			uploadPhoto(file)
			photoViewModel.filePath = (null)
		} else {
			val merchantId = viewModel.transaction.merchantId
			val transactionId = viewModel.transaction.transactionId
			val helper = viewModel.helper
			// The loading state is posted before the request is enqueued, so it is shown before
			// the callback delivers the result.
			helper.transactionEvent.postLoading()
			helper.service.getTransaction(merchantId, transactionId)
				.enqueue(SingleEventApiCallback(helper, 2))
		}
	}

	/**
	 * registerForActivityResult must run while the fragment is being created, which is why this is
	 * a property initializer. A picked file (copied into the cache) is uploaded; a cancelled pick
	 * does nothing.
	 */
	@JvmField
	val filePicker = registerForActivityResult(PickFileContract()) {
		// A null result means the pick was cancelled.
		if (it != null) {
			uploadPhoto(it)
		}
	}

	/**
	 * Each upload gets a holder of its own, so the observer never sees an earlier upload's result.
	 * This starts the upload, then observes its state for as long as the view exists.
	 */
	fun uploadPhoto(file: File) {
		viewModel.uploadHolder = TaggedHolder(22)
		// The upload starts before observe is called. LiveData hands a new observer its latest
		// value, so a state set in between still reaches UploadStateObserver.
		viewModel.uploadHolder.uploadFile(file)
		(viewModel.uploadHolder.first as StateLiveData<*>).observe(
			viewLifecycleOwner,
			UploadStateObserver(this)
		)
	}
}
