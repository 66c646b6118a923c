/*
 * Declares Close, a single shared profile one-off event that carries no data.
 */
package com.lorvolor.dailyhoroscope.customer

object Close : ProfileOneOffEvent()
