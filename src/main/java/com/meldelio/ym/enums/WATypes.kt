/*
 * Gives each constant an Int code, 0 through 5 in declaration order, read through value(); NONE
 * and ALL hold the two highest codes.
 */
package com.meldelio.ym.enums

enum class WATypes {
    WA_ONLY {
        override fun value(): Int = 0
    },
    WA_WITH_BUSINESS {
        override fun value(): Int = 1
    },
    BUSINESS_ONLY {
        override fun value(): Int = 2
    },
    FROM_SAVED {
        override fun value(): Int = 3
    },
    NONE {
        override fun value(): Int = 4
    },
    ALL {
        override fun value(): Int = 5
    },
    ;

    abstract fun value(): Int
}
