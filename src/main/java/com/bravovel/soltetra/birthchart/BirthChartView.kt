/*
 * Card view that shows one reading. It inflates its item layout into itself and fills the picture,
 * unread badge, title, text and like icon from a reading. It forwards like and share taps to
 * handlers that its owner sets. Inside a staggered grid it spans the full row except on tablet
 * layouts.
 */
package com.bravovel.soltetra.birthchart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bravovel.soltetra.birthchart.databinding.BirthChartItemChartBinding

class BirthChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read when the tap happens, not when the reading is bound, so it can be set before or after
     * setReadingData and still gets the bound reading.
     */
    var favoriteButtonPressed: ((BirthChartReading) -> Unit)? = null
    /**
     * Inflated with attachToParent false, so init must add the root itself or nothing is shown.
     */
    private val binding = BirthChartItemChartBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        false,
    )

    init {
        binding.tvDescription.correctMarginTop(R.dimen.birth_chart_extra_medium_correction)
        addView(binding.root)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        (params as? StaggeredGridLayoutManager.LayoutParams)?.let {
            // Phones give each card a full row; when the tablet flag is true, cards share the
            // row's columns instead.
            it.isFullSpan = !context.resources.getBoolean(R.bool.birth_chart_tablet)
        }
    }

    fun setReadingData(reading: BirthChartReading) {
        with(binding) {
            ivPlanet.setImageResource(reading.planet.pictureRes())
            unreadBadge.isVisible = !reading.isRead
            tvTitle.text = reading.title
            tvDescription.text =
                reading.text.mergeMultipleNewLines().applyParagraphStyle()
            ivLike.setImageResource(if (reading.liked) R.drawable.birth_chart_ic_heart_active else R.drawable.birth_chart_ic_heart)
            ivLike.onClickWithDebounce { favoriteButtonPressed?.invoke(reading) }
        }
    }

    fun onShareClickListener(listener: OnClickListener?) =
        with(binding) {
            ivShare.onClickWithDebounce(action = listener)
        }
}
