/*
 * Shows one AccountInfo row in a RecyclerView, drawing its label from the string resource id and
 * greying out the tick and label when the entry is inactive. Rows are built by create, which
 * inflates account_info_item without attaching it to the parent.
 */
package am.planogr.planogram.authentication.conversion.view

import am.planogr.planogram.R
import am.planogr.planogram.databinding.AccountInfoItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class AccountConversionVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding = AccountInfoItemBinding.bind(itemView)
    /**
     * Assigning null stores it but leaves the views showing whatever the previous entity set.
     */
    var entity: AccountInfo? = null
        set(value) {
            field = value
            value?.let {
                binding.tick.isEnabled = it.isActive
                binding.accountInfo.isEnabled = it.isActive
                binding.accountInfo.text = itemView.context.resources.getString(it.text)
            }
        }


    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, viewType: Int): AccountConversionVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.account_info_item, parent, false)
            return AccountConversionVH(view)
        }

    }

}
