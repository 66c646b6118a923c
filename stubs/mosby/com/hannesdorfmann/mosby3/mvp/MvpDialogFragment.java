// Stand-in for Mosby 3 MVP (com.hannesdorfmann.mosby3), not the real library, on AndroidX: a
// DialogFragment that is the view of its presenter. The presenter is created in onCreate
// (createPresenter), attached when the view is created and detached when it is destroyed.
package com.hannesdorfmann.mosby3.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class MvpDialogFragment<V extends MvpView, P extends MvpBasePresenter<V>> extends DialogFragment implements MvpView {
    private P presenter;

    public abstract P createPresenter();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }
}
