package com.torrinia.pandora.win

import access.AccessEvent
import access.accessEvents
import accessibility.AccessibilityServiceRef
import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.view.accessibility.AccessibilityEvent

/**
 * Lets the floating windows read and act on other apps' windows: it keeps itself in
 * [AccessibilityServiceRef.current] while connected and passes every event to [accessEvents].
 */
class PandoraAccessibilityService : AccessibilityService() {

    public override fun onServiceConnected() {
        super.onServiceConnected()
        AccessibilityServiceRef.current.value = AccessibilityServiceRef(this)
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        accessEvents.tryEmit(AccessEvent(this, event))
    }

    override fun onInterrupt() {
    }

    override fun onUnbind(intent: Intent?): Boolean {
        if (AccessibilityServiceRef.current.value?.service === this) {
            AccessibilityServiceRef.current.value = null
        }
        return super.onUnbind(intent)
    }
}
