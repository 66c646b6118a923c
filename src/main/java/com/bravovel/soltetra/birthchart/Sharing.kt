/*
 * Renders a text reading into a branded JPEG share card, hands it to the system share chooser, and
 * reports the chosen target to a callback. A share starts in shareContentAsImage (the
 * icon-resource overload first rasterizes the vector icon). The card is drawn by drawShareImage on
 * Dispatchers.IO, written to a temp file in the cache directory, exposed through a FileProvider
 * URI and passed to onShowChooser. The module-level isImageProcessing flag allows one share at a
 * time. pendingShareRequests links each chooser's broadcast id to the callback waiting for it.
 */
package com.bravovel.soltetra.birthchart

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.text.Layout.Alignment
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import mu.KotlinLogging
import splitties.resources.color
import splitties.resources.drawable

/**
 * Set while a share is being prepared, so calls that overlap it are dropped with a debug log. It
 * is cleared on empty text, once the temp file step finishes, and on any caught failure.
 */
private var isImageProcessing = false
/**
 * Callbacks waiting for the chooser result, keyed by the id sent in the broadcast's
 * "SHARE_CONTENT_ID" extra; the receiver takes each out. (Held strongly: nothing else holds a boxed
 * id, so weak keys were dropped at the next GC and the share fact lost.)
 */
internal val pendingShareRequests = HashMap<Int, (String) -> Unit>()
/**
 * Source of chooser request ids. Each id is both the pendingShareRequests key and the
 * PendingIntent request code, so consecutive shares get distinct broadcast PendingIntents.
 */
private val shareRequestSequence = AtomicInteger(100500)

/**
 * Shared logger, internal so other files of the module can log through it too.
 */
internal val log = KotlinLogging.logger { }

fun shareContentAsImage(
    coroutineScope: CoroutineScope,
    context: Context,
    type: ImageType,
    iconRes: Int,
    title: String,
    text: String,
    callback: (String) -> Unit
) {
    // Rasterized to a fixed 100×100 bitmap, the same size as the logo slot in the share card.
    val iconBitmap = context.getBitmapFromVectorDrawable(iconRes)
    if (iconBitmap == null) {
        log.error { "Can't share info: can't get icon bitmap from vector drawable." }
        return
    }

    shareContentAsImage(coroutineScope, context, type, iconBitmap, title, text, callback)
}

