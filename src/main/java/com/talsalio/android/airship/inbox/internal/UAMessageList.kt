/*
 * Hosts a message center screen inside a host that supplies toolbar control, inflating its own
 * layout and wiring up the embedded message list. Tapping an item calls showMessage, and
 * showMessageExternally navigates to a message destination with the message id in a bundle. While
 * list items are checked in multi-select mode, the app bar is hidden. It comes back after a delay
 * once no items are checked or the action mode ends. onAttach must receive a ToolbarCallbacks
 * context before onViewCreated runs, or the lateinit field throws.
 */
package com.talsalio.android.airship.inbox.internal

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.talsalio.android.airship.R
import com.talsalio.android.arch.extensions.hasDeeplink
import com.talsalio.android.arch.toolbar.ToolbarCallbacks
import com.urbanairship.messagecenter.DefaultMultiChoiceModeListener
import com.urbanairship.messagecenter.MessageCenterFragment
import com.urbanairship.messagecenter.MessageListFragment
import kotlinx.coroutines.delay

class UAMessageList : MessageCenterFragment() {

    /**
     * Set only in onAttach, and only when the host implements ToolbarCallbacks; any later use with
     * another host throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbarCallbacks: ToolbarCallbacks

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if(context is ToolbarCallbacks) {
            toolbarCallbacks = context
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_message_center, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarCallbacks.showAppBar(true)
        toolbarCallbacks.showUpArrow()
        toolbarCallbacks.setToolbarTitle(R.string.inbox)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.airship_messagelist_menu, menu)
        // The listener returns true, marking the click as handled even when the graph has no match
        // for the deep link and nothing happens.
        menu.findItem(R.id.cog).setOnMenuItemClickListener {
            val deeplink = Uri.parse("talsalio.com://internal/notifications")
            val controller = findNavController()
            if(controller.hasDeeplink(deeplink)) {
                findNavController().navigate(deeplink)
            }
            true
        }
    }

    /**
     * Calls below without a receiver resolve to this delayed version, not the callbacks' method;
     * the coroutine runs in the fragment's lifecycle scope and is cancelled when that scope ends.
     */
    private fun UAMessageList.showAppBar(delayMs: Long = 500) {
        lifecycleScope.launchWhenCreated {
            delay(delayMs)
            toolbarCallbacks.showAppBar(true)
        }
    }

    override fun configureMessageListFragment(messageListFragment: MessageListFragment) {
        messageListFragment.getAbsListViewAsync { absListView ->
            absListView.onItemClickListener = AdapterView.OnItemClickListener {
                                                _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                val message = messageListFragment.getMessage(position)
                if(message != null) {
                    showMessage(message.messageId)
                }
            }
            absListView.setMultiChoiceModeListener(object : DefaultMultiChoiceModeListener(messageListFragment) {
                override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
                    // A missing list view counts as zero checked items.
                    val checkedItems = messageListFragment.absListView?.checkedItemCount ?: 0
                    // Hide the app bar while items are selected, show it again once none are
                    if(checkedItems > 0) {
                        toolbarCallbacks.showAppBar(false)
                        super.onItemCheckedStateChanged(mode, position, id, checked)
                    } else {
                        super.onItemCheckedStateChanged(mode, position, id, checked)
                        // Shown after the default 500 ms delay rather than at once.
                        showAppBar()
                    }
                }

                override fun onDestroyActionMode(mode: ActionMode) {
                    super.onDestroyActionMode(mode)
                    // Ending the action mode always restores the app bar, even if items were still
                    // checked.
                    showAppBar()
                }
            })
            // Modal multiple choice starts an action mode when items are checked, which drives the
            // listener above.
            absListView.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE_MODAL
            // The list view's own state is not saved, so checked items are not restored when the
            // view is recreated.
            absListView.isSaveEnabled = false
        }
    }

    override fun showMessageExternally(context: Context, messageId: String) {
        // Navigation is skipped when the fragment has no view.
        if(view != null) {
            val bundle = Bundle()
            // The destination reads the message id under the "messageReporting" key.
            bundle.putString("messageReporting", messageId)
            findNavController().navigate(R.id.action_goto_message, bundle)
        }
    }
}
