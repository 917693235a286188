/*
 * Compound view that shows a schedule's display thumbnail, video and multi-asset badges and title,
 * driven by ScheduleImageViewModel. A NavigationDispatcher and the view model are both taken from
 * the view's own view model store. The view model is built by a factory handed that dispatcher and
 * a RealScheduleImageRepository. Nothing is observed until onLifecycleOwnerAttached runs. It
 * subscribes rendering to state and effects and forwards thumbnail taps as OnImageClick events.
 */
package com.talsalio.android.schedule.details.view.image

import am.planogr.corelib.assetmanager.extensions.load
import am.planogr.corelib.assetmanager.extensions.reset
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.talsalio.android.arch.CompoundMviView
import com.talsalio.android.arch.component.ViewModelStoreCompoundView
import com.talsalio.android.arch.component.createViewModelLazy
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.arch.observe
import com.talsalio.android.schedule.details.databinding.ScheduleDetailsImageBinding
import com.talsalio.android.view.tips.updateBackground
import com.talsalio.ui.dp

class ScheduleImageContainer(
    context: Context,
    attrs: AttributeSet? = null
) : ViewModelStoreCompoundView(context, attrs),
    CompoundMviView<ScheduleImageViewState, ScheduleImageViewEffect> {

    val binding = ScheduleDetailsImageBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val repository by lazy { RealScheduleImageRepository() }
    /**
     * Resolved without a factory argument. This same dispatcher is passed into the view model
     * factory, so the view model's navigation requests go through it.
     */
    private val navigator by createViewModelLazy(
        NavigationDispatcher::class,
        { viewModelStore },
        null
    )
    private val viewModel by createViewModelLazy(
        ScheduleImageViewModel::class,
        { viewModelStore }
    ) {
        ScheduleImageViewModelFactory(navigator, repository)
    }

    override fun renderViewState(state: ScheduleImageViewState) {
        binding.imageScheduleThumbnail.updateBackground(4.dp.toFloat())
        // With no asset, the thumbnail is reset so an image from an earlier state does not stay on
        // screen, and the add-media text is shown in its place.
        if (state.asset != null) {
            binding.imageScheduleThumbnail.load(state.asset)
        } else {
            binding.imageScheduleThumbnail.reset()
        }
        binding.textAddMedia.visibility = if (state.asset == null) View.VISIBLE else View.GONE
        binding.imageVideoIcon.visibility = if (state.isVideo) View.VISIBLE else View.GONE
        binding.imageMultiIcon.visibility = if (state.isMulti) View.VISIBLE else View.GONE
        // A null or empty title hides the text view. The text is still assigned in every case.
        binding.textScheduleTitle.visibility =
            if (state.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.textScheduleTitle.text = state.title
    }

    // This view has no effects to render.
    override fun renderViewEffect(effect: ScheduleImageViewEffect) = Unit

    override fun onLifecycleOwnerAttached(lifecycleOwner: LifecycleOwner) {
        // Rendering starts only once a lifecycle owner is attached, and the thumbnail tap listener
        // is installed at the same point.
        viewModel.state.observe(lifecycleOwner) { renderViewState(it) }
        viewModel.effects.observe(lifecycleOwner) { renderViewEffect(it) }
        binding.imageScheduleThumbnail.setOnClickListener {
            viewModel.process(ScheduleImageViewEvent.OnImageClick)
        }
    }
}
