/*
 * Declares an empty class with no fields, methods or behaviour of its own.
 */
package com.bravovel.soltetra.birthchart

class `BirthChartLike$$ExternalSyntheticBackport0` {
}
