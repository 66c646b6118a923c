/*
 * Extensions for AlertDialog.Builder. They set the dialog message with paragraph styling on each
 * line break, or add a positive button labelled with the shared ok string.
 */
package com.bravovel.soltetra.coreui

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * getText keeps any styling in the string resource before paragraph styling is added.
 */
fun AlertDialog.Builder.messageWithParagraph(@StringRes stringResId: Int) {
    val text = context.resources.getText(stringResId)
    setMessage(text.applyParagraphStyle())
}

fun AlertDialog.Builder.messageWithParagraph(charSequence: CharSequence) {
    setMessage(charSequence.applyParagraphStyle())
}

fun AlertDialog.Builder.okButtonFirstLetterCapitalized(
    onOk: ((DialogInterface?, Int) -> Unit)? = null
) {
    setPositiveButton(R.string.ok, onOk)
}
