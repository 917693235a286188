/*
 * Lists the onboarding flow variants: grid, single story, multi story and reel.
 */
package am.planogr.corelib.model

enum class OnboardFlow {
	Grid, SingleStory, MultiStory, Reel
}
