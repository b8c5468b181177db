/*
 * Defines the Room database for contacts and contact areas, a two-table SQLite schema.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops, opens and validates the
 * contact and contact_area tables, then gives that callback to the configured SQLite helper
 * factory. clearAllTables empties both tables in one transaction, and the invalidation tracker
 * watches the same two tables. contactDao lazily builds one shared ContactDaoImpl under a lock on
 * this instance.
 */
package org.dorredex.methodistmobile.contacts.database;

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

public final class ContactDatabase_Impl extends ContactDatabase {
  /**
   * volatile so that the unlocked first read in contactDao sees a fully built instance published
   * by another thread.
   */
  private volatile ContactDao _contactDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version that RoomOpenHelper compares with the database's stored version
    // when opening it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column types, NOT NULL flags and primary keys here must match the TableInfo built in
        // onValidateSchema, or validation reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contact` (`id` INTEGER NOT NULL, `name` TEXT, `area_id` INTEGER NOT NULL, `phone` TEXT, `website` TEXT, `address` TEXT, `second_address` TEXT, `city` TEXT, `state` TEXT, `zip` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `location_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `contact_area` (`id` INTEGER NOT NULL, `name` TEXT, `descriptiveName` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity string in row 42; it is the same string as the first hash
        // argument to RoomOpenHelper below, which is checked on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7b86ef57b18a5c1e2a0d4309d375a58')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped; any registered callbacks are then told that a
        // destructive migration happened.
        db.execSQL("DROP TABLE IF EXISTS `contact`");
        db.execSQL("DROP TABLE IF EXISTS `contact_area`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Set first so that tracker setup and the callbacks all run against the opened database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Clears full-text-search sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column gives the name, SQL type, not-null flag, primary-key position (1 for id, 0
        // otherwise) and no default value.
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(13);
        _columnsContact.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsContact.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsContact.put("area_id", new TableInfo.Column("area_id", "INTEGER", true, 0, null, 1));
        _columnsContact.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsContact.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, 1));
        _columnsContact.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsContact.put("second_address", new TableInfo.Column("second_address", "TEXT", false, 0, null, 1));
        _columnsContact.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsContact.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsContact.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, 1));
        _columnsContact.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsContact.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsContact.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact = new TableInfo("contact", _columnsContact, _foreignKeysContact, _indicesContact);
        // Reads the table as it exists on disk; equals compares columns, foreign keys and indices,
        // so any drift returns a failed result showing expected and found.
        final TableInfo _existingContact = TableInfo.read(db, "contact");
        if (!_infoContact.equals(_existingContact)) {
          return new RoomOpenHelper.ValidationResult(false, "contact(org.dorredex.methodistmobile.contacts.database.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        final HashMap<String, TableInfo.Column> _columnsContactArea = new HashMap<String, TableInfo.Column>(3);
        _columnsContactArea.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsContactArea.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsContactArea.put("descriptiveName", new TableInfo.Column("descriptiveName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactArea = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactArea = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactArea = new TableInfo("contact_area", _columnsContactArea, _foreignKeysContactArea, _indicesContactArea);
        final TableInfo _existingContactArea = TableInfo.read(db, "contact_area");
        if (!_infoContactArea.equals(_existingContactArea)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_area(org.dorredex.methodistmobile.contacts.database.ContactArea).\n"
                  + " Expected:\n" + _infoContactArea + "\n"
                  + " Found:\n" + _existingContactArea);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b7b86ef57b18a5c1e2a0d4309d375a58", "05a1fba0d32e243273c22eeb59f64e00");
    // The database name and callback come from config, and the helper implementation comes from
    // the factory that config supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Empties every table in one transaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If either DELETE throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls back both, so one table is never cleared alone.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `contact`");
      _db.execSQL("DELETE FROM `contact_area`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, so the spec map is not read.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to these two table names notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "contact","contact_area");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO type to the converter classes it needs; ContactListWriter gets the empty list
    // from ContactAreaDaoImpl.
    _typeConvertersMap.put(ContactDao.class, ContactDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ContactListWriter.class, ContactAreaDaoImpl.getDependencies());
    return _typeConvertersMap;
  }

  @Override
  public ContactDao contactDao() {
    // The fast path skips the lock once the DAO exists; the second null check under the lock stops
    // two racing threads from each building a ContactDaoImpl.
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDaoImpl(this);
        }
        return _contactDao;
      }
    }
  }
}
