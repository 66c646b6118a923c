/*
 * Two callbacks, show and hide, taking no arguments and returning nothing.
 */
package com.lorvolor.dailyhoroscope.banner

interface BannerVisibilityListener {
    
    fun show()
    
    fun hide()
}
