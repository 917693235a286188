package am.planogr.planogram

/**
 * Inflates fragment_home_fake and adds nothing beyond BaseFragment.
 */
class FakeHomeFragment : BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_home_fake
    }
}
