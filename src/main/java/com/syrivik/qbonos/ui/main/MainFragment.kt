/*
 * Shows a navigation drawer around a nested navigation host and fills the drawer header with the
 * merchant and branch stored in preferences. onViewCreated sets up the drawer toggle, the item
 * listener and the feature-flagged documents item. It then parses the stored merchant and branch
 * JSON, shows them, posts the merchant into the activity-scoped MainViewModel repository, starts a
 * reload by the user's merchantId and observes the result with MerchantBranchObserver. Drawer
 * selections go through onNavigationItemSelected. If no branch is stored, the main controller is
 * sent straight to branch selection.
 */
package com.syrivik.qbonos.ui.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationView
import app.binding.NavDrawerBinding
import com.google.gson.Gson
import com.syrivik.bono_xunta.R
import com.syrivik.qbonos.MainActivity
import com.syrivik.qbonos.model.Branch
import com.syrivik.qbonos.model.Merchant
import config.FeatureFlags
import kotlin.jvm.internal.Ref
import main.MainViewModel
import main.MerchantBranchObserver
import preferences.PreferencesHolder
import util.NavFinder
import util.NavigationUtils
import util.TypeBinder

class MainFragment : Fragment(), NavigationView.OnNavigationItemSelectedListener {
    private lateinit var viewModel: MainViewModel
    private lateinit var binding: NavDrawerBinding
    /**
     * Controller of the child NavHostFragment, assigned in onViewCreated, so navigateNested can
     * only run after the view has been created.
     */
    private lateinit var nestedNavController: NavController

    /**
     * Logout, branch selection and support are handled here directly, and any other item goes to
     * the nested graph. Every path then closes the drawer and returns true, so the item is always
     * reported as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_logout -> {
                requireActivity().apply {
                    val prefs = getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE)
                    val editor = prefs.edit()
                    editor.apply()

                    // Clearing the task and starting MainActivity fresh drops the current back
                    // stack, so Back cannot return to this screen.
                    val restartApp = Intent(this, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(restartApp)

                    // Marks the session as ended and nulls the merchant and branch keys that
                    // onViewCreated reads back on the next start.
                    editor.putBoolean("logged_in", false)
                    editor.apply();
                    editor.putBoolean("logged_in", false)
                    editor.putString("merchant", null)
                    editor.putString("branch", null)
                    editor.apply();
                }
            }

            R.id.nav_select_branch -> {
                // Uses the activity-level controller from NavFinder, not nestedNavController, for
                // the branch selection action.
                val navController = NavFinder.findMainNavController(requireActivity())
                NavigationUtils.navigate(
                    navController,
                    R.id.action_nav_main_to_nav_select_branch,
                    null
                )
            }

            R.id.nav_support -> {
                val ctx = requireContext()
                try {
                    val i = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://support-portal.example/#/support")
                    }
                    ctx.startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(ctx, R.string.browser_not_available, Toast.LENGTH_LONG).show()
                }
            }

            else -> {
                // Items with no matching destination in the nested graph fall back to the
                // superclass handler.
                if (!navigateNested(item)) {
                    super.onOptionsItemSelected(item)
                }
            }

        }

        binding.drawerLayout.closeDrawers()
        return true
    }

    // Navigates the nested host to the destination of the menu item, the way NavigationUI does.
    private fun navigateNested(item: MenuItem): Boolean {
        return NavigationUI.onNavDestinationSelected(item, nestedNavController)
    }

    /**
     * Writes into the drawer's first header view. The branch line is hidden when branch is null.
     * Otherwise it shows the bold trade name, then the first address line and the city, e.g.
     * "<b>Centro</b> - Rúa Nova 1, Lugo".
     */
    fun showMerchantInfo(merchant: Merchant, branch: Branch?) {
        binding.navigationView.getHeaderView(0).apply {
            findViewById<TextView>(R.id.title).text = merchant.tradename
            findViewById<TextView>(R.id.subtitle).text = merchant.nif
            findViewById<TextView>(R.id.type).also {
                TypeBinder.setMerchantType(it, merchant.type)
            }
            findViewById<TextView>(R.id.branch).also { tv ->
                if (branch != null) {
                    tv.visibility = View.VISIBLE
                    tv.text = Html.fromHtml(
                        "<b>${branch.tradename}</b> - ${branch.line1}, ${branch.city}"
                    )
                } else {
                    tv.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the repository is shared with other fragments that ask the
        // same activity for MainViewModel, such as PaymentFragment.
        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // The cast throws if the child fragment with this id is not a NavHostFragment.
        nestedNavController = (childFragmentManager
            .findFragmentById(R.id.nav_nested_fragment) as NavHostFragment).navController

        val toggle = ActionBarDrawerToggle(
            requireActivity(),
            binding.drawerLayout,
            binding.appBarMain.toolbar as Toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        // Aligns the toggle's indicator with the drawer's current open or closed state.
        toggle.syncState()

        binding.navigationView.setNavigationItemSelectedListener(this)

        binding.navigationView.menu.findItem(R.id.nav_documents).isVisible =
            FeatureFlags.documentsEnabled

        // The merchant is kept in a Ref.ObjectRef, the same holder object that is handed to
        // MerchantBranchObserver below, so both share whatever element it carries.
        val merchant = Ref.ObjectRef<Merchant>()
        val prefsH = PreferencesHolder(requireContext())
        // With no stored merchant, the default "{}" makes Gson build a Merchant whose fields keep
        // their default values.
        merchant.element = Gson().fromJson(
            prefsH.preferences.getString("merchant", "{}") ?: "",
            Merchant::class.java
        ) as Merchant

        // A missing branch key makes getString return null, and Gson returns null for null input,
        // so branch is null in that case.
        val branch =
            Gson().fromJson(prefsH.preferences.getString("branch", null), Branch::class.java) as Branch?
        showMerchantInfo(merchant.element, branch)
        binding.headerTitle.text = getString(R.string.version).format("1.9.0")

        // Posting the stored merchant first gives observers a value before the load by merchantId
        // completes.
        viewModel.repository.merchant.postSuccess(merchant.element)

        viewModel.repository.load(prefsH.getUser().merchantId)
        // Bound to viewLifecycleOwner, so the observer stops receiving updates when this
        // fragment's view is destroyed.
        viewModel.repository.merchant.observe(
            viewLifecycleOwner,
            MerchantBranchObserver(merchant, prefsH, this, branch)
        )

        // Without a stored branch the user has to pick one first
        if (branch == null) {
            val navController = NavFinder.findMainNavController(requireActivity())
            NavigationUtils.navigate(
                navController,
                R.id.action_nav_main_to_nav_select_branch,
                null
            )
        }

        // Opens the drawer from the start edge, in addition to the toolbar button managed by the
        // toggle.
        binding.appBarMain.menuButton.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }
}
