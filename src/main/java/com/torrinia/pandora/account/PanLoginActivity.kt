package com.torrinia.pandora.account

import android.os.Bundle
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.account.AccountStore
import app.collect.showToast
import app.util.GeneralUtils
import app.utils.setOnClickAction
import base.BaseActivity
import com.torrinia.pandora.databinding.ActivityPanLoginBinding
import kotlinx.coroutines.launch
import ui.insets.applyStatusBarInsets

/** Sign-in with phone number and code; closes once signed in. */
class PanLoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPanLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarInsets(onStatusBarHeight = { top ->
            binding.layActionBar.apply {
                setPadding(paddingLeft, top, paddingRight, paddingBottom)
                updateLayoutParams { height = GeneralUtils.dipToPx(context, 50) + top }
            }
        })
        binding.ivBack.setOnClickAction { finish() }
        binding.btnGetCode.setOnClickAction {
            val phone = binding.etPhone.text.toString().trim()
            if (phone.isEmpty()) {
                showToast("请输入手机号")
                return@setOnClickAction
            }
            lifecycleScope.launch {
                runCatching { AccountStore.instance().sendCode(phone) }
                    .onSuccess { showToast("验证码已发送") }
                    .onFailure { showToast("验证码发送失败") }
            }
        }
        binding.btnLogin.setOnClickAction {
            val phone = binding.etPhone.text.toString().trim()
            val code = binding.etCode.text.toString().trim()
            if (phone.isEmpty() || code.isEmpty()) {
                showToast("请输入手机号和验证码")
                return@setOnClickAction
            }
            lifecycleScope.launch {
                runCatching { AccountStore.instance().login(phone, code) }
                    .onSuccess {
                        showToast("登录成功")
                        finish()
                    }
                    .onFailure { showToast("登录失败") }
            }
        }
    }
}
