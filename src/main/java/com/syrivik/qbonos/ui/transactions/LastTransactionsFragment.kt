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
import com.syrivik.qbonos.model.OAuth
import app.binding.ListingBindingBase
import com.google.gson.Gson
import androidx.lifecycle.ViewModelProvider
import app.transactions.LastTransactionsHandler
import app.transactions.ListingViewModel
import app.transactions.TransactionsAdapter

class LastTransactionsFragment : Fragment() {

	lateinit var viewModel: ListingViewModel
	lateinit var binding: ListingBindingBase
	lateinit var adapter: TransactionsAdapter

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?): View? {
		// Inflate the layout for this fragment
		binding = DataBindingUtil.inflate(
			inflater, R.layout.last_transactions_fragment, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		viewModel = ViewModelProvider(this).get(ListingViewModel::class.java)

		binding.viewModel = viewModel
		binding.lifecycleOwner = viewLifecycleOwner

		// SharedPreferences
		val sharedPref = requireContext().getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE)
		sharedPref.edit().apply()

		// The merchant id comes from the "oauth" JSON saved in "LOCALBONOS". If that key is
		// missing, "{}" is parsed instead, so Gson still returns an OAuth object and the cast does
		// not see null.
		viewModel.merchantId = (Gson().fromJson(
			sharedPref.getString("oauth", "{}") ?: "",
			OAuth::class.java
		) as OAuth).merchantId

		// A tapped row is serialized to JSON under "TRANSACTION". TransactionDetailFragment reads
		// that same key back, so the key must match on both sides.
		// The detail opens in the activity's graph, where it can take a photo of the ticket.
		adapter = TransactionsAdapter(LastTransactionsHandler(this, 0))

		val recyclerView = binding.recyclerView
		recyclerView.layoutManager = LinearLayoutManager(requireContext())
		recyclerView.adapter = adapter

		// merchantId must already be assigned above, because its value is passed into this call.
		val listing = viewModel.repository.getTransactions(viewModel.merchantId, "", "", null)
		viewModel.listing = listing

		// Tying the observer to viewLifecycleOwner stops updates when the view is destroyed, so
		// the adapter is never fed after that.
		listing.pagedList.observe(viewLifecycleOwner) {
			adapter.submitList(it)
		}
	}
}
