/*
 * Fragment base that reports a page view through viewing each time onCreate runs, after the
 * superclass setup.
 */
package com.talsalio.segment.implementation

import android.os.Bundle
import androidx.fragment.app.Fragment

abstract class AnalyticsFragment : Fragment(), AnalyticsPageView {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		this.viewing()
	}
}
