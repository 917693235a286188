/*
 * Effect carrying selected media results with the photo source they came from.
 */
package com.talsalio.contentsources.ui

import am.planogr.corelib.model.IgMedia

import com.talsalio.shared.data.PhotoSource

data class SaveSelections(val results: List<IgMedia>, val source: PhotoSource) : UiEffect()
