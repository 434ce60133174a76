/*
 * Chooses the certificate cleaner by Android API level. The level is read by reflection, so the
 * code also runs where android.os.Build is absent.
 */
package platform.sdk

import platform.android.AndroidCertificateCleaner
import platform.base.PlatformBase
import platform.cleaner.BasicCertificateCleaner
import platform.cleaner.CertificateCleaner

open class PlatformProvider : PlatformBase() {
    override fun buildCleaner(): CertificateCleaner {
        return when {
            SdkIntHolder.shouldUseBasicCleaner -> BasicCertificateCleaner()
            else -> AndroidCertificateCleaner()
        }
    }

    private object SdkIntHolder {
        val sdkInt: Int? =
            try {
                val value = Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
                // A missing class, a non-Int field, or a value of zero or less all leave sdkInt
                // null.
                value?.takeIf { it > 0 }
            } catch (t: Throwable) {
                null
            }

        /**
         * Only a known level below 34 selects the basic cleaner; an unknown level falls through to
         * the Android cleaner.
         */
        val shouldUseBasicCleaner: Boolean
            get() = sdkInt?.let { it < 34 } == true
    }
}
