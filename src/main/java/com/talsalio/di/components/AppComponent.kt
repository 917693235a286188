/*
 * Component contract that exposes the application Context to whatever resolves it.
 */
package com.talsalio.di.components

import android.content.Context
import com.talsalio.di.Component

interface AppComponent : Component{
    val appContext:Context
}
