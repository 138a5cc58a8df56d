/*
 * Lists the merchant's transactions in a paged list, with a date-range filter and a poster. The
 * merchant id and the saved branch are read from the "LOCALBONOS" preferences into the view model
 * before its listing is built, and each paged list goes to the adapter. The filter event opens a
 * date range picker, and its confirmed range goes back through TransactionsFragmentLambda. A
 * poster is fetched in the device language and bound through onPosterComplete.
 */
package com.syrivik.qbonos.ui.transactions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrivik.bono_xunta.R
import com.syrivik.qbonos.model.Branch
import com.syrivik.qbonos.model.GetPosterRequest
import com.syrivik.qbonos.model.OAuth
import com.syrivik.qbonos.model.Poster
import app.binding.BaseScreenBinding
import com.google.gson.Gson
import androidx.lifecycle.ViewModelProvider
import app.transactions.CallbackHolder
import app.transactions.PosterStateObserver
import app.transactions.TransactionsAdapter
import app.transactions.TransactionsFilterViewModel
import app.transactions.TransactionsFragmentLambda
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Locale

class TransactionsFragment : Fragment() {

	lateinit var viewModel: TransactionsFilterViewModel
	lateinit var binding: BaseScreenBinding
	lateinit var adapter: TransactionsAdapter

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?): View? {
		// Inflate the layout for this fragment
		binding = DataBindingUtil.inflate(
			inflater, R.layout.transactions_fragment, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		viewModel = ViewModelProvider(this).get(TransactionsFilterViewModel::class.java)

		binding.viewModel = viewModel
		binding.lifecycleOwner = viewLifecycleOwner

		// SharedPreferences
		val sharedPref = requireContext().getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE)
		sharedPref.edit().apply()

		// With no stored "oauth" entry, the default "{}" still parses to an OAuth object, so
		// merchantId takes that object's unset field value instead of failing.
		viewModel.merchantId = (Gson().fromJson(
			sharedPref.getString("oauth", "{}") ?: "",
			OAuth::class.java
		) as OAuth).merchantId

		// Branch selected
		viewModel.selectedBranch = Gson().fromJson(
			sharedPref.getString("branch", null),
			Branch::class.java
		) as Branch?

		// This uses the same "TRANSACTION" key and action as LastTransactionsFragment: the detail
		// opens in the activity's graph, where it can take a photo of the ticket.
		adapter = TransactionsAdapter(TransactionsFragmentLambda(this, 0))

		val recyclerView = binding.recyclerView
		recyclerView.layoutManager = LinearLayoutManager(requireContext())
		recyclerView.adapter = adapter

		// Each new paged list replaces the adapter's contents through submitList, which compares
		// it with the list already shown.
		viewModel.buildListing().pagedList.observe(viewLifecycleOwner) {
			adapter.submitList(it)
		}

		// The filter button opens the date range picker; its range goes to the filter.
		viewModel.showFilters.observe(viewLifecycleOwner) {
			// A new picker is built each time the event fires. "DATE_RANGE" is its tag in the
			// child fragment manager.
			val picker = MaterialDatePicker.Builder.dateRangePicker().build()
			picker.addOnPositiveButtonClickListener(CallbackHolder(TransactionsFragmentLambda(this, 2)))
			picker.show(childFragmentManager, "DATE_RANGE")
		}

		// onComplete is assigned before fetchPoster is called below.
		viewModel.onComplete = this::onPosterComplete

		viewModel.posterRepository.loadState.observe(viewLifecycleOwner,
			PosterStateObserver(this)::invoke)

		viewModel.posterRepository.fetchPoster(
			GetPosterRequest(
				Poster.Component.TRANSACTION, when(Locale.getDefault().language) {
					"es" -> Poster.Language.ES
					else -> Poster.Language.GL
				}
			)
		)
	}

	private fun onPosterComplete(poster: Poster?) {
		// A null poster is bound as given.
		binding.poster = poster
		binding.lifecycleOwner = viewLifecycleOwner
	}
}
