package am.planogr.planogram.calendar.old

import am.planogr.planogram.BaseFragment
import am.planogr.planogram.databinding.FragmentCalendarPostedBinding

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Base of the posted-history fragments of every account type: it inflates the shared layout; the
 * subclasses load and page the account's posted schedules.
 */
abstract class AgnosticCalendarPostedFragment : BaseFragment<FragmentCalendarPostedBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentCalendarPostedBinding =
        FragmentCalendarPostedBinding::inflate
}
