// Stand-in for Splitties' `preferences` module (not served): SharedPreferences-backed property
// delegates, with only the members this project calls.
package splitties.preferences

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty
import splitties.init.appCtx

/**
 * Property delegates read straight from the SharedPreferences file, opened lazily by name in
 * private mode from appCtx, and write through write(). Inside edit { }, those writes pile up in
 * this thread's single editor, which endEdit commits or applies and a throw discards, so reads
 * during the block still return the stored values.
 */
abstract class Preferences(name: String) {
    val prefs: SharedPreferences by lazy { appCtx.getSharedPreferences(name, Context.MODE_PRIVATE) }

    /** The edit open on this thread and whether it commits: other threads' writes go straight to the file. */
    private val openEdit = ThreadLocal<Pair<SharedPreferences.Editor, Boolean>?>()

    /** Writes go to this thread's open edit when there is one, else straight to the file. */
    internal fun write(block: SharedPreferences.Editor.() -> Unit) {
        openEdit.get()?.first?.block() ?: prefs.edit().apply(block).apply()
    }

    fun beginEdit(blocking: Boolean = false) {
        openEdit.set(prefs.edit() to blocking)
    }

    fun endEdit() {
        openEdit.get()?.let { (editor, blocking) -> if (blocking) editor.commit() else editor.apply() }
        openEdit.remove()
    }

    fun abortEdit() {
        openEdit.remove()
    }

    @Suppress("FunctionName")
    protected fun BoolPref(key: String, defaultValue: Boolean) = BoolPref(this, key, defaultValue)
}

abstract class DefaultPreferences : Preferences("${appCtx.packageName}_preferences")

inline fun <P : Preferences> P.edit(blocking: Boolean = false, editions: P.() -> Unit) {
    beginEdit(blocking)
    try {
        editions()
        endEdit()
    } catch (t: Throwable) {
        abortEdit()
        throw t
    }
}

class BoolPref(private val preferences: Preferences, val key: String, private val defaultValue: Boolean) {
    operator fun getValue(thisRef: Any?, prop: KProperty<*>) = preferences.prefs.getBoolean(key, defaultValue)
    operator fun setValue(thisRef: Any?, prop: KProperty<*>, value: Boolean) = preferences.write { putBoolean(key, value) }
}

class IntPref(private val preferences: Preferences, val key: String, private val defaultValue: Int) {
    operator fun getValue(thisRef: Any?, prop: KProperty<*>) = preferences.prefs.getInt(key, defaultValue)
    operator fun setValue(thisRef: Any?, prop: KProperty<*>, value: Int) = preferences.write { putInt(key, value) }
}

class LongPref(private val preferences: Preferences, val key: String, private val defaultValue: Long) {
    operator fun getValue(thisRef: Any?, prop: KProperty<*>) = preferences.prefs.getLong(key, defaultValue)
    operator fun setValue(thisRef: Any?, prop: KProperty<*>, value: Long) = preferences.write { putLong(key, value) }
}

class StringPref(private val preferences: Preferences, val key: String, private val defaultValue: String) {
    operator fun getValue(thisRef: Any?, prop: KProperty<*>): String = preferences.prefs.getString(key, defaultValue)!!
    operator fun setValue(thisRef: Any?, prop: KProperty<*>, value: String) = preferences.write { putString(key, value) }
}

class StringOrNullPref(private val preferences: Preferences, val key: String, private val defaultValue: String?) {
    operator fun getValue(thisRef: Any?, prop: KProperty<*>): String? = preferences.prefs.getString(key, defaultValue)
    operator fun setValue(thisRef: Any?, prop: KProperty<*>, value: String?) = preferences.write { putString(key, value) }
}
