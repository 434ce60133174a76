package com.torrinia.pandora.settings

import androidx.core.view.isVisible
import app.account.AccountStore
import app.binding.ActivityPanSettingsBinding

/** Keeps the rows in step with the sign-in state: "注销账号" only while signed in. */
suspend fun loadSettingsState(binding: ActivityPanSettingsBinding) {
    AccountStore.instance().sessionFlow.collect {
        binding.layCancelAccount.isVisible = it != null
    }
}
