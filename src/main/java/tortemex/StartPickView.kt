package tortemex

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.TitledBinding
import com.torrinia.pandora.R
import app.utils.layoutInflater

class StartPickView(val context: Context) {
    val binding: TitledBinding

    init {
        val inflate = context.layoutInflater.inflate(
            R.layout.layout_pan_float_start_pick,
            null,
            false
        )

        // The layout must contain tvStart. Without it, construction throws a NullPointerException
        // that names the missing resource.
        val tvStart = ViewBindings.findChildViewById<TextView>(inflate, R.id.tvStart) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.tvStart))
        )

        // The layout root must be a ConstraintLayout, or this cast throws.
        val view = inflate as ConstraintLayout

        this.binding = TitledBinding(view, tvStart)
    }
}
