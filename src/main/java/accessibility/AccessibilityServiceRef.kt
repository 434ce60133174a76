package accessibility

import android.accessibilityservice.AccessibilityService
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The running accessibility service. [current] holds it from onServiceConnected until unbind, and
 * is null while the service is off.
 */
class AccessibilityServiceRef(val service: AccessibilityService) {

    companion object {
        val current = MutableStateFlow<AccessibilityServiceRef?>(null)
    }
}
