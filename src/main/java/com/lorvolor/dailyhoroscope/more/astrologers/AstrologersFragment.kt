/*
 * Shows astrologers in a full-screen dialog, filled from AstrologerViewModel's state. onCreate
 * applies the no-title app style. onViewCreated sets up the toolbar, its back icon and the list's
 * layout manager. Mavericks calls invalidate whenever state changes, and it rebuilds the Epoxy
 * models: one header, then one row per astrologer.
 */
package com.lorvolor.dailyhoroscope.more.astrologers

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState

import com.lorvolor.dailyhoroscope.R

import mu.KotlinLogging

class AstrologersFragment :
    Hilt_AstrologersFragment(R.layout.fragment_astrologers),
    MavericksView {

    /**
     * Created per fragment instance by fragmentViewModel, so its state lives as long as this
     * fragment.
     */
    private val viewModel: AstrologerViewModel by fragmentViewModel()

    private val log = KotlinLogging.logger {}

    override fun invalidate() {
        withState(viewModel) { state ->
            val rvAstrologers = requireView().findViewById<EpoxyRecyclerView>(R.id.rvAstrologers)

            // Models are rebuilt from scratch on each call and Epoxy diffs them by id. The fixed
            // header id keeps the header in place, and each astrologer's own id lets its row
            // update rather than be recreated. An empty list shows only the header.
            rvAstrologers.withModels {
                AstrologerHeaderViewModel_()
                    .id("astrologerHeader")
                    .addTo(this)

                state.astrologer.forEach { astrologer ->
                    AstrologerViewModel_()
                        .id(astrologer.id)
                        .astrologer(astrologer)
                        .addTo(this)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = requireView().findViewById<Toolbar>(R.id.tbAstrologers)

        toolbar.setTitle(R.string.astrologers)

        requireContext().let {
            toolbar.setTitleTextColor(ContextCompat.getColor(it, R.color.colorTextBlackPrimary))

            val backIcon = ContextCompat.getDrawable(it, R.drawable.ic_ab_back_material)

            // If the drawable can't be loaded, the problem is logged and no navigation icon is set
            // here.
            if (backIcon == null) {
                log.warn("Can't load drawable for back button.")
            } else {
                // SRC_ATOP recolours only the icon's non-transparent pixels, so its shape is kept.
                backIcon.setColorFilter(
                    ContextCompat.getColor(it, R.color.colorPrimary2),
                    PorterDuff.Mode.SRC_ATOP
                )

                toolbar.navigationIcon = backIcon
            }
        }

        toolbar.setNavigationOnClickListener {
            // Dismisses even after the host has saved its state, where plain dismiss would throw.
            dismissAllowingStateLoss()
        }

        toolbar.inflateMenu(R.menu.menu_loading_item)

        requireView().findViewById<EpoxyRecyclerView>(R.id.rvAstrologers).run {
            // Tells RecyclerView that its size does not depend on the adapter contents, so item
            // changes skip a full relayout.
            setHasFixedSize(true)
        }

        val layoutManager = LinearLayoutManager(requireContext())

        requireView().findViewById<EpoxyRecyclerView>(R.id.rvAstrologers).layoutManager =
            layoutManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here, before the dialog is built, for the style to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
