package com.bravovel.soltetra.birthchart

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharingTest {
    @Test
    fun `a reading is shared as an image the file provider serves, and the chosen target is reported`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var target: String? = null
        shareContentAsImage(MainScope(), activity, ImageType.CHART_READING, R.drawable.birth_chart_ic_sun_link,
            "Sun in Leo", "Reading text\nsecond paragraph") { target = it }

        var chooser: Intent? = null
        repeat(100) { if (chooser == null) { Thread.sleep(50); chooser = shadowOf(activity).nextStartedActivity } }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val uri = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.lorvolor.dailyhoroscope.birthchartfileprovider", uri.authority)
        val file = File(activity.cacheDir, "pictures_tmp/" + uri.lastPathSegment)
        assertTrue(file.name.startsWith("shr_cr_") && file.length() > 0)

        OnShareBroadcastReceiver().onReceive(activity, Intent("ACTION_SHARE_CHART_READING")
            .putExtra("SHARE_CONTENT_ID", pendingShareRequests.keys.single())
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("org.example.chat", "org.example.chat.Share")))
        assertEquals("org.example.chat", target)
    }
}
