// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): an
// in-memory tree of values by path, shared by the process. A value listener gets the current
// value when attached and again on each write to its path, on the main thread.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}

class DatabaseError internal constructor(val code: Int, val message: String) {
    override fun toString() = "DatabaseError: $message"
}

class DataSnapshot internal constructor(val key: String?, private val value: Any?) {
    fun exists() = value != null

    fun getValue(): Any? = value

    /**
     * The library maps a value onto the given class and throws DatabaseException when it cannot;
     * here a mismatch just gives null.
     */
    fun <T> getValue(valueType: Class<T>): T? = if (valueType.isInstance(value)) valueType.cast(value) else null
}

class FirebaseDatabase private constructor() {
    internal val values = HashMap<String, Any?>()
    internal val listeners = HashMap<String, MutableList<ValueEventListener>>()
    internal val mainHandler = Handler(Looper.getMainLooper())

    fun getReference(): DatabaseReference = DatabaseReference(this, "")

    fun getReference(path: String): DatabaseReference = getReference().child(path)

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance() = instance
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: String) {
    val key: String? get() = path.substringAfterLast('/').ifEmpty { null }

    fun child(pathString: String) = DatabaseReference(database, "$path/${pathString.trim('/')}")

    fun setValue(value: Any?): Task<Void> {
        synchronized(database) { database.values[path] = value }
        // Only listeners of this exact path hear the write; in the library, listeners on parent
        // and child paths are notified too.
        database.listeners[path].orEmpty().toList().forEach { notify(it) }
        return Tasks.forResult(null)
    }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        synchronized(database) { database.listeners.getOrPut(path) { mutableListOf() }.add(listener) }
        notify(listener)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        synchronized(database) { database.listeners[path]?.remove(listener) }
    }

    private fun notify(listener: ValueEventListener) {
        database.mainHandler.post {
            if (database.listeners[path]?.contains(listener) == true) {
                listener.onDataChange(DataSnapshot(key, synchronized(database) { database.values[path] }))
            }
        }
    }
}