@SuppressLint("CheckResult", "RxLeakedSubscription")
fun shareContentAsImage(
    coroutineScope: CoroutineScope,
    context: Context,
    type: ImageType,
    iconBitmap: Bitmap,
    title: String,
    text: String,
    callback: (String) -> Unit
) {
    // Only one share at a time: a call made while a previous one is still rendering or writing is
    // ignored, not queued.
    if (!isImageProcessing) {
        isImageProcessing = true
        log.debug { "Start share ${type.name}" }
        // Empty text leaves nothing to draw, so the flag is released at once and no coroutine is
        // started.
        if (text.isEmpty()) {
            isImageProcessing = false
            log.debug { "Can't share ${type.name}: no text" }
        } else {
            // Rendering, compression and file I/O run off the main thread; any Throwable inside is
            // logged and releases the flag.
            coroutineScope.launch(Dispatchers.IO) {
                try {
                    val sharingBitmap =
                        drawShareImage(
                            type,
                            iconBitmap,
                            text,
                            context,
                            title
                        )

                    if (sharingBitmap != null) {
                        val baos = ByteArrayOutputStream()
                        var tempFile: File? = null
                        baos.use {
                            // Encoded at JPEG quality 100 into memory first, then copied into the
                            // temp file in a single write.
                            sharingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                            try {
                                // The FileProvider configuration for the authority used below must
                                // cover this cache subfolder, otherwise getUriForFile throws.
                                val dir = File(context.cacheDir, "pictures_tmp")
                                if (!dir.exists()) dir.mkdirs()
                                // createTempFile adds a unique part to the name, so repeated
                                // shares of one type do not overwrite each other's files.
                                tempFile = File.createTempFile(type.filePrefix, ".jpg", dir).apply {
                                    FileOutputStream(this).use { fos ->
                                        fos.write(baos.toByteArray())
                                    }
                                }
                            } catch (ex: IOException) {
                                log.warn(ex) { "Problem to create image file for sharing" }
                            } finally {
                                // Runs whether or not the write succeeded; the bitmap is no longer
                                // needed once the JPEG bytes exist.
                                isImageProcessing = false
                                sharingBitmap.recycle()
                            }
                        }
                        // Null when the write failed; then no chooser is shown and the callback is
                        // never called.
                        tempFile?.let { imageFile ->
                            isImageProcessing = false
                            val contentUri =
                                FileProvider.getUriForFile(
                                    context,
                                    context.packageName + ".birthchartfileprovider",
                                    imageFile
                                )

                            if (contentUri == null) {
                                log.error { "Can't share info, image file not found" }
                            } else {
                                // The MIME type is read back from the provider for this URI rather
                                // than hard-coded.
                                val shareIntent =
                                    ShareCompat.IntentBuilder.from(context.unwrapToActivityContext())
                                        .setType(context.contentResolver.getType(contentUri))
                                        .setStream(contentUri)
                                        .intent
                                shareIntent.action = Intent.ACTION_SEND

                                onShowChooser(context, shareIntent, callback)
                            }
                        }
                    } else {
                        isImageProcessing = false
                        log.warn { "Can't paint image for sharing" }
                    }
                } catch (e: Throwable) {
                    log.error(e) { "Can't save sharing picture on disc storage" }
                    isImageProcessing = false
                }
            }
        }
    } else {
        log.debug { "Can't share ${type.name}, previous sharing was recently done" }
    }
}

private fun onShowChooser(
    context: Context,
    shareIntent: Intent,
    callback: (String) -> Unit
) {
    // The createChooser overload that takes an IntentSender exists from API 22; only there can the
    // picked target be reported back.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
        val shareRequestId = shareRequestSequence.getAndIncrement()
        // A chooser dismissed without a pick never broadcasts, so entries left from earlier shares
        // are dropped here.
        pendingShareRequests.clear()
        pendingShareRequests[shareRequestId] = callback
        // API 31+ requires a mutability flag; mutable lets the system add the chosen component to
        // the broadcast intent before sending it.
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            @Suppress("WrongConstant")
            flags = flags or PendingIntent.FLAG_MUTABLE
        }
        val pendingIntent =
            PendingIntent.getBroadcast(
                /* context = */ context,
                /* requestCode = */ shareRequestId,
                /* intent = */ Intent(
                    context,
                    OnShareBroadcastReceiver::class.java
                ).apply {
                    putExtra("SHARE_CONTENT_ID", shareRequestId)
                    action = "ACTION_SHARE_CHART_READING"
                },
                /* flags = */ flags
            )

        context.startActivity(
            Intent.createChooser(
                shareIntent,
                context.getString(R.string.birth_chart_share_via),
                pendingIntent.intentSender
            )
        )
    } else {
        context.startActivity(
            Intent.createChooser(
                shareIntent,
                context.getString(R.string.birth_chart_share_via)
            )
        )
        // Older platforms cannot report the pick, so the callback fires right away with "unknown".
        callback.invoke("unknown")
    }
}

/**
 * Paints the card on a type.width × type.height ARGB canvas. The header row, inside 30px margins,
 * holds a 100px logo and a title box above a double rule. The message body starts at y 160, and
 * store badges with a hashtag line run along the bottom.
 */
