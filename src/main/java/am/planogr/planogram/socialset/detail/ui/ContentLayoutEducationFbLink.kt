package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.socialset.detail.SocialSetDetailScreen
import am.planogr.planogram.socialset.detail.components.FieldBase
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function4

/**
 * Same wiring as the auto-post education screen, but with the IgFbLinkScp type. Cancel also routes
 * to Detail through the view model.
 */
class ContentLayoutEducationFbLink(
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
            type = EducationComposeType.IgFbLinkScp,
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
                    // This is plain account linking with no autopost switch afterwards.
                    viewModel.process(
                        SocialSetDetailEvent.LinkIgAccount
                    )
                }
            },
        )
    }
}
