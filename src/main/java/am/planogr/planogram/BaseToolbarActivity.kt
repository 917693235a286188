/*
 * Base activity that connects a shared app bar layout to the support action bar and exposes it
 * through ToolbarCallbacks, which BaseFragment's toolbar helpers call. onCreate looks up the app
 * bar, toolbar, title text, logo image and logo layout by id, then installs the toolbar as the
 * support action bar with its own title hidden, so the custom title view is what shows. The title
 * text and the logo image are shown in turn, the left navigation icon is tracked through a weak
 * reference, and back presses go to the container fragment and its first child before default
 * handling.
 */
package am.planogr.planogram

import am.planogr.planogram.fonts.FontHelper
import am.planogr.planogram.listener.OnBackPressedListener
import am.planogr.planogram.utils.AppUtils
import am.planogr.planogram.utils.ViewUtils
import am.planogr.planogram.utils.extensions.setCustomTypeface

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.talsalio.android.arch.toolbar.ToolbarCallbacks
import com.talsalio.ui.px

import java.lang.ref.WeakReference

abstract class BaseToolbarActivity<VB: ViewBinding> : BaseViewBindingActivity<VB>(), ToolbarCallbacks {

    @JvmField var titleImage: ImageView? = null
    @JvmField var titleText: TextView? = null
    var logoLayout: LinearLayout? = null
    @JvmField var toolbar: MaterialToolbar? = null
    @JvmField var appBar: AppBarLayout? = null
    private var actionBar: ActionBar? = null
    /**
     * Weak so that this activity does not keep the drawable alive; getToolbarLeftIcon returns null
     * once the drawable has been collected.
     */
    private var upNavigationIcon: WeakReference<Drawable?> = WeakReference(null)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These lookups run after super.onCreate, so the layout holding these ids must already be
        // set by then. An id missing from the layout leaves its field null, and the methods that
        // use that field skip their work.
        appBar = findViewById(R.id.appbar)
        toolbar = findViewById(R.id.toolbar)
        titleText = findViewById(R.id.toolbar_title)
        titleImage = findViewById(com.talsalio.ui.resources.R.id.image_talsalio_logo)
        logoLayout = findViewById(com.talsalio.ui.resources.R.id.logoLayout)
        if (!handleSettingsLoad()) {
            reloadSettings()
        }
        titleText?.setTypeface(FontHelper.instance.franklinGothicMedium())
        setupToolbar()
    }

    private fun setupToolbar() {
        // With the action bar's own title turned off, titleText is the only title shown.
        setSupportActionBar(toolbar)
        actionBar = supportActionBar
        if (actionBar != null) {
            actionBar?.setDisplayShowTitleEnabled(false)
        }
        setToolbarElevation(Constants.ELEVATION_UP)
    }

    /**
     * Default back handling runs only if no one consumes the press. With a listener fragment, its
     * first child is asked first, and because && short-circuits, the fragment itself is asked only
     * if the child did not consume it. Example: the child's onBackPressed returns true, so nothing
     * more happens. Other fragments get only the child check.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is OnBackPressedListener) {
            if (isChildIgnoringBackPressed(fragment) && isFragmentIgnoringBackPressed(fragment)) {
                super.onBackPressed()
            }
        } else if (isChildIgnoringBackPressed(fragment)) {
            super.onBackPressed()
        }
    }

    /**
     * True when the fragment is not an OnBackPressedListener, or when its onBackPressed returns
     * false, meaning it did not consume the press.
     */
    private fun isFragmentIgnoringBackPressed(fragment: Fragment?): Boolean {
        return if (fragment != null && fragment is OnBackPressedListener) {
            !fragment.onBackPressed()
        } else {
            true
        }
    }

    /**
     * Only the first child fragment is asked. The result is true when there is no fragment or it
     * has no children.
     */
    private fun isChildIgnoringBackPressed(fragment: Fragment?): Boolean {
        return if (fragment != null) {
            if (!fragment.childFragmentManager.fragments.isEmpty()) {
                return isFragmentIgnoringBackPressed(fragment.childFragmentManager.fragments[0])
            }
            true
        } else true
    }

    override fun setToolbarTitle(title: String?) {
        if (titleText == null) {
            return
        }
        titleText?.text = title
        // When AppUtils.isEmpty accepts the title, the logo keeps its current visibility;
        // otherwise the logo is hidden and titleText is shown.
        if (!AppUtils.isEmpty(title)) {
            showToolbarTitleImage(false)
        }
    }

    override fun setToolbarTitle(@StringRes title: Int) {
        if (titleText == null) {
            return
        }
        // Unlike the String overload, this one always hides the logo and switches the title to the
        // Open Sans semi-bold font, passing the activity lifecycle.
        titleText?.setText(title)
        titleText?.let {
            it.setCustomTypeface(lifecycle, FontHelper.CustomFont.OPEN_SANS_SEMI_BOLD)
        }
        showToolbarTitleImage(false)
    }

    override fun setToolbarTitleSize(size: Float) {
        if (titleText == null) {
            return
        }
        titleText?.textSize = size
    }

    override fun showAppBar(show: Boolean) {
        ViewUtils.setVisible(show, appBar)
    }

    override fun showToolbarTitleImage(show: Boolean) {
        if (titleImage != null) {
            ViewUtils.setVisible(show, titleImage)
        }
        // titleText is toggled even when there is no logo image, so showToolbarTitleImage(true)
        // hides the title in every case.
        ViewUtils.setVisible(!show, titleText)
    }

    fun setNavigationOnClickListener(listener: View.OnClickListener?) {
        toolbar?.setNavigationOnClickListener(listener)
    }

    override fun setToolbarTitleClickListener(clickListener: View.OnClickListener?) {
        if (titleText == null) {
            return
        }
        titleText?.setOnClickListener(clickListener)
    }

    override fun showUpArrow() {
        setToolbarLeftIcon(com.talsalio.ui.resources.R.drawable.ic_back_arrow_black_24dp)
    }

    override fun showCloseButton() {
        setToolbarLeftIcon(com.talsalio.ui.resources.R.drawable.ic_close_black_24dp)
    }

    override fun setToolbarLeftIcon(@DrawableRes icon: Int) {
        setToolbarLeftIcon(ContextCompat.getDrawable(this, icon))
    }

    override fun setToolbarLeftIcon(icon: Drawable?) {
        // Before setupToolbar has run, or when there is no toolbar, actionBar is null, and the
        // icon is neither shown nor recorded.
        if (actionBar == null) {
            return
        }
        upNavigationIcon = WeakReference(icon)
        actionBar?.setHomeAsUpIndicator(icon)
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun getToolbarLeftIcon(): Drawable? = upNavigationIcon.get()

    override fun disableLeftButton() {
        // Cleared before the null check, so getToolbarLeftIcon returns null afterwards even
        // without an action bar.
        upNavigationIcon.clear()
        if (actionBar == null) {
            return
        }
        actionBar?.setDisplayShowHomeEnabled(false)
        actionBar?.setDisplayHomeAsUpEnabled(false)
        actionBar?.setHomeButtonEnabled(false)
    }

    /**
     * The app bar gets the elevation when it exists, otherwise the toolbar does; the value passes
     * through px before it is applied. getToolbarElevation reads back from the same view and
     * returns 0F when neither view exists.
     */
    override fun setToolbarElevation(elevation: Int) {
        if (appBar == null) {
            if (toolbar != null) {
                toolbar?.elevation = elevation.px.toFloat()
            }
        } else {
            appBar?.elevation = elevation.px.toFloat()
        }
    }

    override fun getToolbarElevation(): Float {
        if (appBar == null) {
            if (toolbar != null) {
                return toolbar?.elevation ?: 0F
            }
        } else {
            return appBar?.elevation ?: 0F
        }
        return 0F
    }

    override fun findViewInToolbar(@IdRes i: Int): View? {
        return toolbar?.findViewById(i)
    }

    fun setLogoPosition(gravity: Int) {
        logoLayout?.gravity = gravity
    }
}
