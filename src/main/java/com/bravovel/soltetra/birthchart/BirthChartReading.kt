/*
 * Read-only view of one reading, covering its planet, title, text, like state and when it was
 * read.
 */
package com.bravovel.soltetra.birthchart

import com.bravovel.soltetra.server.BirthChartDetail
import java.time.Instant

interface BirthChartReading {
    val id: Long
    val planet: BirthChartDetail.Planet
    val title: String
    val text: String
    val liked: Boolean

    val readDate: Instant?
    val isRead: Boolean
}
