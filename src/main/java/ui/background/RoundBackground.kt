package ui.background

import android.view.View

/** A solid rounded background of colour resource [colorRes] and corner radius [radiusDp]. */
fun View.setRoundBackground(colorRes: Int, radiusDp: Int) {
    BackgroundUtils.ShapeBackground().apply {
        color = BackgroundUtils.ColorValue(colorRes)
        radius = BackgroundUtils.DimensionValue(radiusDp.toFloat())
    }.apply(this)
}
