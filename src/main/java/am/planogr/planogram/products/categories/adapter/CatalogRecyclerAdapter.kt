/*
 * Shows product tagging catalogs in a RecyclerView, one row per catalog with its name, and reports
 * a tapped catalog through onSelect. The list is fixed when the adapter is built, so positions and
 * item count always come from it.
 */
package am.planogr.planogram.products.categories.adapter

import am.planogr.corelib.model.ProductTaggingCatalog
import am.planogr.planogram.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class CatalogRecyclerAdapter(private val catalogs: List<ProductTaggingCatalog>,
                              private val onSelect:(ProductTaggingCatalog)->Unit)
    : RecyclerView.Adapter<CatalogRecyclerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product_catalog, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val catalog = catalogs[position]
        holder.catalogName.text = catalog.name
        // The listener is set again on every bind, so a recycled row reports the catalog it shows
        // now and not the one it held before.
        holder.itemView.setOnClickListener { onSelect.invoke(catalog) }
    }

    override fun getItemCount(): Int = catalogs.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val catalogName: TextView = itemView.findViewById<View>(R.id.text_catalog) as TextView
    }
}
