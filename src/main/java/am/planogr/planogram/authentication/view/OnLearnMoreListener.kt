/*
 * Callback contract for learn-more clicks, adapted by
 * AuthConversionView.setOnLearnMoreClickListener.
 */
package am.planogr.planogram.authentication.view

interface OnLearnMoreListener {
    fun onLearnMoreClicked()
}
