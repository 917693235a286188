/*
 * Renders the detail screen for a social set as a scaffold with a top bar, a bottom button bar and
 * a scrolling column of content. The column shows two shared components, followed by one section
 * for each platform that is both present in the state and switched on. Each platform section
 * reports user actions on its fields through a callback. That callback turns the action into a
 * SocialSetDetailEvent for the view model, except full-screen caption editing, which navigates
 * straight to another route. The view model, the schedule flag, the UI state and the navigation
 * controller all come from the constructor and are shared by every recomposition.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.R
import am.planogr.planogram.socialset.detail.SocialSetDetailScreen
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField
import am.planogr.planogram.socialset.detail.components.impl.field.DropdownField
import am.planogr.planogram.socialset.detail.components.impl.field.HashtagField
import am.planogr.planogram.socialset.detail.components.impl.field.ProductsField
import am.planogr.planogram.socialset.detail.components.impl.field.SoundUrlField
import am.planogr.planogram.socialset.detail.components.impl.field.TextField
import am.planogr.planogram.socialset.detail.components.impl.field.ToggleField

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController


/**
 * The class implements a composable function type taking an AnimatedVisibilityScope and a
 * NavBackStackEntry, so an instance can be passed wherever such a composable lambda is expected,
 * and calling it renders the screen.
 */
