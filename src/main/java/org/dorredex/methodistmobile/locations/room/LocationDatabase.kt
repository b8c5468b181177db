package org.dorredex.methodistmobile.locations.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import org.dorredex.methodistmobile.locations.model.LocationTypeModel

@Database(entities = [LocationModel::class, LocationTypeModel::class], version = 1, exportSchema = false)
abstract class LocationDatabase: RoomDatabase() {
    abstract fun getLocationDao(): LocationDao

    companion object {
        /**
         * Volatile keeps the write made under the lock visible to threads that read the instance
         * later.
         */
        @Volatile
        private var instance: LocationDatabase? = null

        /**
         * One database for the whole process. The application context is used so that no Activity
         * context is held for the app's lifetime.
         */
        fun getDatabase(context: Context): LocationDatabase {
            // if the instance is not null, then return it,
            // if it is, then create the database
            return synchronized(this) {
                instance ?: run {
                    val newInstance = Room.databaseBuilder(
                        context.applicationContext,
                        LocationDatabase::class.java,
                        "location_database"
                    )
                        // Wipes and rebuilds instead of migrating if no Migration object.
                        .fallbackToDestructiveMigration()
                        .build()
                    // Stored before returning so every later call reuses this instance rather than
                    // building another.
                    instance = newInstance
                    newInstance
                }
            }
        }
    }
}
