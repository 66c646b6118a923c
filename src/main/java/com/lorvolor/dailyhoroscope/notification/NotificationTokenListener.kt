/*
 * Receives new push tokens, which NotificationServiceImpl.updateToken passes on unchanged.
 */
package com.lorvolor.dailyhoroscope.notification

interface NotificationTokenListener {

  fun onNewToken(token: String)
}
