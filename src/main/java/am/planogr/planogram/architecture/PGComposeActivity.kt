package am.planogr.planogram.architecture

import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.arch.PGViewState
import com.talsalio.android.arch.PGViewStateEffect
import com.talsalio.android.arch.PGViewStateEvent

/**
 * A PGArchActivity whose content is set with Compose.
 */
abstract class PGComposeActivity<S : PGViewState, E : PGViewStateEvent, X : PGViewStateEffect, V : PGViewModel<S, E, X>> :
    PGArchActivity<S, E, X, V>()
