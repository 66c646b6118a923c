package com.lorvolor.dailyhoroscope;

import java.util.Collection;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

/**
 * This is a thread-sensitive implementation of {@link Events}. If there is a thread local
 * unit of work listening then it will queue the event and drop it in the unit of work only if
 * everything succeeded. Otherwise, it will just immediately be dispatched.
 */
public final class UoWAwareEvents implements Events, UnitOfWork.Listener {

    /**
     * Current in-flight events.
     */
    private final static ThreadLocal<Collection<BaseEvent>> EVENTS = new ThreadLocal<>();

    /**
     * Bus the queued events are posted to once the unit of work completes.
     */
    private final EventBus bus;

    UoWAwareEvents(final EventBus bus) {

        this.bus = bus;
    }

    /**
     * Post an event. If there is a thread bound unit of work listening then it will be dropped in
     * queue only if everything successfully completes.
     *
     * @param event To dispatch immediately if no unit of work is found or to drop on completion of an
     *              existing unit of work.
     */
    @Override
    public void post(final BaseEvent event) {

        posting(event);
    }

    private void posting(final BaseEvent event) {
        final Collection<BaseEvent> collection = EVENTS.get();
        // With no unit bound on this thread, the event goes to the bus at once.
        if (collection == null) {
            bus.post(event);
        } else {
            collection.add(event);
        }
    }

    /**
     * Bind. Tell the queue to watch for events on this dispatch.
     */
    @Override
    public void onStart() {
        EVENTS.get();
        // Each unit starts with an empty queue, replacing any queue already bound on this thread.
        EVENTS.set(new LinkedList<>());
    }

    @Override
    public void onComplete(final boolean cancelled) {

        final Collection<BaseEvent> events = EVENTS.get();

        // Unbinding before the loop sends events that subscribers post during dispatch straight to
        // the bus, not into the list being iterated.
        EVENTS.remove();

        // A cancelled unit drops its queued events, and a completion without a start finds no
        // queue and posts nothing.
        if (!cancelled && events != null) {
            for (BaseEvent event : events) {
                bus.post(event);
            }
        }
    }
}
