/*
 * Builds share intents for plain text or for a rendered JPEG card, and passes the chosen share
 * target to a callback. The image path works off the main thread: it draws an icon, a title, the
 * message, two store badges and a hashtag onto a bitmap, writes it to a cache file and shares it
 * through a FileProvider uri. A module-level flag rejects new image shares while one is running.
 * Both paths end in onShowChooser. On API 22 and later it stores the callback in
 * pendingShareRequests under a fresh request code that also travels in the result broadcast. On
 * older devices it reports "unknown" at once. The Sharing companion only forwards to the top-level
 * functions.
 */
package com.lorvolor.dailyhoroscope

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP_MR1
import android.os.Build.VERSION_CODES.S
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.lorvolor.dailyhoroscope.view.applyParagraphStyle
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.io.use
import kotlin.math.abs
import kotlin.math.max
import mu.KotlinLogging
import splitties.resources.color
import splitties.resources.drawable

class Sharing private constructor() {
    companion object {

        @JvmStatic
        fun shareAsText(context: Context, text: String, callback: (String) -> Unit) {
            shareContentAsText(context, text, callback)
        }

        @JvmStatic
        fun shareAsImage(
            context: Context,
            type: ImageType,
            iconBitmap: Bitmap,
            title: String,
            text: String,
            callback: (String) -> Unit
        ) {
            shareContentAsImage(context, type, iconBitmap, title, text, callback)
        }

        @JvmStatic
        fun shareAsImage(
            context: Context,
            type: ImageType,
            iconRes: Int,
            title: String,
            text: String,
            callback: (String) -> Unit
        ) {
            shareContentAsImage(context, type, iconRes, title, text, callback)
        }


    }
}

const val ICON_SIDE = 100.0f /** side of the icon drawn on the sharing image */
const val ACTION_SHARE_CHART_READING = "ACTION_SHARE_CHART_READING"

private const val KEY_SHARE_CONTENT_ID = "SHARE_CONTENT_ID"
private const val JPEG_QUALITY: Int = 100
private const val PADDING: Float = 30.0f
private const val TEXT_SIZE_STEP: Float = 0.5f

/** Holds callbacks that will be invoked with the selected content sharing target, keyed by request code until the target is reported. */
internal val pendingShareRequests = HashMap<Int, (String) -> Unit>()
/**
 * Each share takes the next value as both the map key and the PendingIntent request code, so
 * broadcasts from successive shares stay distinct.
 */
private val shareRequestSequence = AtomicInteger(100500)
internal val log = KotlinLogging.logger {}
/** Prevents multiple and futile sharing */
private var isImageProcessing = false

/** @see [[shareContentAsImage]] */
fun shareContentAsImage(context: Context, type: ImageType, iconRes: Int, title: String, text: String, callback: (String) -> Unit) {
    /* Obtain icon bitmap */
    val matchedIcon = getBitmapFromVectorDrawable(context, iconRes)
    // A null here means no drawable could be loaded for the id. The share is dropped after
    // logging, and the callback is never called.
    if (matchedIcon == null) {
        log.error { "Can't share info: can't get icon bitmap from vector drawable." }
    } else {
        shareContentAsImage(context, type, matchedIcon, title, text, callback)
    }
}

