/*
 * Drives the chat panel of a virtual visit. It wires the send and back buttons, keeps a local list
 * of received messages, pushes that list into a RecyclerView adapter and toggles the typing
 * indicator. bind must run first, because the binding, view model and mediator are
 * late-initialised and the visit data is fetched lazily through the mediator. Incoming messages
 * arrive through the ChatEventsListener callbacks, become local or remote item models, are kept
 * unique by id, are sorted by creation time and are then rendered. show records the state the chat
 * was opened from, and navigateBack asks the mediator to render that state again.
 */
package org.elroro.services.virtualvisit.video

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import org.elroro.R
import org.elroro.databinding.BxLayoutVirtualVisitChatBinding
import org.elroro.exts.hideKeyboard
import org.elroro.logs.Logger
import org.elroro.services.virtualvisit.video.fragment.uiviews.recyclerview.ChatMessageAdapter
import org.elroro.services.virtualvisit.video.fragment.viewmodels.ChatViewModel
import org.elroro.services.virtualvisit.video.fragment.viewmodels.MessageItemViewModel
import org.elroro.services.virtualvisit.video.models.VirtualVisitData
import org.elroro.services.virtualvisit.video.models.signaling.InstantMessage
import org.elroro.services.virtualvisit.video.models.signaling.RemoteMessageTypingState
import org.elroro.services.virtualvisit.video.models.signaling.TypingState
import timber.log.Timber

internal class ChatUi(val logger: Logger) : ChatEventsListener {
    /**
     * Resolved through mediator on first access, so reading it before bind has assigned mediator
     * throws; bind reads it only after that assignment.
     */
    val virtualVisitData: VirtualVisitData by lazy {
        mediator.provideVirtualVisitData()
    }
    /**
     * Twelve-hour clock with an AM/PM marker in the device locale, so a creation time of 14:05 is
     * shown as "02:05 PM".
     */
    private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    /**
     * Working list of every distinct message received, kept unique by uniqueID and handed to the
     * adapter on each render.
     */
    private val messages = ArrayList<MessageItemViewModel>()
    /**
     * State the chat was opened from. show sets it and navigateBack restores it; it stays null
     * until show is called.
     */
    private var previousState: VisitUiState? = null
    /**
     * Copied from the visit data in bind and passed as the name when the typing listener is
     * attached.
     */
    private var firstName: String = ""

    lateinit var binding: BxLayoutVirtualVisitChatBinding
    lateinit var viewModel: ChatViewModel
    lateinit var mediator: ChatMediator

    /**
     * Blank or whitespace-only text is not sent, but the input is cleared either way; whether the
     * video call has started is sent along with the text and visit data.
     */
    private fun sendTypedMessage() {
        val message = this.binding.chatInput.text.toString()
        if (!message.isNullOrBlank()) {
            viewModel.sendChatMessage(message, virtualVisitData, mediator.videoCallStarted())
        }
        this.binding.chatInput.text.clear()
    }

    /**
     * Must be the first call on this object. The three fields are assigned before firstName is
     * read, because reading the visit data goes through the mediator.
     */
    fun bind(binding: BxLayoutVirtualVisitChatBinding, chatViewModel: ChatViewModel, mediator: ChatMediator) {
        this.binding = binding
        this.viewModel = chatViewModel
        this.mediator = mediator
        firstName = virtualVisitData.firstName
        setupClickListeners()
        setupChatRecyclerView()
    }

