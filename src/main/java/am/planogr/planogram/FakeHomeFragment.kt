/*
 * Supplies the view-binding inflater so the base fragment can build this fragment's
 * FragmentHomeFakeBinding layout.
 */
package am.planogr.planogram

import am.planogr.planogram.databinding.FragmentHomeFakeBinding

import android.view.LayoutInflater
import android.view.ViewGroup

class FakeHomeFragment : BaseFragment<FragmentHomeFakeBinding>() {
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeFakeBinding =
        FragmentHomeFakeBinding::inflate
}
