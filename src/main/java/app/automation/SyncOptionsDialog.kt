package app.automation

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.AsyncListDiffer
import app.binding.DetailBinding
import app.tracker.TrackEvent
import com.torrinia.pandora.R
import kotlin.jvm.internal.Ref

/**
 * Tapping a bill row: sync it to one of the four apps or delete it (ItemActionListener, by index).
 */
internal class SyncOptionsDialog(
    private val binding: DetailBinding,
    private val tracker: TrackEvent,
    private val price: String,
    private val title: String,
    private val appName: String?,
    private val differ: Ref.ObjectRef<AsyncListDiffer<TrackEvent>?>,
) : () -> Unit {
    override fun invoke() {
        AlertDialog.Builder(binding.root.context)
            .setItems(R.array.bill_sync_options, ItemActionListener(binding, tracker, price, title, appName, differ))
            .show()
    }
}
