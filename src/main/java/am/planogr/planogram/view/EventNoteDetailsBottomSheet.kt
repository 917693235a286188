/*
 * Shows a note's title and description in a bottom sheet dialog, optionally colored from a color
 * string, with close, edit and delete buttons. The newInstance overloads put title, description
 * and color into the arguments bundle and store the two callbacks on the instance. The view is
 * built lazily from those arguments, and onCreateDialog wraps it in a cached BottomSheetDialog.
 * setup then swaps in a NoDragBottomSheetBehavior and dismisses the fragment when the sheet
 * reaches the hidden state. The show listener expands the sheet.
 */
package am.planogr.planogram.view

import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.extensions.tint
import am.planogr.corelib.extensions.tintBackground
import am.planogr.planogram.R
import am.planogr.planogram.databinding.FragmentNoteDetailsSheetBinding
import am.planogr.planogram.utils.extensions.lighten
import am.planogr.planogram.view.behavior.NoDragBottomSheetBehavior
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talsalio.android.color.extensions.contrastedColor

class EventNoteDetailsBottomSheet : BottomSheetDialogFragment() {
    
    /**
     * Bundle keys for the arguments written by newInstance and read back by providedArguments.
     */
    companion object {
        const val TAG = "EventNoteDetailsBottomSheet"
        
        const val TITLE       = "title"
        const val DESCRIPTION = "description"
        const val COLOR       = "color"
        
        /**
         * Full factory that the other overloads delegate to, passing null for what they omit. Text
         * values and color go into the bundle, but the callbacks are only plain fields on this
         * instance.
         */
        @JvmStatic
        fun newInstance(noteTitle: String? = null,
                        noteDescription: String? = null,
                        noteColor: String? = null,
                        deleteNoteCallback: () -> Unit,
                        editNoteCallback: () -> Unit
        ): EventNoteDetailsBottomSheet {
            
            return EventNoteDetailsBottomSheet().also {
                it.deleteNoteCallback = deleteNoteCallback
                it.editNoteCallback = editNoteCallback
            }.apply {
                arguments = Bundle().apply {
                    putString(TITLE, noteTitle)
                    putString(DESCRIPTION, noteDescription)
                    putString(COLOR, noteColor)
                }
            }
        }
        
        @JvmStatic
        fun newInstance(noteTitle: String?,
                        noteDescription: String?,
                        deleteNoteCallback: () -> Unit,
                        editNoteCallback: () -> Unit
        ): EventNoteDetailsBottomSheet {
            return newInstance(
                noteTitle = noteTitle,
                noteDescription = noteDescription,
                noteColor = null,
                deleteNoteCallback = deleteNoteCallback,
                editNoteCallback = editNoteCallback
            )
        }
        
        @JvmStatic
        fun newInstance(noteTitle: String?,
                        deleteNoteCallback: () -> Unit,
                        editNoteCallback: () -> Unit
        ): EventNoteDetailsBottomSheet {
            return newInstance(
                noteTitle = noteTitle,
                noteDescription = null,
                noteColor = null,
                deleteNoteCallback = deleteNoteCallback,
                editNoteCallback = editNoteCallback
            )
        }
        
        @JvmStatic
        fun newInstance(deleteNoteCallback: () -> Unit,
                        editNoteCallback: () -> Unit
        ): EventNoteDetailsBottomSheet {
            return newInstance(
                noteTitle = null,
                noteDescription = null,
                noteColor = null,
                deleteNoteCallback = deleteNoteCallback,
                editNoteCallback = editNoteCallback
            )
        }
    }
    
    /**
     * Set only by newInstance, so an instance the system recreates from its bundle has no
     * callbacks. The click listeners check isInitialized for this reason.
     */
    private lateinit var editNoteCallback: () -> Unit
    private lateinit var deleteNoteCallback: () -> Unit
    
    /**
     * Holds the dialog built on the first onCreateDialog call, so later calls return that same
     * dialog and contentView is not given a second parent.
     */
    private var dialogImpl: Dialog? = null
    
    private data class ProvidedArguments(
        val title: String?,
        val description: String?,
        val color: String?
    )
    
