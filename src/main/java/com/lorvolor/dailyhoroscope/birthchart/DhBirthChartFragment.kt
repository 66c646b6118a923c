package com.lorvolor.dailyhoroscope.birthchart

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.lorvolor.dailyhoroscope.NavGraphDirections
import com.lorvolor.dailyhoroscope.R
import mu.KotlinLogging

class DhBirthChartFragment: Hilt_DhBirthChartFragment(R.layout.fragment_birth_chart), MavericksView {

    private val viewModel: DhBirthChartViewModel by fragmentViewModel()
    private var menu: Menu? = null

    override fun onStart() {
        super.onStart()
        (activity as? AppCompatActivity)?.setSupportActionBar(view!!.findViewById<Toolbar>(R.id.tbBirthChart))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        inflater.inflate(R.menu.menu_profile_item, menu)
        super.onCreateOptionsMenu(menu, inflater)
        invalidate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_profile && isResumed) {
            navToProfile()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun navToProfile() {
        val navDirection = NavGraphDirections.editProfile()
        val currentState = lifecycle.currentState
        if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
            @Suppress("TooGenericExceptionCaught")
            try {
                findNavController().navigate(navDirection)
            } catch (e: Exception) {
                KotlinLogging.logger {}.warn(e) { "Failed to navigate from $this" }
            }
        } else {
            // Navigating before the fragment is started is skipped
            KotlinLogging.logger {}.debug { "Skipping navigation from $this. Not STARTED, lifecycle: $currentState" }
        }
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            val profileItem = menu?.findItem(R.id.action_profile)
            if (state.needWarningOnProfileIcon) {
                profileItem?.setIcon(R.drawable.ic_profile_lamp)
            } else {
                profileItem?.setIcon(R.drawable.ic_profile)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
