package app.update

/**
 * Host and query values of the update check; UpdateManager fills them at start.
 */
object UpdateConfig {
    class Param {
        var host = ""
        var rom: String? = null
        var appId: String? = null
        var buildNo: String? = null
    }

    val param = Param()
}
