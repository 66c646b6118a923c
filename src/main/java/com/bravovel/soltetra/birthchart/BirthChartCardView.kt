/*
 * Draws a birth-chart card that positions planet icons, zodiac icons and house-number labels
 * inside one ConstraintLayout by setting each view's horizontal and vertical bias. setData groups
 * the input by house and rotates the house and zodiac order from the first entry. It then computes
 * a target bias per planet from a per-house grid (chooseHouseMatrix, squareIndex or triangleIndex,
 * then linearTrans). On the first non-empty call, ValueAnimators move planets out from the centre
 * and grow zodiac icons. Later calls place everything at once, until an empty list resets the
 * animated flag.
 */
package com.bravovel.soltetra.birthchart

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bravovel.soltetra.birthchart.databinding.BirthChartItemBirthChartCardBinding
import com.bravovel.soltetra.birthchart.databinding.BirthChartItemCardNumbersBinding
import com.bravovel.soltetra.server.BirthChartDetail
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Birth chart card; planet, zodiac and house number views are placed by changing their ConstraintLayout bias.
 */
class BirthChartCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated once in init and added as the only child; the lookup helpers below fetch every
     * planet, zodiac and number view through it.
     */
    private val binding: BirthChartItemBirthChartCardBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false and then added explicitly with addView on the next
        // lines.
        binding = BirthChartItemBirthChartCardBinding.inflate(inflater, this, false)
        // Lets children draw past this view's bounds, which matters because planet icons clamped
        // at a bias edge are shifted further out with translation in setData.
        clipChildren = false
        addView(binding.root)
    }

    /**
     * Invoked with the planet whose icon was clicked; the click handlers are registered for each
     * placed planet on every setData call.
     */
    var planetPressedCallback: ((BirthChartDetail.Planet) -> Unit)? = null

    /**
     * True after a non-empty setData call and false after an empty one; setData reads it first to
     * decide between animating and placing views at once.
     */
    private var animated = false
    /**
     * Held so a later setData can cancel these animators and onDetachedFromWindow can end them.
     */
    private var valueAnimator: ValueAnimator? = null
    private var valueAnimatorZodiac: ValueAnimator? = null


    /**
     * Force View under StaggeredGridLayout to be FullSpan, other than part of column
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // Called first so the params object is stored; the full-span flag is then set on that same
        // object.
        super.setLayoutParams(params)
        (params as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
    }

    /**
     * Expects the first entry to be the ascendant, since its zodiac and house fix the rotation of
     * the whole chart, and expects each house in 1..12.
     */
    fun setData(dataList: List<BirthChartData>) {

        // Captured before the flag is overwritten below, so the first non-empty call after
        // construction or after an empty list sees false and animates.
        val isLoadedBefore = animated
        // Maps each planet to its clamped target biases, with the layout vertical bias as first
        // and the layout horizontal bias as second; filled in the placement loop and read by both
        // the reload branch and planetAnimator.
        val finalBiasMap = mutableMapOf<BirthChartDetail.Planet, Pair<Float, Float>>()

        // An empty list only hides the card and clears the flag; the views keep their previous
        // positions and any running animators are left alone.
        if(dataList.isEmpty()) {
            // hide view
            visibility = GONE

            // reset animation flag
            animated = false

            return
        } else {
            animated = true

            // show view
            visibility = VISIBLE
        }

        // Deferred with post because the sizes below are derived from width, which is only set
        // once the view has been laid out.
        post {
            // Stops animators from an earlier call so their update listeners cannot overwrite the
            // biases computed in this pass.
            valueAnimator?.cancel()
            valueAnimatorZodiac?.cancel()

            val ascendantZodiac = dataList.first().zodiac // decide the rotation of the card
            // Worked example for the sequence below: with ascendantHouse 3, index 0 gives
            // (0+2)%12+1 = 3, index 9 gives 12, and index 10 wraps to 1.
            val ascendantHouse = dataList.first().house // 1 ~ 12

            // [3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 1, 2] House Number Sequence
            val houseSequence = (0..11).map {
                (it + ascendantHouse - 1) % 12 + 1
            }

            // planets grouped by house
            val planetsByHouse = dataList.groupBy { it.house }

            // [4, 5, 6, 7, 8, 9, 10, 11, 12, 1, 2, 3] Zodiac Sequence
            val zodiacSequence = (0..11).map {
                (it + ascendantZodiac.ordinal) % 12
            }.map {
                // Element k is the zodiac k places after the ascendant zodiac in enum order,
                // wrapping past the last value, so it pairs with houseSequence[k] in houseZodiac.
                BirthChartDetail.ChartZodiac.values()[it]
            }


            // Half of the dimension is taken here and then subtracted twice on the side
            // calculation, so the side loses the whole dimension (rounded down to even pixels by
            // toInt).
            val horizontalCardMargin =
                (context.resources.getDimension(R.dimen.birth_chart_horizontalCardMargin) / 2.0).toInt()

            var mainSquareWidthPixel = width
            // On tablets the chart uses only a percentage of the card width; the percent dimension
            // is read as a raw float, so 80 means 80%.
            if(context.resources.getBoolean(R.bool.birth_chart_tablet)) {
                val typedValue = TypedValue()
                resources.getValue(R.dimen.birth_chart_tablet_percent, typedValue, true)
                // For example, width 1500 with percent 80 gives 1500 × 0.8 = 1200 pixels.
                mainSquareWidthPixel = (width * (typedValue.getFloat() / 100.0f)).roundToInt()
            }

            val mainSquareSidePixel = mainSquareWidthPixel - horizontalCardMargin * 2
            // For example, a 1000-pixel side gives 52-pixel zodiac icons and, below, 63-pixel
            // planet icons.
            val zodiacIconSizePixels = (mainSquareSidePixel * 0.052).roundToInt()

            /**
             * Example:
             *
             * [(3, Cancer), (4, Leo), (5, Vigo), (6, Libra), (7, Scorpius), (8, Sagittarius), (9, Capricorn), (10, Aquarius), (11, Pisces), (12, Aries), (1, Taurus), (2, Gemini)]
             *
             * This paired data structure holds 1.the actual house number 2.the corresponding zodiac field
             */
            val houseZodiac = houseSequence.zip(zodiacSequence)
            /**
             * Zodiac icons are shown only in houses holding fewer than 9 planets.
             */
            val zodiacShouldDisappear = houseZodiac.filterNot {
                // Kept when the house holds fewer than 9 planets; houses with 9 or more keep
                // whatever scale, position and visibility their zodiac icon already had.
                planetsByHouse[it.first].orEmpty().size >= 9
            }

            // Each kept zodiac is placed at the fixed spot of the house it is paired with, so the
            // zodiac icons rotate with the ascendant.
            zodiacShouldDisappear.forEach { filteredZodiac ->
                val zodiacView = findingZodiac(filteredZodiac.second)
                // Icons start at scale 0 so zodiacAnimator can grow them in. The reload branch sets them
                // straight to 1.
                zodiacView.scaleX = 0f
                zodiacView.scaleY = 0f
                val layoutParams = zodiacView.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.let {
                    chooseZodiacPosition(filteredZodiac.first, it)
                    zodiacView.visibility = VISIBLE

                    it.width = zodiacIconSizePixels
                    it.height = zodiacIconSizePixels
                    zodiacView.layoutParams = it
                }
            }

            // House-number labels do not depend on dataList: the label of the zodiac with ordinal
            // k always sits at house k+1, in the spot that slot 0 of that house gives a first
            // planet.
            BirthChartDetail.ChartZodiac.values().forEach { chartZodiac ->
                val numberTextView = findZodiacNumber(chartZodiac)
                val layoutParams = numberTextView.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.let {
                    // Ordinals run from 0, so adding 1 gives the house numbers 1..12 that
                    // chooseHouseMatrix expects.
                    val house = chartZodiac.ordinal + 1
                    val houseMatrix = chooseHouseMatrix(house)
                    // Houses 1, 4, 7 and 10 use the 3×3 square grid; all other houses use the 5×3
                    // triangle grid.
                    val houseCBias = when (house) {
                        1, 4, 7, 10 -> {
                            squareIndex(0)
                        }
                        else -> {
                            triangleIndex(0)
                        }
                    }

                    // Slot 0 maps to the centre cell, (1, 1), in both grids, so the label lands at
                    // one row step plus one column step from the house's base offset.
                    val houseCBiasOffset = linearTrans(
                        houseMatrix.iHead,
                        houseMatrix.jHead,
                        Pair(houseCBias.first.toFloat(), houseCBias.second.toFloat())
                    )

                    // Here the first component becomes the horizontal bias and the second the
                    // vertical bias; the planet code below arrives at the same assignment through
                    // swapped local names.
                    it.horizontalBias = houseCBiasOffset.first + houseMatrix.offset.first
                    it.verticalBias = houseCBiasOffset.second + houseMatrix.offset.second

                    numberTextView.visibility = VISIBLE
                    numberTextView.layoutParams = it
                }
            }

            // Locate the planets
            /**
             * planet icon's width = 0.063 * mainSquareSidePixel
             */
            val planetIconWidthPixels = (mainSquareSidePixel * 0.063).roundToInt()

            /**
             * planet icon's height
             */
            val planetIconHeightPixels = planetIconWidthPixels

            // Half an icon width minus a correction dimension; applied as a translation when a
            // planet's bias falls outside 0..1, so the icon still moves outward after clamping.
            val planetIconOffsetPixels = (planetIconWidthPixels.toFloat() / 2.0f) -
                    context.resources.getDimension(R.dimen.birth_chart_planet_position_correction)

            // Grouping keeps dataList order inside each house, and that order sets
            // planetInCurrentHouseIndex and therefore which grid slot each planet takes.
            val chartPlanetsMap = dataList.groupBy {
                it.house
            }

            chartPlanetsMap.forEach { (house, planets) ->
                planets.forEachIndexed { planetInCurrentHouseIndex, data ->

                    val planetView = findingPlanet(data.planet)
                    // Registered on every setData call for each planet present in dataList.
                    planetView.onClickWithDebounce { planetPressedCallback?.invoke(data.planet) }
                    val layoutParams = planetView.layoutParams as? ConstraintLayout.LayoutParams
                    layoutParams?.let {
                        it.width = planetIconWidthPixels
                        it.height = planetIconHeightPixels

                        // A house outside 1..12 gets the all-zero matrix, which puts every such
                        // planet at bias (0, 0).
                        val houseMatrix = chooseHouseMatrix(house)
                        // Slots past the ninth (index 8 and above) all fall to grid cell 0 in both
                        // helpers, so extra planets overlap there.
                        val finalHouseCBias = when (house) {
                            1, 4, 7, 10 -> {
                                squareIndex(planetInCurrentHouseIndex)
                            }
                            else -> {
                                triangleIndex(planetInCurrentHouseIndex)
                            }
                        }

                        // Worked example: house 1, index 0 gives cell (1, 1); (0.075, −0.075)·1 +
                        // (0.075, 0.075)·1 = (0.15, 0.0); adding the offset (0.61, 0.5) gives
                        // horizontal 0.76 and vertical 0.5.
                        val houseCBiasOffset = linearTrans(
                            houseMatrix.iHead,
                            houseMatrix.jHead,
                            Pair(finalHouseCBias.first.toFloat(), finalHouseCBias.second.toFloat())
                        )

                        // The local names are swapped: verticalBias holds the first component,
                        // which ends up as the layout horizontal bias, and horizontalBias holds
                        // the second, which ends up as the layout vertical bias.
                        var verticalBias =
                            houseCBiasOffset.first + houseMatrix.offset.first
                        var horizontalBias =
                            houseCBiasOffset.second + houseMatrix.offset.second

                        // Stored swapped and clamped to 0..1, so readers that take first as the
                        // layout vertical bias get the second component back.
                        finalBiasMap[data.planet] = Pair(
                            min(
                                1.0f,
                                max(0.0f, horizontalBias)
                            ), min(1.0f, max(0.0f, verticalBias))
                        )

                        // Planets start centred at 0.5, and planetAnimator moves them from there to their
                        // final bias. On reload the final bias overwrites this at once.
                        it.verticalBias = 0.5f
                        it.horizontalBias = 0.5f

                        planetView.translationX = 0f
                        planetView.translationY = 0f
                        // Translations are reset first so an earlier overflow does not persist; a
                        // second component below 0 or above 1 moves the icon vertically, and a
                        // first component outside 0..1 moves it horizontally.
                        if (horizontalBias < 0.0f) {
                            planetView.translationY = -planetIconOffsetPixels
                        }
                        if (horizontalBias > 1.0f) {
                            planetView.translationY = planetIconOffsetPixels
                        }

                        if (verticalBias < 0.0f) {
                            planetView.translationX = -planetIconOffsetPixels
                        }
                        if (verticalBias > 1.0f) {
                            planetView.translationX = planetIconOffsetPixels
                        }

                        planetView.layoutParams = it
                    }
                }
            }

            // A reload places planets at their final bias and zodiac icons at full scale at once,
            // with no animation.
            if(isLoadedBefore) {
                dataList.forEach {
                    val planetView = findingPlanet(it.planet)
                    val layoutParams = planetView.layoutParams as? ConstraintLayout.LayoutParams
                    // A planet missing from the map would fall to bias 0; every planet in dataList
                    // was put in the map by the loop above, provided the layout params were
                    // ConstraintLayout params.
                    val verticalBias = finalBiasMap[it.planet]?.first ?:0.0f
                    val horizontalBias = finalBiasMap[it.planet]?.second ?:0.0f
                    layoutParams?.verticalBias = verticalBias
                    layoutParams?.horizontalBias = horizontalBias

                    planetView.layoutParams = layoutParams
                }
                zodiacShouldDisappear.forEach {
                    val zodiacImageView = findingZodiac(it.second)
                    zodiacImageView.scaleX = 1.0f
                    zodiacImageView.scaleY = 1.0f
                }
            } else {
                // planetAnimator moves planets from 300 ms to 1100 ms. zodiacAnimator grows zodiac icons from 1000 ms to
                // 1500 ms, so it overlaps the last 100 ms of the planet move.
                val planetAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                // Both animators run from 0 to 1 and use the fraction directly as an interpolation
                // factor or as a scale.
                val zodiacAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)

                planetAnimator.startDelay = 300
                planetAnimator.duration = 800
                planetAnimator.interpolator = DecelerateInterpolator()

                zodiacAnimator.startDelay = 1000
                zodiacAnimator.duration = 500
                zodiacAnimator.interpolator = DecelerateInterpolator()

                planetAnimator.addUpdateListener { valueAnimator ->
                    val progress = valueAnimator.animatedValue as Float

                    dataList.forEach {
                        // Skips touching views while the card is detached, since the animator can
                        // keep running after the view leaves the window.
                        if(isAttachedToWindow) {
                            val planetView = findingPlanet(it.planet)
                            val layoutParams = planetView.layoutParams as? ConstraintLayout.LayoutParams


                            // Interpolates linearly from the centre, 0.5, to the final bias; for
                            // example, a target of 0.76 at progress 0.5 gives 0.25 + 0.38 = 0.63.
                            val v = (1.0f - progress) * 0.5f + progress * (finalBiasMap[it.planet]?.first ?:0.0f)
                            val h = (1.0f - progress) * 0.5f + progress * (finalBiasMap[it.planet]?.second ?:0.0f)

                            layoutParams?.verticalBias = v
                            layoutParams?.horizontalBias = h

                            planetView.layoutParams = layoutParams
                        }
                    }
                }

                // The zero-to-one start delays are counted from this start call; zodiacAnimator is
                // started right after, so the two timelines begin together.
                planetAnimator.start()

                zodiacAnimator.addUpdateListener { valueAnimator ->
                    val progress = valueAnimator.animatedValue as Float

                    zodiacShouldDisappear.forEach {
                        if(isAttachedToWindow) {
                            val zodiacImageView = findingZodiac(it.second)

                            // The scale is set from 0 to 1, growing each kept zodiac icon from the
                            // size-0 state set earlier in this pass.
                            zodiacImageView.scaleX = progress
                            zodiacImageView.scaleY = progress
                        }
                    }
                }

                zodiacAnimator.start()

                // Kept so both animations can be cancelled or ended later.
                valueAnimator = planetAnimator
                valueAnimatorZodiac = zodiacAnimator
            }
        }
    }

    /**
     * Sets fixed biases for the zodiac icon of a house; a house outside 1..12 leaves the params as
     * they are. The spots are mirror images, e.g. house 1 at (0.565, 0.5) and house 7 at (0.435,
     * 0.5).
     */
    private fun chooseZodiacPosition(house: Int, zodiacParams: ConstraintLayout.LayoutParams) {
        when(house) {
            1 -> {
                zodiacParams.horizontalBias = 0.565f
                zodiacParams.verticalBias = 0.5f
            }
            2 -> {
                zodiacParams.horizontalBias = 0.835f
                zodiacParams.verticalBias = 0.24f
            }
            3 -> {
                zodiacParams.horizontalBias = 0.765f
                zodiacParams.verticalBias = 0.165f
            }
            4 -> {
                zodiacParams.horizontalBias = 0.5f
                zodiacParams.verticalBias = 0.435f
            }
            5 -> {
                zodiacParams.horizontalBias = 0.24f
                zodiacParams.verticalBias = 0.165f
            }
            6 -> {
                zodiacParams.horizontalBias = 0.165f
                zodiacParams.verticalBias = 0.24f
            }
            7 -> {
                zodiacParams.horizontalBias = 0.435f
                zodiacParams.verticalBias = 0.5f
            }
            8 -> {
                zodiacParams.horizontalBias = 0.165f
                zodiacParams.verticalBias = 0.765f
            }
            9 -> {
                zodiacParams.horizontalBias = 0.24f
                zodiacParams.verticalBias = 0.835f
            }
            10 -> {
                zodiacParams.horizontalBias = 0.5f
                zodiacParams.verticalBias = 0.565f
            }
            11 -> {
                zodiacParams.horizontalBias = 0.765f
                zodiacParams.verticalBias = 0.835f
            }
            12 -> {
                zodiacParams.horizontalBias = 0.835f
                zodiacParams.verticalBias = 0.765f
            }
        }
    }

    /**
     * offset is the bias of grid cell (0, 0); iHead is the bias step for one grid row and jHead
     * the step for one grid column, each given as (horizontal, vertical).
     */
    private data class HouseMatrix(
        val offset: Pair<Float, Float>,
        val iHead: Pair<Float, Float>,
        val jHead: Pair<Float, Float>
    )

    /**
     * Returns per-house grid geometry used with squareIndex or triangleIndex through linearTrans;
     * the square houses 1, 4, 7 and 10 use diagonal steps of ±0.075, and the triangle houses use
     * steps of about 0.08 to 0.09 along the axes.
     */
    private fun chooseHouseMatrix(house: Int): HouseMatrix {
        val v009 = 0.09f
        val v025 = 0.25f
        val v039 = 0.39f
        val v061 = 0.61f
        val v077 = 0.77f
        val v013 = 0.13f
        val v087 = 0.87f
        val v050 = 0.5f
        val vNeg008 = -0.08f
        val vNeg009 = -0.09f
        val vNeg0075 = -0.075f
        val v0075 = 0.075f
        val v008 = 0.08f
        val v000 = 0.0f
        return when (house) {
            1 -> {
                HouseMatrix(
                    Pair(v061, v050),
                    Pair(v0075, vNeg0075),
                    Pair(v0075, v0075)
                )
            }
            2 -> {
                // For house 2, index 0 maps to cell (1, 1): (0.08, −0.09) + (0, 0.08) = (0.08,
                // −0.01), plus the offset gives horizontal 0.95 and vertical 0.25.
                HouseMatrix(
                    Pair(v087, 0.26f),
                    Pair(v008, vNeg009),
                    Pair(v000, v008)
                )
            }
            3 -> {
                HouseMatrix(
                    Pair(v077, v013),
                    Pair(vNeg009, vNeg008),
                    Pair(v008, v000)
                )
            }
            4 -> {
                HouseMatrix(
                    Pair(v050, v039),
                    Pair(vNeg0075, vNeg0075),
                    Pair(v0075, vNeg0075)
                )
            }
            5 -> {
                HouseMatrix(
                    Pair(v025, v013),
                    Pair(vNeg009, vNeg008),
                    Pair(v008, v000)
                )
            }
            6 -> {
                HouseMatrix(
                    Pair(v013, 0.215f),
                    Pair(vNeg008, v009),
                    Pair(v000, vNeg008)
                )
            }
            7 -> {
                HouseMatrix(
                    Pair(v039, v050),
                    Pair(vNeg0075, vNeg0075),
                    Pair(vNeg0075, v0075)
                )
            }
            8 -> {
                HouseMatrix(
                    Pair(v013, 0.75f),
                    Pair(vNeg008, v009),
                    Pair(v000, vNeg008)
                )
            }
            9 -> {
                HouseMatrix(
                    Pair(v025, v087),
                    Pair(vNeg009, v008),
                    Pair(v008, v000)
                )
            }
            10 -> {
                HouseMatrix(
                    Pair(v050, v061),
                    Pair(vNeg0075, v0075),
                    Pair(v0075, v0075)
                )
            }
            11 -> {
                HouseMatrix(
                    Pair(v077, v087),
                    Pair(vNeg009, v008),
                    Pair(v008, v000)
                )
            }
            12 -> {
                HouseMatrix(
                    Pair(v087, v077),
                    Pair(v008, vNeg009),
                    Pair(v000, v008)
                )
            }
            else -> {
                // Any other house number gets zero offset and zero steps.
                HouseMatrix(
                    Pair(v000, v000), Pair(v000, v000), Pair(v000, v000)
                )
            }
        }
    }

    /**
     * Computes a 2D linear map: the row count pos.second scales i and the column count pos.first
     * scales j, then the results are summed per component.
     */
    private fun linearTrans(i: Pair<Float, Float>, j: Pair<Float, Float>, pos: Pair<Float, Float>): Pair<Float, Float> {
        return Pair(i.first * pos.second + j.first * pos.first, i.second * pos.second + j.second * pos.first)
    }

    /**
     * The when is exhaustive over Planet, so adding a planet to the enum will not compile until it
     * gets an icon here.
     */
    private fun findingPlanet(planet: BirthChartDetail.Planet): ImageView {
        return when (planet) {
            BirthChartDetail.Planet.SUN -> binding.cardsIcons.ivSun
            BirthChartDetail.Planet.MARS -> binding.cardsIcons.ivMars
            BirthChartDetail.Planet.MERCURY -> binding.cardsIcons.ivMercury
            BirthChartDetail.Planet.MOON -> binding.cardsIcons.ivMoon
            BirthChartDetail.Planet.VENUS -> binding.cardsIcons.ivVenus
            BirthChartDetail.Planet.JUPITER -> binding.cardsIcons.ivJupiter
            BirthChartDetail.Planet.SATURN -> binding.cardsIcons.ivSaturn
            BirthChartDetail.Planet.ASCENDANT -> binding.cardsIcons.ivAscedant
            BirthChartDetail.Planet.RAHU -> binding.cardsIcons.ivRahu
            BirthChartDetail.Planet.KETU -> binding.cardsIcons.ivKetu
        }
    }

    private fun findingZodiac(zodiac: BirthChartDetail.ChartZodiac): ImageView {
        return when (zodiac) {
            BirthChartDetail.ChartZodiac.ARIES -> binding.cardsIcons.ivAries
            BirthChartDetail.ChartZodiac.TAURUS -> binding.cardsIcons.ivTaurus
            BirthChartDetail.ChartZodiac.GEMINI -> binding.cardsIcons.ivGemini
            BirthChartDetail.ChartZodiac.CANCER -> binding.cardsIcons.ivCancer
            BirthChartDetail.ChartZodiac.LEO -> binding.cardsIcons.ivLeo
            BirthChartDetail.ChartZodiac.VIRGO -> binding.cardsIcons.ivVirgo
            BirthChartDetail.ChartZodiac.LIBRA -> binding.cardsIcons.ivLibra
            BirthChartDetail.ChartZodiac.SCORPIO -> binding.cardsIcons.ivScorpius
            BirthChartDetail.ChartZodiac.SAGITTARIUS -> binding.cardsIcons.ivSagittarius
            BirthChartDetail.ChartZodiac.CAPRICORN -> binding.cardsIcons.ivCapricorn
            BirthChartDetail.ChartZodiac.AQUARIUS -> binding.cardsIcons.ivAquarius
            BirthChartDetail.ChartZodiac.PISCES -> binding.cardsIcons.ivPisces
        }
    }

    /**
     * Binds the numbers container again on every call and fails with a NullPointerException if the
     * container id is not in the layout.
     */
    private fun findZodiacNumber(zodiac: BirthChartDetail.ChartZodiac): TextView {
        val cardsNumberContainer =
            BirthChartItemCardNumbersBinding.bind(binding.root.findViewById<ViewGroup>(R.id.cardsNumberContainer)!!)
        return when (zodiac) {
            BirthChartDetail.ChartZodiac.ARIES -> cardsNumberContainer.tv1
            BirthChartDetail.ChartZodiac.TAURUS -> cardsNumberContainer.tv2
            BirthChartDetail.ChartZodiac.GEMINI -> cardsNumberContainer.tv3
            BirthChartDetail.ChartZodiac.CANCER -> cardsNumberContainer.tv4
            BirthChartDetail.ChartZodiac.LEO -> cardsNumberContainer.tv5
            BirthChartDetail.ChartZodiac.VIRGO -> cardsNumberContainer.tv6
            BirthChartDetail.ChartZodiac.LIBRA -> cardsNumberContainer.tv7
            BirthChartDetail.ChartZodiac.SCORPIO -> cardsNumberContainer.tv8
            BirthChartDetail.ChartZodiac.SAGITTARIUS -> cardsNumberContainer.tv9
            BirthChartDetail.ChartZodiac.CAPRICORN -> cardsNumberContainer.tv10
            BirthChartDetail.ChartZodiac.AQUARIUS -> cardsNumberContainer.tv11
            BirthChartDetail.ChartZodiac.PISCES -> cardsNumberContainer.tv12
        }
    }

    /**
     * H00 H01 H02 H03 H04
     * H10 H11 H12 H13 H14
     * H20 H21 H22 H23 H24
     */
    private fun triangleIndex(indexInHouse: Int): Pair<Int, Int> {
        // Maps a planet's order in its house to a cell of the 5×3 grid shown above, starting at
        // the middle row (cell 6) and then spreading out along the top and bottom rows; indexes 8
        // and up fall to cell 0.
        val i = when (indexInHouse) {
            6 -> {
                10
            }
            3 -> {
                12
            }
            0 -> {
                6
            }
            7 -> {
                14
            }
            4 -> {
                11
            }
            1 -> {
                5
            }
            5 -> {
                13
            }
            2 -> {
                7
            }
            else -> {
                0
            }
        }
        // Row-major split with 5 columns, so cell 12 gives column 2, row 2.
        val x = i % 5
        val y = i / 5
        return Pair(x, y)
    }

    /**
     * H0 H1 H2
     * H3 H4 H5
     * H6 H7 H8
     */
    private fun squareIndex(indexInHouse: Int): Pair<Int, Int> {
        // Maps a planet's order in its house to a cell of the 3×3 grid, starting at the centre
        // (cell 4); indexes 8 and up fall to cell 0.
        val i = when (indexInHouse) {
            6 -> {
                5
            }
            3 -> {
                3
            }
            0 -> {
                4
            }
            7 -> {
                8
            }
            4 -> {
                7
            }
            1 -> {
                6
            }
            5 -> {
                1
            }
            2 -> {
                2
            }
            else -> {
                0
            }
        }
        // Row-major split with 3 columns, so cell 7 gives column 1, row 2.
        val x = i % 3
        val y = i / 3
        return Pair(x, y)
    }

    /**
     * Ends pending animations at their final state so no update listener runs after detachment.
     */
    override fun onDetachedFromWindow() {
        // end() moves each animator straight to its final value, so planets and zodiac icons are
        // left at their target state rather than partway.
        valueAnimator?.end()
        valueAnimatorZodiac?.end()
        super.onDetachedFromWindow()
    }
}
