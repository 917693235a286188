/*
 * Hosts the schedule-editing navigation graph in an activity that also acts as the toolbar
 * controller through its ToolbarCallbacks overrides. newIntent packs the schedule, edit reason and
 * photo editor flag into extras, and onCreate hands those extras to the graph's start destination.
 * It then applies each command from an activity-scoped NavigationDispatcher to the NavController.
 * On Android 11 and later, the root view's top and bottom margins follow window insets and the
 * keyboard animation, and posTop and posBottom are shared between the insets listener and the
 * animation callback. Older versions fall back to adjust-resize.
 */
package am.planogr.planogram.schedule.details

import am.planogr.corelib.extensions.isAtLeastAndroid11
import am.planogr.corelib.model.Schedule
import am.planogr.planogram.R
import am.planogr.planogram.databinding.ActivityEditScheduleBinding
import am.planogr.planogram.utils.FeatureFlagManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.textview.MaterialTextView
import com.talsalio.android.arch.observe
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.arch.toolbar.ToolbarCallbacks
import com.talsalio.android.schedule.details.models.EditReason

class EditScheduleActivity : AppCompatActivity(), ToolbarCallbacks {
    companion object {
        const val RESULT_UPDATED_SCHEDULE = "updated_schedule"

        @JvmStatic
        @JvmOverloads
        fun newIntent(caller: Context?, schedule: Schedule, reason: EditReason = EditReason.FullScheduleEdit): Intent {
            return Intent(caller, EditScheduleActivity::class.java)
                .apply {
                    // The cast selects the Parcelable overload of putExtra, so Schedule must
                    // implement Parcelable or this throws at runtime.
                    putExtra("schedule", schedule as Parcelable)
                    putExtra("reason", reason)
                    // The flag is read when the intent is built, so the editor choice is fixed for
                    // the whole lifetime of this activity.
                    putExtra("photo_editor", FeatureFlagManager.isImglyPhotoEditorEnabled())
                }
        }
    }

    private lateinit var binding: ActivityEditScheduleBinding
    private lateinit var navController: NavController

    /**
     * Bottom and top margins applied to the root view; a posBottom of 0 means the system bar
     * insets have not been captured yet.
     */
    var posBottom = 0
    var posTop = 0

    /**
     * Scoped to the activity, so the same dispatcher instance survives configuration changes.
     */
    private val navigator: NavigationDispatcher by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.schedule_nav_host) as NavHostFragment
        navController = navHostFragment.findNavController()
        // Passing intent.extras makes "schedule", "reason" and "photo_editor" the arguments of the
        // graph's start destination.
        navController.setGraph(R.navigation.schedule_details_navigation, intent.extras)
        // Each emitted command is a function that runs against this NavController and activity,
        // only while the lifecycle allows observation.
        observe(navigator.commands, this) { navigationCommand ->
            navigationCommand(navController, this)
        }
        // Must run after setContentView, because the inset handlers attach to binding.root.
        handleIme()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * All three flags are toggled together, and nothing happens when there is no support action
     * bar.
     */
    private fun enableUpNav(enable: Boolean) {
        with(supportActionBar) {
            this?.setHomeButtonEnabled(enable)
            this?.setDisplayShowHomeEnabled(enable)
            this?.setDisplayHomeAsUpEnabled(enable)
        }
    }

    override fun setToolbarTitle(title: String?) {
        findViewById<MaterialTextView>(R.id.toolbar_title)?.text = title
    }

    override fun setToolbarTitle(title: Int) {
        findViewById<MaterialTextView>(R.id.toolbar_title)?.setText(title)
    }

    override fun showAppBar(show: Boolean) {
        findViewById<View>(R.id.appbar).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showCloseButton() {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
        enableUpNav(true)
    }

    override fun showUpArrow() {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_black_24dp)
        enableUpNav(true)
    }

    override fun disableLeftButton() {
        enableUpNav(false)
    }

    override fun setToolbarElevation(value: Int) {
        findViewById<View>(R.id.appbar).elevation = value.toFloat()
    }

    /**
     * A null icon leaves both the indicator and up navigation unchanged.
     */
    override fun setToolbarLeftIcon(icon: Drawable?) {
        icon?.let {
            supportActionBar?.setHomeAsUpIndicator(it)
            enableUpNav(true)
        }
    }

    override fun setToolbarLeftIcon(icon: Int) {
        supportActionBar?.setHomeAsUpIndicator(icon)
        enableUpNav(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up closes the whole activity rather than popping the navigation back stack, and no
        // result is set here.
        finish()
        return true
    }

    // On Android 11+ insets are handled manually so the layout can follow the keyboard animation
    private fun handleIme() {
        if (isAtLeastAndroid11()) {
            setupInsets()
            // With decor fitting turned off, content draws behind the system bars, so the margins
            // from setupInsets take over that spacing.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            animateKeyboardDisplay()
        } else {
            @Suppress("DEPRECATION")
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            // The system bar insets are captured only once
            if (posBottom == 0) {
                posTop = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                posBottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            }
            (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(leftMargin, posTop, rightMargin, posBottom)
            }.also {
                view.layoutParams = it
            }
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
    }

    private fun animateKeyboardDisplay() {
        val callback: WindowInsetsAnimationCompat.Callback = object : WindowInsetsAnimationCompat.Callback(
            WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE
        ) {
            // Runs on each animation frame, and the bottom margin is the IME inset plus the system
            // bar inset. For example, a keyboard inset of 300 and a bar inset of 48 give 348. Once
            // the keyboard is hidden, the IME inset is 0 and the margin returns to 48.
            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: MutableList<WindowInsetsAnimationCompat>
            ): WindowInsetsCompat {
                // Keep the content above the keyboard while it animates
                posBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom +
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

                (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(leftMargin, posTop, rightMargin, posBottom)
                }.also {
                    binding.root.layoutParams = it
                }
                return insets
            }
        }
        // Registered on the same root view as the insets listener, so both write that view's
        // margins.
        ViewCompat.setWindowInsetsAnimationCallback(binding.root, callback)
    }
}
