/*
 * Declares a singleton with no members, usable as a marker value.
 */
package com.lorvolor.dailyhoroscope.splash

object GoToMain
