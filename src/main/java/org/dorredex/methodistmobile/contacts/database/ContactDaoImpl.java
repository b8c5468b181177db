/*
 * Persists Contact objects in the SQLite table contact and reads them back, using Room's adapter
 * and query classes against one RoomDatabase. The constructor compiles the SQL for an insert
 * adapter, a delete adapter, an update adapter and a shared clear statement. Methods that take a
 * Continuation run as Kotlin suspend calls and return either their value or a suspension marker.
 * replaceAll leads to insertAll, which runs insertInternal in a withTransaction block, and
 * insertInternal passes this DAO and the list to ContactDao.DefaultImpls.replaceAll. deleteAll and
 * writeAll each open their own transaction, while getCount and getContactsByArea read without one.
 */
package org.dorredex.methodistmobile.contacts.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for the contact table. Writes run as Callables through CoroutinesRoom.execute, and
 * getContactsByArea returns a Flow built over the "contact" table name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDaoImpl implements ContactDao {
  // Every adapter, shared statement and query in this class is built on this one database, so all
  // reads and writes share its connection pool and invalidation tracking.
  private final RoomDatabase __db;

  // Used by writeAll. Because of INSERT OR REPLACE, a new row that breaks a unique or primary key
  // constraint deletes the conflicting row and takes its place instead of failing.
  private final EntityInsertionAdapter<Contact> __insertAdapterOfContact;

  private final EntityDeletionOrUpdateAdapter<Contact> __deleteAdapterOfContact;

  private final EntityDeletionOrUpdateAdapter<Contact> __updateAdapterOfContact;

  // A single compiled DELETE shared across deleteAll calls. Each acquire must be paired with a
  // release so the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ContactDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insert binds 13 placeholders by position, id at 1 through location_id at 13, so the bind
    // order must match the column list in createQuery exactly.
    this.__insertAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `contact` (`id`,`name`,`area_id`,`phone`,`website`,`address`,`second_address`,`city`,`state`,`zip`,`latitude`,`longitude`,`location_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Contact entity) {
        // id, area_id, latitude, longitude and location_id are bound without a null check, unlike
        // the text columns below.
        statement.bindLong(1, entity.getId());
        // Each text field takes the bindNull branch when null and the bindString branch
        // otherwise, so a null String never reaches bindString.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getAreaId());
        if (entity.getPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPhone());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWebsite());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddress());
        }
        if (entity.getSecondAddress() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSecondAddress());
        }
        if (entity.getCity() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCity());
        }
        if (entity.getState() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getState());
        }
        if (entity.getZip() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getZip());
        }
        // bindDouble stores latitude and longitude as SQLite REAL values, and getContactsByArea
        // reads them back with getDouble.
        statement.bindDouble(11, entity.getLatitude());
        statement.bindDouble(12, entity.getLongitude());
        statement.bindLong(13, entity.getLocationId());
      }
    };
    // Matches on id alone, so only getId() of the passed Contact affects which row is deleted.
    this.__deleteAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `contact` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Contact entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // UPDATE OR ABORT stops the statement and undoes its changes if the new values break a table
    // constraint. The target row is picked by slot 14 and id is rewritten from slot 1, both from
    // getId(); with getId() 7, both slots get 7, so the id stays the same.
    this.__updateAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `contact` SET `id` = ?,`name` = ?,`area_id` = ?,`phone` = ?,`website` = ?,`address` = ?,`second_address` = ?,`city` = ?,`state` = ?,`zip` = ?,`latitude` = ?,`longitude` = ?,`location_id` = ? WHERE `id` = ?";
      }

      // SimpleSQLiteQuery.bind picks the bind call from each value's runtime type. A null name
      // therefore becomes NULL here without the explicit branches the insert adapter uses.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Contact entity) {
        // Slots 1 to 13 in the SET order, then the id of the row to update.
        SimpleSQLiteQuery.bind(statement, new Object[]{entity.getId(), entity.getName(),
            entity.getAreaId(), entity.getPhone(), entity.getWebsite(), entity.getAddress(),
            entity.getSecondAddress(), entity.getCity(), entity.getState(), entity.getZip(),
            entity.getLatitude(), entity.getLongitude(), entity.getLocationId(), entity.getId()});
      }
    };
    // Empties the whole contact table. deleteAll is the only caller.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from contact";
        return _query;
      }
    };
  }

  // No type converters are needed because every Contact field is read and written as an int, a
  // double or a String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs inside the transaction that insertAll opens. It hands this DAO and the list to the static
  // default body ContactDao.DefaultImpls.replaceAll, so any DAO calls made from there join that
  // transaction.
  private Object insertInternal(final List<Contact> contacts,
      Continuation<? super Unit> continuation) {
    return ContactDao.DefaultImpls.replaceAll(ContactDaoImpl.this, contacts, continuation);
  }

  // Adds no logic of its own; the transaction wrapping comes from insertAll.
  @Override
  public Object replaceAll(final List<Contact> contacts, Continuation<? super Unit> continuation) {
    return insertAll(contacts, continuation);
  }

  // Clears every contact row inside one write transaction. The true flag tells CoroutinesRoom that
  // the block is a transaction.
  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // release(_stmt) is in the outer finally, so it runs for the statement taken here even if
        // beginTransaction() or executeUpdateDelete() throws. setTransactionSuccessful() is reached
        // only when executeUpdateDelete() returns normally, and endTransaction() runs in every case.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  // withTransaction wraps the whole lambda, so everything insertInternal does is committed or
  // rolled back together.
  @Override
  public Object insertAll(final List<Contact> contacts,
      Continuation<? super Unit> continuation) {
    // insertInternal gets the continuation supplied by withTransaction, not the caller's continuation.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> insertInternal(contacts, __cont), continuation);
  }

  // Inserts the list through the insert adapter and commits once. With three contacts, the INSERT
  // OR REPLACE runs three times but there is a single commit.
  @Override
  public Object writeAll(final List<? extends Contact> contacts,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful() follows insert(contacts) only if that call returns without
        // throwing, and endTransaction() runs either way. An empty list still passes through all three.
        __db.beginTransaction();
        try {
          __insertAdapterOfContact.insert(contacts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns the number of rows in contact, or null if the cursor has no first row or its first
  // column is NULL. false means the query is not run as a transaction, and the cancellation signal
  // lets a cancelled coroutine stop the query.
  @Override
  public Object getCount(Continuation<? super Integer> continuation) {
    final String _sql = "select count(*) from contact";
    // The argument count is 0 because the SQL has no placeholders. The statement comes from Room's
    // shared pool, which is why it has to be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one row, so an empty table reads as 0 here and not as null.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Here release() runs after every call, in the same finally as the cursor close.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Emits the contacts whose area_id matches and emits again whenever Room sees the contact table
  // change. An area with no rows emits an empty list.
  @Override
  public Flow<List<Contact>> getContactsByArea(final int areaId) {
    final String _sql = "SELECT * from contact WHERE area_id = ?";
    // There is one placeholder, filled with area_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // areaId is bound once, when the Flow is built, and every call() reuses this _statement.
    _statement.bindLong(_argIndex, areaId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"contact"}, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per call, before the loop. A missing column
          // throws IllegalArgumentException rather than letting a field be read from the wrong
          // column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfSecondAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "second_address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          // The list is sized to the row count so it does not grow while filling. Zero rows give
          // an empty list, never null.
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
          // loop ends after the last row.
          while (_cursor.moveToNext()) {
            final Contact _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpAreaId;
            _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpWebsite;
            if (_cursor.isNull(_cursorIndexOfWebsite)) {
              _tmpWebsite = null;
            } else {
              _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpSecondAddress;
            if (_cursor.isNull(_cursorIndexOfSecondAddress)) {
              _tmpSecondAddress = null;
            } else {
              _tmpSecondAddress = _cursor.getString(_cursorIndexOfSecondAddress);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpZip;
            if (_cursor.isNull(_cursorIndexOfZip)) {
              _tmpZip = null;
            } else {
              _tmpZip = _cursor.getString(_cursorIndexOfZip);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final int _tmpLocationId;
            _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
            // The arguments must follow the Contact constructor's parameter order, which is the
            // same order as the table columns above.
            _item = new Contact(_tmpId,_tmpName,_tmpAreaId,_tmpPhone,_tmpWebsite,_tmpAddress,_tmpSecondAddress,_tmpCity,_tmpState,_tmpZip,_tmpLatitude,_tmpLongitude,_tmpLocationId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every pass, even when a column read throws. The statement
          // itself stays bound for the next emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // release() is left to finalize instead of the finally block because later calls reuse
        // _statement.
        _statement.release();
      }
    });
  }
}