private fun drawShareImage(
    type: ImageType,
    iconBitmap: Bitmap,
    shareText: String,
    context: Context,
    title: String
): Bitmap? {
    val fontLight =
        ResourcesCompat.getFont(context, R.font.roboto_light)

    val fontRegular =
        ResourcesCompat.getFont(context, R.font.roboto_regular)

    val bitmap = Bitmap.createBitmap(type.width, type.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(context.color(R.color.birth_chart_sharing_bg_color))

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = context.color(R.color.birth_chart_sharing_text_color)
    paint.style = Paint.Style.FILL

    // Two one-pixel hairlines at y 129 and 130 form a 2px rule under the title box, from its left
    // edge at x 160 to the right margin.
    val lineX = 160f
    val lineY = 129f
    canvas.drawLine(lineX, lineY, type.width - 30f, lineY, paint)
    canvas.drawLine(lineX, lineY + 1f, type.width - 30f, lineY + 1f, paint)

    val shareImagePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    //draw logo
    canvas.drawBitmap(
        iconBitmap,
        Rect(0, 0, iconBitmap.width, iconBitmap.height),
        Rect(
            30,
            30,
            130,
            130
        ),
        shareImagePaint
    )

    //draw title
    accommodateAndDrawText(
        context,
        fontRegular,
        context.resources.getInteger(type.titleMaxTextSizeRes).toFloat(),
        title,
        RectF(
            160f,
            30f,
            type.width - 30f,
            130f
        ),
        canvas
    )

    //draw google play badge
    val googlePlayBadge = BitmapFactory.decodeResource(
        context.resources,
        R.drawable.birth_chart_google_store_badge
    )
    //draw app gallery badge
    val appGalleryBadge =
        BitmapFactory.decodeResource(
            context.resources,
            R.drawable.birth_chart_app_store_badge
        )

    // Badges are top-aligned in a shared row as tall as the taller badge. Each destination rect
    // keeps the badge's own width and height, so neither badge is scaled.
    val badgeHeight = max(googlePlayBadge.height, appGalleryBadge.height)
    // Reserved bottom band: the badge row, the 30px bottom margin and a 30px gap above the row;
    // the message rect's bottom edge stops there.
    val totalHashTagHeight = badgeHeight + 60f
    val googlePlayBadgeLeft = type.width - googlePlayBadge.width - 30f
    canvas.drawBitmap(
        googlePlayBadge,
        Rect(0, 0, googlePlayBadge.width, googlePlayBadge.height),
        Rect(
            googlePlayBadgeLeft.toInt(),
            (type.height - badgeHeight - 30f).toInt(),
            (type.width - 30f).toInt(),
            (type.height - 30f - (badgeHeight - googlePlayBadge.height)).toInt()
        ),
        shareImagePaint
    )
    // Badges are laid out right to left: the Google badge ends at the right margin and the other
    // sits 30px to its left. For example, a width of 1080 with badges 300 and 250 wide gives lefts
    // of 750 and 470, leaving a hashtag width of 470 − 60 = 410.
    val appGalleryBadgeLeft = googlePlayBadgeLeft - appGalleryBadge.width - 30f
    canvas.drawBitmap(
        appGalleryBadge,
        Rect(0, 0, appGalleryBadge.width, appGalleryBadge.height),
        Rect(
            appGalleryBadgeLeft.toInt(),
            (type.height - badgeHeight - 30f).toInt(),
            (googlePlayBadgeLeft - 30f).toInt(),
            (type.height - 30f - (badgeHeight - appGalleryBadge.height)).toInt()
        ),
        shareImagePaint
    )

    //draw hash tag
    val maxHashTagTitleWidth = appGalleryBadgeLeft - 30f - 30f
    // The hashtag is right-aligned within its width, so it ends 30px before the left badge, and it
    // is drawn from the top of the badge row.
    createStaticLayout(
        context,
        fontLight,
        context.resources.getInteger(
            R.integer.birth_chart_sharing_reading_hash_tag_text_size
        ).toFloat(),
        Alignment.ALIGN_OPPOSITE,
        HtmlCompat.fromHtml(
            context.getString(R.string.birth_chart_share_hashtag),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ),
        maxHashTagTitleWidth.toInt()
    ).also { hashTag ->
        val hashTagRect = RectF(
            /* left = */ 30f,
            /* top = */ type.height - badgeHeight - 30f,
            /* right = */ maxHashTagTitleWidth,
            /* bottom = */ type.height.toFloat()
        )
        canvas.save()
        canvas.translate(hashTagRect.left, hashTagRect.top)
        hashTag?.draw(canvas)
        canvas.restore()
    }

    //draw daily message
    val dailyMessageRect = RectF(
        /* left = */ 30f,
        /* top = */ 160f,
        /* right = */ type.width - 30f,
        /* bottom = */ type.height - totalHashTagHeight
    )

    // A null from applyParagraphStyle throws at !!, which the caller's catch logs as a failed
    // share.
    accommodateAndDrawText(
        context,
        fontLight,
        context.resources.getInteger(
            R.integer.birth_chart_sharing_reading_message_text_size
        ).toFloat(),
        shareText.applyParagraphStyle()!!,
        dailyMessageRect,
        canvas
    )

    return bitmap
}

// Shrinks the text size in 0.5 steps until the layout fits the rect (never above maxTextSize),
// then draws it vertically centered in the rect.
private fun accommodateAndDrawText(
    context: Context,
    typeface: Typeface?,
    maxTextSize: Float,
    text: CharSequence,
    rect: RectF,
    canvas: Canvas
) {
    var finalStaticLayout: StaticLayout
    var textWasDecreased = false
    var needsMeasure = true
    var measuredTextSize = maxTextSize
    // For example, with a max of 20 and text that fits, the size goes 20 → 20.5 (over the max, so
    // it shrinks and marks a decrease) → 20, where it stops. Text too tall at 20 goes 19.5, 19,
    // and so on until the layout height fits the rect.
    do {
        finalStaticLayout = createStaticLayout(
            context,
            typeface,
            measuredTextSize,
            Alignment.ALIGN_NORMAL,
            text,
            rect.width().toInt()
        )
        val staticLayoutHeight = finalStaticLayout.height
        // After any decrease the size never grows again, so the loop ends at the first size that
        // fits.
        if (staticLayoutHeight > rect.height() || measuredTextSize > maxTextSize) {
            measuredTextSize -= 0.5f
            textWasDecreased = true
        } else if (staticLayoutHeight < rect.height() && !textWasDecreased) {
            measuredTextSize += 0.5f
        } else {
            needsMeasure = false
        }
    } while (needsMeasure)

    canvas.save()
    // The offset is half the leftover height; for example, a 100px rect and an 80px layout start
    // drawing 10px below rect.top.
    canvas.translate(
        /* dx = */ rect.left,
        /* dy = */ rect.top + (abs(
            abs(rect.height() - finalStaticLayout.height)
        ) / 2)
    )
    finalStaticLayout?.draw(canvas)
    canvas.restore()
}

/**
 * Both branches use a spacing multiplier of 1, no extra spacing and no font padding, so measured
 * heights agree across API levels.
 */
private fun createStaticLayout(
    context: Context,
    typeface: Typeface?,
    textSize: Float,
    align: Alignment,
    message: CharSequence,
    width: Int
): StaticLayout {
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    textPaint.textSize = textSize
    textPaint.typeface = typeface
    textPaint.color = context.color(R.color.birth_chart_sharing_text_color)
    textPaint.style = Paint.Style.FILL

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        StaticLayout.Builder.obtain(message, 0, message.length, textPaint, width)
            .setAlignment(align)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .build()
    } else {
        @Suppress("DEPRECATION")
        StaticLayout(message, textPaint, width, align, 1f, 0f, false)
    }
}

/**
 * Returns null when the resource cannot be loaded; otherwise the drawable is stretched onto a
 * fixed 100×100 canvas, whatever its intrinsic size.
 */
private fun Context.getBitmapFromVectorDrawable(drawableResId: Int): Bitmap? {
    val drawable = drawable(drawableResId)
    return drawable?.let {
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return@let bitmap
    }
}

/**
 * Unwraps only one level: a wrapper's base context is cast straight to Activity.
 */
private fun Context.unwrapToActivityContext(): Activity =
    when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext as Activity
        else -> this as Activity
    }
