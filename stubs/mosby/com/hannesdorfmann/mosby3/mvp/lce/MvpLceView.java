// Stand-in for Mosby 3 MVP-LCE (com.hannesdorfmann.mosby3), not the real library: a view that
// shows loaded content of type M or an error.
package com.hannesdorfmann.mosby3.mvp.lce;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface MvpLceView<M> extends MvpView {
    void setData(M data);

    void showContent();

    void showError(Throwable e, boolean pullToRefresh);
}
