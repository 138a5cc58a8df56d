/*
 * Sets up the payment screen by binding a fragment-scoped PaymentViewModel and the activity-scoped
 * MainViewModel to the layout, and giving the payment model the main navigation controller. The
 * minimum purchase is first taken from the merchant JSON stored in preferences. After that,
 * MinimumPurchaseObserver follows the shared merchant data, and PaymentObserver follows the
 * payment repository's load state. Finally, a poster for the payment component is requested in a
 * language chosen from the device locale.
 */
package com.syrivik.qbonos.ui.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.syrivik.bono_xunta.R
import com.syrivik.bono_xunta.databinding.PaymentFragmentBinding
import com.syrivik.qbonos.core.StateLiveData
import com.syrivik.qbonos.model.GetPosterRequest
import com.syrivik.qbonos.model.Merchant
import com.syrivik.qbonos.model.Poster
import handlers.MinimumPurchaseObserver
import java.util.Locale
import main.MainViewModel
import payment.PaymentObserver
import payment.PaymentViewModel
import util.NavFinder

class PaymentFragment : Fragment() {

    private lateinit var viewModel: PaymentViewModel
    private lateinit var mainViewModel: MainViewModel
    lateinit var binding: PaymentFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.payment_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // PaymentViewModel lives only as long as this fragment, while MainViewModel is taken from
        // the activity so it shares the repository that MainFragment fills.
        viewModel = ViewModelProvider(this).get(PaymentViewModel::class.java)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        binding.viewModel = viewModel
        binding.mainViewModel = mainViewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not update the bound
        // views.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.navController = NavFinder.findMainNavController(requireActivity())

        val minimumAmount = requireContext().getSharedPreferences(
            "LOCALBONOS",
            Context.MODE_PRIVATE
        ).run {
            edit().apply()
            // With no stored merchant, Gson parses the default "{}", so minimumPurchase keeps the
            // Merchant class's default value.
            val data = Gson().fromJson(getString("merchant", "{}") ?: "", Merchant::class.java) as Merchant
            data.minimumPurchase
        }
        viewModel.setMinimumPurchase(minimumAmount)

        mainViewModel.repository.merchant.observe(
            viewLifecycleOwner,
            MinimumPurchaseObserver(this)
        )

        viewModel.repository.loadState
            .observe(viewLifecycleOwner, PaymentObserver(this))

        // Only Spanish maps to ES; Galician and every other locale language get GL.
        GetPosterRequest(
            Poster.Component.PAYMENT,
            when (Locale.getDefault().language) {
                "es" -> Poster.Language.ES
                "gl" -> Poster.Language.GL
                else -> Poster.Language.GL
            }
        ).let { viewModel.repository.fetchPoster(it) }

    }
}
