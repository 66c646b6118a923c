/*
 * Carries one notification's id, text and channel, plus optional sound, badge count and title.
 */
package com.lorvolor.dailyhoroscope.notification

data class Notification(val id: Int, val message: String, val channel: Channel,
                        val sound: Boolean = false, val unreadCount: Int?, val title: String?)
