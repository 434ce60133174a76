package io.belvinor.android.update.mock

import androidx.core.content.FileProvider

/**
 * Adds no members; all behaviour is inherited from FileProvider.
 */
class UpdateFileProvider : FileProvider()
