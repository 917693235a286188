/*
 * Dependency component that exposes a single ResourceHelper to its consumers.
 */
package com.talsalio.android.ui.di

import com.talsalio.base.resources.ResourceHelper
import com.talsalio.di.Component

interface ResourceComponent : Component {
    val helper: ResourceHelper
}
