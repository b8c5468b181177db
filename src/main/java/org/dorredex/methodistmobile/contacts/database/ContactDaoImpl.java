package org.dorredex.methodistmobile.contacts.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.b0;
import androidx.room.f;
import androidx.room.j;
import androidx.room.k;
import androidx.room.v;
import androidx.room.y;
import androidx.room.util.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.g;

/**
 * Room data access for the contact table. Writes run as Callables through f.c, getCount runs
 * through f.b, and getContactsByArea returns a g built over the "contact" table name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDaoImpl implements ContactDao {
  private final RoomDatabase __db;

  private final k<Contact> __insertAdapterOfContact;

  private final j<Contact> __deleteAdapterOfContact;

  private final j<Contact> __updateAdapterOfContact;

  private final b0 __preparedStmtOfClear;

  public ContactDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfContact = new k<Contact>(__db) {
      @Override
      protected String e() {
        // With SQLite's OR REPLACE, a row that conflicts on a unique or primary key constraint is
        // deleted and this one inserted, so writing a contact whose key already exists overwrites
        // it instead of failing.
        return "INSERT OR REPLACE INTO `contact` (`id`,`name`,`area_id`,`phone`,`website`,`address`,`second_address`,`city`,`state`,`zip`,`latitude`,`longitude`,`location_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(@NonNull final androidx.sqlite.db.k statement,
          @NonNull final Contact entity) {
        // Placeholder indices 1 to 13 follow the column list in the INSERT. Changing the order on
        // one side without the other puts values in the wrong columns.
        statement.J0(1, entity.getId());
        // Each text field takes the Y0 branch when null and the x0 branch otherwise, so a null
        // String never reaches x0.
        if (entity.getName() == null) {
          statement.Y0(2);
        } else {
          statement.x0(2, entity.getName());
        }
        statement.J0(3, entity.getAreaId());
        if (entity.getPhone() == null) {
          statement.Y0(4);
        } else {
          statement.x0(4, entity.getPhone());
        }
        if (entity.getWebsite() == null) {
          statement.Y0(5);
        } else {
          statement.x0(5, entity.getWebsite());
        }
        if (entity.getAddress() == null) {
          statement.Y0(6);
        } else {
          statement.x0(6, entity.getAddress());
        }
        if (entity.getSecondAddress() == null) {
          statement.Y0(7);
        } else {
          statement.x0(7, entity.getSecondAddress());
        }
        if (entity.getCity() == null) {
          statement.Y0(8);
        } else {
          statement.x0(8, entity.getCity());
        }
        if (entity.getState() == null) {
          statement.Y0(9);
        } else {
          statement.x0(9, entity.getState());
        }
        if (entity.getZip() == null) {
          statement.Y0(10);
        } else {
          statement.x0(10, entity.getZip());
        }
        // Coordinates and the int ids have no null branch. getContactsByArea reads them back as
        // double and int.
        statement.A(11, entity.getLatitude());
        statement.A(12, entity.getLongitude());
        statement.J0(13, entity.getLocationId());
      }
    };
    this.__deleteAdapterOfContact = new j<Contact>(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `contact` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfContact = new j<Contact>(__db) {
      @Override
      protected String e() {
        // Fourteen placeholders: 1 to 13 set every column, and the 14th is the id in the WHERE
        // clause. OR ABORT makes a constraint conflict abort this statement and undo its changes.
        return "UPDATE OR ABORT `contact` SET `id` = ?,`name` = ?,`area_id` = ?,`phone` = ?,`website` = ?,`address` = ?,`second_address` = ?,`city` = ?,`state` = ?,`zip` = ?,`latitude` = ?,`longitude` = ?,`location_id` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfClear = new b0(__db) {
      @Override
      public String e() {
        // There is no WHERE clause, so every contact row is removed.
        final String _query = "DELETE from contact";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column is bound and read as int, double or String, so no converters are listed.
    return Collections.emptyList();
  }

  private Object insertInternal(final List<? extends Contact> contacts,
      Continuation<? super Unit> arg1) {
    // Delegates to the replaceAll default in ContactDao, passing this DAO with the same list and
    // continuation.
    return ContactDao.DefaultImpls.replaceAll(ContactDaoImpl.this, contacts, arg1);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> arg0) {
    return f.c(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // h(_stmt) is in the outer finally, so it runs for the statement taken here even if e() or
        // v() throws. C() is reached only when v() returns normally, and i() runs in every case.
        final androidx.sqlite.db.k _stmt = __preparedStmtOfClear.b();
        try {
          __db.e();
          try {
            _stmt.v();
            __db.C();
            return Unit.a;
          } finally {
            __db.i();
          }
        } finally {
          __preparedStmtOfClear.h(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object insertAll(final List<Contact> contacts,
      Continuation<? super Unit> arg1) {
    // insertInternal gets the continuation supplied by v.d, not the caller's arg1.
    return v.d(__db, (__cont) -> insertInternal(contacts, __cont), arg1);
  }

  @Override
  public Object writeAll(final List<? extends Contact> contacts,
      Continuation<? super Unit> arg1) {
    return f.c(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // C() follows j(contacts) only if that call returns without throwing, and i() runs either
        // way. An empty list still passes through e(), C() and i().
        __db.e();
        try {
          __insertAdapterOfContact.j(contacts);
          __db.C();
          return Unit.a;
        } finally {
          __db.i();
        }
      }
    }, arg1);
  }

  @Override
  public Object getCount(Continuation<? super Integer> arg0) {
    // count(*) yields exactly one row, with 0 for an empty table. Both null branches below are
    // fallbacks that this query does not produce.
    final String _sql = "select count(*) from contact";
    final y _statement = y.f(_sql, 0);
    final CancellationSignal _cancellationSignal = androidx.room.util.b.a();
    return f.b(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = androidx.room.util.b.c(__db, _statement, false, null);
        try {
          final Integer _result;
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
          // Here k() runs after every call, in the same finally as the cursor close.
          _statement.k();
        }
      }
    }, arg0);
  }

  @Override
  public g<List<Contact>> getContactsByArea(final int areaId) {
    final String _sql = "SELECT * from contact WHERE area_id = ?";
    final y _statement = y.f(_sql, 1);
    int _argIndex = 1;
    // areaId is bound once, when the g is built, and every call() reuses this _statement.
    _statement.J0(_argIndex, areaId);
    return f.a(__db, false, new String[]{"contact"}, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        final Cursor _cursor = androidx.room.util.b.c(__db, _statement, false, null);
        try {
          // Column positions are looked up once per call, before the row loop.
          final int _cursorIndexOfId = a.d(_cursor, "id");
          final int _cursorIndexOfName = a.d(_cursor, "name");
          final int _cursorIndexOfAreaId = a.d(_cursor, "area_id");
          final int _cursorIndexOfPhone = a.d(_cursor, "phone");
          final int _cursorIndexOfWebsite = a.d(_cursor, "website");
          final int _cursorIndexOfAddress = a.d(_cursor, "address");
          final int _cursorIndexOfSecondAddress = a.d(_cursor, "second_address");
          final int _cursorIndexOfCity = a.d(_cursor, "city");
          final int _cursorIndexOfState = a.d(_cursor, "state");
          final int _cursorIndexOfZip = a.d(_cursor, "zip");
          final int _cursorIndexOfLatitude = a.d(_cursor, "latitude");
          final int _cursorIndexOfLongitude = a.d(_cursor, "longitude");
          final int _cursorIndexOfLocationId = a.d(_cursor, "location_id");
          // The list is sized to the row count. When no rows match, the method returns an empty
          // list, not null.
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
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
            // Arguments follow the same column order that the INSERT binds.
            _item = new Contact(_tmpId,_tmpName,_tmpAreaId,_tmpPhone,_tmpWebsite,_tmpAddress,_tmpSecondAddress,_tmpCity,_tmpState,_tmpZip,_tmpLatitude,_tmpLongitude,_tmpLocationId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // k() is left to finalize instead of the finally block because later calls reuse
        // _statement.
        _statement.k();
      }
    });
  }
}
