/*
 * Maps OffEQPS25 objects to the SQLite table OFF_EQPS25, which has ten columns: an auto-assigned
 * key, four int columns and one double column declared NOT NULL, and four nullable text columns.
 * The ordinals in Properties fix the column order that createTable, both bindValues overloads and
 * both readEntity overloads share, with ordinal n at cursor column offset + n and statement
 * parameter n + 1. An insert binds the entity and then receives the new row id through
 * updateKeyAfterInsert. A read either builds a fresh entity or refills an existing one from the
 * same positions.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.OffEQPS25;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OFF_EQPS25".
*/
public class OffEQPS25Dao extends AbstractDao<OffEQPS25, Long> {

    /**
     * Has to match the quoted name in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "OFF_EQPS25";

    /**
     * Properties of entity OffEQPS25.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property EQPS2501 = new Property(1, int.class, "EQPS2501", false, "EQPS2501");
        /**
         * The property name EQPS25_EQRP0101 maps to the column EQPS25__EQRP0101 with a doubled
         * underscore, so hand-written SQL must use the column string from this Property, not the
         * field name; the next two properties follow the same rule.
         */
        public final static Property EQPS25_EQRP0101 = new Property(2, int.class, "EQPS25_EQRP0101", false, "EQPS25__EQRP0101");
        public final static Property EQPS25_EQUP0101 = new Property(3, int.class, "EQPS25_EQUP0101", false, "EQPS25__EQUP0101");
        public final static Property EQPS25_EQPS2301 = new Property(4, int.class, "EQPS25_EQPS2301", false, "EQPS25__EQPS2301");
        public final static Property EQPS0112 = new Property(5, String.class, "EQPS0112", false, "EQPS0112");
        /**
         * A primitive double stored as REAL NOT NULL, bound with bindDouble and read with
         * getDouble, with no null check on either side.
         */
        public final static Property EQPS2503 = new Property(6, double.class, "EQPS2503", false, "EQPS2503");
        public final static Property EQPS2504 = new Property(7, String.class, "EQPS2504", false, "EQPS2504");
        public final static Property EQPS2506 = new Property(8, String.class, "EQPS2506", false, "EQPS2506");
        public final static Property EQPS2507 = new Property(9, String.class, "EQPS2507", false, "EQPS2507");
    }

    public OffEQPS25Dao(DaoConfig config) {
        super(config);
    }
    
    public OffEQPS25Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The ten columns must appear in ordinal order 0 to 9, because the bind indices and cursor
        // positions are derived from that order.
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_EQPS25\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"EQPS2501\" INTEGER NOT NULL ," + // 1: EQPS2501
                "\"EQPS25__EQRP0101\" INTEGER NOT NULL ," + // 2: EQPS25_EQRP0101
                "\"EQPS25__EQUP0101\" INTEGER NOT NULL ," + // 3: EQPS25_EQUP0101
                "\"EQPS25__EQPS2301\" INTEGER NOT NULL ," + // 4: EQPS25_EQPS2301
                "\"EQPS0112\" TEXT," + // 5: EQPS0112
                "\"EQPS2503\" REAL NOT NULL ," + // 6: EQPS2503
                "\"EQPS2504\" TEXT," + // 7: EQPS2504
                "\"EQPS2506\" TEXT," + // 8: EQPS2506
                "\"EQPS2507\" TEXT);"); // 9: EQPS2507
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails; with true, the call does
        // nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_EQPS25\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OffEQPS25 entity) {
        // Clearing first matters because the nullable strings are only bound when non-null; a
        // skipped parameter must read as NULL, not as the last entity's text.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id leaves the key parameter NULL, so SQLite assigns a new AUTOINCREMENT id;
            // a set _id is written as given.
            stmt.bindLong(1, _id);
        }
        // The four int fields, ordinals 1 to 4, fill parameters 2 to 5 on every call.
        stmt.bindLong(2, entity.getEQPS2501());
        stmt.bindLong(3, entity.getEQPS25_EQRP0101());
        stmt.bindLong(4, entity.getEQPS25_EQUP0101());
        stmt.bindLong(5, entity.getEQPS25_EQPS2301());
 
        String EQPS0112 = entity.getEQPS0112();
        if (EQPS0112 != null) {
            stmt.bindString(6, EQPS0112);
        }
        // EQPS2503 has ordinal 6 and so uses parameter 7; it is always written, even when it is
        // 0.0, because the column is NOT NULL.
        stmt.bindDouble(7, entity.getEQPS2503());
 
        String EQPS2504 = entity.getEQPS2504();
        if (EQPS2504 != null) {
            stmt.bindString(8, EQPS2504);
        }
 
        String EQPS2506 = entity.getEQPS2506();
        if (EQPS2506 != null) {
            stmt.bindString(9, EQPS2506);
        }
 
        String EQPS2507 = entity.getEQPS2507();
        if (EQPS2507 != null) {
            // EQPS2507, at ordinal 9, takes the last parameter, 10.
            stmt.bindString(10, EQPS2507);
        }
    }

    /**
     * Same steps and indices as the DatabaseStatement overload, applied to Android's
     * SQLiteStatement; both must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffEQPS25 entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQPS2501());
        stmt.bindLong(3, entity.getEQPS25_EQRP0101());
        stmt.bindLong(4, entity.getEQPS25_EQUP0101());
        stmt.bindLong(5, entity.getEQPS25_EQPS2301());
 
        String EQPS0112 = entity.getEQPS0112();
        if (EQPS0112 != null) {
            stmt.bindString(6, EQPS0112);
        }
        stmt.bindDouble(7, entity.getEQPS2503());
 
        String EQPS2504 = entity.getEQPS2504();
        if (EQPS2504 != null) {
            stmt.bindString(8, EQPS2504);
        }
 
        String EQPS2506 = entity.getEQPS2506();
        if (EQPS2506 != null) {
            stmt.bindString(9, EQPS2506);
        }
 
        String EQPS2507 = entity.getEQPS2507();
        if (EQPS2507 != null) {
            stmt.bindString(10, EQPS2507);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key column at the given offset, or null when it holds NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OffEQPS25 readEntity(Cursor cursor, int offset) {
        // Every position is relative to offset: with offset 2, EQPS2503 (ordinal 6) comes from
        // column 8 and EQPS2507 from column 11.
        OffEQPS25 entity = new OffEQPS25( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // EQPS2501
            cursor.getInt(offset + 2), // EQPS25_EQRP0101
            cursor.getInt(offset + 3), // EQPS25_EQUP0101
            cursor.getInt(offset + 4), // EQPS25_EQPS2301
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // EQPS0112
            cursor.getDouble(offset + 6), // EQPS2503
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // EQPS2504
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // EQPS2506
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // EQPS2507
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OffEQPS25 entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEQPS2501(cursor.getInt(offset + 1));
        entity.setEQPS25_EQRP0101(cursor.getInt(offset + 2));
        entity.setEQPS25_EQUP0101(cursor.getInt(offset + 3));
        entity.setEQPS25_EQPS2301(cursor.getInt(offset + 4));
        entity.setEQPS0112(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // getDouble is used without a NULL check, relying on the column's NOT NULL declaration.
        entity.setEQPS2503(cursor.getDouble(offset + 6));
        entity.setEQPS2504(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEQPS2506(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEQPS2507(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OffEQPS25 entity, long rowId) {
        // Copies the new row id into the entity and returns it as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OffEQPS25 entity) {
        if(entity != null) {
            // A null entity gives a null key rather than an exception.
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OffEQPS25 entity) {
        // The entity must be non-null; the result is true once an id has been set by hand, read
        // back, or assigned after insert.
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing objects to be refilled in place through the
        // three-argument readEntity.
        return true;
    }
    
}
