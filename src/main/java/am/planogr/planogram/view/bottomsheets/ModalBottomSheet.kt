/*
 * Base dialog fragment for bottom sheets. It inflates a layout chosen by the subclass, attaches to
 * the dialog's BottomSheetBehavior, and republishes that behavior's state changes, slide offsets
 * and first layout as StateFlows. Setup runs in this order: onCreateDialog (cancel flag, back key,
 * show listener), then onCreateView, then onViewCreated calling initSheet. initSheet must run
 * before peekHeight, halfExpandedRatio or the lock methods touch bottomSheetBehavior. dismissSheet
 * sets shouldPropagateDismissal for the next onDismiss, which calls onSheetDismissed only when
 * that flag is set and then resets it to true.
 */
package am.planogr.planogram.view.bottomsheets

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.talsalio.android.theme.R

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class ModalBottomSheet : BottomSheetDialogFragment(), ModalBottomSheetCallback {
  protected lateinit var root: View
  internal lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

  /**
   * Read in onCreateDialog, so a subclass must set it before the dialog is created; the false
   * default makes the dialog non-cancellable.
   */
  protected var cancellable: Boolean = false

  /**
   * One-shot flag: dismissSheet(false) clears it so the next onDismiss skips onSheetDismissed, and
   * onDismiss then sets it back to true.
   */
  protected var shouldPropagateDismissal = true
  var onSheetDismissed: (() -> Unit)? = null

  fun setOnSheetDismissedListener(listener: OnSheetDismissed?) {
    // Always installs a lambda, so passing null leaves a non-null onSheetDismissed that does
    // nothing when invoked.
    onSheetDismissed = { listener?.onSheetDismissed() }
  }

  /**
   * Starts at STATE_HIDDEN with no sheet and zero height until the behavior reports its first
   * change.
   */
  internal val state by lazy { MutableStateFlow(SheetStateChange(newState = BottomSheetBehavior.STATE_HIDDEN)) }
  internal val slide by lazy { MutableStateFlow(SheetSlideData()) }
  internal val laidOut by lazy { MutableStateFlow(false) }

  /**
   * Read-only views of the mutable flows above, so observers can collect them while only this
   * class writes to them.
   */
  override val onSheetStateChange: StateFlow<SheetStateChange> = state
  override val onSheetSlide: StateFlow<SheetSlideData> = slide
  override val onLaidOut: StateFlow<Boolean> = laidOut

  @get:LayoutRes
  abstract val layoutResId: Int
  abstract val sheetTag: String

  /**
   * Both getters read bottomSheetBehavior, so accessing them before initSheet throws because the
   * lateinit is still unset.
   */
  override val peekHeight: Int
    get() = bottomSheetBehavior.peekHeight
  override val halfExpandedRatio: Float
    get() = bottomSheetBehavior.halfExpandedRatio

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    //inflate the layout dialog view
    root = inflater.inflate(layoutResId, container, false)
    // Resize mode lets the window shrink when the soft keyboard opens, so the sheet content stays
    // above it.
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    return root
  }

  /**
   * Called from the dialog's key listener on back-key release; returning true consumes the key,
   * and false leaves it to the dialog.
   */
  abstract fun handleBackPress(): Boolean

  internal open fun onSheetLaidOut() {
    laidOut.value = true
  }

  internal open fun initSheet() {
    // The cast relies on the superclass creating a BottomSheetDialog; this runs from
    // onViewCreated, after the dialog exists.
    bottomSheetBehavior = (this.dialog as BottomSheetDialog).behavior
    bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetCallback() {
      override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Each raw behavior event passes through the overridable Internal method before reaching
        // its flow, and a StateFlow ignores a value equal to its current one.
        state.value = onStateChangedInternal(bottomSheet, newState)
      }

      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        slide.value = onSlideInternal(bottomSheet, slideOffset)
      }
    })
  }

  internal open fun onStateChangedInternal(bottomSheet: View, newState: Int): SheetStateChange =
    SheetStateChange(sheet = bottomSheet, height = bottomSheet.height, newState = newState)

  internal open fun onSlideInternal(bottomSheet: View, slideOffset: Float): SheetSlideData =
    SheetSlideData(
        sheet = bottomSheet,
        height = bottomSheet.height,
        offset = slideOffset
    )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initSheet()
  }

  override fun dismissSheet() {
    dismissSheet(true)
  }

  override fun dismissSheet(propagate: Boolean) {
    // Returns without touching the flag when the parent fragment manager holds no fragment under
    // sheetTag.
    if (parentFragmentManager.findFragmentByTag(sheetTag) == null) return
    shouldPropagateDismissal = propagate
    dismiss()
  }

  override fun lockSheet() {
    bottomSheetBehavior.isDraggable = false
  }

  override fun unlockSheet() {
    bottomSheetBehavior.isDraggable = true
  }

  /**
   * Locking only turns off dragging; cancelability and back-key handling stay as they are.
   */
  override fun isLocked(): Boolean = !bottomSheetBehavior.isDraggable

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    if (shouldPropagateDismissal) {
      onSheetDismissed?.invoke()
    }
    // Reset here so a later dismissal by swipe or back propagates again.
    shouldPropagateDismissal = true
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      setCancelable(cancellable)
      // Only ACTION_UP of the back key reaches handleBackPress, so one press calls it once; every
      // other key returns false.
      setOnKeyListener { _, keyCode, event -> if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) handleBackPress() else false }
      // Once shown, if the view is already laid out, report that now. Otherwise wait for its next layout.
      setOnShowListener {
      view?.let { view ->
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
          onSheetLaidOut()
        } else {
          view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
              view: View,
              left: Int,
              top: Int,
              right: Int,
              bottom: Int,
              oldLeft: Int,
              oldTop: Int,
              oldRight: Int,
              oldBottom: Int
            ) {
              // Removes itself before reporting, so onSheetLaidOut fires once for this show even
              // though later layouts keep happening.
              view.removeOnLayoutChangeListener(this)
              onSheetLaidOut()
            }
          })
        }
      }
      }
    }
  }

  open fun contentViewId(): Int? = null

  fun setCornersRounded(bottomSheet: View) {
    ViewCompat.setBackground(bottomSheet, createMaterialShapeDrawable(bottomSheet))
  }

  // Copies the current background's appearance onto a drawable with the modal corner shape
  private fun createMaterialShapeDrawable(bottomSheet: View): MaterialShapeDrawable {
    // The shape comes from R.style.AppModalStyle_ShapeAppearance, with 0 meaning no default style
    // attribute.
    val shapeAppearanceModel =
      ShapeAppearanceModel.builder(context, 0, R.style.AppModalStyle_ShapeAppearance).build()
    // This cast throws if the sheet's current background is not a MaterialShapeDrawable, so call
    // this only while that kind of background is in place.
    val currentDrawable = bottomSheet.background as MaterialShapeDrawable
    return MaterialShapeDrawable(shapeAppearanceModel).apply {
      // The elevation overlay is initialized before elevation is copied, so the new drawable can
      // apply the theme's overlay just like the drawable it replaces.
      initializeElevationOverlay(context)
      fillColor = currentDrawable.fillColor
      tintList = currentDrawable.tintList
      elevation = currentDrawable.elevation
      strokeWidth = currentDrawable.strokeWidth
      strokeColor = currentDrawable.strokeColor
    }
  }
}
