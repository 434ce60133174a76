/*
 * Carries one update check result, and two results count as equal when their version, download
 * link and md5 match, even if notes or flags differ.
 */
package io.belvinor.android.update.model

import androidx.annotation.Keep

@Keep
class Upgrade {
    // 下载链接
    var downloadUrl: String? = null

    // 新版本号
    var availableVersion: String? = null

    // 更新日志
    var releaseNotes: String? = null

    // 文件校验
    var md5: String? = null

    // 通知是否强制更新
    var forceUpdate = false

    // 是否有更新
    var hasUpdate = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any subclass instance is treated as unequal, even with the same fields.
        if (javaClass != other?.javaClass) return false

        other as Upgrade

        if (availableVersion != other.availableVersion) return false
        if (downloadUrl != other.downloadUrl) return false
        if (md5 != other.md5) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, with null counted as 0, so all-null
        // fields hash to 0.
        var result = availableVersion?.hashCode() ?: 0
        result = 31 * result + (downloadUrl?.hashCode() ?: 0)
        result = 31 * result + (md5?.hashCode() ?: 0)
        return result
    }
}
