/*
 * A MessageFragment with its own layout that shows one Message Center message. It keeps the host
 * activity as ToolbarCallbacks when it is attached. When the view is created, it looks up the
 * message by the id in the "messageReporting" argument and sets up the toolbar.
 */
package com.talsalio.android.airship.inbox.internal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talsalio.android.airship.R
import com.talsalio.android.arch.toolbar.ToolbarCallbacks
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.messagecenter.MessageFragment

class UAMessageContents: MessageFragment() {
    private lateinit var toolbarCallbacks: ToolbarCallbacks

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onViewCreated reads this field, so the host is expected to implement ToolbarCallbacks.
        if (context is ToolbarCallbacks) {
            toolbarCallbacks = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val messages: Message? = MessageCenter.shared().inbox.getMessage(arguments?.getString("messageReporting"))

        toolbarCallbacks.showAppBar(true)
        toolbarCallbacks.showUpArrow()
        // If the argument is missing or the inbox has no message with that id, the title falls
        // back to R.string.message.
        toolbarCallbacks.setToolbarTitle(messages?.title ?: getString(R.string.message))
    }
}