    private fun setupChatRecyclerView() {
        binding.chatContainer.context.apply {
            val layoutManager = LinearLayoutManager(this).apply {
                // stackFromEnd keeps a short list pinned to the bottom, as a chat expects.
                stackFromEnd = true
            }
            this@ChatUi.binding.chatMessageRecyclerView.layoutManager = layoutManager
            this@ChatUi.binding.chatMessageRecyclerView.adapter =
                ChatMessageAdapter().apply {
                    // Each insertion triggers a smooth scroll toward the end of the list, so new
                    // messages come into view.
                    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                            super.onItemRangeInserted(positionStart, itemCount)
                            layoutManager.smoothScrollToPosition(
                                binding.chatMessageRecyclerView,
                                null,
                                this@apply.itemCount
                            )
                        }
                    })
                }
            // The spacer between rows is added only when the drawable resolves; otherwise rows
            // have no divider.
            ContextCompat.getDrawable(this, R.drawable.chat_spacer)?.let {
                this@ChatUi.binding.chatMessageRecyclerView.addItemDecoration(
                    DividerItemDecoration(
                        this,
                        DividerItemDecoration.VERTICAL
                    ).apply {
                        setDrawable(it)
                    })
            }
        }
    }

    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener { navigateBack(it) }

        binding.buttonSend.setOnClickListener { sendTypedMessage() }
    }

    private fun renderMessages() {
        // Reorders and renders the messages based on the timestamp
        val chatMessageAdapter = if (messages.size > 1) {
            messages.sortBy { messageItemViewModel -> messageItemViewModel.creationTime }
            binding.chatMessageRecyclerView.adapter as? ChatMessageAdapter
        } else binding.chatMessageRecyclerView.adapter as? ChatMessageAdapter
        // The adapter is found by a safe cast, so if the RecyclerView holds another adapter type
        // no items are set, yet the list is still made visible.
        chatMessageAdapter?.items = messages
        binding.chatMessageRecyclerView.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE rather than GONE, so the container keeps its layout space.
     */
    fun hide() {
        binding.chatContainer.visibility = View.INVISIBLE
    }

    /**
     * The keyboard is hidden first. With no recorded previous state nothing is rendered and the
     * chat stays on screen.
     */
    fun navigateBack(view: View) {
        view.hideKeyboard()
        previousState?.let {
            mediator.renderUiState(it)
        }
    }

    override fun onMessageReceived(instantMessage: InstantMessage?, source: VisitUiState) {

        // A null message is logged and dropped before the UI is switched to chat.
        instantMessage ?: run {
            logger.d(this, "Chat message received, message is null")
            return
        }

        // Any received message, including the local user's own echo, brings the chat panel to the
        // front.
        mediator.renderUiState(VisitUiState.CHAT)

        // The local identity is first and last name joined by one space: names "X" and "Y" give "X
        // Y". Only an exact match counts as local, so any difference in case or spacing makes the
        // message remote.
        val localUser = with(virtualVisitData) { "$firstName $lastName" }
        val isRemoteMessage = instantMessage.fromParticipant != localUser

        // A WAITING_ROOM source selects the waiting-room event name; any other source selects the
        // video one.
        logMessageEvent(isRemoteMessage, source == VisitUiState.WAITING_ROOM)

        val messageViewModel = if (isRemoteMessage) MessageItemViewModel.RemoteMessageItemViewModel() else MessageItemViewModel.LocalMessageItemViewModel()

        messageViewModel.apply {
            uniqueID = instantMessage.uniqueId
            message = instantMessage.message
            this.isRemoteMessage = isRemoteMessage
            name = instantMessage.fromParticipant
            creationTime = instantMessage.creationTime
            time = timeFormat.format(instantMessage.creationTime)
        }

        // A repeated uniqueId replaces the existing entry at the same index instead of adding a
        // second row.
        messages.firstOrNull { it.uniqueID == instantMessage.uniqueId }?.let {
            messages.indexOf(it).apply {
                messages.removeAt(this)
                messages.add(this, messageViewModel)
            }
        } ?: run {
            messages.add(messageViewModel)
        }
        mediator.dismissPopUpForEvent()

        // Reorders and refreshes the messages based on the timestamp whenever a new item is added
        if (messages.size > 1) {
            messages.sortBy { messageItemViewModel -> messageItemViewModel.creationTime }
            renderMessages()
        } else renderMessages()
    }

    override fun onMessageTypingStateChanged(state: RemoteMessageTypingState) {
        // Typing events whose display name equals the local first name are ignored, so users never
        // see their own typing; this compares the first name only, not the full name used for
        // messages.
        if (state.displayName != virtualVisitData.firstName) {
            when (state.typingState) {
                TypingState.IsTyping -> {
                    showTypingIndicator(state.displayName)
                }

                else -> {
                    // Every state other than IsTyping hides the indicator.
                    binding.chatTypingState.visibility = View.INVISIBLE
                }
            }
        }
    }

    fun show(previousState: VisitUiState) {
        Timber.d("ChatUI Previous UI: $previousState")
        this.previousState = previousState
        binding.chatContainer.visibility = View.VISIBLE
        // The typing listener is attached to the chat input each time the chat is shown, using the
        // local first name.
        mediator
            .provideVideoCallService()
            .setTypingListener(binding.chatInput, firstName)
    }

    /**
     * Picks one of four debug events from the two flags: received or sent, and waiting room or
     * video.
     */
    private fun logMessageEvent(remoteMessage: Boolean, waitingRoom: Boolean) {
        if (remoteMessage) {
            if (waitingRoom)
                logger.d(this, "visit_waiting_room_instant_message_received")
            else
                logger.d(this, "visit_video_instant_message_received")
        } else {
            if (waitingRoom)
                logger.d(this, "visit_waiting_room_instant_message_sent")
            else
                logger.d(this, "visit_video_instant_message_sent")
        }
    }

    private fun showTypingIndicator(remoteUser: String?) {
        // A null or empty name hides the indicator instead of showing a label with no name.
        if (remoteUser.isNullOrEmpty()) {
            binding.chatTypingState.visibility = View.INVISIBLE
        } else {
            binding.chatTypingState.text =
                binding.chatContainer.context.getString(R.string.waitingRoom_body_userTyping, remoteUser)
            binding.chatTypingState.visibility = View.VISIBLE
        }
    }
}
