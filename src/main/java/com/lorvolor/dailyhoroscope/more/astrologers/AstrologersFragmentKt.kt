/*
 * Extension helpers for the astrologer screens: string formatting, avatar loading and building
 * photo URLs.
 */
@file:JvmName("AstrologersFragmentKt")

package com.lorvolor.dailyhoroscope.more.astrologers

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.target.ViewTarget
import com.lorvolor.dailyhoroscope.GlideApp
import com.lorvolor.dailyhoroscope.Person
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.utils.GlideCircleCropBorder

import java.util.Locale

import splitties.init.appCtx

/**
 * Puts the receiver into a string resource through the application context, so no view or activity
 * is needed.
 */
fun String.fixItalicClippingText() =
    appCtx.resources.getString(R.string.fix_italic_clipping_text, this)

/**
 * Loads the image with a circular crop and a border as thick as the dimension resource. Returns
 * Glide's target so the caller can clear the request.
 */
fun ImageView.renderAvatar(url: String): ViewTarget<ImageView, Drawable> = GlideApp
    .with(this.context)
    .load(url)
    .transform(
        GlideCircleCropBorder(
            this.context.resources.getDimension(R.dimen.photo_border_thickness),
            true
        )
    )
    .into(this)

val Person.photoUrl: String
    get() = System.getProperty("soltetra.photoBaseUrl", "https://ws1.api.example/web-services/api/adhg/photo/") + photoId + "?photoShape=ROUND"

/**
 * Locale.US keeps the dot as decimal separator, so 3.456f gives "3.46".
 */
fun Float.apply2DecimalsFormat(): String = String.format(Locale.US, "%.2f", this)

internal const val MIN_AMOUNT_OF_RATING_TO_FORMAT = 1000.0
