package app.home

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReplySettingBinding
import app.utils.getViewInflater
import app.utils.setOnClickAction
import com.torrinia.pandora.R
import com.torrinia.pandora.win.PandoraTorteMexService
import e.d_2
import io.sentry.q1_2
import kotlinx.coroutines.launch
import util.collectFirst

class ReplyViewHolder(parent: RecyclerView) : RecyclerView.ViewHolder(
    ReplySettingBinding.bind(parent.getViewInflater().inflate(R.layout.vh_reply, parent, false)).root
) {
    init {
        val binding = ReplySettingBinding.bind(itemView)
        val dedRoot = binding.root
        // White card background with rounded corners (radius 10)
        androidx.activity.l_2.a(dedRoot, R.color.white, 10f)
        binding.tvGoDemo.setOnClickAction {
            q1_2.i(parent.context, "https://demo.example/reply-demo")
        }
        val activity = dedRoot.context
        // Only a d_2 context syncs cbReply with pickFlow.
        if (activity is d_2) activity.lifecycleScope.launch {
            PandoraTorteMexService.pickFlow.collectFirst {
                binding.cbReply.isChecked = it
            }
        }
        // Once attached, this listener also fires when the collector changes isChecked, not only
        // on user taps.
        binding.cbReply.setOnCheckedChangeListener(ReplyCheckedListener(binding))
    }
}
