/*
 * Shows a JSON object from the json_str extra as indented text, padded below the status bar. It
 * closes with a toast when the extra is missing or empty.
 */
package com.torrinia.pandora.json

import android.os.Bundle
import base.BaseActivity
import app.binding.ActivityJsonViewerBinding
import app.collect.showToast
import format.toIndentedText
import org.json.JSONObject
import ui.insets.applyStatusBarInsets

class JsonViewerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityJsonViewerBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // Status bar inset: pad the top of the root view
        applyStatusBarInsets(onStatusBarHeight = { top ->
            binding.rootView.apply {
                setPadding(paddingLeft, top, paddingRight, paddingBottom)
            }
        })
        var isInit = false
        intent?.apply {
            val jsonStr = getStringExtra("json_str")
            if (!jsonStr.isNullOrEmpty()) {
                // Text that is not a JSON object makes the JSONObject constructor throw
                // JSONException.
                binding.tvContent.text = JSONObject(jsonStr).toIndentedText(0)
                isInit = true
            }
        }
        // isInit stays false when the intent is null or the extra is null or empty; finish only
        // requests closing, so the toast still shows.
        if (!isInit) {
            finish()
            showToast("json 数据为空")
        }
    }
}
