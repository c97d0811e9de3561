/*
 * Maps OffEQPS04 objects to rows of the SQLite table OFF_EQPS04, which holds an auto-assigned long
 * key and two nullable text columns. The ordinals in Properties set one column order that
 * createTable, both bindValues overloads and both readEntity overloads rely on: ordinal n is read
 * from cursor column offset + n and bound at statement parameter n + 1. On insert, bindValues
 * fills the statement and updateKeyAfterInsert writes the row id SQLite chose back into the
 * entity. On read, readKey and readEntity pull the same positions back out.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.OffEQPS04;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OFF_EQPS04".
*/
public class OffEQPS04Dao extends AbstractDao<OffEQPS04, Long> {

    /**
     * Must equal the quoted table name in the createTable and dropTable SQL, because nothing ties
     * the two together.
     */
    public static final String TABLENAME = "OFF_EQPS04";

    /**
     * Properties of entity OffEQPS04.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes _id the value that readKey, getKey, hasKey and
         * updateKeyAfterInsert work with.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property EQPS0402 = new Property(1, String.class, "EQPS0402", false, "EQPS0402");
        public final static Property EQPS0404 = new Property(2, String.class, "EQPS0404", false, "EQPS0404");
    }

    public OffEQPS04Dao(DaoConfig config) {
        super(config);
    }
    
    public OffEQPS04Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call leaves an existing table alone; with false,
        // SQLite rejects the statement once the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_EQPS04\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"EQPS0402\" TEXT," + // 1: EQPS0402
                "\"EQPS0404\" TEXT);"); // 2: EQPS0404
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_EQPS04\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OffEQPS04 entity) {
        // The statement object can be reused across entities, so old values are cleared first; any
        // parameter skipped below because its field is null then goes in as SQL NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id leaves parameter 1 NULL, and SQLite then picks a fresh id for the INTEGER
        // PRIMARY KEY AUTOINCREMENT column.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String EQPS0402 = entity.getEQPS0402();
        if (EQPS0402 != null) {
            stmt.bindString(2, EQPS0402);
        }
 
        String EQPS0404 = entity.getEQPS0404();
        if (EQPS0404 != null) {
            stmt.bindString(3, EQPS0404);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the two
     * must change together with the same parameter numbers.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffEQPS04 entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String EQPS0402 = entity.getEQPS0402();
        if (EQPS0402 != null) {
            stmt.bindString(2, EQPS0402);
        }
 
        String EQPS0404 = entity.getEQPS0404();
        if (EQPS0404 != null) {
            stmt.bindString(3, EQPS0404);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the row's offset, so offset 3 reads column 3; a NULL there
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OffEQPS04 readEntity(Cursor cursor, int offset) {
        // Positions are relative to offset: with offset 0, EQPS0404 comes from column 2, and with
        // offset 5 it comes from column 7.
        OffEQPS04 entity = new OffEQPS04( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // EQPS0402
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // EQPS0404
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OffEQPS04 entity, int offset) {
        // Refills an existing object in place, reading the same positions as the constructor call
        // above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEQPS0402(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEQPS0404(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OffEQPS04 entity, long rowId) {
        // rowId is the id SQLite assigned, and storing it lets later updates and deletes of this
        // object find its row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OffEQPS04 entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OffEQPS04 entity) {
        // Unlike getKey, which returns null for a null entity, this dereferences entity directly,
        // so callers must pass a non-null object.
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
