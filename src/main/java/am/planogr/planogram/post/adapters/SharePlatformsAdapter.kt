/*
 * Supplies a ViewPager2 with tabCount pages, each a ReadyShareTabFragment created from its own
 * page position, so page and tab indices match.
 */
package am.planogr.planogram.post.adapters

import am.planogr.planogram.post.readyshare.ReadyShareTabFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class SharePlatformsAdapter(
    fragmentActivity: FragmentActivity,
    private val tabCount: Int
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount() = tabCount

    override fun createFragment(position: Int): Fragment =
        ReadyShareTabFragment.newInstance(position)
}
