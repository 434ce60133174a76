/*
 * Mutable flags that say which corners of a background are rounded; all start false.
 */
package ui.background

class CornerSpec {
    var topLeft = false
    var topRight = false
    var bottomLeft = false
    var bottomRight = false
}
