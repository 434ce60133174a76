package holders

import g2.d_2

/**
 * Created once on first access to the object and shared by every caller.
 */
object SharedHolder {
    val shared = d_2()
}
