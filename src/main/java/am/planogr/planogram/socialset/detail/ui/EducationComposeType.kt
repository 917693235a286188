/*
 * Kinds of education screen, passed to EducationCompose as its type.
 */
package am.planogr.planogram.socialset.detail.ui

enum class EducationComposeType {
    IgAutoPost,
    IgFbLinkScp,
    IgFbLinkIgp,
    AnalyticsIgFbLinkIgp
}
