/*
 * A navigation step as a function of the NavController and a Context.
 */
package com.talsalio.android.arch.navigation

import android.content.Context
import androidx.navigation.NavController

typealias NavigationCommand = (NavController, Context) -> Unit
