package com.bravovel.soltetra.ideas

import android.app.Application
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModel
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.mvrx.HiltMavericksViewModelFactoryEntryPoint
import com.lorvolor.dailyhoroscope.more.IdeasWhatToAskFragment as HostFragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import splitties.init.injectAsAppCtx

/** Stands where the app's Hilt component would: hands the ideas view model its factory. */
class IdeasTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * Lazy and shared, so every view model built through the factory gets the same service.
     */
    val service by lazy { IdeasWhatToAskServiceImpl() }
    override fun onCreate() {
        super.onCreate()
        // Sets appCtx and initializes Mavericks before any activity or fragment is created.
        injectAsAppCtx()
        Mavericks.initialize(this)
    }

    /**
     * Returned wherever Hilt looks up the app component. Only the view model factory map is
     * filled, and it holds one entry, for IdeaWhatToAskViewModel.
     */
    override fun generatedComponent(): Any = object : HiltMavericksViewModelFactoryEntryPoint, GeneratedComponent {
        override val viewModelFactories = mapOf<Class<out MavericksViewModel<*>>, AssistedViewModelFactory<*, *>>(IdeaWhatToAskViewModel::class.java to object : IdeaWhatToAskViewModel.Factory {
            override fun create(state: IdeaWhatToAskState) = IdeaWhatToAskViewModel(state, service)
        })
    }
}

/** A Hilt activity's part: injects the config into the fragments it builds. */
class IdeasTestActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Read at injection time, so open must set it before the fragment is added.
     */
    var config = IdeasWhatToAskConfig(false, false, true, false, false)

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // The theme is applied before super.onCreate, so views inflated afterwards use it.
        setTheme(com.lorvolor.dailyhoroscope.R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    override fun generatedComponent(): Any = object : FragmentComponentBuilderEntryPoint, GeneratedComponent {
        // Ignores which fragment asks and always builds a new Injector.
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = Injector()
        }
    }

    /**
     * Inner, so it reads the activity's config field when injecting rather than a value captured
     * earlier.
     */
    inner class Injector : FragmentComponent, IdeasWhatToAskFragment_GeneratedInjector,
        com.lorvolor.dailyhoroscope.more.IdeasWhatToAskFragment_GeneratedInjector {
        /**
         * Only the inner ideas fragment gets the config; the host fragment's injection does
         * nothing.
         */
        override fun injectIdeasWhatToAskFragment(ideasWhatToAskFragment: IdeasWhatToAskFragment) {
            IdeasWhatToAskFragment_MembersInjector.injectConfig(ideasWhatToAskFragment, config)
        }

        override fun injectIdeasWhatToAskFragment(ideasWhatToAskFragment: HostFragment) = Unit
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = IdeasTestApp::class)
class IdeasWhatToAskTest {

    private lateinit var activity: IdeasTestActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(IdeasTestActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(config: IdeasWhatToAskConfig = activity.config): View {
        activity.config = config
        // commitNow runs the transaction at once, so the views exist when this call returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HostFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click debounce
        // Any view in the hierarchy leads to the root, where the tests look up the rest.
        return activity.requireViewById<View>(R.id.vg_sections).rootView
    }

    @Test
    fun `without the Pro app the offer opens its store page`() {
        val root = open()
        root.requireViewById<View>(R.id.vg_category_wealth_fortune).performClick()
        val rows = root.requireViewById<LinearLayout>(R.id.vg_sub_sections)
        // One row for each entry of the wealth and fortune string array.
        assertEquals(activity.resources.getStringArray(R.array.ideas_wealth_fortune).size, rows.childCount)
        rows.getChildAt(0).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("market://details?id=$PRO", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun `the config flags hide the header divider, the icon and the send buttons and switch off the link`() {
        // The five positional flags are false, and the three named ones turn off the divider, the
        // link and the send button.
        val root = open(IdeasWhatToAskConfig(false, false, false, false, false,
            keepToolbarDivider = false, applyLinkForText = false, showSendButton = false))
        assertEquals(View.GONE, root.requireViewById<View>(R.id.dividerHeader).visibility)
        assertEquals(View.GONE, root.requireViewById<View>(R.id.iconRect).visibility)
        val description = root.requireViewById<TextView>(R.id.tv_ideas_what_to_ask).text
        // Passes whether the text is plain or is spanned without any clickable span.
        assertTrue(description !is Spanned || description.getSpans(0, description.length, ClickableSpan::class.java).isEmpty())
        root.requireViewById<View>(R.id.vg_category_wealth_fortune).performClick()
        val row = root.requireViewById<LinearLayout>(R.id.vg_sub_sections).getChildAt(0)
        assertEquals(View.GONE, row.requireViewById<View>(R.id.shareThis).visibility)
    }

    @Test
    fun `the description link (LinkClick) makes the host offer the Pro app`() {
        val root = open()
        val text = root.requireViewById<TextView>(R.id.tv_ideas_what_to_ask).text as Spanned
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.dividerHeader).visibility)
        // With the default config exactly one clickable span exists, and clicking it brings up the
        // offer as an AlertDialog.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(root)
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
    }

    private companion object {
        /**
         * Package id of the Pro app, used in the expected store URI.
         */
        const val PRO = "com.bravovel.soltetra.pro"
    }
}
