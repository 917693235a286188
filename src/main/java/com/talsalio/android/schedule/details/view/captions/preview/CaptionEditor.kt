/*
 * A compound view that shows the scheduled caption in an input field and passes taps on that field
 * to its view model. The view model is built by a factory from a navigator and a resource helper,
 * and the navigator comes from this view's own view model store. Once a lifecycle owner is
 * attached, the state and effect streams are observed and rendered, and the click listener is
 * installed. Before that, nothing from the view model reaches the field.
 */
package com.talsalio.android.schedule.details.view.captions.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.talsalio.android.arch.CompoundMviView
import com.talsalio.android.arch.observe
import com.talsalio.android.arch.component.ViewModelStoreCompoundView
import com.talsalio.android.arch.component.viewModels
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.schedule.details.databinding.ScheduleDetailsCaptionBinding
import com.talsalio.base.resources.AndroidResourceHelper

class CaptionEditor(context: Context, attrs: AttributeSet? = null) : ViewModelStoreCompoundView(context, attrs),
    CompoundMviView<ScheduleCaptionPreviewViewState, ScheduleCaptionPreviewViewEffect> {

    private val navigator: NavigationDispatcher by viewModels()
    /**
     * The factory reads requireContext and the store's edit reason when it is built, so the view
     * must be attached to a context by then.
     */
    private val viewModel: ScheduleCaptionPreviewViewModel by viewModels(
        factoryProducer = { ScheduleCaptionPreviewViewModelFactory(navigator, AndroidResourceHelper(requireContext())) }
    )

    val binding = ScheduleDetailsCaptionBinding.inflate(LayoutInflater.from(context), this, true)

    override fun renderViewState(state: ScheduleCaptionPreviewViewState) {
        with(binding) {
            inputScheduleCaption.hint = state.hint
            // setText replaces the whole field on each state emission, so anything typed there is
            // overwritten by the stored caption.
            inputScheduleCaption.setText(state.caption)
        }
    }

    override fun renderViewEffect(effect: ScheduleCaptionPreviewViewEffect) {}

    override fun onLifecycleOwnerAttached(lifecycleOwner: LifecycleOwner) {
        viewModel.state.observe(lifecycleOwner, ::renderViewState)
        viewModel.effects.observe(lifecycleOwner, ::renderViewEffect)
        with(binding) {
            inputScheduleCaption.setOnClickListener {
                // captionCard from the binding is passed as the event's view reference, but the
                // view model's handler never reads it.
                viewModel.process(ScheduleCaptionPreviewViewEvent.OnCaptionClicked(captionCard))
            }
        }
    }
}
