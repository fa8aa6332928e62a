/*
 * Encodes a permission outcome as an Int, 0 through 2 in declaration order, through the overridden
 * value().
 */
package com.meldelio.ym.enums

public enum class RuntimePermissionResultValue {
    PERMISSION_ALLOW {
        override fun value(): Int = 0
    },
    PERMISSION_DENY {
        override fun value(): Int = 1
    },
    PERMISSION_NAVER_ASK_AGAIN {
        override fun value(): Int = 2
    },
    ;

    abstract fun value(): Int
}
