package com.talsalio.stats.page

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A fragment that reports a page view (see [AnalyticsPageView]) each time it is created.
 */
abstract class AnalyticsFragment : Fragment(), AnalyticsPageView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewing()
    }
}
