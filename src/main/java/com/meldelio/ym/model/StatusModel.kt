/*
 * Describes one list entry: a file path, an item type code, and optionally a native ad with its ad
 * index.
 */
package com.meldelio.ym.model

import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.meldelio.ym.enums.ItemType
import java.io.Serializable

class StatusModel : Serializable {
    var filePath :String?=null

    /**
     * Stores the enum's int value; it starts as ITEM_NONE, so an entry built with the no-argument
     * constructor has no type.
     */
    var itemType : Int =ItemType.ITEM_NONE.value()
    var nativeAd: UnifiedNativeAd? = null
    var adIndex: Int = 0
    constructor() {

    }

    constructor(itemType: Int) {
        this.itemType = itemType
    }
    constructor(itemType: Int, adIndex:Int) {
        this.itemType = itemType
        this.adIndex = adIndex
    }
}
