/*
 * Lets a user name a tag group and enter user tags as chips inside a bottom sheet. Every edit,
 * chip change and button tap goes to an activity-scoped view model as an event, and the fragment
 * draws the state and one-off effects the view model sends back. In onAttach it finds the hosting
 * sheet among its ancestor fragments. It uses that handle to lock the sheet while a keyboard is
 * up, to collect sheet state changes that move the save button, and to hand back the result and
 * dismiss. The group being edited arrives as JSON in the arguments and is loaded once the view
 * exists.
 */
package am.planogr.planogram.tagging.users.groups.edit.view

import am.planogr.corelib.extensions.handleLayout
import am.planogr.planogram.R
import am.planogr.planogram.architecture.PGBaseFragment
import am.planogr.planogram.databinding.FragmentEditUserTagGroupBinding
import am.planogr.planogram.tagging.users.groups.models.UserTagGroup
import am.planogr.planogram.utils.extensions.afterTextChanged
import am.planogr.planogram.view.bottomsheets.NavigationBottomSheetCallback
import am.planogr.planogram.view.bottomsheets.SheetStateChange

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.color.MaterialColors
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.android.arch.extensions.showSnackBar
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.view.chips.ChipsInputView
import com.talsalio.android.view.chips.interfaces.ChipListener
import com.talsalio.android.view.chips.models.ChipDip
import com.talsalio.android.view.chips.terminator.ChipTerminator
import com.talsalio.android.view.chips.validator.CharacterIdentifier
import com.talsalio.ui.doOnImeVisibilityChanged
import com.talsalio.ui.hideKeyboard
import com.talsalio.ui.px
import com.talsalio.ui.setTextIfChanged

