/*
 * Records content shares and reports when the latest share happened, if any.
 */
package com.bravovel.soltetra.freecontent

import com.bravovel.soltetra.server.ContentId

import java.time.Instant

interface SharingService {
    suspend fun shareContent(sharingType: String, contentId: ContentId)
    suspend fun getLastSharingDate(): Instant?

}
