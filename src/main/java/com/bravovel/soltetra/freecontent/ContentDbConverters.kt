/*
 * Converts ContentId to and from its encoded string for storage, passing null through both ways.
 */
package com.bravovel.soltetra.freecontent

import com.bravovel.soltetra.server.ContentId

object ContentDbConverters {
    @JvmStatic
    fun toContentId(value: String?) =
        value?.let { ContentId.decode(value) }

    @JvmStatic
    fun fromContentId(value: ContentId?) =
        value?.encode()
}
