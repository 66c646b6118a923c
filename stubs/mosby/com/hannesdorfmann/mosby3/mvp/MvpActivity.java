// Stand-in for Mosby 3 MVP (com.hannesdorfmann.mosby3), not the real library, on AndroidX: an
// activity that is the view of its presenter. The presenter is created in onCreate
// (createPresenter), attached in onPostCreate (after the subclass has set its content view) and
// detached in onDestroy.
package com.hannesdorfmann.mosby3.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class MvpActivity<V extends MvpView, P extends MvpBasePresenter<V>> extends AppCompatActivity implements MvpView {
    private P presenter;

    public abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostCreate(@Nullable final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        presenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
