package app.home

import android.content.Context
import android.widget.CompoundButton
import app.binding.AutoInputSettingBinding
import app.binding.CardShareSettingBinding
import app.binding.ReplySettingBinding
import app.binding.TrackerSettingBinding
import app.binding.TranslateSettingBinding
import com.torrinia.pandora.win.PandoraTorteMexService
import kotlinx.coroutines.flow.StateFlow
import prefs.Preferences

/**
 * A card switch. Each view holder's collector also sets isChecked from the service's flow; a value
 * the flow already holds is not sent back, so only a person's tap toggles the feature, and after a
 * tap the switch shows what the flow holds (without overlay permission the feature stays off).
 */
internal open class FeatureSwitchListener(
    private val flow: StateFlow<Boolean>,
    private val toggle: (Context, Boolean) -> Unit,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked != flow.value) {
            toggle(buttonView.context, isChecked)
            buttonView.isChecked = flow.value
        }
    }
}

internal class ReplyCheckedListener(binding: ReplySettingBinding) :
    FeatureSwitchListener(PandoraTorteMexService.pickFlow, PandoraTorteMexService::togglePick)

internal class TranslateCheckedListener(binding: TranslateSettingBinding) :
    FeatureSwitchListener(PandoraTorteMexService.translateFlow, PandoraTorteMexService::toggleTranslate)

internal class InputCheckedListener(binding: AutoInputSettingBinding) :
    FeatureSwitchListener(PandoraTorteMexService.inputFlow, PandoraTorteMexService::toggleInput)

internal class CardShareCheckedListener(binding: CardShareSettingBinding) :
    FeatureSwitchListener(PandoraTorteMexService.cardShareFlow, PandoraTorteMexService::toggleShareCard)

/** The bill button runs with the tracker while its setting (on unless turned off) allows. */
internal class TrackerCheckedListener(binding: TrackerSettingBinding) :
    FeatureSwitchListener(PandoraTorteMexService.trackerFlow, { context, checked ->
        PandoraTorteMexService.toggleTracker(context, checked)
        PandoraTorteMexService.toggleGuard(
            context,
            PandoraTorteMexService.trackerFlow.value && Preferences.get(true, "pandora_auto_bill_show_guard")
        )
    })
