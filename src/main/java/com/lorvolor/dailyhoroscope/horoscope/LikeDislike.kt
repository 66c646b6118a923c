/*
 * Holds an id with a nullable local like-or-dislike instant; equality compares both fields.
 */
package com.lorvolor.dailyhoroscope.horoscope

import java.time.Instant

data class LikeDislike(val id: Long, val localLikeDislikeDate: Instant?)
