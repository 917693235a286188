package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.socialset.detail.SocialSetDetailScreen
import am.planogr.planogram.socialset.detail.components.FieldBase
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function4

/**
 * Cancelling goes back to the Detail route through the view model rather than by popping the back
 * stack.
 */
class ContentLayoutEducationAutoPost(
    private val viewModel: SocialSetDetailViewModel,
) : Function4<
    AnimatedVisibilityScope,
    NavBackStackEntry,
    Composer,
    Int,
    Unit
> {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        EducationCompose(
            type = EducationComposeType.IgAutoPost,
            onCancelClick = {
                viewModel.process(
                    SocialSetDetailEvent.NavigationRoute(
                        route = SocialSetDetailScreen.Detail.route.toString()
                    )
                )
            },
            onLinkClick = { action ->
                if (action is FieldBase.Companion.FieldAction.OpenLink) {
                    viewModel.process(
                        SocialSetDetailEvent.OpenLink(
                            url = action.linkUrl,
                        )
                    )
                } else if (action is FieldBase.Companion.FieldAction.LinkIgAccount) {
                    // Unlike the FbLink screen, this event also switches autopost on once linking
                    // finishes.
                    viewModel.process(
                        SocialSetDetailEvent.LinkIgAccountAndSwitchAutopostAfter
                    )
                }
            },
        )
    }
}
