package app.automation

import android.view.ViewGroup
import app.utils.getLayoutInflater
import com.torrinia.pandora.R

/**
 * Inflates one bill item row and returns its root view.
 */
internal class BillItemViewFactory(val adapterBinding: ViewHolderBinding) : (ViewGroup) -> Any? by {
    /**
     * attachToRoot is false; the parent only supplies layout params.
     */
    val lib = ContentBinding.bind(adapterBinding.root.context.getLayoutInflater().inflate(R.layout.vh_pan_choose_bill_item, it, false))
    androidx.activity.l_2.a(lib.tvContent, R.color.black_ar5, 5f)
    lib.root
}