/** Draws the shared text on an image, stores it as .jpg and offers it to share */
@SuppressLint("CheckResult", "RxLeakedSubscription")    /* returned disposable is never disposed */
fun shareContentAsImage(context: Context, type: ImageType, iconBitmap: Bitmap, title: String, text: String, callback: (String) -> Unit) {
    // The flag is set before any work and is cleared on every exit: the empty-text return, a
    // drawing failure, the finally block of the file write, and the error handler. A path that
    // skipped it would block every later image share.
    when (isImageProcessing) {
        false -> {
            isImageProcessing = true
        }
        true -> {
            log.debug { "Can't share ${type.name}, previous sharing was recently done" }
            return
        }
    }

    log.debug { "Start share ${type.name}" }
    if (text.isEmpty()) {
        isImageProcessing = false
        log.debug { "Can't share ${type.name}: no text" }
        return
    }

    // Drawing, compression and file writing run on the io scheduler, so the caller returns at
    // once. The callback is reached only through onShowChooser.
    Completable.fromRunnable {
        /* Take bitmap to draw sharing on */
        val pictureBitmap = drawShareImage(type, iconBitmap, text, context, title)
        if (pictureBitmap == null) {
            isImageProcessing = false
            log.warn { "Can't paint image for sharing"}
        } else {
            /* Store preview picture as .jpg in out folder to share with */
            val shareImage = ByteArrayOutputStream().use {
                pictureBitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it)
                var file: File? = null
                try {
                    val outDir = File(context.cacheDir, "pictures_tmp")
                    if (!outDir.exists()) {
                        outDir.mkdirs()
                    }
                    file = File.createTempFile(type.filePrefix, ".jpg", outDir)
                    FileOutputStream(file).use { fo ->
                        fo.write(it.toByteArray())
                    }
                } catch (ioEx: IOException) {
                    log.warn(ioEx) { "Problem to create image file for sharing" }
                    file = null
                } finally {
                    isImageProcessing = false
                    pictureBitmap.recycle()   /* app has finished with the bitmap data */
                }
                file
            }
            if (shareImage != null) {
                isImageProcessing = false
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // provider's configured paths. That exception ends the Completable and goes to the
                // error handler below.
                val uri: Uri? = FileProvider.getUriForFile(context, "com.lorvolor.fileprovider", shareImage)
                if (uri == null) {
                    log.error { "Can't share info, image file not found" }
                } else {
                    // The provider derives the MIME type from the file name's extension.
                    val mimeType: String? = context.contentResolver.getType(uri)
                    ShareCompat.IntentBuilder
                            .from(context.unwrapToActivityContext())
                            .setType(mimeType)
                            .setStream(uri)
                            .getIntent()
                            .also {
                                // The activity context only builds the intent. onShowChooser
                                // starts the chooser from the original context.
                                it.action = Intent.ACTION_SEND
                                onShowChooser(context, it, callback)
                            }
                }
            }
        }
    }
    .subscribeOn(Schedulers.io())
    .subscribe(
            {},
            { ex ->
                isImageProcessing = false
                // Any exception thrown inside the runnable ends up here, not only disk errors. The
                // guard has already been released on the line above.
                log.error(ex) { "Can't save sharing picture on disc storage" }
            }
    )
}

/** Function generates share intent for text type and handle choice result */
fun shareContentAsText(context: Context, text: String, callback: (String) -> Unit) {
    log.debug { "Start share text" }
    // Text sharing has no in-progress guard. Empty text returns without calling the callback.
    if (text.isEmpty()) {
        log.debug { "Can't share text: no text" }
        return
    }

    ShareCompat.IntentBuilder
            .from(context.unwrapToActivityContext())
            .setType("text/plain")
            .getIntent()
            .also {
                it.action = Intent.ACTION_SEND
                it.putExtra(Intent.EXTRA_TEXT, text)
                onShowChooser(context, it, callback)
            }
}

/** Handle choice result */
private fun onShowChooser(context: Context, shareIntent: Intent, callback: (String) -> Unit = {}) {
    // API 22 added the createChooser overload that takes an IntentSender, which the system fires
    // with the chosen component. Older releases give no way to learn the target.
    if (SDK_INT >= LOLLIPOP_MR1) {
        val requestCode = shareRequestSequence.getAndIncrement()
        // A chooser dismissed without a pick never broadcasts, so entries left from earlier shares
        // are dropped here.
        pendingShareRequests.clear()
        pendingShareRequests[requestCode] = callback
        // From API 31 a PendingIntent must declare its mutability. It is mutable so the system can
        // add the chosen-component extra to the broadcast. FLAG_UPDATE_CURRENT refreshes the
        // extras of a matching PendingIntent.
        val flags =
                if (SDK_INT >= S)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                else
                    PendingIntent.FLAG_UPDATE_CURRENT

        /* Broadcast that reports the chosen share target */
        val intent = Intent(context, OnShareBroadcastReceiver::class.java)
                .apply {
                    putExtra(KEY_SHARE_CONTENT_ID, requestCode)
                    action = ACTION_SHARE_CHART_READING
                }
        // PendingIntent matching ignores extras, so the distinct request code is what keeps each
        // share's broadcast separate.
        val pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags)
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_via), pendingIntent.intentSender))
    } else {
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_via)))
        // With no way to report the target, the callback gets the literal "unknown" right after
        // the chooser opens.
        callback.invoke("unknown")
    }
}

/**
 * Lays out a fixed design in the type's pixel size, with PADDING 30. The icon spans 30..130 on
 * both axes. The title fills the box to its right, from x 160 to width−30. The message fills the
 * band below it down to the badge row. The badges sit in the bottom-right corner with the hashtag
 * to their left.
 */
