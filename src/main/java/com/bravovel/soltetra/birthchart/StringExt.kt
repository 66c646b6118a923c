/*
 * Turns bare http, https and market URLs into anchors and newlines into <br>, masking existing
 * href URLs as ":/_/" so they are not wrapped twice.
 */
package com.bravovel.soltetra.birthchart

fun String.convertLinksToHTMLFormat() = replace(
    "<a href=\"(http|https|market)://".toRegex(),
    "<a href=\"$1:/_/"
)
    .replace(
        "(http|https|market)(://[^<>[:space:]]+[[:alnum:]/])".toRegex(),
        "<a href=\"$1$2\">$1$2</a>"
    )
    .replace(
        "<a href=\"(http|https|market):/_/".toRegex(),
        "<a href=\"$1://"
    )
    .replace("\n".toRegex(), "<br>")
