package tortemex

import android.widget.Button
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.binding.FrameButtonBinding
import com.torrinia.pandora.R
import app.utils.layoutInflater
import kotlin.jvm.internal.Lambda

/**
 * Inflated with no parent, so the caller decides where the button goes. If btnCardShare is
 * missing, this throws a NullPointerException naming that resource. If the root is not a
 * FrameLayout, the cast throws instead.
 */
class ShareButtonInflater(private val owner: TorteMexController) : Lambda<FrameButtonBinding>(0), () -> FrameButtonBinding {
    override fun invoke(): FrameButtonBinding {
        val inflater = owner.context.layoutInflater
        val rootView = inflater.inflate(
            R.layout.layout_share_card_button,
            null,
            false
        )

        val vBtnShare = ViewBindings.findChildViewById<Button>(rootView, R.id.btnCardShare)

        if (vBtnShare != null) {
            return FrameButtonBinding(
                rootView as FrameLayout,
                vBtnShare
            )
        } else {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(R.id.btnCardShare)
                )
            )
        }
    }
}
