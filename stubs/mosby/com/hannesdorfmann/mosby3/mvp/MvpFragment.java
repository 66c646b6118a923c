// Stand-in for Mosby 3 MVP (com.hannesdorfmann.mosby3), not the real library, on AndroidX: a
// Fragment that is the view of its presenter. The presenter is created once per fragment
// (createPresenter), attached when the view is created and detached when it is destroyed.
package com.hannesdorfmann.mosby3.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class MvpFragment<V extends MvpView, P extends MvpBasePresenter<V>> extends Fragment implements MvpView {
    private P presenter;

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
