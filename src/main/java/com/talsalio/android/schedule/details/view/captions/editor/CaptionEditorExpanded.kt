/*
 * Full-screen caption editor that grows out of the caption card on the calling screen, sends each
 * text edit and menu action to CaptionEditorViewModel as an event, and redraws the counters, hint
 * and caption from each view state it gets back. The enter transition is held until the first
 * pre-draw so both ends of the morph are laid out, and the keyboard opens only when the morph
 * finishes. Effects from the view model show an over-limit dialog, close the editor by navigating
 * up, or hide the keyboard.
 */
package com.talsalio.android.schedule.details.view.captions.editor

import am.planogr.corelib.extensions.handleLayout
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.transition.Transition
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialArcMotion
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialElevationScale
import com.talsalio.android.arch.PGFragment
import com.talsalio.android.arch.toolbar.ToolbarCallbacks
import com.talsalio.android.schedule.details.R
import com.talsalio.android.schedule.details.databinding.LayoutCaptionEditFullBinding
import com.talsalio.base.resources.AndroidResourceHelper
import com.talsalio.ui.SimpleTransitionListener
import com.talsalio.ui.hideKeyboard
import com.talsalio.ui.setTextIfChanged
import com.talsalio.ui.showKeyboard

internal class CaptionEditorExpanded :
    PGFragment<ScheduleCaptionViewState, ScheduleCaptionViewEvent, ScheduleCaptionViewEffect, CaptionEditorViewModel, LayoutCaptionEditFullBinding>() {

    /**
     * Set only when the host activity implements ToolbarCallbacks; every use is a safe call, so
     * without such a host the toolbar setup is skipped.
     */
    private var toolbarUpdate: ToolbarCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ToolbarCallbacks) {
            toolbarUpdate = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's menu is not created, so the submit item never appears and
        // onOptionsItemSelected never sees R.id.submit.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.caption_edit, menu)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LayoutCaptionEditFullBinding =
        LayoutCaptionEditFullBinding::inflate

    override val viewModel: CaptionEditorViewModel by viewModels {
        // The factory needs a Context, so this lazy delegate must first be read while the fragment
        // is attached.
        CaptionEditorViewModelFactory(AndroidResourceHelper(requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Held until doOnPreDraw below, so the container transform starts only once binding.card
        // has been measured and drawn.
        postponeEnterTransition()
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)

        // Looked up in the activity's hierarchy, not this fragment's, because the start of the
        // morph is the caller's caption card.
        val callerLayout = requireActivity().findViewById<View>(R.id.caption_card)

        val enterTransition = MaterialContainerTransform()
        enterTransition.startView = callerLayout
        enterTransition.endView = binding.card
        enterTransition.startElevation = 1f
        // Across the 600 ms morph the container goes from the background colour at elevation 1 to
        // the primary colour at elevation 8, along an arc, with no scrim.
        enterTransition.startContainerColor =
            MaterialColors.getColor(binding.card, android.R.attr.colorBackground)
        enterTransition.endContainerColor = MaterialColors.getColor(binding.card, android.R.attr.colorPrimary)
        enterTransition.endElevation = 8f
        enterTransition.duration = 600
        enterTransition.scrimColor = Color.TRANSPARENT
        enterTransition.setPathMotion(MaterialArcMotion())

        enterTransition.addListener(object : SimpleTransitionListener() {
            override fun onTransitionEnd(transition: Transition) {
                super.onTransitionEnd(transition)

                // Focus and keyboard wait for the end of the morph, so they act on the final
                // layout rather than on the card while it is still animating.
                view.handleLayout {
                    view.showKeyboard()
                    binding.inputScheduleCaptionOverlay?.requestFocus()
                }
            }
        })

        this.enterTransition = enterTransition

        view.doOnPreDraw {
            startPostponedEnterTransition()
        }

        toolbarUpdate?.showCloseButton()
        // An empty string clears whatever title the previous screen left in the toolbar.
        toolbarUpdate?.setToolbarTitle("")
        binding.inputScheduleCaptionOverlay.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Sends the whole current text, not the change, after every edit.
                viewModel.process(ScheduleCaptionViewEvent.OnCaptionEdited(s.toString()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do Nothing
            }
        })
    }

    /**
     * Submit only notifies the view model; the screen closes when the view model answers with
     * CloseEditor. Home notifies cancel and navigates up at once, without waiting for an effect.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.submit -> {
                viewModel.process(ScheduleCaptionViewEvent.OnSaveClicked)
                return true
            }
            android.R.id.home -> {
                viewModel.process(ScheduleCaptionViewEvent.OnCancelClicked)
                findNavController().navigateUp()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each counter group (characters, mentions, hashtags) shows its label and count only when its
     * check flag is true. The count shows remaining as a number, and remainingColor is resolved as
     * a theme attribute against that view. For example, with only characters.check true, the
     * container and the character row are shown and the other two rows are gone.
     */
    override fun renderViewState(viewState: ScheduleCaptionViewState) {
        binding.captionTitle.apply {
            visibility = if (viewState.captionTitle.isNotEmpty()) View.VISIBLE else View.GONE
            text = viewState.captionTitle
        }

        viewState.characters.apply {
            binding.textCharacterCountLabel.visibility = if (check) View.VISIBLE else View.GONE
            binding.textCharacterCount.visibility = if (check) View.VISIBLE else View.GONE
            binding.textCharacterCount.text = remaining.toString()
            binding.textCharacterCount.setTextColor(
                MaterialColors.getColor(
                    binding.textCharacterCount,
                    remainingColor
                )
            )
        }

        viewState.mentions.apply {
            binding.textMentionCountLabel.visibility = if (check) View.VISIBLE else View.GONE
            binding.textMentionCount.visibility = if (check) View.VISIBLE else View.GONE
            binding.textMentionCount.text = remaining.toString()
            binding.textMentionCount.setTextColor(
                MaterialColors.getColor(
                    binding.textMentionCount,
                    remainingColor
                )
            )
        }

        viewState.hashtags.apply {
            binding.textHashtagCountLabel.visibility = if (check) View.VISIBLE else View.GONE
            binding.textHashtagCount.visibility = if (check) View.VISIBLE else View.GONE
            binding.textHashtagCount.text = remaining.toString()
            binding.textHashtagCount.setTextColor(
                MaterialColors.getColor(
                    binding.textHashtagCount,
                    remainingColor
                )
            )
        }

        // The container is hidden only when all three checks are false, so an empty counter strip
        // never takes space.
        binding.layoutRemainingCounts.visibility =
            if (viewState.characters.check || viewState.mentions.check || viewState.hashtags.check) View.VISIBLE else View.GONE
        binding.inputScheduleCaptionOverlay.hint = viewState.hint
        // Applied through setTextIfChanged because the text watcher above sends every text change
        // back to the view model as an event.
        binding.inputScheduleCaptionOverlay.setTextIfChanged(viewState.caption)
    }

    override fun renderViewEffect(effect: ScheduleCaptionViewEffect) {
        when (effect) {
            is ScheduleCaptionViewEffect.ShowOverLimitDialog -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(effect.title)
                    .setMessage(effect.message)
                    .setPositiveButton(android.R.string.ok) { _, _ -> Unit }
                    .show()
            }
            ScheduleCaptionViewEffect.CloseEditor -> {
                // Same exit as the home button, but triggered by the view model, for example after
                // a save.
                findNavController().navigateUp()
            }
            ScheduleCaptionViewEffect.HideKeyboard -> {
                binding.inputScheduleCaptionOverlay.hideKeyboard()
            }
        }
    }
}
