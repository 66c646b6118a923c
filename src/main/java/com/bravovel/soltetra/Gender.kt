/*
 * Enum with two gender constants for use elsewhere in the program.
 */
package com.bravovel.soltetra

enum class Gender {
    MALE, FEMALE
}
