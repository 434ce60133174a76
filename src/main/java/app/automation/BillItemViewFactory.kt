/*
 * Builds one bill choice row under the given parent, inflating the item layout with the activity's
 * context without attaching it.
 */
package app.automation

import android.view.View
import android.view.ViewGroup
import app.binding.ActivityPanManualMakeBillBinding
import app.binding.ContentBinding
import app.utils.layoutInflater
import com.torrinia.pandora.R
import ui.background.setRoundBackground

internal class BillItemViewFactory(val activityBinding: ActivityPanManualMakeBillBinding) : (ViewGroup) -> View by {
    val itemBinding = ContentBinding.bind(activityBinding.root.context.layoutInflater.inflate(R.layout.vh_pan_choose_bill_item, it, false))
    /**
     * The content text gets a rounded background before the root is returned.
     */
    itemBinding.tvContent.setRoundBackground(R.color.black_ar5, 5)
    itemBinding.root
}
