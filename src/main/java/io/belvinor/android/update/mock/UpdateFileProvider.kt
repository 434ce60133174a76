package io.belvinor.android.update.mock

import z.b_2

/**
 * Adds no members; all behaviour is inherited from b_2.
 */
class UpdateFileProvider : b_2()
