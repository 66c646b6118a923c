// Stand-in for Mosby 3 MVP (com.hannesdorfmann.mosby3), not the real library: a presenter that
// holds its view weakly between attachView and detachView.
package com.hannesdorfmann.mosby3.mvp;

import java.lang.ref.WeakReference;

public class MvpBasePresenter<V extends MvpView> {
    private WeakReference<V> viewRef;

    public void attachView(final V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /** Runs action with the view if one is attached; does nothing otherwise. */
    protected final void ifViewAttached(final ViewAction<V> action) {
        final V view = viewRef == null ? null : viewRef.get();
        if (view != null) {
            action.run(view);
        }
    }

    public interface ViewAction<V> {
        void run(V view);
    }
}
