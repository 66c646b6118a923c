/*
 * Lists the snackbar modes: hidden, no network, or server failure.
 */
package com.lorvolor.dailyhoroscope.splash

enum class SnackBarState { HIDDEN, NO_INET, FAIL }
