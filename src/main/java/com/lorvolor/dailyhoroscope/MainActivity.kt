package com.lorvolor.dailyhoroscope

// Magic number.
private const val START_NUM_OF_DIGITS = 2
private const val DP_PER_DIGIT = 4
/**
 * Menu item ids run from 1 to 5 and must stay distinct.
 */
private const val MENU_ITEM_HOROSCOPE = 1
private const val MENU_ITEM_BIRTH_CHART = 2
private const val MENU_ITEM_OUR_APPS = 3
private const val MENU_ITEM_INBOX = 4
private const val MENU_ITEM_MORE = 5
private const val MAX_BADGE_NUM = 99
