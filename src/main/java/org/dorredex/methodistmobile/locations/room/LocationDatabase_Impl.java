/*
 * Provides the Room database for a single `location` table. It builds the SQLite open helper,
 * whose delegate creates, drops, opens and validates that table, registers the table with an
 * invalidation tracker, and hands out one shared LocationDao. On open, the helper runs
 * createAllTables for a new file or onValidateSchema for an existing one, and reports any
 * difference between the stored table and the expected columns through a failed ValidationResult.
 * The DAO field is shared across threads and filled lazily under a lock.
 */
package org.dorredex.methodistmobile.locations.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class LocationDatabase_Impl extends LocationDatabase {
  /**
   * Declared volatile so that a DAO published inside the synchronized block of getLocationDao is
   * visible to threads that read it without taking the lock.
   */
  private volatile LocationDao locationDaoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built for schema version 1, and the two hash strings passed after it let
    // RoomOpenHelper compare the expected schema identity with the one stored in
    // room_master_table.
    final RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The id column is the only primary key, and id, longitude, latitude and location_type_id
        // are NOT NULL while every TEXT column accepts null; onValidateSchema must describe the
        // same shape or opening fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`locationName` TEXT, `id` INTEGER NOT NULL, `address1` TEXT, `address2` TEXT, `city` TEXT, `state` TEXT, `zip` TEXT, `country` TEXT, `phone` TEXT, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `url` TEXT, `location_type` TEXT, `type_display_name` TEXT, `location_type_id` INTEGER NOT NULL, `type_icon_url` TEXT, `type_marker_url` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, and INSERT OR REPLACE keeps exactly one such row on
        // repeated creation.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f35c1d161e65ddc0c06977fa902ebb0c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the data table, then tells each registered callback that a destructive migration
        // happened; mCallbacks may be null when no callbacks were added.
        _db.execSQL("DROP TABLE IF EXISTS `location`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored before the tracker is initialized and before callbacks
        // run, so both work against this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before any migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column entry gives its name, SQL type, not-null flag, position in the primary key
        // (1 for id, 0 for all others) and a null default.
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(17);
        _columnsLocation.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, 1));
        _columnsLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLocation.put("address1", new TableInfo.Column("address1", "TEXT", false, 0, null, 1));
        _columnsLocation.put("address2", new TableInfo.Column("address2", "TEXT", false, 0, null, 1));
        _columnsLocation.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsLocation.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsLocation.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, 1));
        _columnsLocation.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsLocation.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsLocation.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsLocation.put("location_type", new TableInfo.Column("location_type", "TEXT", false, 0, null, 1));
        _columnsLocation.put("type_display_name", new TableInfo.Column("type_display_name", "TEXT", false, 0, null, 1));
        _columnsLocation.put("location_type_id", new TableInfo.Column("location_type_id", "INTEGER", true, 0, null, 1));
        _columnsLocation.put("type_icon_url", new TableInfo.Column("type_icon_url", "TEXT", false, 0, null, 1));
        _columnsLocation.put("type_marker_url", new TableInfo.Column("type_marker_url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        // Reads the real table's columns, foreign keys and indices from the open database. Because
        // equals compares all of them, an added column, a changed type or a changed nullability
        // all fail validation.
        final TableInfo _existingLocation = TableInfo.read(_db, "location");
        if (!_infoLocation.equals(_existingLocation)) {
          // The message includes both the expected and the found table descriptions so that a
          // mismatch can be diagnosed.
          return new RoomOpenHelper.ValidationResult(false, "location(org.dorredex.methodistmobile.locations.room.LocationModel).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f35c1d161e65ddc0c06977fa902ebb0c", "2c0a9f9dea35f14799cc862258fccea4");
    // The helper takes its file name and factory from the configuration, and openCallback drives
    // the create, migrate and open steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped, so the tracker watches only the location table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "location");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters LocationRoomDao needs, keyed by the LocationDao interface it
    // implements.
    _typeConvertersMap.put(LocationDao.class, LocationRoomDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Empties every table in one transaction.
    super.assertNotMainThread();
    // If the delete throws, finally still ends the transaction without it being marked successful,
    // so the delete is rolled back.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `location`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Both the spec set and the migration list are empty because no automatic migrations are
    // declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public LocationDao getLocationDao() {
    // This is double-checked locking. The fast path returns an existing DAO without locking, and
    // the second null check inside the lock stops two threads that both saw null from each
    // building a DAO.
    if (locationDaoInstance != null) {
      return locationDaoInstance;
    } else {
      synchronized(this) {
        if(locationDaoInstance == null) {
          locationDaoInstance = new LocationRoomDao(this);
        }
        return locationDaoInstance;
      }
    }
  }
}
