/*
 * Consumes a horoscope by id. Only when consume returns a positive number does it log the read and
 * send a ShowContent analytics event.
 */
package com.lorvolor.dailyhoroscope.horoscope

suspend fun HoroscopeViewModel.readHoroscope(horoscopeId: Long) {
    if (horoscopeService.consume(horoscopeId) > 0) {
        log.info { "Read horoscope" }
        analyticsEventLogger.log(
            "ShowContent",
            "contentName" to "Horoscope",
            "contentType" to "Horoscope",
            "contentId" to horoscopeId.toString()
        )
    }
}
