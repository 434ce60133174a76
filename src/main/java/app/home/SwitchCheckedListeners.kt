package app.home

import android.widget.CompoundButton
import app.binding.AutoInputSettingBinding
import app.binding.CardShareSettingBinding
import app.binding.ReplySettingBinding
import app.binding.TrackerSettingBinding
import app.binding.TranslateSettingBinding
import com.torrinia.pandora.win.PandoraTorteMexService
import prefs.Preferences

/*
 * The card switches. Each view holder's collector also sets isChecked from the service's flow;
 * a value the flow already holds is not sent back, so only a person's tap toggles the feature,
 * and after a tap the switch shows what the flow holds.
 */

internal class ReplyCheckedListener(private val binding: ReplySettingBinding) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked != PandoraTorteMexService.pickFlow.value) {
            PandoraTorteMexService.togglePick(binding.root.context, isChecked)
            // Without overlay permission the feature stays off, and so does the switch.
            buttonView.isChecked = PandoraTorteMexService.pickFlow.value
        }
    }
}

internal class TranslateCheckedListener(private val binding: TranslateSettingBinding) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked != PandoraTorteMexService.translateFlow.value) {
            PandoraTorteMexService.toggleTranslate(binding.root.context, isChecked)
            // Without overlay permission the feature stays off, and so does the switch.
            buttonView.isChecked = PandoraTorteMexService.translateFlow.value
        }
    }
}

internal class InputCheckedListener(private val binding: AutoInputSettingBinding) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked != PandoraTorteMexService.inputFlow.value) {
            PandoraTorteMexService.toggleInput(binding.root.context, isChecked)
            // Without overlay permission the feature stays off, and so does the switch.
            buttonView.isChecked = PandoraTorteMexService.inputFlow.value
        }
    }
}

internal class TrackerCheckedListener(private val binding: TrackerSettingBinding) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked != PandoraTorteMexService.trackerFlow.value) {
            PandoraTorteMexService.toggleTracker(binding.root.context, isChecked)
            // Without overlay permission the feature stays off, and so does the switch.
            buttonView.isChecked = PandoraTorteMexService.trackerFlow.value
            // The bill button runs with the tracker while its setting (on unless turned off) allows.
            PandoraTorteMexService.toggleGuard(
                binding.root.context,
                PandoraTorteMexService.trackerFlow.value && Preferences.get(true, "pandora_auto_bill_show_guard")
            )
        }
    }
}

internal class CardShareCheckedListener(private val binding: CardShareSettingBinding) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked != PandoraTorteMexService.cardShareFlow.value) {
            PandoraTorteMexService.toggleShareCard(binding.root.context, isChecked)
            // Without overlay permission the feature stays off, and so does the switch.
            buttonView.isChecked = PandoraTorteMexService.cardShareFlow.value
        }
    }
}
