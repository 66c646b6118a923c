/*
 * Shows a no-data card with a try-again button. A click calls the listener found at attach time,
 * either the host context or the parent fragment, and then disables the button. The button is
 * enabled again when a SyncCompleteEvent arrives on the default event bus, whatever its result.
 * The fragment is subscribed to the bus from onAttach until onDetach.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvolor.dailyhoroscope.R;
import com.lorvolor.dailyhoroscope.server.SyncCompleteEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public final class NoContentFragment extends Fragment {

    private OnNoContentCardInteraction mListener;
    private TextView tryAgainButton;

    /**
     * The process-wide default bus, taken directly here rather than passed in.
     */
    private final EventBus bus = EventBus.getDefault();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_content_no_data, container, false);
        tryAgainButton = rootView.findViewById(R.id.tvTryAgain);
        tryAgainButton.setOnClickListener(view -> {
            // Without a listener the click does nothing and the button stays enabled.
            if (mListener != null) {
                mListener.onTryAgainButtonNoContentCard();
                lockUI();
            }
        });


        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context takes priority over the parent fragment; if neither implements the
        // interface, the listener stays null.
        if (context instanceof OnNoContentCardInteraction) {
            mListener = (OnNoContentCardInteraction) context;
        } else if (getParentFragment() instanceof OnNoContentCardInteraction) {
            mListener = (OnNoContentCardInteraction) getParentFragment();
        }

        bus.register(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener and unregistering stop the fragment from reacting to clicks or
        // sync events after it leaves its host.
        mListener = null;

        bus.unregister(this);
    }

    private void lockUI() {
        tryAgainButton.setEnabled(false);
    }

    private void unLockUI() {
        tryAgainButton.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(final SyncCompleteEvent event) {
        Timber.d("OnEvent: %s", event);
        // Any sync result, a failure included, re-enables the button so the user can press it
        // again.
        unLockUI();
    }

    interface OnNoContentCardInteraction {
        void onTryAgainButtonNoContentCard();
    }
}
