/*
 * Fragment for the Instagram posts analysis tab. It lazily builds a repository for the active
 * account and gets its view model through ViewModelProvider, which keeps one instance per fragment
 * across configuration changes. After the view is created it runs the setup and observe hooks. It
 * passes content permission on to the view model and closes the whole activity on back.
 */
package am.planogr.planogram.analyze.instagram.tabs.posts.view

import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.analyze.AnalyzeTabFragment
import am.planogr.planogram.analyze.instagram.tabs.posts.repository.InstagramAnalyzePostsRepositoryImpl
import am.planogr.planogram.architecture.BaseViewModelFactory
import am.planogr.planogram.databinding.FragmentAnalyzeIgPostsBinding
import am.planogr.planogram.listener.OnBackPressedListener
import am.planogr.planogram.manager.SocialAccountManager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

class InstagramAnalyzePostsFragment : AnalyzeTabFragment<FragmentAnalyzeIgPostsBinding>(), OnBackPressedListener {

    companion object Factory {
        @JvmStatic
        fun newInstance(contentAllowed: Boolean): InstagramAnalyzePostsFragment = InstagramAnalyzePostsFragment().apply { arguments = Bundle().apply { putBoolean("content_allowed", contentAllowed) } }
    }

    override fun getBindingInflater(): (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentAnalyzeIgPostsBinding =
        FragmentAnalyzeIgPostsBinding::inflate

    /**
     * The as? cast gives a null account when the active account is not an InstagramUser. Lazy
     * means the repository is first built on access.
     */
    private val repository: InstagramAnalyzePostsRepositoryImpl by lazy {
        InstagramAnalyzePostsRepositoryImpl(SocialAccountManager.getActiveAccount()._1 as? InstagramUser)
    }

    private val viewModelHolder: InstagramAnalyzePostsViewModel by lazy {
        // The factory lambda runs only when the provider holds no stored instance for this
        // fragment; otherwise the existing view model is returned.
        ViewModelProvider(this, BaseViewModelFactory {
            InstagramAnalyzePostsViewModel.create()
        }).get(InstagramAnalyzePostsViewModel::class.java)
    }

    /**
     * The getter returns the lazy holder, so every read of viewModel, including reads by the base
     * class, gets the same instance.
     */
    override val viewModel: InstagramAnalyzePostsViewModel
        get() = viewModelHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActions()
        observe()
    }

    private fun setupActions() {
    }

    private fun observe() {
    }

    /**
     * In the pair, _1 is an optional throwable that is printed only if present. _2 is the array of
     * ints passed to showErrorDialog. The progress indicator is hidden first.
     */
    private fun handleError(it: Tuple2<Throwable?, Array<Int>>) {
        hideProgress()
        it._1?.printStackTrace()
        showErrorDialog(it._2)
    }

    /**
     * This tab tells its view model that content is allowed and then returns true.
     */
    override fun handleContentLoad(): Boolean {
        viewModel.onContentAllowed()
        return true
    }

    /**
     * Back closes the hosting activity rather than a single screen and always returns true; if the
     * fragment is detached, activity is null and nothing closes.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }
}
