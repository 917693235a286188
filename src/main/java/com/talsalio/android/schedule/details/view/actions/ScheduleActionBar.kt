/*
 * Shows a row of image buttons for schedule actions and shows tooltips anchored to them. The view
 * model and the navigation dispatcher it receives both come from this view's own view model store.
 * Once a lifecycle owner attaches, each emitted state rebuilds the whole button row and each
 * effect may show a tooltip. Tooltips are tracked by message text, so at most one with a given
 * message is shown at a time.
 */
package com.talsalio.android.schedule.details.view.actions

import am.planogr.corelib.extensions.handleLayout
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talsalio.android.arch.CompoundMviView
import com.talsalio.android.arch.component.ViewModelStoreCompoundView
import com.talsalio.android.arch.component.createViewModelLazy
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.arch.observe
import com.talsalio.android.schedule.details.databinding.ScheduleDetailsActionBarBinding
import com.talsalio.android.ui.addDisablingImageButtonToGroup
import com.talsalio.android.view.tips.TooltipCtaClickListener
import com.talsalio.android.view.tips.TooltipPopupWindow
import com.talsalio.android.view.tips.Tooltips
import com.talsalio.base.resources.AndroidResourceHelper
import com.talsalio.ui.horizontallyChainGroup
import com.talsalio.ui.px
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ScheduleActionBar constructor(
  context: Context,
  attrs: AttributeSet? = null) : ViewModelStoreCompoundView(context, attrs),
  CompoundMviView<ScheduleActionViewState, ScheduleActionViewEffect> {


  /**
   * Created with no factory and passed into the view model factory below, so both share the same
   * store.
   */
  private val navigator by createViewModelLazy(
    NavigationDispatcher::class,
    { viewModelStore },
    null
  )

  private val viewModel: ScheduleActionBarViewModel by createViewModelLazy(
    ScheduleActionBarViewModel::class,
    { viewModelStore },
    {
      ScheduleActionBarViewModelFactory(
        navigator,
        AndroidResourceHelper(requireContext())
      )
    }
  )


  val binding: ScheduleDetailsActionBarBinding

  /**
   * Tooltips currently shown, keyed by message, and removed again when dismissed.
   */
  private var tips = mutableMapOf<CharSequence, TooltipPopupWindow>()

  init {
    binding = ScheduleDetailsActionBarBinding.inflate(LayoutInflater.from(context), this, true)
  }

  override fun renderViewState(state: ScheduleActionViewState): Unit = with(binding) {
    // Clears the previous state's buttons and group; a fresh group with a newly generated id is
    // then built so the chain only references the new buttons.
    layoutScheduleActions.removeAllViews()
    val group = Group(layoutScheduleActions.context)
    group.id = View.generateViewId()
    layoutScheduleActions.addView(group)
    group.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
    group.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    // The group starts with no referenced ids before the buttons are added to it.
    group.referencedIds = IntArray(0)

    state.actions.forEach { action ->
      layoutScheduleActions.addDisablingImageButtonToGroup(group) { button ->
        button.tag = action.iconRes
        button.setImageResource(action.iconRes)
        // A disabled action yields a blocked button whose blocked handler, if any, receives that
        // button.
        button.isBlocked = !action.enabled
        button.whenBlocked = {
          action.whenBlocked?.invoke(button)
        }
        button.setOnClickListener {
          viewModel.process(action.processOnClick)

        }

        // Runs the action's own hook last, after the icon, tag and listeners are set.
        action.onInflate?.invoke(button)
      }
    }
    // Chains the buttons packed, with a 16.px gap and 16.px end padding.
    layoutScheduleActions.horizontallyChainGroup(
      group,
      16.px,
      paddingEnd = 16.px,
      chainStyle = ConstraintSet.CHAIN_PACKED
    )
  }

  override fun renderViewEffect(effect: ScheduleActionViewEffect) {
    when (effect) {
      is ScheduleActionViewEffect.ShowTooltip ->
        lifecycleScope.launch(Dispatchers.Main) {
          // An anchor that has not been laid out yet gets its tooltip after its first layout; one
          // no longer attached gets none.
          if (effect.anchor.isAttachedToWindow) {
            effect.anchor.handleLayout {
              val tooltip = Tooltips.get(context, effect.anchor, effect.message, effect.ctaLabel,
                effect.onClick?.let { TooltipCtaClickListener(it) })

              // Dismissal frees the message key so the same message can be shown again later.
              tooltip.setOnDismissListener {
                tips.remove(effect.message)
              }
              // A tooltip for a message already on screen is built but never shown or stored.
              if (tips[effect.message] == null) {
                tooltip.show()
                tips[effect.message] = tooltip
              }
            }
          }
        }
    }
  }

  override fun onLifecycleOwnerAttached(lifecycleOwner: LifecycleOwner) {
    // Both streams are observed with the attached owner, so rendering follows its lifecycle.
    viewModel.state.observe(lifecycleOwner) { renderViewState(it) }
    viewModel.effects.observe(lifecycleOwner) { renderViewEffect(it) }
  }
}
