package com.meldelio.ym.fragments.statuslistfragment

/**
 * Bundle key for the show-IAP flag passed to this fragment.
 */
private const val ARG_SHOW_IAP = "parm_show_iap"
