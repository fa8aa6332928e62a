/*
 * Maps each fragment tag constant to a fixed lowercase string through the abstract value() that
 * every constant overrides.
 */
package com.meldelio.ym.enums

public enum class FragmentTags {
    STATUS_LIST_FRAGMENT {
        override fun value(): String = "status_list_fragment"
    },
    STATUS_DETAIL_LIST_FRAGMENT {
        override fun value(): String = "status_detail_list_fragment"
    },
    SAVED_STATUS_FRAGMENT {
        override fun value(): String = "saved_status_fragment"
    },
    PRIVACY_POLICY_FRAGMENT {
        override fun value(): String = "privacy_policy_fragment"
    },
    IAP_FRAGMENT {
        override fun value(): String = "iap_fragment"
    },
    ;

    /**
     * Callers use this string, not the enum name, as the tag.
     */
    abstract fun value(): String

}
