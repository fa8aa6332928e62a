/*
 * Holds a promo banner's link, image and background color, each null until set.
 */
package com.meldelio.ym.model

class PromoBannerModel {
    var link: String? = null
    var image: String? = null
    var bgColor: String? = null
}
