package am.planogr.planogram.listener;

/**
 * Returning false leaves the back press for the caller to handle.
 */
public interface OnBackPressedListener {

    /**
     * @return whether the back button press was handled or not.
     */
    boolean onBackPressed();
}
