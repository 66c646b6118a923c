/*
 * Creates an Effects bound to a view model's viewModelScope, which is cancelled when that view
 * model is cleared.
 */
package com.bravovel.soltetra.mvrx

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.airbnb.mvrx.MavericksViewModel
import com.bravovel.soltetra.Effects

inline fun <E> MavericksViewModel<*>.effects(): Effects<E> = Effects(viewModelScope)
inline fun <E> ViewModel.effects(): Effects<E> = Effects(viewModelScope)
