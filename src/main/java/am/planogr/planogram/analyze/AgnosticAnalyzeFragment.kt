/*
 * Hosts the tabbed analyze screen shared by the platform analyze fragments, which supply the tab
 * list and the initial position. onCreateView builds one tab per tuple but makes every tab swallow
 * touches. handleAllowedAccess then unlocks the tabs marked available, leaves the rest showing a
 * Coming Soon toast, and selects the initial tab once laid out. Selecting a tab puts a fresh
 * fragment from that tab's factory into the pager, and blockWith lays a blocking view over the
 * content and marks it disallowed again.
 */
package am.planogr.planogram.analyze

import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.operators.Tuple3
import am.planogr.planogram.BaseFragment
import am.planogr.planogram.Constants
import am.planogr.planogram.R
import am.planogr.planogram.analyze.instagram.old.view.InstagramAnalyzeFragment
import am.planogr.planogram.analyze.instagram.root.view.InstagramAnalyze2Fragment
import am.planogr.planogram.analyze.pinterest.root.view.AnalyzeRequirementBlockingView
import am.planogr.planogram.analyze.pinterest.root.view.PinterestAnalyzeFragment
import am.planogr.planogram.databinding.FragmentAnalyzeAgnosticBinding
import am.planogr.planogram.fonts.FontHelper
import am.planogr.planogram.utils.ViewUtils
import am.planogr.planogram.utils.extensions.constraintToParent
import am.planogr.planogram.utils.extensions.serverSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding

import com.google.android.material.tabs.TabLayout
import com.talsalio.android.arch.extensions.handleBackPresses
import com.talsalio.shared.data.AccountType

abstract class AgnosticAnalyzeFragment<VB : ViewBinding> :
    BaseFragment<FragmentAnalyzeAgnosticBinding>(),
    AnalyzeImpl,
    OnContentAllowedListener {

    companion object Factory {
        @JvmStatic
        fun newInstance(accountType: AccountType?): AgnosticAnalyzeFragment<*> =
            when (accountType) {
                AccountType.pinterest -> PinterestAnalyzeFragment.newInstance()
                else -> if (serverSettings.isNewAnalyticsEnabled) {
                    InstagramAnalyze2Fragment.newInstance()
                } else {
                    InstagramAnalyzeFragment.newInstance()!!
                }
            }
    }

    override val platformViewModel: AgnosticAnalyzeRequirements? = null

    /**
     * Starts false and is switched only by handleAllowedAccess and blockWith.
     */
    private var contentAllowed = false

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAnalyzeAgnosticBinding =
        FragmentAnalyzeAgnosticBinding::inflate

    override val tabs: List<Tuple3<String, Boolean, () -> AnalyzeTabFragment<*>>>
        get() = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Super inflates the binding, and root is returned even when no tabs are built.
        super.onCreateView(inflater, container, savedInstanceState)

        if (usingAgnostic()) {
            val fm = childFragmentManager

            // add tab layout items.
            binding.tabLayout.let { tabLayout ->
                tabs.forEach { tuple ->
                    tabLayout.newTab().apply {
                        text = tuple._1
                        tag = tuple
                    }.also {
                        // Each tab is selected as it is added, but the selection listener is
                        // attached only afterwards, so no fragment is shown yet.
                        tabLayout.addTab(it, true)
                    }
                }

                // disable touch actions until access is allowed.
                tabLayout.touchables?.forEach {
                    // Returning true consumes every touch, so no tab can be tapped before access
                    // is allowed.
                    it.setOnTouchListener { _, _ -> true }
                }

                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabUnselected(p0: TabLayout.Tab?) {
                        ViewUtils
                            .setTabTypeface(binding.tabLayout,
                                            p0,
                                            FontHelper.instance.franklinGothicBook())
                    }

                    override fun onTabSelected(p0: TabLayout.Tab?) {
                        p0?.let {
                            // Swaps the selected tab's typeface, then replaces the pager child
                            // with a new fragment from that tab's factory. commitAllowingStateLoss
                            // avoids a crash when this runs after state is saved, though the
                            // transaction may then be lost on restore.
                            ViewUtils
                                .setTabTypeface(binding.tabLayout,
                                                p0,
                                                FontHelper.instance.franklinGothicMedium())

                            // show the selected tab's fragment.
                            fm.beginTransaction()
                                .replace(R.id.pager, tabs[it.position]._3())
                                .commitAllowingStateLoss()
                        }
                    }

                    override fun onTabReselected(p0: TabLayout.Tab?) {}
                })
            }
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleBackPresses()
    }

    override val isContentAllowed: Boolean
        get() = contentAllowed

    fun handleAllowedAccess() {
        contentAllowed = true

        if (usingAgnostic()) {
            // locked tabs show "Coming Soon", unlocked tabs accept touches.
            binding.tabLayout.let { tabLayout ->
                tabLayout.touchables?.forEachIndexed { i, tabView ->
                    if (!tabs[i]._2) {
                        // Touchables are matched to tabs by index, and locked tabs consume the
                        // touch and show a toast instead of being selected.
                        tabView.setOnTouchListener { v, _ ->
                            Toast.makeText(v.context, "Coming Soon", Toast.LENGTH_SHORT).show()
                            true
                        }
                    } else {
                        // Clearing the listener restores normal tab tapping.
                        tabView.setOnTouchListener(null)
                    }
                }

                tabLayout.handleLayout {
                    // Waits for layout, then selects the initial tab, which goes through
                    // onTabSelected and shows its fragment.
                    tabLayout.getTabAt(initialTabPosition())?.select()
                }
            }
        }
    }

    fun blockWith(view: AnalyzeRequirementBlockingView?) {
        // Content is marked disallowed even when no view is passed.
        contentAllowed = false
        view?.let {
            with(binding.blockers) {
                // Only one blocker is kept: earlier ones are removed, then the new view gets a
                // fresh id, is added, is constrained to the container and is raised above its
                // siblings.
                removeAllViews()
                it.id = ViewCompat.generateViewId()
                addView(it)
                it.constraintToParent(this)
                it.bringToFront()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        showAppBar(true)
        setToolbarTitle(R.string.analyze_title)
        setToolbarElevation(Constants.ELEVATION_DOWN)
        disableLeftButton()
    }

    override fun usingAgnostic() = true
}
