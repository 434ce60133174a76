/*
 * Names the request headers that carry the two tokens and the refresh endpoint URL; toString
 * labels them IfToken.
 */
package app.auth

data class TokenConfig(
    val accessKey: String = "x-jike-access-token",
    val refreshKey: String = "x-jike-refresh-token",
    val refreshApi: String = "https://auth.example/app_auth_tokens.refresh"
) {
    override fun toString(): String {
        return "IfToken(accessKey=$accessKey, refreshKey=$refreshKey, refreshApi=$refreshApi)"
    }
}
