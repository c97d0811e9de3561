/*
 * Maps OffEQOF01 objects to the twelve-column OFF_EQOF01 table, keyed by an autoincrement _id.
 * Most columns are nullable text. EQOF01_EQEQ0101 is a NOT NULL integer, and EQOF0155 is a
 * nullable integer that carries a three-state Boolean. bindValues, readKey and both readEntity
 * forms follow the ordinal order of Properties, and updateKeyAfterInsert copies the new row id
 * into the entity.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.OffEQOF01;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OFF_EQOF01".
*/
public class OffEQOF01Dao extends AbstractDao<OffEQOF01, Long> {

    public static final String TABLENAME = "OFF_EQOF01";

    /**
     * Properties of entity OffEQOF01.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property CreateTime = new Property(1, String.class, "CreateTime", false, "CREATE_TIME");
        /**
         * The column name has a doubled underscore, EQOF01__EQEQ0101, unlike the Java name, so raw
         * SQL must spell it that way.
         */
        public final static Property EQOF01_EQEQ0101 = new Property(2, int.class, "EQOF01_EQEQ0101", false, "EQOF01__EQEQ0101");
        public final static Property EQOF0123 = new Property(3, String.class, "EQOF0123", false, "EQOF0123");
        public final static Property EQOF0124 = new Property(4, String.class, "EQOF0124", false, "EQOF0124");
        public final static Property EQOF0125 = new Property(5, String.class, "EQOF0125", false, "EQOF0125");
        public final static Property EQEQ0113 = new Property(6, String.class, "EQEQ0113", false, "EQEQ0113");
        public final static Property EQOF0109 = new Property(7, String.class, "EQOF0109", false, "EQOF0109");
        public final static Property EQOF0110 = new Property(8, String.class, "EQOF0110", false, "EQOF0110");
        public final static Property EQOF0103 = new Property(9, String.class, "EQOF0103", false, "EQOF0103");
        /**
         * A boxed Boolean in a nullable INTEGER column, so the stored value can be NULL, 0 or 1
         * and a null field survives a save and a load.
         */
        public final static Property EQOF0155 = new Property(10, Boolean.class, "EQOF0155", false, "EQOF0155");
        public final static Property EQOF0112 = new Property(11, String.class, "EQOF0112", false, "EQOF0112");
    }

    public OffEQOF01Dao(DaoConfig config) {
        super(config);
    }
    
    public OffEQOF01Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "OFF_EQOF01", so it
        // can run against a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_EQOF01\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"CREATE_TIME\" TEXT," + // 1: CreateTime
                "\"EQOF01__EQEQ0101\" INTEGER NOT NULL ," + // 2: EQOF01_EQEQ0101
                "\"EQOF0123\" TEXT," + // 3: EQOF0123
                "\"EQOF0124\" TEXT," + // 4: EQOF0124
                "\"EQOF0125\" TEXT," + // 5: EQOF0125
                "\"EQEQ0113\" TEXT," + // 6: EQEQ0113
                "\"EQOF0109\" TEXT," + // 7: EQOF0109
                "\"EQOF0110\" TEXT," + // 8: EQOF0110
                "\"EQOF0103\" TEXT," + // 9: EQOF0103
                "\"EQOF0155\" INTEGER," + // 10: EQOF0155
                "\"EQOF0112\" TEXT);"); // 11: EQOF0112
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_EQOF01\"";
        db.execSQL(sql);
    }

    /**
     * After clearBindings, each non-null field goes to slot ordinal plus one, and each null one is
     * skipped so its slot stays NULL. Example: CreateTime null, EQOF01_EQEQ0101 3 and EQOF0155
     * false leave slot 2 NULL, bind 3 to slot 3 and bind 0 to slot 11.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OffEQOF01 entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(2, CreateTime);
        }
        // A primitive int, so it is bound with no null check and the NOT NULL column always
        // receives a value.
        stmt.bindLong(3, entity.getEQOF01_EQEQ0101());
 
        String EQOF0123 = entity.getEQOF0123();
        if (EQOF0123 != null) {
            stmt.bindString(4, EQOF0123);
        }
 
        String EQOF0124 = entity.getEQOF0124();
        if (EQOF0124 != null) {
            stmt.bindString(5, EQOF0124);
        }
 
        String EQOF0125 = entity.getEQOF0125();
        if (EQOF0125 != null) {
            stmt.bindString(6, EQOF0125);
        }
 
        String EQEQ0113 = entity.getEQEQ0113();
        if (EQEQ0113 != null) {
            stmt.bindString(7, EQEQ0113);
        }
 
        String EQOF0109 = entity.getEQOF0109();
        if (EQOF0109 != null) {
            stmt.bindString(8, EQOF0109);
        }
 
        String EQOF0110 = entity.getEQOF0110();
        if (EQOF0110 != null) {
            stmt.bindString(9, EQOF0110);
        }
 
        String EQOF0103 = entity.getEQOF0103();
        if (EQOF0103 != null) {
            stmt.bindString(10, EQOF0103);
        }
 
        // Three-way mapping: null stays unbound and becomes NULL, true binds 1 and false binds 0.
        Boolean EQOF0155 = entity.getEQOF0155();
        if (EQOF0155 != null) {
            stmt.bindLong(11, EQOF0155 ? 1L: 0L);
        }
 
        String EQOF0112 = entity.getEQOF0112();
        if (EQOF0112 != null) {
            stmt.bindString(12, EQOF0112);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload slot for slot on a raw SQLiteStatement, so any column
     * change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffEQOF01 entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(2, CreateTime);
        }
        stmt.bindLong(3, entity.getEQOF01_EQEQ0101());
 
        String EQOF0123 = entity.getEQOF0123();
        if (EQOF0123 != null) {
            stmt.bindString(4, EQOF0123);
        }
 
        String EQOF0124 = entity.getEQOF0124();
        if (EQOF0124 != null) {
            stmt.bindString(5, EQOF0124);
        }
 
        String EQOF0125 = entity.getEQOF0125();
        if (EQOF0125 != null) {
            stmt.bindString(6, EQOF0125);
        }
 
        String EQEQ0113 = entity.getEQEQ0113();
        if (EQEQ0113 != null) {
            stmt.bindString(7, EQEQ0113);
        }
 
        String EQOF0109 = entity.getEQOF0109();
        if (EQOF0109 != null) {
            stmt.bindString(8, EQOF0109);
        }
 
        String EQOF0110 = entity.getEQOF0110();
        if (EQOF0110 != null) {
            stmt.bindString(9, EQOF0110);
        }
 
        String EQOF0103 = entity.getEQOF0103();
        if (EQOF0103 != null) {
            stmt.bindString(10, EQOF0103);
        }
 
        Boolean EQOF0155 = entity.getEQOF0155();
        if (EQOF0155 != null) {
            stmt.bindLong(11, EQOF0155 ? 1L: 0L);
        }
 
        String EQOF0112 = entity.getEQOF0112();
        if (EQOF0112 != null) {
            stmt.bindString(12, EQOF0112);
        }
    }

    /**
     * The key is read from the first column of this table's block, at offset, and a NULL key gives
     * null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads twelve columns starting at offset. With offset 0, the NOT NULL integer is index 2 and
     * the Boolean is index 10. A NULL Boolean column gives null and any other value gives true
     * when non-zero, so a stored 0 reads back as false, not null.
     */
    @Override
    public OffEQOF01 readEntity(Cursor cursor, int offset) {
        OffEQOF01 entity = new OffEQOF01( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CreateTime
            cursor.getInt(offset + 2), // EQOF01_EQEQ0101
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EQOF0123
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // EQOF0124
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // EQOF0125
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // EQEQ0113
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // EQOF0109
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // EQOF0110
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // EQOF0103
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // EQOF0155
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // EQOF0112
        );
        return entity;
    }
     
    /**
     * Refills an existing entity from the row, with the same null handling and column positions as
     * the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, OffEQOF01 entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEQOF01_EQEQ0101(cursor.getInt(offset + 2));
        entity.setEQOF0123(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEQOF0124(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEQOF0125(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEQEQ0113(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEQOF0109(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEQOF0110(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEQOF0103(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // The same three-state read as in the constructor form: NULL gives null, 0 gives false and
        // any other value gives true.
        entity.setEQOF0155(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setEQOF0112(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /**
     * Stores SQLite's row id from the insert in _id, so later updates and deletes of this object
     * address the new row.
     */
    @Override
    protected final Long updateKeyAfterInsert(OffEQOF01 entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key; otherwise the result is _id, which stays null until insert
     * assigns it.
     */
    @Override
    public Long getKey(OffEQOF01 entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * True only once _id is set, either by updateKeyAfterInsert or by the caller.
     */
    @Override
    public boolean hasKey(OffEQOF01 entity) {
        return entity.get_id() != null;
    }

    /**
     * Every column has a setter used by the refill form of readEntity, so these entities are
     * reported as updateable.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
