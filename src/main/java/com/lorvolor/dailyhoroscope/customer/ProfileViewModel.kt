package com.lorvolor.dailyhoroscope.customer

private const val LIST_DEBOUNCE_INTERVAL = 500L

private const val PICKER_DEFAULT_YEAR = 1990
private const val AGE_SEVENTEEN = 17
