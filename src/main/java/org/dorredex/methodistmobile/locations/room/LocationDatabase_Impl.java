package org.dorredex.methodistmobile.locations.room;

import androidx.room.p;
import androidx.room.x;
import androidx.sqlite.db.g;
import androidx.sqlite.db.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class LocationDatabase_Impl extends LocationDatabase {
  /**
   * Volatile so a DAO assigned under the lock is seen by threads that read it without locking.
   */
  private volatile LocationDao locationDaoInstance;

  @Override
  protected h createOpenHelper(androidx.room.h config) {
    final x openCallback = new x(config, new x.b(1) {
      @Override
      public void a(g _db) {
        // id is the primary key, and longitude, latitude and location_type_id are NOT NULL, so
        // every row needs values for those four.
        _db.s("CREATE TABLE IF NOT EXISTS `location` (`locationName` TEXT, `id` INTEGER NOT NULL, `address1` TEXT, `address2` TEXT, `city` TEXT, `state` TEXT, `zip` TEXT, `country` TEXT, `phone` TEXT, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `url` TEXT, `location_type` TEXT, `type_display_name` TEXT, `location_type_id` INTEGER NOT NULL, `type_icon_url` TEXT, `type_marker_url` TEXT, PRIMARY KEY(`id`))");
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal repeats the first string passed after the callback, so a schema change must
        // update both.
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f35c1d161e65ddc0c06977fa902ebb0c')");
      }

      @Override
      public void b(g _db) {
        _db.s("DROP TABLE IF EXISTS `location`");
        // With no callbacks registered, only the table drop happens.
        if (mCallbacks != null) {
          // The size is read once, so callbacks added while looping are not visited.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(g _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(g _db) {
        // The database is stored before the callbacks run, so anything they trigger can reach it
        // through mDatabase.
        mDatabase = _db;
        x(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(g _db) {
      }

      @Override
      public void f(g _db) {
        androidx.room.util.b.b(_db);
      }

      @Override
      public x.c g(g _db) {
        // Each entry must match the CREATE TABLE statement in type, NOT NULL flag and primary-key
        // position (1 for id, 0 for the rest). Otherwise the equality check below fails. The map
        // is sized for the 17 columns.
        final HashMap<String, androidx.room.util.e.a> _columnsLocation = new HashMap<String, androidx.room.util.e.a>(17);
        _columnsLocation.put("locationName", new androidx.room.util.e.a("locationName", "TEXT", false, 0, null, 1));
        _columnsLocation.put("id", new androidx.room.util.e.a("id", "INTEGER", true, 1, null, 1));
        _columnsLocation.put("address1", new androidx.room.util.e.a("address1", "TEXT", false, 0, null, 1));
        _columnsLocation.put("address2", new androidx.room.util.e.a("address2", "TEXT", false, 0, null, 1));
        _columnsLocation.put("city", new androidx.room.util.e.a("city", "TEXT", false, 0, null, 1));
        _columnsLocation.put("state", new androidx.room.util.e.a("state", "TEXT", false, 0, null, 1));
        _columnsLocation.put("zip", new androidx.room.util.e.a("zip", "TEXT", false, 0, null, 1));
        _columnsLocation.put("country", new androidx.room.util.e.a("country", "TEXT", false, 0, null, 1));
        _columnsLocation.put("phone", new androidx.room.util.e.a("phone", "TEXT", false, 0, null, 1));
        _columnsLocation.put("longitude", new androidx.room.util.e.a("longitude", "REAL", true, 0, null, 1));
        _columnsLocation.put("latitude", new androidx.room.util.e.a("latitude", "REAL", true, 0, null, 1));
        _columnsLocation.put("url", new androidx.room.util.e.a("url", "TEXT", false, 0, null, 1));
        _columnsLocation.put("location_type", new androidx.room.util.e.a("location_type", "TEXT", false, 0, null, 1));
        _columnsLocation.put("type_display_name", new androidx.room.util.e.a("type_display_name", "TEXT", false, 0, null, 1));
        _columnsLocation.put("location_type_id", new androidx.room.util.e.a("location_type_id", "INTEGER", true, 0, null, 1));
        _columnsLocation.put("type_icon_url", new androidx.room.util.e.a("type_icon_url", "TEXT", false, 0, null, 1));
        _columnsLocation.put("type_marker_url", new androidx.room.util.e.a("type_marker_url", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.e.c> _foreignKeysLocation = new HashSet<androidx.room.util.e.c>(0);
        final HashSet<androidx.room.util.e.e_2> _indicesLocation = new HashSet<androidx.room.util.e.e_2>(0);
        final androidx.room.util.e _infoLocation = new androidx.room.util.e("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final androidx.room.util.e _existingLocation = androidx.room.util.e.a(_db, "location");
        // A mismatch returns false with both table descriptions in the message, so the differing
        // column can be read from it.
        if (!_infoLocation.equals(_existingLocation)) {
          return new x.c(false, "location(org.dorredex.methodistmobile.locations.room.LocationModel).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        return new x.c(true, null);
      }
    }, "f35c1d161e65ddc0c06977fa902ebb0c", "2c0a9f9dea35f14799cc862258fccea4");
    final h.b _sqliteConfig = h.b.a(config.a).c(config.b)
        .b(openCallback).a();
    final h _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected p createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the location table is tracked; there are no shadow tables or views.
    return new p(this, _shadowTablesMap, _viewTables, "location");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LocationDao.class, LocationRoomDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared for this database.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<androidx.room.migration.a> getAutoMigrations(
      Map<Class<Object>, Object> autoMigrationSpecs) {
    List<androidx.room.migration.a> _autoMigrations = new ArrayList<androidx.room.migration.a>();
    return _autoMigrations;
  }

  @Override
  public LocationDao getLocationDao() {
    if (locationDaoInstance != null) {
      return locationDaoInstance;
    } else {
      synchronized(this) {
        // Checked again under the lock so that concurrent first callers create only one
        // LocationRoomDao.
        if(locationDaoInstance == null) {
          locationDaoInstance = new LocationRoomDao(this);
        }
        return locationDaoInstance;
      }
    }
  }
}
