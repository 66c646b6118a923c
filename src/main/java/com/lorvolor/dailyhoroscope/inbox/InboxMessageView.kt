/*
 * Renders one inbox message as a vertical row of author, post time and text, with web links in the
 * text made clickable.
 */
package com.lorvolor.dailyhoroscope.inbox

import android.content.Context
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.util.Linkify
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.lorvolor.dailyhoroscope.R

/**
 * One inbox row: author, date of post and the text, whose links open through
 * SoltetraLinkMovementMethod.
 */
@ModelView
class InboxMessageView(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        inflate(context, R.layout.inbox_message_view, this)
    }

    /**
     * These lookups run after the init block because Kotlin runs initializers in declaration
     * order; placed above it, the layout would not be inflated yet and !! would throw.
     */
    private val author: TextView = findViewById<TextView>(R.id.tvInboxAuthor)!!
    private val date: TextView = findViewById<TextView>(R.id.tvInboxDate)!!
    private val text: TextView = findViewById<TextView>(R.id.tvInboxText)!!

    @ModelProp
    fun setInboxMessage(inboxMessage: InboxItem) {
        // A missing author or missing full name shows an empty string.
        author.text = inboxMessage.author?.fullName ?: ""
        date.text = DateUtils.formatDateTime(context, inboxMessage.dateOfPost.toEpochMilli(),
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        text.text = SpannableString(inboxMessage.text).also { Linkify.addLinks(it, Linkify.WEB_URLS) }
        text.movementMethod = SoltetraLinkMovementMethod(context)
    }
}