private fun drawShareImage(imageType: ImageType, iconBitmap: Bitmap, sharedMessage: String, context: Context, title: String): Bitmap {
    val typefaceLight = ResourcesCompat.getFont(context, R.font.roboto_light)
    val typefaceRegular = ResourcesCompat.getFont(context, R.font.roboto_regular)

    var bitmap = Bitmap.createBitmap(imageType.width, imageType.height, Bitmap.Config.ARGB_8888)

    /* init canvas */
    val canvas = Canvas(bitmap)
    canvas.drawColor(context.color(R.color.colorPrimary))

    val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG)     /* paint for shapes */
    shapePaint.color = Color.WHITE
    shapePaint.style = Paint.Style.FILL

    // Horoscope cards first get a white disc of radius 52 centred on the icon's centre at (80,
    // 80). The disc reaches 2 px past the edges of the 100 px icon.
    if (imageType == ImageType.HOROSCOPE) {
        val cX = PADDING + 50.0f
        val cY = cX
        canvas.drawCircle(cX, cY, 52.0f, shapePaint)
    }

    /* add separator */
    canvas.drawLine(
            PADDING + ICON_SIDE + 30.0f,
            PADDING + 99.0f,
            imageType.width - PADDING,
            PADDING + 99.0f,
            shapePaint)
    // This line at y 130 and the one at y 129 together form a rule 2 px thick along the bottom
    // edge of the title box.
    canvas.drawLine(
            PADDING + ICON_SIDE + 30.0f,
            PADDING + 100.0f,
            imageType.width - PADDING,
            PADDING + 100.0f,
            shapePaint)

    val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)    /* paint for bitmaps */

    /* draw icon to sharing bitmap */
    val iconSrcRect = Rect(0, 0, iconBitmap.width, iconBitmap.height)
    // The whole icon is scaled into a 100 px square at (30, 30), so the layout stays fixed
    // whatever the icon bitmap's size.
    val iconDstRect = Rect(
            PADDING.toInt(),
            PADDING.toInt(),
            (PADDING + ICON_SIDE).toInt(),
            (PADDING + ICON_SIDE).toInt())
    canvas.drawBitmap(iconBitmap, iconSrcRect, iconDstRect, bitmapPaint)

    val headingRect = RectF(
            PADDING + ICON_SIDE + 30.0f,
            PADDING,
            imageType.width - PADDING,
            PADDING + ICON_SIDE)

    // The title starts at the type's maximum size and shrinks until it fits the 100 px tall
    // heading box.
    accommodateAndDrawText(
            typefaceRegular,
            context.resources.getInteger(imageType.titleMaxTextSizeRes).toFloat(),
            title,
            headingRect,
            canvas)

    val googleStoreBadge = BitmapFactory.decodeResource(context.resources, R.drawable.google_store_badge)
    val appStoreBadge = BitmapFactory.decodeResource(context.resources, R.drawable.app_store_badge)
    // The taller badge's height sets the row height, so both badges share one top edge.
    val badgeHeight = max(googleStoreBadge.height, appStoreBadge.height)

    /* android store badge */
    googleStoreBadge.also { gsb ->
        val storeBadgeUpperEdge = imageType.height - badgeHeight
        // The badge is right-aligned with a 30 px margin. Its destination rect matches its own
        // size, so it is drawn unscaled and a shorter badge hangs from the shared top. For
        // example, with 60 and 50 px badges on a 1000 px tall image, the row top is 910 and the 50
        // px badge spans 910..960.
        val storeBadgeLeftEdge = imageType.width - gsb.width - PADDING
        canvas.drawBitmap(
                gsb,
                Rect(0, 0, gsb.width, gsb.height),
                Rect(
                        storeBadgeLeftEdge.toInt(),
                        (storeBadgeUpperEdge - PADDING).toInt(),
                        (imageType.width - PADDING).toInt(),
                        (imageType.height - PADDING - (badgeHeight - gsb.height)).toInt()
                ),
                bitmapPaint)

        /* apple store badge */
        appStoreBadge.also { asb ->
            val appStoreBadgeLeftEdge = storeBadgeLeftEdge - asb.width - PADDING
            // Placed 30 px left of the first badge, with the same top edge and also unscaled.
            canvas.drawBitmap(
                    asb,
                    Rect(0, 0, asb.width, asb.height),
                    Rect(
                            appStoreBadgeLeftEdge.toInt(),
                            (storeBadgeUpperEdge - PADDING).toInt(),
                            (storeBadgeLeftEdge - PADDING).toInt(),
                            (imageType.height - PADDING - (badgeHeight - asb.height)).toInt()
                    ),
                    bitmapPaint)


            /* put titled link */
            val linkRect = RectF(
                    PADDING,
                    storeBadgeUpperEdge - PADDING,
                    appStoreBadgeLeftEdge - PADDING,
                    imageType.height.toFloat())
            // The hashtag HTML is laid out at a fixed size and aligned to the opposite edge, so in
            // left-to-right text it ends next to the badges. Its height is not limited to
            // linkRect.
            val linkLayout = createStaticLayout(
                    typefaceLight,
                    context.resources.getInteger(R.integer.sharingReadingHashTagTextSize).toFloat(),
                    Layout.Alignment.ALIGN_OPPOSITE,
                    HtmlCompat.fromHtml(context.getString(R.string.share_hashtag), HtmlCompat.FROM_HTML_MODE_LEGACY),
                    linkRect.width().toInt())
            // StaticLayout draws at the canvas origin, so the canvas is shifted to the rect's
            // corner and restored afterwards.
            canvas.save()
            canvas.translate(linkRect.left, linkRect.top)
            linkLayout.draw(canvas)
            canvas.restore()


            // The message band runs from 30 px below the heading box to 30 px above the badge row.
            // For example, on a 1000 px tall image with 60 px badges it spans y 160 to 880.
            val messageRect = RectF(
                    PADDING,
                    headingRect.bottom + PADDING,
                    imageType.width - PADDING,
                    imageType.height - (badgeHeight + PADDING + PADDING))

            val messageSize = context.resources.getInteger(R.integer.sharingReadingMessageTextSize).toFloat()
            // applyParagraphStyle returns a nullable value. A null result makes this assertion
            // throw, and the error handler in shareContentAsImage catches it.
            val paragraphed = sharedMessage.applyParagraphStyle()!!
            accommodateAndDrawText(
                    typefaceLight,
                    messageSize,
                    paragraphed,
                    messageRect,
                    canvas)
        }
    }
    return bitmap
}

