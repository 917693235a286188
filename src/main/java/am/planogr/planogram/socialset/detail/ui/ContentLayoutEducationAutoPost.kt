/*
 * Shows the Instagram auto-post education screen and turns its callbacks into view model events.
 * Confirming sends a NavigationRoute event for the detail route. Link actions either open a URL or
 * send LinkIgAccountAndSwitchAutopostAfter.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.socialset.detail.SocialSetDetailScreen
import am.planogr.planogram.socialset.detail.components.FieldBase
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class ContentLayoutEducationAutoPost(
    private val viewModel: SocialSetDetailViewModel,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        it: NavBackStackEntry,
    ) {
        // Field actions other than OpenLink and LinkIgAccount are ignored. Navigation goes through
        // a view model event because this class has no nav controller.
        EducationCompose(
            type = EducationComposeType.IgAutoPost,
            onOk = {
                viewModel.process(
                    SocialSetDetailEvent.NavigationRoute(
                        navigationRoute = SocialSetDetailScreen.Detail.route.toString()
                    )
                )
            },
            onFieldAction = { action ->
                if (action is FieldBase.Companion.FieldAction.OpenLink) {
                    viewModel.process(
                        SocialSetDetailEvent.OpenLink(
                            linkUrl = action.linkUrl,
                        )
                    )
                } else if (action is FieldBase.Companion.FieldAction.LinkIgAccount) {
                    // The Facebook-link screen sends plain LinkIgAccount here; this one uses the
                    // variant named for switching auto-post afterwards.
                    viewModel.process(
                        SocialSetDetailEvent.LinkIgAccountAndSwitchAutopostAfter
                    )
                }
            },
        )
    }
}
