/*
 * Singleton one-off profile event; ProfileFragment answers it with an age-restriction warning that
 * closes the screen.
 */
package com.lorvolor.dailyhoroscope.customer

object LegalInformation : ProfileOneOffEvent()
