/*
 * Activity base that builds a view binding with the subclass's inflater in onCreate, shows its
 * root as content, and clears it in onDestroy.
 */
package am.planogr.planogram

import android.os.Bundle
import android.view.LayoutInflater

import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingActivity<VB : ViewBinding> : BaseActivity() {

    private var _binding: ViewBinding? = null

    abstract val bindingInflater: (LayoutInflater) -> VB

    @Suppress("UNCHECKED_CAST")
    protected val binding: VB get() = _binding as VB

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = bindingInflater.invoke(layoutInflater)
        setContentView(binding.root)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super so the binding's views are not held once the activity is destroyed;
        // binding must not be read after this.
        _binding = null
    }
}