class EditUserTagGroupFragment :
    PGBaseFragment<EditUserTagGroupViewState, EditUserTagGroupViewEvent, EditUserTagGroupViewEffect, EditUserTagGroupViewModel, FragmentEditUserTagGroupBinding>() {

    /**
     * Assigned in onAttach. It stays null when no ancestor fragment implements
     * NavigationBottomSheetCallback, and then every safe call on it below does nothing.
     */
    private var sheetHandle: NavigationBottomSheetCallback? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditUserTagGroupBinding =
        FragmentEditUserTagGroupBinding::inflate

    /**
     * Scoped to the activity, so this fragment shares the same dispatcher instance with other
     * fragments of that activity.
     */
    private val navigator: NavigationDispatcher by activityViewModels()

    /**
     * Also activity-scoped; the factory is given the shared navigator.
     */
    override val viewModel: EditUserTagGroupViewModel by activityViewModels {
        EditUserTagGroupViewModelFactory(navigator)
    }

    /**
     * Parsed once, on first access. It is null when there are no arguments or no "groupJson" key,
     * and that null is passed on unchanged in LoadGroup. Malformed JSON makes Gson throw here.
     */
    private val providedTagGroup by lazy {
        val group = if (arguments != null) {
            arguments!!.getString("groupJson", null)?.let {  Gson().fromJson<UserTagGroup>(it, object :
                TypeToken<UserTagGroup>() {}.type) }
        } else null
        LogInstrumentation.d("tags", "provided group=$group")
        group
    }

    init {
        // The block waits until the fragment reaches STARTED, by which point onAttach has already
        // set sheetHandle. If the handle is null, the block ends without collecting anything.
        lifecycleScope.launchWhenStarted {
            sheetHandle?.onSheetStateChange?.collect { sheetStateChange ->
                handleSavePlacement(sheetStateChange)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Walk up the parent fragments to find the hosting sheet
        var parent: Fragment? = parentFragment
        // The loop stops at the nearest ancestor that implements the callback, or at null once it
        // passes the top-level fragment.
        while (parent != null && parent !is NavigationBottomSheetCallback) {
            parent = parent.parentFragment
        }
        sheetHandle = parent as? NavigationBottomSheetCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The name state makes a round trip: typing sends OnNameChanged, and renderViewState
        // writes viewState.name back into this same field.
        binding.nameEntry.editText?.afterTextChanged {
            viewModel.process(EditUserTagGroupViewEvent.OnNameChanged(it))
        }
        // Locks the sheet while the keyboard is shown for the name field and unlocks it when the
        // keyboard is dismissed. The chip field below gets the same pairing.
        binding.nameEntry.editText?.doOnImeVisibilityChanged(
            onShown = {
                sheetHandle?.lockSheet()
            },
            onDismissed = {
                sheetHandle?.unlockSheet()
            }
        )

        (binding.userEntry.editText as? ChipsInputView)?.let { chips ->
            chips.areChipsEditable = true
            chips.showChipDelete = true

            chips.doOnImeVisibilityChanged(
                onShown = {
                    sheetHandle?.lockSheet()
                },
                onDismissed = {
                    sheetHandle?.unlockSheet()
                }
            )
            // Comma and semicolon use CHIPIFY_CURRENT_TOKEN, while space and newline use
            // CHIPIFY_TO_TERMINATOR. The library defines what each behavior does.
            chips.terminator.addChipTerminator(',', ChipTerminator.BEHAVIOR_CHIPIFY_CURRENT_TOKEN)
            chips.terminator.addChipTerminator(';', ChipTerminator.BEHAVIOR_CHIPIFY_CURRENT_TOKEN)
            chips.terminator.addChipTerminator(' ', ChipTerminator.BEHAVIOR_CHIPIFY_TO_TERMINATOR)
            chips.terminator.addChipTerminator('\n', ChipTerminator.BEHAVIOR_CHIPIFY_TO_TERMINATOR)

            // Accepts only ASCII letters, digits, '.', '_' and any registered terminator. For
            // example, '@' is rejected and ',' is accepted because it is a terminator. The Regex
            // is built again on every call.
            chips.characterIdentifier = object : CharacterIdentifier {
                override fun isCharacterAllowed(character: Char): Boolean =
                    character.toString().matches(Regex("[a-zA-Z0-9._]")) || chips.terminator.terminators.contains(
                        character
                    )
            }
            // All three callbacks pass the chip data straight to the view model without touching
            // the view, so the chip list state is kept in the view model.
            chips.listener = object : ChipListener {
                override fun onChipInserted(vararg chip: ChipDip) {
                    viewModel.process(EditUserTagGroupViewEvent.OnChipInserted(chip))
                }

                override fun onChipRemoved(vararg chip: ChipDip) {
                    viewModel.process(EditUserTagGroupViewEvent.OnChipRemoved(chip))
                }

                override fun onChipEdited(existingChip: ChipDip, updated: ChipDip) {
                    viewModel.process(EditUserTagGroupViewEvent.OnChipEdited(existingChip, updated))
                }
            }
        }

        binding.save.setOnClickListener {
            viewModel.process(EditUserTagGroupViewEvent.OnSaveRequested)
        }
        binding.delete.setOnClickListener {
            viewModel.process(EditUserTagGroupViewEvent.OnDeleteRequested)
        }
        // Sent last, after every listener is attached, so the state it produces is drawn into a
        // view that is fully wired.
        viewModel.process(EditUserTagGroupViewEvent.LoadGroup(providedTagGroup))
    }

    override fun renderViewState(viewState: EditUserTagGroupViewState) {
        binding.nameEntry.editText?.setTextIfChanged(viewState.name)
        // The error appears only when nameCharactersRemaining is negative. For example, -3 means
        // the name is three characters too long, and 0 still counts as valid.
        binding.nameEntry.error =
            if (viewState.nameCharactersRemaining < 0) getString(R.string.tag_group_name_max_length) else null

        (binding.userEntry.editText as? ChipsInputView)?.setText(viewState.tags)
        // The over-limit message is formatted with viewState.maxTags and the current number of
        // tags.
        binding.userEntry.error =
            if (viewState.remainingCount < 0) getString(
                R.string.tag_group_count_over_limit_error,
                viewState.maxTags,
                viewState.tags.size
            ) else null

        binding.remainingCounter.apply {
            // The counter turns the theme's colorError when over the limit and colorPrimary
            // otherwise, and the same negative check drives the field error above.
            if (viewState.remainingCount < 0) {
                setTextColor(
                    MaterialColors.getColor(
                        binding.remainingCounter,
                        android.R.attr.colorError
                    )
                )
            } else {
                setTextColor(
                    MaterialColors.getColor(
                        binding.remainingCounter,
                        android.R.attr.colorPrimary
                    )
                )
            }


            text = getString(R.string.tag_group_count_remaining_helper, viewState.remainingCount)
        }
        binding.save.apply {
            // A disabled save button gets zero elevation so it looks flat, and 6 dp of elevation
            // when enabled.
            this.elevation = if (viewState.saveEnabled) 6.px.toFloat() else 0f
            isEnabled = viewState.saveEnabled
        }
        binding.delete.isVisible = viewState.showDelete
    }

    override fun renderViewEffect(effect: EditUserTagGroupViewEffect) {
        when (effect) {
            is EditUserTagGroupViewEffect.FinishWith -> {
                // The result is dispatched under the key "tag-sheet" before the sheet is
                // dismissed.
                sheetHandle?.dispatchData("tag-sheet", effect.result)
                sheetHandle?.dismissSheet()
            }
            is EditUserTagGroupViewEffect.ShowConfirmationDialog -> showMessageDialog(
                effect.titleResId,
                effect.messageResId,
                effect.confirmResId,
                { dialog, _ ->
                    dialog?.dismiss()
                    // The dialog is closed before the confirmation callback runs.
                    effect.onConfirmation.invoke()
                },
                R.string.cancel,
                { dialog, _ -> dialog.dismiss() })
            is EditUserTagGroupViewEffect.ShowDialog -> showErrorDialog(
                effect.titleResId,
                effect.messageResId
            ) { _, _ ->
                effect.onClick?.invoke()
            }
            is EditUserTagGroupViewEffect.ShowDialogFormatted ->
                if (effect.title == null) {
                    // Uses the message-only overload when there is no title.
                    showErrorDialog(effect.message) { _, _ -> effect.onClick?.invoke() }
                } else {
                    showErrorDialog(effect.title, effect.message) { _, _ ->
                        effect.onClick?.invoke()
                    }
                }
            is EditUserTagGroupViewEffect.ShowSnack -> showSnackBar(
                binding.coordinator,
                binding.save,
                effect.message,
                action = effect.action,
                onClick = effect.onClick
            )
            // The progress indicator is hidden only after the save button finishes showing. The
            // isViewBound check returns early when the view is no longer bound by the time the
            // callback fires.
            EditUserTagGroupViewEffect.HideProgress -> binding.save.show(object :
                ExtendedFloatingActionButton.OnChangedCallback() {
                override fun onShown(extendedFab: ExtendedFloatingActionButton?) {
                    if (!isViewBound) return
                    binding.progress.isVisible = false
                }
            })
            EditUserTagGroupViewEffect.LockSheet -> sheetHandle?.lockSheet()
            // The reverse of HideProgress: progress appears only once the save button has finished
            // hiding.
            EditUserTagGroupViewEffect.ShowProgress -> binding.save.hide(object :
                ExtendedFloatingActionButton.OnChangedCallback() {
                override fun onHidden(extendedFab: ExtendedFloatingActionButton?) {
                    if (!isViewBound) return
                    binding.progress.isVisible = true
                }
            })
            EditUserTagGroupViewEffect.UnlockSheet -> sheetHandle?.unlockSheet()
            EditUserTagGroupViewEffect.DismissKeyboard -> binding.userEntry.hideKeyboard()
            is EditUserTagGroupViewEffect.LoadTags -> (binding.userEntry.editText as? ChipsInputView)?.setText(
                effect.tags
            )
            is EditUserTagGroupViewEffect.Toast -> {
                // requireContext throws if the fragment is no longer attached when this effect
                // arrives.
                Toast.makeText(requireContext(), effect.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Called for each state change collected in init. It places the save button and the progress
     * indicator together so they stay at the same spot.
     */
    internal fun handleSavePlacement(sheetStateChange: SheetStateChange) {
        when (sheetStateChange.newState) {
            BottomSheetBehavior.STATE_DRAGGING, // Hidden while the sheet is moving
            BottomSheetBehavior.STATE_SETTLING -> binding.save.handleLayout {
                binding.save.isInvisible = true
            }
            // When expanded, both views get a fixed 16 dp bottom margin before the button is shown
            // again.
            BottomSheetBehavior.STATE_EXPANDED -> binding.save.handleLayout {
                binding.save.apply {
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = 16.px
                    }
                }
                binding.progress.apply {
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = 16.px
                    }
                }
                binding.save.show()
            }
            else -> binding.save.handleLayout {
                // Offset the FAB by the part of the sheet above the peek height so it stays above the window bottom
                val (margin) = sheetStateChange.height.let { height ->
                    val peekHeight = sheetHandle?.peekHeight ?: 0
                    // Worked example: with height 900 and peekHeight 600, offset is 300 and margin
                    // becomes 16.px + 300. If there is no sheet handle, peekHeight is 0 and the
                    // whole height is used.
                    val offset = height - peekHeight
                    // Only the first component of the pair is destructured into margin, and the
                    // second is discarded.
                    16.px + offset to offset
                }
                binding.save.apply {
                    // This cast throws ClassCastException unless the FAB has MarginLayoutParams.
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = margin
                    }
                }
                // The progress indicator gets the same margin so it sits exactly where the button
                // sits.
                binding.progress.apply {
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = margin
                    }
                }
                binding.save.show()
            }
        }
    }
}
