/*
 * Lists the merchant's files and uploads new ones, either from a picked document or from a photo
 * path left in the activity-wide PhotoViewModel. On view creation it reads the merchant id from
 * the OAuth JSON in shared preferences. It then loads the files for that id and observes the
 * repository's merchant data. Uploads go through the view model's liveDataHolder, whose own state
 * stream is watched separately for progress and results.
 */
package com.syrivik.qbonos.ui.files

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListBinding
import ui.branches.ItemAdapter
import com.syrivik.bono_xunta.R
import com.syrivik.qbonos.core.StateLiveData
import com.syrivik.qbonos.core.view.ProgressDialog
import com.syrivik.qbonos.model.OAuth
import contract.PickFileContract
import app.ui.files.FilesActionLambda
import app.ui.files.FilesPickerAction
import app.ui.files.FilesStateObserver
import app.ui.files.FilesViewModel
import java.io.File
import com.google.gson.Gson
import takephoto.PhotoViewModel

class FilesFragment : Fragment() {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    lateinit var binding: ListBinding

    lateinit var viewModel: FilesViewModel

    lateinit var photoViewModel: PhotoViewModel

    lateinit var adapter: ItemAdapter

    @JvmField var dialog: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.files_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(FilesViewModel::class.java)
        // Scoped to the activity, so a filePath stored there by other fragments of the same
        // activity is visible here.
        photoViewModel = ViewModelProvider(requireActivity()).get(PhotoViewModel::class.java)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        requireContext().getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE).also {
            it.edit().apply()
            // A missing "oauth" entry falls back to "{}", which leaves merchantId at its default
            // before loadFiles uses it.
            viewModel.merchantId = (Gson().fromJson(it.getString("oauth", "{}") ?: "", OAuth::class.java) as OAuth).merchantId
        }

        adapter = ItemAdapter(1).also {
            binding.list.also { rv ->
                photoViewModel.filePath?.also { fp ->
                    val file = File(fp)
                    // Cleared before uploading, so a recreated view does not upload the same photo
                    // again.
                    photoViewModel.filePath = null
                    viewModel.liveDataHolder.uploadFile(file)
                }
                rv.layoutManager = LinearLayoutManager(requireContext())
                rv.adapter = it
                it.onItemClick = FilesActionLambda(this, 0)
            }
        }

        // Uses the merchantId read from preferences, so it must run after that block has set
        // merchantId.
        viewModel.repository.loadFiles(viewModel.merchantId)

        viewModel.repository.merchant.observe(viewLifecycleOwner, FilesActionLambda(this, 1)::invoke)

        binding.emptyDataView.apply {
            setTitle(getString(R.string.no_files))
            setButtonText(getString(R.string.add_file))
            setSubtitle(getString(R.string.no_files_text))
            setImage(ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_folder_24))
            setOnClickListener {
                FilesPickerAction(this@FilesFragment, 0).invoke()
            }
        }

        viewModel.callback = FilesPickerAction(this, 2)

        // Upload progress and results arrive here, separate from the list-loading state observed
        // on repository.
        (viewModel.liveDataHolder.first as StateLiveData<*>).observe(viewLifecycleOwner, FilesStateObserver(this))

    }

    /**
     * Registered in a property initializer because activity result launchers must be registered
     * before the fragment is created; a null result is ignored, so nothing is uploaded.
     */
    val filePickerLauncher = registerForActivityResult(PickFileContract()) {
        if (it != null) {
            viewModel.liveDataHolder.uploadFile(it)
        }
    }

}
