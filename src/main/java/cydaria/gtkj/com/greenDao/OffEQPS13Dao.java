/*
 * Stores OffEQPS13 objects in the SQLite table OFF_EQPS13, which has an auto-assigned key, two int
 * columns declared NOT NULL and one nullable text column. Properties ordinals set the column order
 * shared by createTable, bindValues and readEntity: ordinal n is read at offset + n and bound at
 * parameter n + 1. An insert goes through bindValues and then updateKeyAfterInsert, which copies
 * the new row id into the entity. Reads build a new entity, or refill an existing one, from a
 * cursor row.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.OffEQPS13;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OFF_EQPS13".
*/
public class OffEQPS13Dao extends AbstractDao<OffEQPS13, Long> {

    public static final String TABLENAME = "OFF_EQPS13";

    /**
     * Properties of entity OffEQPS13.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Declared as primitive int, which is why the column is NOT NULL and why no null check is
         * made when it is bound or read.
         */
        public final static Property EQPS1301 = new Property(1, int.class, "EQPS1301", false, "EQPS1301");
        public final static Property EQPS1302 = new Property(2, String.class, "EQPS1302", false, "EQPS1302");
        public final static Property EQPS1304 = new Property(3, int.class, "EQPS1304", false, "EQPS1304");
    }

    public OffEQPS13Dao(DaoConfig config) {
        super(config);
    }
    
    public OffEQPS13Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must stay in Properties ordinal order; adding a column in the middle would shift
        // every bind index and cursor position after it.
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_EQPS13\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"EQPS1301\" INTEGER NOT NULL ," + // 1: EQPS1301
                "\"EQPS1302\" TEXT," + // 2: EQPS1302
                "\"EQPS1304\" INTEGER NOT NULL);"); // 3: EQPS1304
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_EQPS13\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OffEQPS13 entity) {
        // Cleared first so that a null EQPS1302, which is skipped below, does not keep the
        // previous entity's value and is written as NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id leaves parameter 1 NULL, and the AUTOINCREMENT key column then receives a
            // fresh id.
            stmt.bindLong(1, _id);
        }
        // Primitive fields are bound unconditionally; EQPS1301 has ordinal 1 and so lands in
        // parameter 2.
        stmt.bindLong(2, entity.getEQPS1301());
 
        String EQPS1302 = entity.getEQPS1302();
        if (EQPS1302 != null) {
            stmt.bindString(3, EQPS1302);
        }
        // EQPS1304 has ordinal 3, so it goes to parameter 4, the last of the four placeholders.
        stmt.bindLong(4, entity.getEQPS1304());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; edits must be made to
     * both with the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffEQPS13 entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQPS1301());
 
        String EQPS1302 = entity.getEQPS1302();
        if (EQPS1302 != null) {
            stmt.bindString(3, EQPS1302);
        }
        stmt.bindLong(4, entity.getEQPS1304());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OffEQPS13 readEntity(Cursor cursor, int offset) {
        // The int columns are read directly with getInt, relying on their NOT NULL declaration;
        // only the key and EQPS1302 are checked for NULL.
        OffEQPS13 entity = new OffEQPS13( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // EQPS1301
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EQPS1302
            cursor.getInt(offset + 3) // EQPS1304
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OffEQPS13 entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor call
        // above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEQPS1301(cursor.getInt(offset + 1));
        entity.setEQPS1302(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEQPS1304(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OffEQPS13 entity, long rowId) {
        // Writes the row id SQLite assigned into the entity, so hasKey becomes true and later
        // updates target this row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OffEQPS13 entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OffEQPS13 entity) {
        // Dereferences entity without a check, so a null argument is not allowed here, unlike in
        // getKey.
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
