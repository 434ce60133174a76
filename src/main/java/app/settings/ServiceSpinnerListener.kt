/*
 * Maps a spinner position to a service key in the activity's key list and stores it in
 * preferences. The Ref is shared with its creator, so updating element keeps the caller's current
 * choice in step.
 */
package app.settings

import android.view.View
import android.widget.AdapterView
import com.torrinia.pandora.translate.TranslateConfigActivity
import kotlin.jvm.internal.Ref
import prefs.Preferences

/** Saves the translate service picked in the spinner when it differs from the current one. */
internal class ServiceSpinnerListener(
        private val selectedService: Ref.ObjectRef<String>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A position past the end of the key list makes no write. Reselecting the current key also
        // makes no write.
        TranslateConfigActivity.serviceKeys.getOrNull(position)?.takeIf { it != selectedService.element }?.let {
            Preferences.putString(it, "pandora_translate_service")
            selectedService.element = it
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
