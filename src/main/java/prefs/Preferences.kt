package prefs

import android.content.Context
import android.content.SharedPreferences

/** Opens the SharedPreferences file behind the store. */
class PreferenceFactory {
    fun create(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
}

/** One SharedPreferences file. Values come first and keys last, as the callers write them. */
class PreferenceFile(context: Context, name: String, factory: PreferenceFactory) {
    private val prefs = factory.create(context, name)

    /** [def] when the key is unset. */
    @Suppress("UNCHECKED_CAST")
    fun <T> read(key: String, type: Class<T>, def: T?): T? =
        if (prefs.contains(key)) prefs.all[key] as T? else def

    fun <T> get(key: String, type: Class<T>, def: T?): T? = read(key, type, def)

    /** A null value removes the key. */
    fun write(value: Any?, key: String) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}

interface PreferenceStore {
    fun storage(): PreferenceFile

    fun <T : Any> get(def: T, key: String): T

    fun put(value: Any?, key: String)
}

/** Holds the store that the Application sets up. */
class PreferenceHolder {
    lateinit var delegate: PreferenceFile

    fun preferences(): PreferenceFile = delegate

    fun <T : Any> get(def: T, key: String): T = delegate.read(key, def.javaClass, def) ?: def

    fun put(value: Any?, key: String) = delegate.write(value, key)
}

object Preferences : PreferenceStore {
    @JvmField
    val store = PreferenceHolder()

    override fun storage(): PreferenceFile = store.delegate

    override fun <T : Any> get(def: T, key: String): T = store.get(def, key)

    override fun put(value: Any?, key: String) = store.put(value, key)

    fun getBoolean(def: Boolean, key: String): Boolean = get(def, key)

    fun putString(value: String?, key: String) = put(value, key)
}
