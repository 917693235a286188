/*
 * Names each destination in the social set detail flow with a fixed route string, one object per
 * screen.
 */
package am.planogr.planogram.socialset.detail

sealed class SocialSetDetailScreen(val route: String) {
    object Detail : SocialSetDetailScreen("detail")
    object FullCaption : SocialSetDetailScreen("caption")
    object EducationIgFbLink : SocialSetDetailScreen("educationIgFbLink")
    object EducationIgAutoPost : SocialSetDetailScreen("educationIgAutoPost")
}
