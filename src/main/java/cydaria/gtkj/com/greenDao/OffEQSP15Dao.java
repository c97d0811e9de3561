/*
 * Maps OffEQSP15 entities to rows of the OFF_EQSP15 SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long _id. The Properties ordinals, the column order in createTable, the
 * 1-based bind indexes in both bindValues methods and the cursor offsets in readEntity all
 * describe the same twelve columns in the same order, so a column change has to be made in every
 * one of them together. On insert, bindValues fills a statement from the entity's getters and
 * updateKeyAfterInsert writes the new row id back into the entity. On load, readKey and readEntity
 * rebuild the key and the fields from a cursor, starting at a given column offset.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.OffEQSP15;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OFF_EQSP15".
*/
public class OffEQSP15Dao extends AbstractDao<OffEQSP15, Long> {

    /**
     * createTable and dropTable repeat this name as literal text rather than using the constant.
     */
    public static final String TABLENAME = "OFF_EQSP15";

    /**
     * Properties of entity OffEQSP15.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key; each ordinal is the cursor offset used in
         * readEntity and one less than the bind index, so EQSP1502 with ordinal 8 is read at
         * offset + 8 and bound at index 9.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property EQSP1501 = new Property(1, int.class, "EQSP1501", false, "EQSP1501");
        public final static Property EQSP1411 = new Property(2, int.class, "EQSP1411", false, "EQSP1411");
        /**
         * The property name has one underscore but the column name has two, so query code should
         * use this Property instead of typing the column text.
         */
        public final static Property EQSP15_EQSP0101 = new Property(3, int.class, "EQSP15_EQSP0101", false, "EQSP15__EQSP0101");
        public final static Property EQSP15_EQPS1701 = new Property(4, int.class, "EQSP15_EQPS1701", false, "EQSP15__EQPS1701");
        public final static Property EQSP0102 = new Property(5, String.class, "EQSP0102", false, "EQSP0102");
        public final static Property EQSP0103 = new Property(6, String.class, "EQSP0103", false, "EQSP0103");
        public final static Property EQSP0105 = new Property(7, String.class, "EQSP0105", false, "EQSP0105");
        public final static Property EQSP1502 = new Property(8, double.class, "EQSP1502", false, "EQSP1502");
        public final static Property EQSP1503 = new Property(9, double.class, "EQSP1503", false, "EQSP1503");
        public final static Property EQSP1504 = new Property(10, double.class, "EQSP1504", false, "EQSP1504");
        public final static Property EQSP1506 = new Property(11, String.class, "EQSP1506", false, "EQSP1506");
    }

    public OffEQSP15Dao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors only forward their arguments to AbstractDao.
     */
    public OffEQSP15Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The int and double fields get NOT NULL columns, while the key and the String fields
        // allow NULL, which matches the values bindValues may leave unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_EQSP15\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"EQSP1501\" INTEGER NOT NULL ," + // 1: EQSP1501
                "\"EQSP1411\" INTEGER NOT NULL ," + // 2: EQSP1411
                "\"EQSP15__EQSP0101\" INTEGER NOT NULL ," + // 3: EQSP15_EQSP0101
                "\"EQSP15__EQPS1701\" INTEGER NOT NULL ," + // 4: EQSP15_EQPS1701
                "\"EQSP0102\" TEXT," + // 5: EQSP0102
                "\"EQSP0103\" TEXT," + // 6: EQSP0103
                "\"EQSP0105\" TEXT," + // 7: EQSP0105
                "\"EQSP1502\" REAL NOT NULL ," + // 8: EQSP1502
                "\"EQSP1503\" REAL NOT NULL ," + // 9: EQSP1503
                "\"EQSP1504\" REAL NOT NULL ," + // 10: EQSP1504
                "\"EQSP1506\" TEXT);"); // 11: EQSP1506
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_EQSP15\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OffEQSP15 entity) {
        // The statement can be reused, and a null field skips its bind, so without clearing, the
        // previous entity's value at that index would be written instead of NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id leaves index 1 unbound, so AUTOINCREMENT assigns the key on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Primitive fields are always bound at ordinal + 1, so EQSP1501 with ordinal 1 goes to
        // index 2.
        stmt.bindLong(2, entity.getEQSP1501());
        stmt.bindLong(3, entity.getEQSP1411());
        stmt.bindLong(4, entity.getEQSP15_EQSP0101());
        stmt.bindLong(5, entity.getEQSP15_EQPS1701());
 
        String EQSP0102 = entity.getEQSP0102();
        if (EQSP0102 != null) {
            stmt.bindString(6, EQSP0102);
        }
 
        String EQSP0103 = entity.getEQSP0103();
        if (EQSP0103 != null) {
            stmt.bindString(7, EQSP0103);
        }
 
        String EQSP0105 = entity.getEQSP0105();
        if (EQSP0105 != null) {
            stmt.bindString(8, EQSP0105);
        }
        // The three REAL NOT NULL columns are always bound, since double getters cannot yield
        // null.
        stmt.bindDouble(9, entity.getEQSP1502());
        stmt.bindDouble(10, entity.getEQSP1503());
        stmt.bindDouble(11, entity.getEQSP1504());
 
        String EQSP1506 = entity.getEQSP1506();
        if (EQSP1506 != null) {
            stmt.bindString(12, EQSP1506);
        }
    }

    /**
     * Repeats the binding above for the platform SQLiteStatement type, so a change to the columns
     * must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffEQSP15 entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQSP1501());
        stmt.bindLong(3, entity.getEQSP1411());
        stmt.bindLong(4, entity.getEQSP15_EQSP0101());
        stmt.bindLong(5, entity.getEQSP15_EQPS1701());
 
        String EQSP0102 = entity.getEQSP0102();
        if (EQSP0102 != null) {
            stmt.bindString(6, EQSP0102);
        }
 
        String EQSP0103 = entity.getEQSP0103();
        if (EQSP0103 != null) {
            stmt.bindString(7, EQSP0103);
        }
 
        String EQSP0105 = entity.getEQSP0105();
        if (EQSP0105 != null) {
            stmt.bindString(8, EQSP0105);
        }
        stmt.bindDouble(9, entity.getEQSP1502());
        stmt.bindDouble(10, entity.getEQSP1503());
        stmt.bindDouble(11, entity.getEQSP1504());
 
        String EQSP1506 = entity.getEQSP1506();
        if (EQSP1506 != null) {
            stmt.bindString(12, EQSP1506);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor, so it is zero for a plain
        // query and larger when these columns follow others in a wider result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OffEQSP15 readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must equal the column order;
        // only nullable columns are checked with isNull, while the NOT NULL columns are read
        // directly with getInt or getDouble.
        OffEQSP15 entity = new OffEQSP15( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // EQSP1501
            cursor.getInt(offset + 2), // EQSP1411
            cursor.getInt(offset + 3), // EQSP15_EQSP0101
            cursor.getInt(offset + 4), // EQSP15_EQPS1701
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // EQSP0102
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // EQSP0103
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // EQSP0105
            cursor.getDouble(offset + 8), // EQSP1502
            cursor.getDouble(offset + 9), // EQSP1503
            cursor.getDouble(offset + 10), // EQSP1504
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // EQSP1506
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OffEQSP15 entity, int offset) {
        // Refreshes an existing instance in place with the same offsets as the constructor path,
        // so the object identity held by callers is kept.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEQSP1501(cursor.getInt(offset + 1));
        entity.setEQSP1411(cursor.getInt(offset + 2));
        entity.setEQSP15_EQSP0101(cursor.getInt(offset + 3));
        entity.setEQSP15_EQPS1701(cursor.getInt(offset + 4));
        entity.setEQSP0102(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEQSP0103(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEQSP0105(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEQSP1502(cursor.getDouble(offset + 8));
        entity.setEQSP1503(cursor.getDouble(offset + 9));
        entity.setEQSP1504(cursor.getDouble(offset + 10));
        entity.setEQSP1506(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OffEQSP15 entity, long rowId) {
        // The row id from the insert becomes the entity's key, so hasKey returns true afterwards;
        // for an INTEGER PRIMARY KEY column SQLite's rowid is the _id value.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OffEQSP15 entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OffEQSP15 entity) {
        // A null _id means the entity has no key yet, as for one built but not yet inserted.
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to run UPDATE statements for this entity type.
        return true;
    }
    
}
