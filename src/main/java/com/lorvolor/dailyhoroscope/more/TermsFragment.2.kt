package com.lorvolor.dailyhoroscope.more

/**
 * The seven positional arguments must be supplied in this order, and the line breaks are HTML, so
 * the text needs HTML rendering.
 */
private const val TEXT_APP_INFO_MESSAGE = "environment: %1\$s<br> customer profile id: %2\$s<br>CUID: %3\$s<br>" +
    "device id: %4\$s<br>secondary id: %5\$s<br> application version : %6\$s<br> push token : %7\$s<br>"

private const val TEXT_APP_INFO_TITLE = "App Info"

private const val TEXT_CHANGE_DEVICE_ID_TITLE = "Generate new DEVICE ID"
/**
 * The first argument is the current device ID and the second is its replacement.
 */
private const val TEXT_CHANGE_DEVICE_ID_MESSAGE = "Current device ID %1\$s <br>will be replaced for device ID <br>%2\$s"

private const val TOUCH_DELAY = 10_000L
