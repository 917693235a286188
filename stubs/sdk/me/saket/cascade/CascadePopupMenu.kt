// Stand-in for saket's cascade (me.saket.cascade, not served): a PopupMenu-like popup that lists
// its menu in a RecyclerView, opens sub-menus in place (with a header leading back), and applies
// the Styler to the popup and to every row.
package me.saket.cascade

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SubMenu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.saket.cascade.internal.Api21And22EventDelegate
import me.saket.cascade.internal.OverScrollIfContentScrolls

interface EventDelegate {
  fun dispatchKeyEvent(event: KeyEvent): Boolean

  fun dispatchTouchEvent(view: View, ev: MotionEvent): Boolean
}

class MenuHeaderViewHolder(val itemView: View, val titleView: TextView)

class MenuItemViewHolder(
  val itemView: View,
  val titleView: TextView,
  val iconView: ImageView,
  val subMenuArrowView: ImageView,
)

open class CascadePopupMenu @JvmOverloads constructor(
  private val context: Context,
  private val anchor: View,
  private val gravity: Int = Gravity.NO_GRAVITY,
  private val styler: Styler = Styler(),
) {
  /** Both call forms are accepted: background/menuTitle/menuItem and backgroundDrawable/menuHeaderStyler/menuItemStyler. */
  class Styler(
    val background: () -> Drawable? = { null },
    val menuTitle: (MenuHeaderViewHolder) -> Unit = {},
    val menuItem: (MenuItemViewHolder) -> Unit = {},
    val backgroundDrawable: (() -> Drawable?)? = null,
    val menuHeaderStyler: ((MenuHeaderViewHolder) -> Unit)? = null,
    val menuItemStyler: ((MenuItemViewHolder) -> Unit)? = null,
  ) {
    internal fun background(): Drawable? = (backgroundDrawable ?: background)()

    internal fun header(holder: MenuHeaderViewHolder) = (menuHeaderStyler ?: menuTitle)(holder)

    internal fun item(holder: MenuItemViewHolder) = (menuItemStyler ?: menuItem)(holder)
  }

  val menu: Menu = MenuBuilder(context)

  private val list = RecyclerView(context).apply {
    layoutManager = LinearLayoutManager(context)
    addOnScrollListener(OverScrollIfContentScrolls())
  }

  private val popup = object : PopupWindow(context) {}.apply {
    contentView = list
    width = (context.resources.displayMetrics.density * 196).toInt()
    height = ViewGroup.LayoutParams.WRAP_CONTENT
    isFocusable = true
    isOutsideTouchable = true
  }

  private val eventDelegate: EventDelegate = Api21And22EventDelegate(onDismiss = ::dismiss)
  private val backStack = ArrayDeque<Menu>()

  fun show() {
    popup.setBackgroundDrawable(styler.background())
    popup.setTouchInterceptor { view, event -> eventDelegate.dispatchTouchEvent(view, event) }
    list.setOnKeyListener { _, _, event -> eventDelegate.dispatchKeyEvent(event) }
    backStack.clear()
    showMenu(menu)
    popup.showAsDropDown(anchor, 0, 0, gravity)
  }

  fun dismiss() = popup.dismiss()

  /**
   * Choosing a sub-menu or the header swaps the list's adapter at once, with no transition,
   * whereas the cascade library animates the switch between menus.
   */
  private fun showMenu(current: Menu) {
    list.adapter = MenuAdapter(current)
  }

  private inner class MenuAdapter(private val current: Menu) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val header = (current as? SubMenu)?.item
    private val items = (0 until current.size()).map { current.getItem(it) }.filter { it.isVisible }

    override fun getItemCount() = items.size + if (header != null) 1 else 0

    override fun getItemViewType(position: Int) = if (header != null && position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val row = LinearLayout(parent.context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (resources.displayMetrics.density * 12).toInt()
        setPadding(padding, padding, padding, padding)
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
      }
      return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val row = holder.itemView as LinearLayout
      row.removeAllViews()
      val title = TextView(row.context)
      if (getItemViewType(position) == 0) {
        title.text = header?.title
        row.addView(title)
        row.setOnClickListener { if (backStack.isNotEmpty()) showMenu(backStack.removeLast()) }
        styler.header(MenuHeaderViewHolder(row, title))
        return
      }
      val item: MenuItem = items[position - if (header != null) 1 else 0]
      val icon = ImageView(row.context).apply { setImageDrawable(item.icon) }
      val arrow = ImageView(row.context).apply { visibility = if (item.hasSubMenu()) View.VISIBLE else View.GONE }
      title.text = item.title
      title.isEnabled = item.isEnabled
      row.addView(icon)
      row.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
      row.addView(arrow)
      row.setOnClickListener {
        if (!item.isEnabled) return@setOnClickListener
        val subMenu = item.subMenu
        if (subMenu != null) {
          backStack.addLast(current)
          showMenu(subMenu)
        } else {
          (menu as MenuBuilder).performItemAction(item, 0)
          dismiss()
        }
      }
      styler.item(MenuItemViewHolder(row, title, icon, arrow))
    }
  }
}
