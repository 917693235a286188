package am.planogr.planogram

import am.planogr.planogram.databinding.FragmentHomeFakeBinding

/**
 * Inflates fragment_home_fake and adds nothing beyond BaseFragment.
 */
class FakeHomeFragment : BaseFragment<FragmentHomeFakeBinding>() {
    override fun getBindingInflater() = FragmentHomeFakeBinding::inflate
}
