/*
 * Mosby MVP fragment for the "Our Apps" screen. It shows a description, a button and a badge for
 * each OurAppType. Button taps go to an InteractionListener that must be set first. The presenter,
 * injected into a field and handed back from createPresenter, drives badge visibility through
 * setBadgeShow and app opening through openMarketLink. openMarketLink launches an app that is
 * already installed and otherwise asks for it to be installed.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.lorvolor.dailyhoroscope.R;
import com.lorvolor.dailyhoroscope.utils.InternalUtilKt;
import com.lorvolor.dailyhoroscope.view.SoltetraTextStyler;

public final class OurAppsFragment extends Hilt_OurAppsFragment implements OurAppsView {

    /**
     * Package-private so the members injector can assign it; it must be an OurAppsPresenter for
     * createPresenter to work.
     */
    MvpBasePresenter<OurAppsView> ourAppsPresenter;

    /**
     * Null until setOurAppsListener runs; the button lambdas use it without a check, so it must be
     * set before the user can tap.
     */
    private InteractionListener listener;

    /**
     * Assigned in onCreateView; setBadgeShow needs the view created before it is called.
     */
    private View badgeLite;
    private View badgePro;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_our_apps, container, false);

        TextView tvTextPro = root.findViewById(R.id.tv_text_pro);
        tvTextPro.setText(SoltetraTextStyler.applyParagraphStyle(getString(R.string.our_apps_soltetra_pro_description)));

        TextView tvTextLite = root.findViewById(R.id.tv_text_lite);
        tvTextLite.setText(SoltetraTextStyler.applyParagraphStyle(getString(R.string.our_apps_soltetra_lite_description)));

        // The listener receives a display label together with the enum constant; the label is not
        // derived from the enum.
        root.findViewById(R.id.tv_button_pro).setOnClickListener((v) -> listener.onAppClicked("Soltetra Pro", OurAppType.YODHAPRO));
        root.findViewById(R.id.tv_button_lite).setOnClickListener((v) -> listener.onAppClicked("Soltetra Light", OurAppType.YODHALITE));

        badgePro = root.findViewById(R.id.v_badge_pro);
        badgeLite = root.findViewById(R.id.v_badge_lite);
        return root;
    }

    @Override
    public void openMarketLink(final OurAppType appPackage) {
        Context context = getContext();
        // Checks by package string, so YODHAPRO and YODHALITE are each detected separately.
        if(InternalUtilKt.appInstalledOrNot(context, appPackage.getAppPackage())) {
            InternalUtilKt.startApp(context, appPackage.getAppPackage(), null);
        }
        else {
            InternalUtilKt.requestInstallApp(context, appPackage.getAppPackage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // use this screen's toolbar as the action bar
        FragmentActivity activity = getActivity();
        // Only an AppCompatActivity can take a support toolbar; under any other host the toolbar
        // stays a plain view.
        if(activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(getView().findViewById(R.id.tbOurApps));
        }

    }

    @Override
    public OurAppsPresenter createPresenter() {
        // Mosby calls this to obtain the presenter; the cast throws ClassCastException if the
        // injected presenter is another MvpBasePresenter type.
        return (OurAppsPresenter) ourAppsPresenter;
    }

    @Override
    public void setOurAppsListener(final InteractionListener interactionListener) {
        // Replaces any earlier listener; the click lambdas read the field at tap time, so the
        // latest one is used.
        listener = interactionListener;
    }

    @Override
    public void setBadgeShow(final OurAppType appPackage, final boolean isBadgeShow) {
        // Each constant has its own badge view; a new OurAppType constant would match no case and
        // change nothing.
        switch (appPackage) {
            case YODHAPRO:
                // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
                badgePro.setVisibility(isBadgeShow? View.VISIBLE: View.GONE);
                break;
            case YODHALITE:
                badgeLite.setVisibility(isBadgeShow? View.VISIBLE: View.GONE);
                break;
        }
    }
}
