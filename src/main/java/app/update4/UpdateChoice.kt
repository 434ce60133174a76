/*
 * Three outcomes a user can give to an update prompt.
 */
package app.update4

enum class UpdateChoice {
    Update, Ignore, Cancel
}
