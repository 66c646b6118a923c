/*
 * An event that reports one OurAppType was clicked, built on the app's shared data-changed event
 * type. Equality and hash code depend on the app value, and toString output extends the base
 * helper with it.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.lorvolor.dailyhoroscope.BaseDataChangedEvent;

final class OurAppClickEvent extends BaseDataChangedEvent {

    /**
     * May be null; the constructor does not check it, and equals and hashCode accept null.
     */
    private final OurAppType app;

    OurAppClickEvent(final OurAppType app) {
        this.app = app;
    }

    OurAppType getAppPackage() {
        return app;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The base class check runs first; o.getClass() below is reached only after it returns
        // true.
        if (!super.equals(o)) {
            return false;
        }
        final Class<?> aClass = o.getClass();
        // Exact class match, so a subclass instance never equals this event.
        if (OurAppClickEvent.class != aClass) {
            return false;
        }
        final OurAppClickEvent that = (OurAppClickEvent) o;
        return Objects.equal(app, that.app);
    }

    @Override
    public int hashCode() {
        // Uses only app, not any base-class state.
        return Objects.hashCode(app);
    }

    @Override
    protected MoreObjects.ToStringHelper toStringHelper() {
        return super.toStringHelper()
                .add("app", app);
    }
}