class ContentLayoutScaffold(
    private val viewModel: SocialSetDetailViewModel,
    private val scheduleActive: MutableState<Boolean>,
    private val uiState: State<SocialSetDetailState>,
    private val navController: NavHostController,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    /**
     * Reads uiState.value during composition, so a new state value recomposes the content with the
     * latest platform list and toggles.
     */
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Both bars are built from their arguments and then invoked as composables, as this class
        // is, and only the bottom bar gets the schedule flag. In the content, the scaffold padding
        // comes before the background, so the color fills only the area between the bars.
        // verticalScroll comes last, so the whole column scrolls and its position is remembered
        // across recompositions.
        Scaffold(
            topBar = { ContentLayoutTopBar(viewModel)() },
            bottomBar = { ContentLayoutButtons(viewModel, scheduleActive)() },
            content = { padding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .background(color = colorResource(id = R.color.white_black))
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The column keeps a fixed order: the platforms component first, then the
                    // global date, then the per-platform sections.
                    platformsComponent(viewModel)
                    GlobalDateComponent(uiState = uiState, viewModel = viewModel)
                    // Only platforms switched on in the active-platforms state are shown
                    uiState.value.platforms?.filter {
                        // A platform with no entry in the active map counts as off, and a null
                        // platforms list shows no sections at all.
                        uiState.value.activePlatformsState.value[it.type]?.value ?: false
                    }?.forEach {
                        // Each platform section sits in its own row with 16 dp of space below it.
                        Row(
                            modifier = Modifier.padding(bottom = 16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Inside this callback, it still names the platform from forEach,
                            // because the lambda names its own parameter fieldAction. So it.type
                            // is the type of the platform whose field fired the action. An action
                            // that matches no branch does nothing.
                            Platform(
                                it
                            ) { fieldAction ->
                                when (fieldAction) {
                                    is TextField.Companion.TextFieldAction.SwitchToFullScreenEditMode -> {
                                        // The field index is appended as a path segment, so
                                        // fieldIndex 2 gives the FullCaption route followed by
                                        // "/2". A press sends this on every recomposition while it
                                        // lasts: the screen opens once.
                                        navController.navigate(
                                            SocialSetDetailScreen.FullCaption.route + "/${fieldAction.fieldIndex}"
                                        ) { launchSingleTop = true }
                                    }

                                    is AssetsField.Companion.AssetsFieldAction.AddNewMedia -> {
                                        // Adding and removing media sends only field and item
                                        // indexes, not the platform type, unlike selection and
                                        // reordering below.
                                        viewModel.process(SocialSetDetailEvent.AddMedia(fieldAction.fieldIndex))
                                    }

                                    is AssetsField.Companion.AssetsFieldAction.RemoveMedia -> {
                                        viewModel.process(SocialSetDetailEvent.RemoveMedia(fieldAction.fieldIndex, fieldAction.itemIndex))
                                    }

                                    is AssetsField.Companion.AssetsFieldAction.SelectMedia -> {
                                        viewModel.process(SocialSetDetailEvent.SelectMedia(it.type, fieldAction.fieldIndex, fieldAction.itemIndex))
                                    }

                                    is AssetsField.Companion.AssetsFieldAction.ReorderItem -> {
                                        // For example, moving an item from position 0 to 2 in
                                        // field 3 sends ReorderItem with the platform type, 3, 0
                                        // and 2.
                                        viewModel.process(SocialSetDetailEvent.ReorderItem(it.type, fieldAction.fieldIndex, fieldAction.fromIndex, fieldAction.toIndex))
                                    }

                                    is ToggleField.Companion.ToggleFieldAction.Switch -> {
                                        // Switching a toggle sends the platform type, while the
                                        // tooltip show event sends only the field index and the
                                        // show flag.
                                        viewModel.process(SocialSetDetailEvent.Switch(it.type, fieldAction.fieldIndex))
                                    }

                                    is ToggleField.Companion.ToggleFieldAction.ShowTooltip -> {
                                        viewModel.process(SocialSetDetailEvent.ShowTooltip(fieldIndex = fieldAction.fieldIndex, show = fieldAction.show))
                                    }

                                    is ToggleField.Companion.ToggleFieldAction.ClickTooltipLink -> {
                                        viewModel.process(SocialSetDetailEvent.ClickTooltipLink(platformType = it.type, fieldIndex = fieldAction.fieldIndex))
                                    }

                                    is FieldBase.Companion.FieldAction.DateSelect -> {
                                        // The date request sends just the platform type, with no
                                        // field index.
                                        viewModel.process(SocialSetDetailEvent.DateSelect(type = it.type))
                                    }

                                    is SoundUrlField.Companion.SoundUrlFieldAction.Refresh -> {
                                        viewModel.process(SocialSetDetailEvent.GetSoundUrlPreview(
                                            fieldIndex = fieldAction.fieldIndex,
                                            soundUrl = fieldAction.soundUrl
                                        ))
                                    }

                                    is SoundUrlField.Companion.SoundUrlFieldAction.Delete -> {
                                        // Deleting a sound URL sends the same preview event as a
                                        // refresh, with the URL set to null.
                                        viewModel.process(SocialSetDetailEvent.GetSoundUrlPreview(fieldIndex = fieldAction.fieldIndex, soundUrl = null))
                                    }

                                    is FieldBase.Companion.FieldAction.OpenLink -> {
                                        viewModel.process(SocialSetDetailEvent.OpenLink(fieldAction.linkUrl))
                                    }

                                    is DropdownField.Companion.DropdownFieldAction.Select -> {
                                        viewModel.process(SocialSetDetailEvent.SelectItem(fieldAction.fieldIndex, fieldAction.itemIndex))
                                    }

                                    is FieldBase.Companion.FieldAction.SelectPostType -> {
                                        // The chosen post type is sent as a confirmation carrying
                                        // the platform type and the chosen index.
                                        viewModel.process(SocialSetDetailEvent.ConfirmSelectPostType(it.type, fieldAction.index))
                                    }

                                    is HashtagField.Companion.HashtagFieldAction.OpenHashtagManager -> {
                                        viewModel.process(SocialSetDetailEvent.OpenHashtagManager(fieldAction.fieldIndex))
                                    }

                                    is ProductsField.Companion.ProductFieldAction.AddAmazonProduct -> {
                                        viewModel.process(SocialSetDetailEvent.AddAmazonProduct(fieldAction.fieldIndex, fieldAction.asin))
                                    }

                                    is ProductsField.Companion.ProductFieldAction.OnAmazonProductClick -> {
                                        // Product events send the field index together with the
                                        // ASIN or the clicked item, and leave out the platform
                                        // type.
                                        viewModel.process(SocialSetDetailEvent.OnAmazonProductClick(fieldAction.fieldIndex, fieldAction.item))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        )
    }

}
