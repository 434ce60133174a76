/*
 * Builds background drawables for views from colour and dimension values that resolve against the
 * view's Context. ShapeBackground.apply turns its settings into a tinted RoundRectShape through
 * createRoundRect. It caps large radii at half the view height, and it defers to
 * LayoutChangeRedraw when the view has no height yet. StrokeBackground.apply instead builds a
 * GradientDrawable with an outline around a fill.
 */
package ui.background

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.view.View
import androidx.annotation.DimenRes
import app.collect.color
import app.util.GeneralUtils
import com.torrinia.pandora.R
import kotlin.math.min

object BackgroundUtils {
    fun createRoundRect(color: Int, radius: Int, corners: CornerSpec): ShapeDrawable {
        // RoundRectShape takes eight values, an x and a y radius for each corner, in the order
        // top-left, top-right, bottom-right, bottom-left. Corners that are not flagged stay at 0
        // and are drawn square.
        val r = FloatArray(8)

        if (corners.topLeft) {
            r.fill(radius.toFloat(), 0, 2)
        }
        if (corners.topRight) {
            r.fill(radius.toFloat(), 2, 4)
        }
        if (corners.bottomRight) {
            r.fill(radius.toFloat(), 4, 6)
        }
        if (corners.bottomLeft) {
            r.fill(radius.toFloat(), 6, 8)
        }

        return ShapeDrawable(RoundRectShape(r, null, null)).apply {
            when {
                // SRC_IN makes the given colour replace the shape's paint inside its outline. API
                // 29 and above use BlendModeColorFilter; older levels use the deprecated
                // PorterDuff overload.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)

                else -> @Suppress("DEPRECATION") setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    abstract class BackgroundStyle
    class ShapeBackground : BackgroundStyle() {
        var color = ColorValue(0)
        /**
         * All four corners are rounded by default.
         */
        val corners = CornerSpec().apply {
            topLeft = true
            topRight = true
            bottomLeft = true
            bottomRight = true
        }
        var radius = DimensionValue(4F)

        fun apply(view: View) {
            val color = color.resolve(view.context)
            val radius = radius.resolve(view.context)
            // Only radii above 8dp need the view height. The default of 4dp is applied directly.
            val maxRadius = GeneralUtils.dpToPx(view.context, 8F)

            // Radii above 8dp are capped at half the view height; before the first
            // layout the height is unknown, so a transparent placeholder is used until then
            when {
                radius <= maxRadius -> {
                    val shape = createRoundRect(color, radius, corners)
                    view.background = shape
                }

                view.height == 0 -> {
                    val temp =
                        ColorDrawable(view.context.color(R.color.transparent))
                    view.background = temp

                    // After the next layout, the listener replaces the placeholder with the
                    // rounded shape, using the same half-height cap.
                    val listener = LayoutChangeRedraw(temp, color, radius, corners)
                    view.addOnLayoutChangeListener(listener)
                }

                else -> {
                    // For example, a radius of 60px on a view 48px tall becomes 24px, which gives
                    // fully rounded ends.
                    val realRadius = min(radius, view.height / 2)
                    val shape = createRoundRect(color, realRadius, corners)
                    view.background = shape
                }
            }
        }
    }

    class StrokeBackground : BackgroundStyle() {
        var strokeColor = ColorValue(0)
        val fillColor = ColorValue(R.color.transparent)
        var strokeWidth = DimensionValue(0.5f)
        var cornerRadius = DimensionValue(4F)

        fun apply(view: View) {
            val drawable = GradientDrawable()
            drawable.cornerRadius = cornerRadius.resolve(view.context).toFloat()
            drawable.setStroke(
                strokeWidth.resolve(view.context),
                strokeColor.resolve(view.context),
                GeneralUtils.dpToPx(view.context, 0F).toFloat(),
                GeneralUtils.dpToPx(view.context, 0F).toFloat(),
            )
            drawable.setColor(fillColor.resolve(view.context))
            view.background = drawable
        }
    }

    class ColorValue(val resId: Int) {
        private val value: Int? = null

        fun resolve(context: Context): Int {
            // An explicit value takes priority; otherwise resId is looked up as a colour resource.
            return value ?: context.color(resId)
        }
    }

    class DimensionValue(val dp: Float, @param:DimenRes private val dimenRes: Int? = null) {
        val px: Int? = null

        fun resolve(context: Context): Int {
            // Resolution order: the dimension resource if one is given, then px, then dp converted
            // for the context.
            return dimenRes?.let { context.resources.getDimensionPixelSize(it) }
                ?: px
                ?: GeneralUtils.dpToPx(context, dp)
        }
    }
}
