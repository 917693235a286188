/*
 * Shows the Instagram–Facebook link education screen and maps its callbacks to view model events.
 * Confirming sends a NavigationRoute event for the detail route string. An OpenLink action
 * forwards its URL, and LinkIgAccount sends the plain LinkIgAccount event.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.socialset.detail.SocialSetDetailScreen
import am.planogr.planogram.socialset.detail.components.FieldBase
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class ContentLayoutEducationFbLink(
    private val viewModel: SocialSetDetailViewModel,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        it: NavBackStackEntry,
    ) {
        // Any field action other than the two checked below is dropped without an event.
        EducationCompose(
            type = EducationComposeType.IgFbLinkScp,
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
                    // Unlike the auto-post screen, this sends LinkIgAccount with no follow-up
                    // auto-post switch.
                    viewModel.process(
                        SocialSetDetailEvent.LinkIgAccount
                    )
                }
            },
        )
    }
}
