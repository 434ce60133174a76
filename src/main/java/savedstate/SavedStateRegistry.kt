package savedstate

import android.annotation.SuppressLint
import android.os.Bundle
import m.b_2

/**
 * A SavedStateRegistry lets you participate in state restoration process. You can consume
 * restored state or register a [SavedStateProvider] - a callback that supplies your state
 * when it is saved.
 */
@SuppressLint("RestrictedApi")
class SavedStateRegistry {
    /**
     * Null when nothing is left to consume; it is also reset to null once its last key has been
     * taken.
     */
    var restoredState: Bundle? = null

    val providers = b_2<String, SavedStateProvider>()
    var attached = false
    var isRestored = false

    interface OnRecreateListener {
        /**
         * Called when the [SavedStateRegistryOwner] owner with
         * this listener is recreated.
         *
         * @param[owner] The owner that is recreated
         */
        fun onRecreated(owner: SavedStateRegistryOwner)
    }

    /**
     * Consume restored state.
     *
     * The state for [key] is removed from the restored state once it is returned.
     * **Returning a null from this method means
     * that there is no restored state associated with the provided key**.
     *
     * @param key The key for which your previously state was stored.
     * @return Restored state.
     */
    fun consumeRestoredStateForKey(key: String): Bundle? {
        // Throws IllegalStateException when called before attached is set.
        check(attached) { "You can consumeRestoredStateForKey only after super.onCreate of corresponding component" }
        restoredState?.let { restored ->
            val result = restored.getBundle(key)
            // Removing the key means each saved Bundle is handed out once; a second call for the
            // same key returns null.
            restoredState?.remove(key)
            // True when the bundle is null or empty, so an emptied bundle is dropped and later
            // calls return null straight away.
            if (restoredState?.isEmpty != false) {
                restoredState = null
            }
            return result
        }
        return null
    }

    /**
     * Register a [SavedStateProvider] under the given key.
     *
     * @param key      A key to which your [SavedStateProvider] will be associated. You will
     * use that key to consume restored state
     * @param provider A [SavedStateProvider] that supplies the state to save.
     * @throws IllegalArgumentException if a provider is already registered for [key].
     */
    fun registerSavedStateProvider(
        key: String,
        provider: SavedStateProvider,
    ) {
        // Throws IllegalArgumentException whenever this call returns non-null; the doc above
        // describes that as a duplicate key.
        require(providers.d(key, provider) == null) {
            "SavedStateProvider with the given key is already registered"
        }
    }

    /**
     * A callback that supplies state to be saved for this [SavedStateRegistry].
     */
    fun interface SavedStateProvider {
        /**
         * The method where the implementation should save state to a [Bundle],
         * which will be available in the [consumeRestoredStateForKey]
         *
         * @return A [Bundle] with your saved state.
         */
        fun saveState(): Bundle
    }
}