/** Draws text auto sized to fill given rectangle */
private fun accommodateAndDrawText(typeface: Typeface?, maxTextSize: Float, text: CharSequence, rect: RectF, canvas: Canvas) {
    var tryTextSize = maxTextSize
    var decremented = false
    var layout: StaticLayout

    // The size starts at maxTextSize and drops in 0.5 steps while the layout is taller than the
    // box. Example with max 40: if 38.5 is the first size that fits, it tries 40, 39.5, 39 and
    // 38.5, then uses 38.5. If 40 already fits, it tries 40.5, falls back to 40 and uses that.
    while (true) {
        layout = createStaticLayout(
                typeface,
                tryTextSize,
                Layout.Alignment.ALIGN_NORMAL,
                text,
                rect.width().toInt())
        // Any size above the maximum is undone and sets decremented. After that the loop stops at
        // the first size that fits, so the size can grow at most one step.
        if (layout.height > rect.height() || tryTextSize > maxTextSize) {
            decremented = true
            tryTextSize -= TEXT_SIZE_STEP
            continue
        } else if (layout.height < rect.height()
                       && !decremented) {
            tryTextSize += TEXT_SIZE_STEP
            continue
        }
        break
    }

    /* Text starts at the left edge of the rectangle and is centred vertically inside it */
    canvas.save()
    // The loop stops only once the layout fits, so the offset is half the spare height. A 200 px
    // box holding a 150 px layout starts drawing 25 px down.
    canvas.translate(rect.left, rect.top + abs(rect.height() - layout.height) / 2)
    layout.draw(canvas)
    canvas.restore()
}

/**
 * Text is white and fill-only, with no font padding and plain 1x line spacing. The heights
 * measured in the fitting loop therefore match the drawn text on both branches.
 */
private fun createStaticLayout(typeface: Typeface?, textSize: Float, alignment: Layout.Alignment, text: CharSequence, width: Int): StaticLayout {
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        this.textSize = textSize
        this.typeface = typeface
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    // StaticLayout.Builder exists from API 23. Older releases use the constructor with the same
    // alignment, spacing and padding settings.
    return if (SDK_INT >= Build.VERSION_CODES.M) {
        StaticLayout.Builder
            .obtain(text, 0, text.length, textPaint, width)
            .setAlignment(alignment)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .build()
    } else {
        StaticLayout(text, textPaint, width, alignment, 1f, 0f, false)
    }
}

/** Changes [Drawable] view to bitmap */
private fun getBitmapFromVectorDrawable(context: Context, drawableResId: Int): Bitmap? {
    // The drawable is stretched to a 100 px square whatever its intrinsic size. Null is returned
    // when no drawable loads for the id.
    return context.drawable(drawableResId)?.let { drawable ->
        val w = ICON_SIDE.toInt()
        val h = ICON_SIDE.toInt()
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        bitmap
    }
}