    /**
     * Reads all three values in one pass. onCreate forces it so the bundle is read before any view
     * work.
     */
    private val providedArguments: ProvidedArguments by lazy {
        val title = arguments?.getString(TITLE)
        val description = arguments?.getString(DESCRIPTION)
        val color = arguments?.getString(COLOR)
        
        ProvidedArguments(
            title = title,
            description = description,
            color = color
        )
    }
    
    private val title by lazy { providedArguments.title }
    private val description by lazy { providedArguments.description }
    private val color by lazy { providedArguments.color }
    
    /**
     * Inflates the layout once and wires it up inside handleLayout. With a color such as
     * "#3F51B5", title and icons get rawColor's contrasted color. The description gets a 0.9
     * lighten of rawColor as its background, with text contrasted against that lightened color. An
     * unparseable color string makes Color.parseColor throw IllegalArgumentException.
     */
    private val contentView by lazy {
        FragmentNoteDetailsSheetBinding.inflate(LayoutInflater.from(requireContext()))
            .also { binding ->
                binding.root.handleLayout {
                    binding.title.text = title
                    binding.description.text = description
                    
                    color?.let {
                        val rawColor = Color.parseColor(it)
                        
                        val textColor = rawColor.contrastedColor()
                        binding.title.setTextColor(textColor)
                        
                        binding.description.setTextColor(rawColor.lighten(0.9f).contrastedColor())
                        
                        binding.closeSheet.tint(textColor)
                        binding.editNote.tint(textColor)
                        binding.deleteNote.tint(textColor)
                        
                        binding.topbar.setBackgroundColor(rawColor)
                        
                        (binding.coord.parent as View).tintBackground(rawColor)
                        
                        binding.description.setBackgroundColor(rawColor.lighten(0.9f))
                    }
                    
                    binding.closeSheet.setOnClickListener {
                        dismiss()
                    }
                    
                    // Runs the callback when it is set, then dismisses in every case. Delete below
                    // works the same way.
                    binding.editNote.setOnClickListener {
                        if (::editNoteCallback.isInitialized) editNoteCallback()
                        dismiss()
                    }
                    
                    binding.deleteNote.setOnClickListener {
                        if (::deleteNoteCallback.isInitialized) deleteNoteCallback()
                        dismiss()
                    }
                }
            }.root as ConstraintLayout
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        providedArguments // Trigger lazy property.
    }
    
    /**
     * Runs after onCreateDialog has called setContentView, so contentView already has the sheet
     * container as its parent, which setup needs.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        setup()
    }
    
    /**
     * setCanceledOnTouchOutside(false) means an outside tap does not close the sheet. The show
     * listener calls this class's private show(), not DialogFragment.show.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return dialogImpl ?: run {
            BottomSheetDialog(requireContext(), theme).apply {
                setContentView(contentView)
                setCanceledOnTouchOutside(false)
                
                setOnShowListener { this@EventNoteDetailsBottomSheet.show() }
                
                dialogImpl = this
            }
        }
    }
    
    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * The sheet container's layout params get a NoDragBottomSheetBehavior, and
     * BottomSheetBehavior.from reads back that same behavior. Reaching STATE_HIDDEN dismisses the
     * fragment, so the dialog closes along with the sheet. isHideable must be true for the hidden
     * state to be allowed.
     */
    private fun setup() {
        ((contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams).behavior =
            NoDragBottomSheetBehavior<View>()
        
        behavior = BottomSheetBehavior.from(contentView.parent as View).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        this@EventNoteDetailsBottomSheet.dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
            
            isHideable = true
        }
        
        
        // Tints a mutated copy of bottom_sheet_background so the shared drawable stays unchanged.
        // The topbar is colored again here as well, with the same parsed color.
        contentView.handleLayout { v ->
            color?.let {
                val drawable = ContextCompat.getDrawable(v.context, R.drawable.bottom_sheet_background)
                drawable?.mutate()?.setTint(Color.parseColor(it))
                v.background = drawable
                
                v.findViewById<View>(R.id.topbar).setBackgroundColor(Color.parseColor(it))
            }
        }
    }
    
    /**
     * Called from the dialog's show listener, so the sheet opens fully expanded.
     */
    private fun show() {
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
    
    private fun hide() {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }
    
}
