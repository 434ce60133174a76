/*
 * Fills one choice cell: it binds the view, shows the string, draws a 1 dp white_ar30 outline with
 * 5 dp corners, and makes a click pick that string through the shared helper.
 */
package tortemex

import android.view.View
import ui.background.BackgroundUtils.ColorValue
import ui.background.BackgroundUtils.DimensionValue
import ui.background.BackgroundUtils.StrokeBackground
import com.torrinia.pandora.R
import vh.ChooseTextItemBinding

class ChooseTextBinder(
    private val helper: ChooseTextHelper
) : (View, String) -> Unit {

    override fun invoke(view: View, item: String) {
        val b = ChooseTextItemBinding.bind(view)

        b.tvText.text = item

        // The outline and click listener are set again on every bind, so recycled cells never keep
        // a previous item's listener.
        StrokeBackground().apply {
            strokeColor = ColorValue(R.color.white_ar30)
            strokeWidth = DimensionValue(dp = 1f)
            cornerRadius = DimensionValue(dp = 5f)
        }.apply(b.root)

        b.root.setOnClickListener(PickTextClickListener(item, helper))
    }
}
