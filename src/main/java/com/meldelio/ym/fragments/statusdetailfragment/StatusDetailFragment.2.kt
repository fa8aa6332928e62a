package com.meldelio.ym.fragments.statusdetailfragment

/**
 * Bundle keys for the start position, saved-source flag and status list.
 */
private const val ARG_POSITION = "param_position"
private const val ARG_FROM_SAVED = "param_saved"
private const val ARG_STATUS_LIST = "param_status_list"
