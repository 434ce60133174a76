/*
 * A function object passed to lazy that builds a China-locale year.month.day, 24-hour hour:minute
 * formatter.
 */
package com.torrinia.pandora.bill

import android.icu.text.SimpleDateFormat
import java.util.Locale

object DateFormatFactory : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat {
        return SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)
    }
}
