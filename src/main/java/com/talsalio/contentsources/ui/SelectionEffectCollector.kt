/*
 * Collects UI effects from a flow and turns each one into a side effect. A save effect hands the
 * chosen results and their source to the callback. The Unsplash tooltip effect sets a Compose
 * state flag.
 */
package com.talsalio.contentsources.ui

import am.planogr.corelib.model.IgMedia
import androidx.compose.runtime.MutableState
import com.talsalio.shared.data.PhotoSource
import kotlinx.coroutines.flow.FlowCollector

class SelectionEffectCollector(
    private val onImagesSelected: (List<IgMedia>, PhotoSource) -> Unit,
    private val informUserOfUnsplash: MutableState<Boolean>,
) : FlowCollector<UiEffect> {
    override suspend fun emit(value: UiEffect) {
        when (value) {
            is SaveSelections -> {
                onImagesSelected(value.results, value.source)
            }
            ShowUnsplashTooltip -> {
                // Setting this state makes any composable that reads it recompose; this collector
                // never sets it back to false.
                informUserOfUnsplash.value = true
            }
        }
    }
}
