/*
 * Room database holding the Contact table, handed out as a single process-wide instance through
 * getDatabase.
 */
package org.dorredex.methodistmobile.contacts.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [Contact::class],
    version = 1,
    exportSchema = false
)
abstract class ContactDatabase : RoomDatabase() {
    abstract fun contactDao(): ContactDao

    companion object {
        /**
         * Volatile makes a newly assigned instance visible to other threads.
         */
        @Volatile
        private var INSTANCE: ContactDatabase? = null

        fun getDatabase(context: Context): ContactDatabase {
            // The check and the build both happen under the lock, so concurrent first calls create
            // only one database.
            synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    // The application context keeps an Activity from being held for the database's
                    // lifetime. A version change wipes the stored rows instead of migrating them.
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        ContactDatabase::class.java,
                        "contact_database"
                    ).fallbackToDestructiveMigration().build()

                    INSTANCE = instance
                }
                return instance
            }
        }
    }
}
