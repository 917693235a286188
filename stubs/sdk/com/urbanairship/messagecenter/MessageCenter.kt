// Stand-in for the Airship SDK (com.urbanairship, not served): the message center: an in-memory inbox and the
// fragments that list its messages and show one.
package com.urbanairship.messagecenter

import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment

class Message(val messageId: String, val title: String?, val body: String?)

class Inbox internal constructor() {
    private val messages = LinkedHashMap<String, Message>()

    /**
     * Messages here are only those added in memory, keyed by id, so a repeated id replaces the
     * earlier message; nothing is fetched from Airship.
     */
    fun addMessage(message: Message) = synchronized(messages) { messages[message.messageId] = message }

    fun getMessage(messageId: String?): Message? = synchronized(messages) { messages[messageId] }

    fun getMessages(): List<Message> = synchronized(messages) { messages.values.toList() }

    /**
     * Deletion stays in memory, and unknown ids are skipped.
     */
    fun deleteMessages(messageIds: Set<String>) = synchronized(messages) { messageIds.forEach { messages.remove(it) } }
}

class MessageCenter private constructor() {
    val inbox = Inbox()

    companion object {
        private val instance = MessageCenter()

        @JvmStatic
        fun shared() = instance
    }
}

/** Lists the inbox; a tapped message is shown through showMessage. */
open class MessageListFragment : Fragment() {
    var absListView: AbsListView? = null
        private set
    private val pendingCallbacks = mutableListOf<(AbsListView) -> Unit>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context).apply {
            // Titles are copied once when the view is made, and no click listener is set. The list
            // therefore neither follows inbox changes nor opens a tapped message, unlike the
            // Airship list.
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, MessageCenter.shared().inbox.getMessages().map { it.title.orEmpty() })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view as AbsListView
        absListView = list
        pendingCallbacks.toList().forEach { it(list) }
        pendingCallbacks.clear()
    }

    fun getAbsListViewAsync(callback: (AbsListView) -> Unit) {
        absListView?.let(callback) ?: pendingCallbacks.add(callback)
    }

    fun getMessage(position: Int): Message? = MessageCenter.shared().inbox.getMessages().getOrNull(position)
}

/** Hosts the message list; subclasses may configure it and choose how a message is shown. */
open class MessageCenterFragment : Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = view as? ViewGroup ?: return
        if (container.id == View.NO_ID) container.id = View.generateViewId()
        val list = MessageListFragment()
        childFragmentManager.beginTransaction().replace(container.id, list).commitNow()
        configureMessageListFragment(list)
    }

    open fun configureMessageListFragment(messageListFragment: MessageListFragment) {}

    fun showMessage(messageId: String) = showMessageExternally(requireContext(), messageId)

    open fun showMessageExternally(context: Context, messageId: String) {}
}

/** The screen of one message; subclasses supply its view. */
open class MessageFragment : Fragment()

/** Multi-choice mode for the list: a delete action removes the checked messages. */
open class DefaultMultiChoiceModeListener(private val messageListFragment: MessageListFragment) : AbsListView.MultiChoiceModeListener {
    override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
        mode.title = (messageListFragment.absListView?.checkedItemCount ?: 0).toString()
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.add(Menu.NONE, DELETE, Menu.NONE, "Delete")
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId != DELETE) return false
        val list = messageListFragment.absListView ?: return false
        val checked = list.checkedItemPositions
        val ids = (0 until checked.size()).filter { checked.valueAt(it) }.mapNotNull { messageListFragment.getMessage(checked.keyAt(it))?.messageId }
        MessageCenter.shared().inbox.deleteMessages(ids.toSet())
        mode.finish()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {}

    private companion object {
        const val DELETE = 1
    }
}
