package com.bravovel.soltetra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * One-off events of a view model: each published event is delivered once, to one collector,
 * and waits in a buffer while nobody collects (a screen being recreated).
 */
class Effects<E>(private val scope: CoroutineScope) {
    private val channel = Channel<E>(Channel.BUFFERED)

    fun publish(event: E) {
        scope.launch { channel.send(event) }
    }

    fun collect(collectorScope: CoroutineScope, action: suspend (E) -> Unit) =
        collectorScope.launch { channel.receiveAsFlow().collect(action) }
}
