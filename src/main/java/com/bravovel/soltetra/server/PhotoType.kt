/*
 * The two photo kinds: face or palm.
 */
package com.bravovel.soltetra.server

enum class PhotoType {
    FACE, PALM
}
