/*
 * Shows the why-vedic text in a full-screen dialog with a toolbar whose back arrow closes it.
 * onCreate sets the no-title style with AppTheme before the view exists. onViewCreated then fills
 * the text, makes its links clickable and styles the toolbar.
 */
package com.lorvolor.dailyhoroscope.more

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.utils.changeColorFilter
import com.lorvolor.dailyhoroscope.view.applyParagraphStyle
import com.lorvolor.dailyhoroscope.view.mergeMultipleNewLines
import mu.KotlinLogging
import splitties.resources.drawable

class WhyVedicFragment : DialogFragment(R.layout.fragment_why_vedic) {

    @SuppressLint("PrivateResource")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tvVedicText = requireView().findViewById<TextView>(R.id.tvVedicText)
        // The string resource is read with getText, which keeps its spans, and is then passed
        // through mergeMultipleNewLines and applyParagraphStyle.
        tvVedicText.text = requireContext().resources.getText(R.string.why_vedic_text)
            .mergeMultipleNewLines()
            .applyParagraphStyle()
        // LinkMovementMethod makes taps on link spans in the text open them.
        requireView().findViewById<TextView>(R.id.tvVedicText).movementMethod = LinkMovementMethod.getInstance()
        val backTerms: Toolbar = view.findViewById(R.id.tbVedic)
        backTerms.setTitle(R.string.why_vedic)
        backTerms.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlackPrimary))
            // If the back drawable can't be loaded, the navigation icon is left unset and only a
            // warning is logged.
            requireContext().drawable(R.drawable.ic_ab_back_material)?.let {
                it.changeColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary2
                    )
                )
                backTerms.navigationIcon = it
            } ?: log.warn("Can't load drawable for back button.")
        // dismissAllowingStateLoss lets the dialog close even after its state has been saved.
        backTerms.setNavigationOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    private val log = KotlinLogging.logger {}
}
