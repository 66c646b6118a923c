package com.lorvolor.dailyhoroscope

fun String?.removeNewLines(): String? {
    return this
        ?.replace("\r", "")
        ?.replace("(\n)+".toRegex(), " ")
        ?.replace("( )+".toRegex(), " ")
}
