/*
 * Builds the reply-setting card row: it inflates vh_reply, styles the card and opens a demo page
 * from tvGoDemo. While a BaseActivity host is alive, it keeps the cbReply checkbox in step with
 * the service's pickFlow. User changes to the checkbox go to ReplyCheckedListener, which gets the
 * binding.
 */
package app.home

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReplySettingBinding
import app.utils.viewInflater
import app.utils.setOnClickAction
import com.torrinia.pandora.R
import com.torrinia.pandora.win.PandoraTorteMexService
import base.BaseActivity
import io.sentry.UpdateUtils
import kotlinx.coroutines.launch
import ui.background.setRoundBackground
import kotlinx.coroutines.flow.collectLatest

class ReplyViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    ReplySettingBinding.bind(parent.viewInflater.inflate(R.layout.vh_reply, parent, false)).root
) {
    init {
        val binding = ReplySettingBinding.bind(itemView)
        val cardView = binding.root
        // White card background with rounded corners (radius 10)
        cardView.setRoundBackground(R.color.white, 10)
        binding.tvGoDemo.setOnClickAction {
            UpdateUtils.openUrl(parent.context, "https://demo.example/reply-demo")
        }
        val activity = cardView.context
        // Only a BaseActivity context syncs cbReply with pickFlow.
        if (activity is BaseActivity) activity.lifecycleScope.launch {
            PandoraTorteMexService.pickFlow.collectLatest {
                binding.cbReply.isChecked = it
            }
        }
        // Setting isChecked from pickFlow also fires this listener whenever the checked state
        // actually changes.
        binding.cbReply.setOnCheckedChangeListener(ReplyCheckedListener(binding))
    }
}
