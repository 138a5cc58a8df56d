/*
 * A fragment drives the payment validation screen, built from a data-binding layout. onViewCreated
 * wires the ValidationViewModel into the binding and loads the stored merchant and branch from the
 * "LOCALBONOS" preferences. It then copies the amount and the QR result from the fragment
 * arguments and observes the validation result. errorMessage turns a server error code into a
 * localized message.
 */
package com.syrivik.qbonos.ui.validation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.syrivik.bono_xunta.R
import com.syrivik.qbonos.core.Error
import com.syrivik.qbonos.model.Branch
import com.syrivik.qbonos.model.OAuth
import config.Properties
import app.binding.ValidatePaymentBinding
import com.google.gson.Gson
import androidx.lifecycle.ViewModelProvider
import observers.ObserverAdapter
import validation.ValidationResultObserver
import validation.ValidationViewModel

class ValidationFragment : Fragment() {

    /**
     * Both lateinit fields are set only once the view exists (binding in onCreateView, viewModel
     * in onViewCreated), so reading them earlier throws.
     */
    lateinit var viewModel: ValidationViewModel
    lateinit var binding: ValidatePaymentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.validation_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this).get(ValidationViewModel::class.java)
        binding.viewModel = viewModel
        // Binding to the view lifecycle stops LiveData updates to the layout once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        if (Properties.ASK_FOR_HOLDERS_DOCUMENT) binding.holderLayout.visibility = View.VISIBLE

        val sharedPref = requireContext().getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            apply()

            // With nothing stored, "{}" parses to an OAuth with default field values, so
            // merchantId may be unset.
            val json = sharedPref.getString("oauth", "{}") ?: ""
            val oAuth = Gson().fromJson(json, OAuth::class.java)
            viewModel.merchantId = oAuth.merchantId

            val branchJson = sharedPref.getString("branch", null)
            // Gson returns null for a null string, so a missing branch leaves branchId null
            // instead of failing.
            val branch = Gson().fromJson(branchJson, Branch::class.java)
            viewModel.branchId = branch?.branchId
        }

        // Both arguments are required, and a missing one throws at this point.
        viewModel.amount = requireArguments().getString("AMOUNT")!!
        viewModel.qrCode = requireArguments().getString("RESULT")!!

        viewModel.resultLiveData().observe(viewLifecycleOwner, ObserverAdapter(14, ValidationResultObserver(this)))
    }

    companion object {
        @JvmStatic
        fun errorMessage(fragment: ValidationFragment, error: Error?) = when(error?.code) {
            "E0004", "E0007" -> fragment.getString(R.string.invalid_qr_code)
            "E0026" -> fragment.getString(R.string.finished_campaign_budget)
            "E0021" -> fragment.getString(R.string.whole_budget_has_been_consumed)
            "E0017" -> fragment.getString(R.string.card_not_enough_funds)
            "E0019" -> fragment.getString(R.string.this_merchant_cannot_process_more_bonus)
            "E0018" -> fragment.getString(R.string.this_sale_doesnt_meet_min_amount)
            "E0016" -> fragment.getString(R.string.card_doesnt_apply)
            "E0014" -> fragment.getString(R.string.inactive_card)
            "E0015" -> fragment.getString(R.string.expired_card)
            "E0029" -> fragment.getString(R.string.document_does_not_match)
            else -> fragment.getString(R.string.something_went_wrong)
        } ?: fragment.getString(R.string.something_went_wrong)
    }
}
