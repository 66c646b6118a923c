/*
 * Shows one period's horoscope inside a parent fragment. The container arrives through the
 * argument bundle, is read back in onCreate, and setData fills the bound views once onCreateView
 * has bound them. When content is locked, setData hides it and stores the lock reason in two
 * string fields, which the two lock click handlers later show in a dialog. Share, like and dislike
 * clicks go to the parent fragment only when it implements the matching listener interface. Share
 * clicks pass through a throttled subject that is subscribed in onCreate and disposed in
 * onDestroy, while like and dislike also record the rate on the container and redraw.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.lorvolor.dailyhoroscope.DailyhoroscopeApp;
import com.lorvolor.dailyhoroscope.GlideApp;
import com.lorvolor.dailyhoroscope.R;
import com.lorvolor.dailyhoroscope.customer.CustomerFragment;
import com.lorvolor.dailyhoroscope.utils.Convertors;
import com.lorvolor.dailyhoroscope.utils.DateTimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

import timber.log.Timber;

/**
 * Fragment that represents data for specific period (yesterday, today, tomorrow and so on).
 * Parent fragment is wrapper for all periods and content depends of period.
 */
public final class HoroscopeFragmentChild extends Fragment {

    /**
     * Bundle key shared by newInstance, which writes the container, and by onCreate and
     * getHoroscopeContainer, which read it back, so all three must use this same constant.
     */
    private static final String ARG_PARAM_HOROSCOPE_CONTAINER = "period";

    // Butterknife resources
    private Unbinder unbinder;

    /**
     * The view fields are package-private so the binding class in this package can assign them and
     * null them again. They hold views only between onCreateView and onDestroyView.
     */
    TextView label;

    TextView tvHoroscope;

    TextView tvAstrologerName;

    ImageView ivAstrologerPhoto;

    TextView tvDate;

    LinearLayout llLocked;

    RelativeLayout rlContent;

    LinearLayout llColorNumber;

    ImageView ivDayColor;

    /**
     * Despite its name this is an ImageView; setData shows the number of the day as one drawable
     * per digit.
     */
    ImageView tvDayNumber;

    /**
     * Typed as a plain View because the binding assigns it without a cast; its click opens the
     * dialog in clickOnLockedColorOrNum.
     */
    View llUnlockedNotification;

    LinearLayout llDayColor;

    ImageView ivLike;

    ImageView ivDislike;

    // Member variables
    private HoroscopeContainer horoscopeContainer;

    /**
     * Receives one item per share click; clickOnShare pushes true, and the subscriber in onCreate
     * ignores the value.
     */
    private final Subject<Boolean> shareClick = PublishSubject.create();

    // reason for locking content, shown in modal window
    private String textHeaderLock;
    /**
     * Both lock texts are overwritten by each setData call that meets a lock, so the dialogs show
     * the reason from the most recent draw; they stay null until a locked item has been drawn.
     */
    private String textBodyLock;

    /**
     * Held from onCreate to onDestroy so the share subscription lives as long as the fragment, not
     * just its view.
     */
    private Disposable disposable;

