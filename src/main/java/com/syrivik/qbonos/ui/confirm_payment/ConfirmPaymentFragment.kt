/*
 * Shows the payment confirmation screen and sends the payment as soon as the view exists. The
 * merchant id is read from the OAuth JSON in shared preferences, and the request is parsed from
 * the PAYMENT_REQUEST argument. Both feed one createPayment call, whose callback updates the
 * repository's state. That state is set to loading first and is watched by an error observer.
 */
package com.syrivik.qbonos.ui.confirm_payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.poster.PosterDetailApiCallback
import app.binding.ButtonGridBinding
import com.syrivik.bono_xunta.R
import com.syrivik.qbonos.core.Error
import com.syrivik.qbonos.model.OAuth
import com.syrivik.qbonos.model.PaymentRequest
import confirm.payment.ConfirmPaymentErrorObserver
import confirm.payment.ConfirmPaymentViewModel
import com.google.gson.Gson
import androidx.lifecycle.ViewModelProvider

class ConfirmPaymentFragment : Fragment() {

    lateinit var binding: ButtonGridBinding
    lateinit var viewModel: ConfirmPaymentViewModel

    companion object {
        // Maps the API error code to a user-facing message
        @JvmStatic
        fun ConfirmPaymentFragment.resolveErrorMessage(error: Error?): String {
            return getString(when (error?.code) {
                "E0004" -> R.string.invalid_qr_code
                "E0007" -> R.string.invalid_qr_code
                "E0021" -> R.string.whole_budget_has_been_consumed
                "E0029" -> R.string.document_does_not_match
                "E0014" -> R.string.inactive_card
                "E0015" -> R.string.expired_card
                "E0016" -> R.string.card_doesnt_apply
                "E0017" -> R.string.card_not_enough_funds
                "E0018" -> R.string.this_sale_doesnt_meet_min_amount
                "E0019" -> R.string.this_merchant_cannot_process_more_bonus
                else -> R.string.something_went_wrong
            })
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.confirm_payment_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(ConfirmPaymentViewModel::class.java)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        requireContext().getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE).also {
            it.edit().apply()
            // A missing "oauth" entry falls back to "{}", which parses to an OAuth with its fields
            // left at their defaults.
            viewModel.merchantId = Gson().fromJson(it.getString("oauth", "{}") ?: "", OAuth::class.java).merchantId
        }

        val request =
            Gson().fromJson(requireArguments().getString("PAYMENT_REQUEST"), PaymentRequest::class.java) as PaymentRequest
        val repository = viewModel.repository
        // Marked as loading before the request is queued, so the screen shows progress until the
        // callback records a result.
        repository.state.postLoading()
        // merchantId is read above, so this call must stay after the preferences
        // block.
        repository.service.createPayment(viewModel.merchantId, request).enqueue(PosterDetailApiCallback(repository, 0))

        // LiveData gives a newly active observer the latest value, so observing after enqueue
        // still delivers the loading and result states.
        repository.state.observe(viewLifecycleOwner, ConfirmPaymentErrorObserver(this))
    }

}
