package com.lorvolor.dailyhoroscope

import android.content.Context
import android.graphics.Bitmap

/**
 * The private constructor prevents instances, so only the static entry points are used.
 */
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

        /**
         * Same as the Bitmap overload, but the icon comes from a resource ID.
         */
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
