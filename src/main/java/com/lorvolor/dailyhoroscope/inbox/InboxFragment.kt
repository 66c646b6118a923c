/*
 * Shows the inbox as an Epoxy list driven by Mavericks state: each state change rebuilds one model
 * per message, and on start the fragment's toolbar becomes the host activity's action bar.
 */
package com.lorvolor.dailyhoroscope.inbox

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.lorvolor.dailyhoroscope.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InboxFragment : Hilt_InboxFragment(R.layout.fragment_inbox), MavericksView {

    private val viewModel: InboxViewModel by fragmentViewModel()

    /**
     * Mavericks calls this after each state change; withModels replaces the whole model set, so
     * list order follows state.inboxItems.
     */
    override fun invalidate() = withState(viewModel) { state ->
        requireView().findViewById<EpoxyRecyclerView>(R.id.rvInbox)!!.withModels {
            state.inboxItems.forEach { inboxItem ->
                add(InboxMessageViewModel_().apply {
                    // Epoxy matches models across rebuilds by id, so each item's id should be
                    // unique in the list.
                    id(inboxItem.id)
                    inboxMessage(inboxItem)
                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The view exists by onStart; if the host is not an AppCompatActivity, no action bar is set.
     */
    override fun onStart() {
        super.onStart()

        (activity as? AppCompatActivity)?.setSupportActionBar(
            requireView().findViewById<Toolbar>(R.id.tbInbox)
        )
    }
}