    /**
     * @param horoscopeContainer contains data for particular horoscope and details about it
     * @return A new instance of fragment HoroscopeFragmentChild.
     */
    static HoroscopeFragmentChild newInstance(HoroscopeContainer horoscopeContainer) {
        // Fails fast with a NullPointerException, because onCreateView later needs the container
        // to draw anything.
        Preconditions.checkNotNull(horoscopeContainer, "horoscopeContainer is mandatory");

        final HoroscopeFragmentChild fragment = new HoroscopeFragmentChild();
        Bundle args = new Bundle();
        // Passing the container in the arguments bundle lets the framework restore it when it
        // recreates the fragment through the empty constructor below.
        args.putParcelable(ARG_PARAM_HOROSCOPE_CONTAINER, horoscopeContainer);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs this public no-argument constructor to recreate the fragment; data must
     * come through newInstance instead.
     */
    public HoroscopeFragmentChild() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field stays null; onCreateView passes it straight to setData,
        // which reads it without a check, so a container is required.
        if (getArguments() != null) {
            final Bundle args = getArguments();
            horoscopeContainer = args.getParcelable(ARG_PARAM_HOROSCOPE_CONTAINER);
        }

        // Requires an attached activity whose application is DailyhoroscopeApp, since the cast
        // supplies the app component for injection.
        final DailyhoroscopeApp application = (DailyhoroscopeApp) getActivity().getApplication();

        // Builds the horoscope component on top of the application component and injects this
        // fragment.
        DaggerHoroscopeComponent.builder()
                .appComponent(application.getAppComponent())
                .build()
                .inject(this);

        // throttleFirst lets through the first click and drops the rest for five seconds; clicks
        // at 0 s, 2 s and 6 s produce shares at 0 s and 6 s only. An exception thrown in the
        // handler goes to the error consumer and ends the subscription.
        disposable = shareClick
                .throttleFirst(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(isPresent -> {
                            Timber.d("Click onShare horoscope");
                            // The parent is looked up on each click rather than cached, so the
                            // check follows the current fragment tree.
                            final Fragment parent = getParentFragment();
                            if (parent instanceof ShareListener) {
                                final HoroscopeContainer horoscopeContainer = getHoroscopeContainer();
                                if (horoscopeContainer != null) {
                                    ShareListener shareListener = (ShareListener) parent;
                                    // Uses the same short formatter and system zone as setData, so
                                    // the shared date matches the date on screen.
                                    DateTimeFormatter formatter = DateTimeUtil.getDateFormatterShort(getResources())
                                            .withZone(ZoneId.systemDefault());

                                    final String actualDate = formatter.format(horoscopeContainer.getActualDate());
                                    final Horoscope horoscope = horoscopeContainer.getContent().getHoroscope();
                                    shareListener.onShare(horoscopeContainer.getId(), horoscope.getText(),
                                            actualDate, horoscope.getAstrologerName());
                                }

                            } else {
                                Timber.w("Can't share horoscope: parent is not a ShareListener");
                            }
                        },
                        throwable -> Timber.w(throwable, "Can't share horoscope")
                );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View layout = inflater.inflate(R.layout.fragment_horoscope_fragment_child, container, false);
        // Binding must come before setData, which writes to the bound view fields.
        unbinder = ButterKnife.bind(this, layout);
        setData(horoscopeContainer);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding nulls the view fields and removes the click listeners; the share
            // subscription is left alone because it belongs to the fragment, not its view.
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    void clickOnShare() {
        // The emitted value carries no meaning; only the timing matters to the throttle.
        shareClick.onNext(true);
    }

    void clickOnLike() {
        // Does nothing when the parent is not a LikeDislikeListener or the arguments hold no
        // container.
        final Fragment parent = getParentFragment();
        if (parent instanceof LikeDislikeListener) {
            final HoroscopeContainer horoscopeContainer = getHoroscopeContainer();
            if (horoscopeContainer != null) {
                LikeDislikeListener likedislikeListener = (LikeDislikeListener) parent;
                likedislikeListener.onLike(horoscopeContainer.getId());
                // The parent is told first, then the rate is stored on the container so setData
                // can switch the like icon to its active form.
                horoscopeContainer.setRate(LikeDislike.LIKE);
                setData(horoscopeContainer);
            }
        }
    }

    void clickOnDislike() {
        final Fragment parent = getParentFragment();
        if (parent instanceof LikeDislikeListener) {
            final HoroscopeContainer horoscopeContainer = getHoroscopeContainer();
            if (horoscopeContainer != null) {
                LikeDislikeListener likedislikeListener = (LikeDislikeListener) parent;
                likedislikeListener.onDislike(horoscopeContainer.getId());
                horoscopeContainer.setRate(LikeDislike.DISLIKE);
                setData(horoscopeContainer);
            }
        }
    }

    void clickOnLockedContent() {
        // Title and message come from the lock fields set by the last setData call.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DarkTextAlertDialogStyle);

        builder.setTitle(textHeaderLock);
        builder.setMessage(textBodyLock);

        // The button only closes the dialog; AlertDialog dismisses itself after a button click.
        builder.setNegativeButton(R.string.ok, (dialog, id) -> {
            return;
        });

        builder.show();
    }

    void clickOnLockedColorOrNum() {
        // The activity is captured now so the positive-button lambda can reach its fragment
        // manager later.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DarkTextAlertDialogStyle);

        builder.setTitle(textHeaderLock);
        builder.setMessage(textBodyLock);

        builder.setNegativeButton(R.string.later, (dialog, id) -> {
            return;
        });

        builder.setPositiveButton(R.string.birth_profile, (dialog, id) -> {
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // isStateSaved is checked because showing a dialog fragment after the state is saved
            // throws IllegalStateException.
            if (fragmentManager != null && !fragmentManager.isStateSaved()) {
                CustomerFragment newFragment = new CustomerFragment();
                // Tag under which the profile dialog is added to the fragment manager.
                final String YH_CUSTOMER_FRAGMENT = "YH-"
                        + CustomerFragment.class.getSimpleName();
                newFragment.show(fragmentManager, YH_CUSTOMER_FRAGMENT);
            }
        });

        builder.show();
    }

    /**
     * Draws the container into the bound views. It is called from onCreateView and after each like
     * or dislike, so every branch sets visibility and icons both ways instead of relying on the
     * layout defaults.
     */
    private void setData(HoroscopeContainer horoscopeContainer) {
        // There is no default case, so a period not listed leaves the label text as it was.
        switch (horoscopeContainer.getPeriod()) {
            case YESTERDAY:
                label.setText(R.string.yesterday);
                break;
            case TODAY:
                label.setText(R.string.today);
                break;
            case TOMORROW:
                label.setText(R.string.tomorrow);
                break;
            case WEEKLY:
                label.setText(R.string.weekly);
                break;
            case MONTHLY:
                label.setText(R.string.monthly);
                break;
        }

        final HoroscopeContent horoscopeContent = horoscopeContainer.getContent();
        final boolean horoscopeLocked = horoscopeContent.isLocked();

        if (horoscopeLocked) {
            rlContent.setVisibility(View.GONE);
            // Puts a lock icon left of the label; the unlocked branch clears it, since a redraw
            // may follow a locked draw.
            label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_white, 0, 0, 0);
            llLocked.setVisibility(View.VISIBLE);

            LockInfo lockInfo = horoscopeContent.getLockInfo();
            textHeaderLock = lockInfo.getLockReasonHeader();
            textBodyLock = lockInfo.getLockReasonText();

        } else {
            rlContent.setVisibility(View.VISIBLE);
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            llLocked.setVisibility(View.GONE);


            final Horoscope horoscope = horoscopeContent.getHoroscope();

            // Links are turned into HTML first, then Html.fromHtml and LinkMovementMethod make
            // them clickable in the text view.
            final String horoscopeText = Convertors.convertLinksToHTMLFormat(horoscope.getText());
            tvHoroscope.setText(Html.fromHtml(horoscopeText));
            tvHoroscope.setMovementMethod(LinkMovementMethod.getInstance());

            String astrologerName = horoscope.getAstrologerName();
            tvAstrologerName.setText(astrologerName);

            // The astrologer photo is loaded by its id, appended to the photo service path with a
            // round-shape query parameter.
            GlideApp.with(ivAstrologerPhoto).load(
                    "https://ws1.astro-service.example/web-services/api/adhg/photo/"
                            + horoscope.getAstrologerPhotoId()
                            + "?photoShape=ROUND"
            )
                    .into(ivAstrologerPhoto);

            DateTimeFormatter formatter = DateTimeUtil.getDateFormatterShort(getResources())
                    .withZone(ZoneId.systemDefault());
            final String actualDate = formatter.format(horoscopeContainer.getActualDate());
            tvDate.setText(actualDate);

            // An absent color-and-number block hides the whole row; when present, the row shows
            // either the content or a lock notice.
            final Optional<ColorOfTheDayContainer> colorAndNumberOfDay =
                    horoscopeContent.getColorOfTheDayContainer();

            if (colorAndNumberOfDay.isPresent()) {
                llColorNumber.setVisibility(View.VISIBLE);

                // number of the day
                if (colorAndNumberOfDay.get().isLocked()) {
                    // When the block is locked, its content is hidden and the notice is shown
                    // instead; a click on the notice opens the lock dialog with the profile
                    // option.
                    llDayColor.setVisibility(View.GONE);
                    llUnlockedNotification.setVisibility(View.VISIBLE);

                    LockInfo lockInfo = colorAndNumberOfDay.get().getLockInfo();
                    textHeaderLock = lockInfo.getLockReasonHeader();
                    // The horoscope itself is unlocked on this path, so these lock texts can only
                    // come from the color-and-number lock.
                    textBodyLock = lockInfo.getLockReasonText();

                } else {
                    llDayColor.setVisibility(View.VISIBLE);
                    llUnlockedNotification.setVisibility(View.GONE);


                    // Digits 1 to 9 pick their own drawable; any other value keeps n0, so 7 shows
                    // n7 while 0 or 12 show n0.
                    int resNum = R.drawable.n0;
                    int numberOfTheDay = colorAndNumberOfDay.get().getContent().getNumberOfDay();

                    switch (numberOfTheDay) {
                        case 1: resNum = R.drawable.n1; break;
                        case 2: resNum = R.drawable.n2; break;
                        case 3: resNum = R.drawable.n3; break;
                        case 4: resNum = R.drawable.n4; break;
                        case 5: resNum = R.drawable.n5; break;
                        case 6: resNum = R.drawable.n6; break;
                        case 7: resNum = R.drawable.n7; break;
                        case 8: resNum = R.drawable.n8; break;
                        case 9: resNum = R.drawable.n9; break;
                    }

                    final Drawable dayNumResource = AppCompatResources.getDrawable(getContext(), resNum);
                    tvDayNumber.setImageDrawable(dayNumResource);


                    // color of the day
                    String colorOfDay = colorAndNumberOfDay.get().getContent().getColorOfDay().trim()
                            .toLowerCase(Locale.ENGLISH);

                    // The color is compared after trimming and lower-casing, so " FFF " matches
                    // "fff". White in its 3-, 6- or 8-digit hex form gets a ring drawable with a
                    // stroke instead of a filled background.
                    if ("fff".equals(colorOfDay) || "ffffff".equals(colorOfDay) || "ffffffff".equals(colorOfDay)) {
                        ivDayColor.setImageDrawable(getResources().getDrawable(R.drawable.horoscope_ring_with_stroke));
                    } else {

                        // Color.parseColor accepts only #RRGGBB or #AARRGGBB, so a 3-digit value is
                        // first expanded to 6 digits; for example, "f80" and "ff8800" become #ff8800.
                        if (colorOfDay.length() == 3) {
                            colorOfDay = "" + colorOfDay.charAt(0) + colorOfDay.charAt(0)
                                    + colorOfDay.charAt(1) + colorOfDay.charAt(1)
                                    + colorOfDay.charAt(2) + colorOfDay.charAt(2);
                        }
                        // parseColor throws IllegalArgumentException unless the value, after
                        // expansion, is 6 or 8 hex digits.
                        final int localColor = Color.parseColor("#" + colorOfDay);
                        // The background must be a GradientDrawable or the cast fails. mutate
                        // gives this view its own drawable state, so setting the color does not
                        // recolor other views that share the same resource.
                        final Drawable colorResource = ivDayColor.getBackground();

                        GradientDrawable gradientDrawable = (GradientDrawable) colorResource.mutate();
                        gradientDrawable.setColor(localColor);
                        gradientDrawable.invalidateSelf();
                    }
                }

            } else {
                llColorNumber.setVisibility(View.GONE);
            }

            // With no rate both icons are neutral; LIKE activates the like icon, and any other
            // value activates the dislike icon.
            final Optional<LikeDislike> rate = horoscopeContainer.getRate();

            if (rate.isPresent()) {
                final LikeDislike like = rate.get();

                if (like == LikeDislike.LIKE) {
                    ivLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_like_active));
                    ivDislike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_dislike));

                } else {
                    ivLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_like));
                    ivDislike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_dislike_active));
                }
            } else {
                // Resets both icons, since the views may still show an earlier rating.
                ivLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_like));
                ivDislike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_dislike));
            }
        }
    }

    private HoroscopeContainer getHoroscopeContainer() {
        // Reads the container from the arguments on every call and returns null when the fragment
        // has no arguments.
        return getArguments() == null ? null : (HoroscopeContainer)getArguments().getParcelable(ARG_PARAM_HOROSCOPE_CONTAINER);
    }

    /**
     * Listener used for letting the parent know that the user wants share horoscope.
     */
    interface ShareListener {
        /**
         * Called when user wants to share horoscope.
         */
        void onShare(final long horoscopeId, String horoscopeText, final String horoscopeDate,
		             final String astrologerName);
    }

    /**
     * Listener used for like or dislike horoscope.
     */
    interface LikeDislikeListener {

        /**
         * Receives the id of the rated horoscope; onDislike below works the same way.
         */
        void onLike(final long horoscopeId);

        void onDislike(final long horoscopeId);
    }
}
