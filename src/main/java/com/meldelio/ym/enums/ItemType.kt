/*
 * Assigns each item type an Int code, 0 through 4 in declaration order, returned by the value()
 * each constant overrides.
 */
package com.meldelio.ym.enums

public enum class ItemType {
    ITEM_NONE {
        override fun value(): Int = 0
    },
    ITEM_AD {
        override fun value(): Int = 1
    },
    ITEM_IMAGE {
        override fun value(): Int = 2
    },
    ITEM_VIDEO {
        override fun value(): Int = 3
    },
    ITEM_PROMO {
        override fun value(): Int = 4
    },
    ;

    abstract fun value(): Int
}
