/*
 * Immutable value pairing an icon-style flag with optional text; both default to false and null.
 */
package com.torrinia.pandora.bill

import androidx.annotation.Keep

/**
 * Keeps code shrinkers from removing or renaming this class and its members.
 */
@Keep
data class AutoBillFloatStyle(val isIconStyle: Boolean = false, val text: String? = null)
