/*
 * Stores and reads location rows in one SQLite table named location through Room, mapping each row
 * to a LocationModel with seventeen columns. Writes go through statement holders built once in the
 * constructor and bound field by field. Reads build a query, walk a Cursor and construct one model
 * per row. Two methods return Flows that re-run their query whenever the location table changes,
 * while the others take a Continuation and run through Room's coroutine helpers. The anonymous
 * callbacks reach the database, the insertion adapter and the shared delete statement through
 * static accessor methods.
 */
package org.dorredex.methodistmobile.locations.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.dorredex.methodistmobile.locations.model.LocationTypeModel;

/**
 * Implements LocationDao on top of a single RoomDatabase, and every statement it runs targets the
 * location table.
 */
public final class LocationRoomDao implements LocationDao {
    /**
     * Writes whole LocationModel objects with INSERT OR REPLACE. A row that clashes with an
     * existing one on a unique constraint replaces that row instead of aborting the write.
     */
    private final EntityInsertionAdapter<LocationModel> insertionAdapter;
    private final RoomDatabase database;
    /**
     * Deletes by id alone, so the other fields of the model passed in play no part in which row
     * goes.
     */
    private final EntityDeletionOrUpdateAdapter<LocationModel> deletionAdapter;
    /**
     * Rewrites all seventeen columns of the row whose id matches the model's id. OR ABORT makes a
     * constraint violation abort this statement.
     */
    private final EntityDeletionOrUpdateAdapter<LocationModel> updateAdapter;
    /**
     * A single reusable statement for wiping the table. Each use acquires it and must release it
     * afterwards.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds the statement holders and keeps the database. No SQL runs until one of the
     * methods below is called.
     */
    public LocationRoomDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LocationModel>(database) {
            @Override
            protected String createQuery() {
                // The column order here fixes the bind indices used in bind below. For example, id
                // is index 2, longitude 10, latitude 11 and location_type_id 15, so reordering the
                // list means renumbering every bind call.
                return "INSERT OR REPLACE INTO `location` (`locationName`,`id`,`address1`,`address2`,`city`,`state`,`zip`,`country`,`phone`,`longitude`,`latitude`,`url`,`location_type`,`type_display_name`,`location_type_id`,`type_icon_url`,`type_marker_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LocationModel entity) {
                // Each nullable text field takes the bindNull path when absent, because bindString
                // does not accept null. Absent values are stored as SQL NULL.
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
                // The id is bound as an integer with no null branch, and it is the value the
                // replace conflict check sees.
                statement.bindLong(2, entity.getId());
                if (entity.getAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAddress());
                }
                if (entity.getSecondAddress() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSecondAddress());
                }
                if (entity.getCity() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCity());
                }
                if (entity.getState() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getState());
                }
                if (entity.getZip() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getZip());
                }
                if (entity.getCountry() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCountry());
                }
                if (entity.getPhone() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPhone());
                }
                // Coordinates are bound as doubles with no null path. They pair with the getDouble
                // reads in the query methods.
                statement.bindDouble(10, entity.getLongitude());
                statement.bindDouble(11, entity.getLatitude());
                if (entity.getUrl() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getUrl());
                }
                if (entity.getCategory() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getCategory());
                }
                if (entity.getLocationTypeDisplayName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getLocationTypeDisplayName());
                }
                // The location type id is bound as an integer. observeLocationTypes and
                // searchLocationsByType filter and group on this column.
                statement.bindLong(15, entity.getLocationTypeId());
                if (entity.getLocationTypeIconUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getLocationTypeIconUrl());
                }
                if (entity.getLocationTypeMarkerUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getLocationTypeMarkerUrl());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LocationModel>(database) {
            @Override
            protected String createQuery() {
                // Removes at most the rows carrying the given id. A model whose id has no row
                // changes nothing.
                return "DELETE FROM `location` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LocationModel entity) {
                // Only placeholder 1 exists, so only the id is read from the entity.
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LocationModel>(database) {
            @Override
            protected String createQuery() {
                // Has eighteen placeholders: seventeen for the SET list in the same order as the
                // insert, and the last for the WHERE clause.
                return "UPDATE OR ABORT `location` SET `locationName` = ?,`id` = ?,`address1` = ?,`address2` = ?,`city` = ?,`state` = ?,`zip` = ?,`country` = ?,`phone` = ?,`longitude` = ?,`latitude` = ?,`url` = ?,`location_type` = ?,`type_display_name` = ?,`location_type_id` = ?,`type_icon_url` = ?,`type_marker_url` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LocationModel entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
                // The id is also written in SET from the same getter used at index 18, so the
                // updated row keeps its key.
                statement.bindLong(2, entity.getId());
                if (entity.getAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAddress());
                }
                if (entity.getSecondAddress() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSecondAddress());
                }
                if (entity.getCity() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCity());
                }
                if (entity.getState() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getState());
                }
                if (entity.getZip() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getZip());
                }
                if (entity.getCountry() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCountry());
                }
                if (entity.getPhone() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPhone());
                }
                statement.bindDouble(10, entity.getLongitude());
                statement.bindDouble(11, entity.getLatitude());
                if (entity.getUrl() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getUrl());
                }
                if (entity.getCategory() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getCategory());
                }
                if (entity.getLocationTypeDisplayName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getLocationTypeDisplayName());
                }
                statement.bindLong(15, entity.getLocationTypeId());
                if (entity.getLocationTypeIconUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getLocationTypeIconUrl());
                }
                if (entity.getLocationTypeMarkerUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getLocationTypeMarkerUrl());
                }
                // Index 18 feeds WHERE id, which ties the update to the row holding the model's
                // current id. If no row has it, no row changes.
                statement.bindLong(18, entity.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every row in location is removed.
                return "DELETE from location";
            }
        };
    }

    /**
     * Static accessor that the callbacks below use to reach the private database field. It hands
     * back the same instance the constructor stored.
     */
    static RoomDatabase access$getDatabase$p(LocationRoomDao $this) {
        return $this.database;
    }

    /**
     * Static accessor for the insertion adapter, used by writeAll's callback.
     */
    static EntityInsertionAdapter access$getInsertionAdapter$p(LocationRoomDao $this) {
        return $this.insertionAdapter;
    }

    /**
     * Static accessor for the shared delete statement, used by deleteAll's callback to acquire and
     * release it.
     */
    static SharedSQLiteStatement access$getDeleteAllStatement$p(LocationRoomDao $this) {
        return $this.deleteAllStatement;
    }

    /**
     * Whatever upsertImpl does with the list runs inside withTransaction, so its steps commit or
     * roll back together. The returned object is what withTransaction hands back for the
     * suspending caller.
     */
    @Override
    public Object replaceAll(List<LocationModel> list, Continuation<? super Unit> continuation) {
        // The replacement runs inside a single database transaction
        return RoomDatabaseKt.withTransaction(this.database, cont -> upsertImpl(list, cont), continuation);
    }

    /**
     * Emits the full table as a list and emits again whenever Room sees the location table change.
     */
    @Override
    public Flow<List<LocationModel>> observeLocations() {
        // Acquired once and reused for every emission of the Flow. For that reason it is not
        // released after a single query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from location", 0);
        // The false flag means the query is not wrapped in a transaction. The table array names
        // location as the table whose writes trigger a re-query.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"location"}, new Callable<List<LocationModel>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<LocationModel> call() throws Exception {
                // Runs the stored query directly, without copying the cursor and without a
                // cancellation signal.
                Cursor _cursor = DBUtil.query(LocationRoomDao.access$getDatabase$p(LocationRoomDao.this), _statement, false, null);
                try {
                    // Column positions are looked up by name once per query rather than per row. A
                    // missing column makes the lookup throw before any row is read.
                    int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
                    int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
                    int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
                    int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
                    int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
                    int _cursorIndexOfTypeDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_display_name");
                    int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type_id");
                    int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "type_icon_url");
                    int _cursorIndexOfMarkerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "type_marker_url");
                    // Sized to the cursor's row count so the list does not grow while filling.
                    // With zero rows the Flow emits an empty list.
                    List _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Nullable text columns become null when the cell is NULL. Numeric columns
                        // are read with getInt or getDouble directly.
                        String tmpLocationName = _cursor.isNull(_cursorIndexOfLocationName) ? null : _cursor.getString(_cursorIndexOfLocationName);
                        int tmpKey = _cursor.getInt(_cursorIndexOfKey);
                        String tmpAddressLine1 = _cursor.isNull(_cursorIndexOfAddressLine1) ? null : _cursor.getString(_cursorIndexOfAddressLine1);
                        String tmpAddressLine2 = _cursor.isNull(_cursorIndexOfAddressLine2) ? null : _cursor.getString(_cursorIndexOfAddressLine2);
                        String tmpCity = _cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity);
                        String tmpState = _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState);
                        String tmpZip = _cursor.isNull(_cursorIndexOfZip) ? null : _cursor.getString(_cursorIndexOfZip);
                        String tmpCountry = _cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry);
                        String tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
                        double tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        double tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        String tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
                        String tmpLocationType = _cursor.isNull(_cursorIndexOfLocationType) ? null : _cursor.getString(_cursorIndexOfLocationType);
                        String tmpTypeDisplayName = _cursor.isNull(_cursorIndexOfTypeDisplayName) ? null : _cursor.getString(_cursorIndexOfTypeDisplayName);
                        int tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        String tmpIconUrl = _cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl);
                        String tmpMarkerUrl = _cursor.isNull(_cursorIndexOfMarkerUrl) ? null : _cursor.getString(_cursorIndexOfMarkerUrl);
                        // Constructor arguments follow the column order of the insert statement,
                        // from name through the marker url.
                        _result.add(new LocationModel(tmpLocationName, tmpKey, tmpAddressLine1, tmpAddressLine2, tmpCity, tmpState, tmpZip, tmpCountry, tmpPhone, tmpLongitude, tmpLatitude, tmpUrl, tmpLocationType, tmpTypeDisplayName, tmpTypeId, tmpIconUrl, tmpMarkerUrl));
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if building a model throws partway
                    // through the rows.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Removes every location row inside a transaction and completes with Unit.
     */
    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the callable in its transaction context.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire hands out the shared compiled statement when it is free and a fresh one
                // otherwise, so concurrent calls do not share bindings.
                SupportSQLiteStatement _stmt = LocationRoomDao.access$getDeleteAllStatement$p(LocationRoomDao.this).acquire();
                try {
                    RoomDatabase roomDatabase = LocationRoomDao.access$getDatabase$p(LocationRoomDao.this);
                    // An explicit transaction so the delete either fully commits or is rolled
                    // back.
                    roomDatabase.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // The transaction is marked successful before endTransaction, so the
                        // following end commits. An exception before this line leaves it unmarked.
                        LocationRoomDao.access$getDatabase$p(LocationRoomDao.this).setTransactionSuccessful();
                        Unit unit = Unit.INSTANCE;
                        LocationRoomDao.access$getDatabase$p(LocationRoomDao.this).endTransaction();
                        return unit;
                    } catch (Throwable th) {
                        // Ending without the success mark rolls the delete back. The original
                        // error is then rethrown to the caller.
                        LocationRoomDao.access$getDatabase$p(LocationRoomDao.this).endTransaction();
                        throw th;
                    }
                } finally {
                    // Release happens in finally so the shared statement becomes reusable whether
                    // the delete succeeded or not.
                    LocationRoomDao.access$getDeleteAllStatement$p(LocationRoomDao.this).release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Inserts the whole list in one transaction, so either every model is written or none is. An
     * empty list commits a transaction that writes nothing.
     */
    @Override
    public Object writeAll(List<? extends LocationModel> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                RoomDatabase roomDatabase = LocationRoomDao.access$getDatabase$p(LocationRoomDao.this);
                roomDatabase.beginTransaction();
                try {
                    // Each model is bound and run in list order against the insert statement. If
                    // id is a unique key, a later model with the same id replaces an earlier one
                    // from the same list.
                    LocationRoomDao.access$getInsertionAdapter$p(LocationRoomDao.this).insert(list);
                    LocationRoomDao.access$getDatabase$p(LocationRoomDao.this).setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    LocationRoomDao.access$getDatabase$p(LocationRoomDao.this).endTransaction();
                    return unit;
                } catch (Throwable th) {
                    // Any failure ends the transaction unmarked, which rolls back all inserts made
                    // so far in this call, then rethrows.
                    LocationRoomDao.access$getDatabase$p(LocationRoomDao.this).endTransaction();
                    throw th;
                }
            }
        }, continuation);
    }

    /**
     * Derives the set of location types from the location rows themselves, re-emitting when the
     * table changes.
     */
    @Override
    public Flow<List<LocationTypeModel>> observeLocationTypes() {
        // DISTINCT applies to all five selected columns together. Two rows sharing type id 3 but
        // with different display names therefore give two entries, while identical rows collapse
        // into one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT distinct location_type_id as id, location_type as name, type_display_name as displayName, type_icon_url as iconUrl, type_marker_url as markerUrl  from location", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"location"}, new Callable<List<LocationTypeModel>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<LocationTypeModel> call() throws Exception {
                // Same query path as observeLocations, with no copy and no cancellation signal.
                Cursor _cursor = DBUtil.query(LocationRoomDao.access$getDatabase$p(LocationRoomDao.this), _statement, false, null);
                try {
                    List _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Columns are read by position in SELECT order: 0 is the type id, 1 the
                        // type name, 2 the display name, 3 the icon url and 4 the marker url.
                        int tmpId = _cursor.getInt(0);
                        String tmpName = _cursor.isNull(1) ? null : _cursor.getString(1);
                        String tmpDisplayName = _cursor.isNull(2) ? null : _cursor.getString(2);
                        String tmpIconUrl = _cursor.isNull(3) ? null : _cursor.getString(3);
                        String tmpMarkerUrl = _cursor.isNull(4) ? null : _cursor.getString(4);
                        _result.add(new LocationTypeModel(tmpId, tmpDisplayName, tmpName, tmpIconUrl, tmpMarkerUrl));
                    }
                    // With an empty table the list is empty.
                    return _result;
                } finally {
                    // Closed in finally. The statement itself stays alive for later emissions and
                    // is released by finalize.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Forwards this DAO and the list to LocationDao.DefaultImpls.replaceAll. replaceAll runs this
     * inside its transaction.
     */
    private Object upsertImpl(List<LocationModel> otherLocations, Continuation<? super Unit> continuation) {
        return LocationDao.DefaultImpls.replaceAll(this, otherLocations, continuation);
    }

    /**
     * Returns every row whose name, first address line, city or zip contains the term. For
     * example, the term ville matches a city of Danville.
     */
    @Override
    public Object searchLocations(final String searchTerm, Continuation<? super List<LocationModel>> continuation) {
        // The term is wrapped as '%' || term || '%' in each of four LIKE tests. Any % or _ inside
        // the term therefore acts as a wildcard, and SQLite's LIKE ignores ASCII case by default.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from location where locationName like '%' || ? || '%' or address1 like '%' || ? || '%' \n        or city like '%' || ? || '%' or zip like '%' || ? || '%'", 4);
        // A null term binds NULL, which makes each pattern NULL. LIKE against NULL is never true,
        // so the search returns no rows.
        if (searchTerm == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, searchTerm);
        }
        if (searchTerm == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, searchTerm);
        }
        if (searchTerm == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, searchTerm);
        }
        if (searchTerm == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, searchTerm);
        }
        // The signal is handed to execute so that cancelling the calling coroutine can cancel the
        // running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag runs the query outside a transaction, as a one-shot read rather than a
        // Flow.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<LocationModel>>() {
            @Override
            public List<LocationModel> call() throws Exception {
                Cursor _cursor = DBUtil.query(LocationRoomDao.access$getDatabase$p(LocationRoomDao.this), _statement, false, null);
                try {
                    int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
                    int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
                    int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
                    int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
                    int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
                    int _cursorIndexOfTypeDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_display_name");
                    int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type_id");
                    int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "type_icon_url");
                    int _cursorIndexOfMarkerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "type_marker_url");
                    // Sized to the match count, giving an empty list when nothing matches.
                    List _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Builds each model inline with the same null handling and argument order
                        // as observeLocations.
                        _result.add(new LocationModel(_cursor.isNull(_cursorIndexOfLocationName) ? null : _cursor.getString(_cursorIndexOfLocationName), _cursor.getInt(_cursorIndexOfKey), _cursor.isNull(_cursorIndexOfAddressLine1) ? null : _cursor.getString(_cursorIndexOfAddressLine1), _cursor.isNull(_cursorIndexOfAddressLine2) ? null : _cursor.getString(_cursorIndexOfAddressLine2), _cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity), _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState), _cursor.isNull(_cursorIndexOfZip) ? null : _cursor.getString(_cursorIndexOfZip), _cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry), _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone), _cursor.getDouble(_cursorIndexOfLongitude), _cursor.getDouble(_cursorIndexOfLatitude), _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl), _cursor.isNull(_cursorIndexOfLocationType) ? null : _cursor.getString(_cursorIndexOfLocationType), _cursor.isNull(_cursorIndexOfTypeDisplayName) ? null : _cursor.getString(_cursorIndexOfTypeDisplayName), _cursor.getInt(_cursorIndexOfTypeId), _cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl), _cursor.isNull(_cursorIndexOfMarkerUrl) ? null : _cursor.getString(_cursorIndexOfMarkerUrl)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Unlike the Flow queries, this statement serves one call, so it is released
                    // right after the cursor closes.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Combines the text search of searchLocations with a filter on location_type_id, so only rows
     * of the listed types can match.
     */
    @Override
    public Object searchLocationsByType(final String searchTerm, final List<Integer> locationTypes, Continuation<? super List<LocationModel>> continuation) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The type ids go into an IN list that is built at call time, because its length follows
        // the size of locationTypes.
        _stringBuilder.append("SELECT * from location where location_type_id in (");
        // With an empty locationTypes nothing is appended, leaving IN (). SQLite treats that as
        // matching nothing, so the result is empty.
        int _inputSize = locationTypes.size();
        // One placeholder per requested location type
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The opening parenthesis groups all four LIKE tests. Without it, AND would bind tighter
        // than OR, and city or zip matches would skip the type filter.
        _stringBuilder.append(") and (locationName like '%' || ");
        _stringBuilder.append("?");
        _stringBuilder.append(" || '%' or address1 like '%' || ");
        _stringBuilder.append("?");
        _stringBuilder.append(" || '%'");
        _stringBuilder.append("\n");
        _stringBuilder.append("        or city like '%' || ");
        _stringBuilder.append("?");
        _stringBuilder.append(" || '%' or zip like '%' || ");
        _stringBuilder.append("?");
        _stringBuilder.append(" || '%')");
        // Total arguments are the type count plus four. For example, 3 types give 7 placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 4);
        // Type ids fill indices 1 through _inputSize in list order.
        int argIndex = 1;
        for (Integer typeId : locationTypes) {
            // A null element binds NULL. IN never matches through a NULL entry, so that entry
            // selects no rows.
            if (typeId == null) {
                _statement.bindNull(argIndex);
            } else {
                _statement.bindLong(argIndex, typeId.intValue());
            }
            argIndex++;
        }
        // The search term takes the four slots after the type ids. With 3 types those are indices
        // 4, 5, 6 and 7, matching the LIKE tests in the order they were appended.
        if (searchTerm == null) {
            _statement.bindNull(_inputSize + 1);
        } else {
            _statement.bindString(_inputSize + 1, searchTerm);
        }
        if (searchTerm == null) {
            _statement.bindNull(_inputSize + 2);
        } else {
            _statement.bindString(_inputSize + 2, searchTerm);
        }
        if (searchTerm == null) {
            _statement.bindNull(_inputSize + 3);
        } else {
            _statement.bindString(_inputSize + 3, searchTerm);
        }
        if (searchTerm == null) {
            _statement.bindNull(_inputSize + 4);
        } else {
            _statement.bindString(_inputSize + 4, searchTerm);
        }
        // Gives execute a signal so that cancelling the coroutine can stop the query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<LocationModel>>() {
            @Override
            public List<LocationModel> call() throws Exception {
                // The statement was filled above, before the callable runs. It is used once here.
                Cursor _cursor = DBUtil.query(LocationRoomDao.access$getDatabase$p(LocationRoomDao.this), _statement, false, null);
                try {
                    int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
                    int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
                    int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
                    int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
                    int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
                    int _cursorIndexOfTypeDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_display_name");
                    int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type_id");
                    int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "type_icon_url");
                    int _cursorIndexOfMarkerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "type_marker_url");
                    // Sized to the match count, giving an empty list when no row passes both
                    // filters.
                    List _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new LocationModel(_cursor.isNull(_cursorIndexOfLocationName) ? null : _cursor.getString(_cursorIndexOfLocationName), _cursor.getInt(_cursorIndexOfKey), _cursor.isNull(_cursorIndexOfAddressLine1) ? null : _cursor.getString(_cursorIndexOfAddressLine1), _cursor.isNull(_cursorIndexOfAddressLine2) ? null : _cursor.getString(_cursorIndexOfAddressLine2), _cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity), _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState), _cursor.isNull(_cursorIndexOfZip) ? null : _cursor.getString(_cursorIndexOfZip), _cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry), _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone), _cursor.getDouble(_cursorIndexOfLongitude), _cursor.getDouble(_cursorIndexOfLatitude), _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl), _cursor.isNull(_cursorIndexOfLocationType) ? null : _cursor.getString(_cursorIndexOfLocationType), _cursor.isNull(_cursorIndexOfTypeDisplayName) ? null : _cursor.getString(_cursorIndexOfTypeDisplayName), _cursor.getInt(_cursorIndexOfTypeId), _cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl), _cursor.isNull(_cursorIndexOfMarkerUrl) ? null : _cursor.getString(_cursorIndexOfMarkerUrl)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released after the cursor closes, since this statement serves one call only.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list because every column is stored as plain text, integer or double, so no
     * type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
