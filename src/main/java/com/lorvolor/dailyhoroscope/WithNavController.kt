package com.lorvolor.dailyhoroscope

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/**
 * Runs [block] on the NavController that hosts this fragment.
 */
fun Fragment.withNavController(block: NavController.() -> Unit) {
    findNavController().block()
}
