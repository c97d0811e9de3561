/*
 * Maps OffSP01 objects to rows of the OFF_SP01 table and back through greenDAO's AbstractDao,
 * keyed by a Long _id. createTable and dropTable manage the schema, and the bindValues overloads
 * fill insert and update statements. readKey and the two readEntity methods rebuild or refill
 * objects from a cursor. Every method addresses its 11 columns by Properties ordinal: bind index
 * is ordinal + 1 and cursor column is offset + ordinal. The six int properties are NOT NULL and
 * always bound, while the four String properties are nullable.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.OffSP01;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OFF_SP01".
*/
public class OffSP01Dao extends AbstractDao<OffSP01, Long> {

    public static final String TABLENAME = "OFF_SP01";

    /**
     * Properties of entity OffSP01.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Each Java name SL_PD... maps to a column with a doubled underscore, SL__PD..., so raw
         * SQL must use columnName rather than the property name. SL_PD0101 is also UNIQUE, so no
         * two rows may share it.
         */
        public final static Property SL_PD0101 = new Property(1, int.class, "SL_PD0101", false, "SL__PD0101");
        public final static Property SL_PD0102 = new Property(2, String.class, "SL_PD0102", false, "SL__PD0102");
        /**
         * Primitive int on a NOT NULL column without UNIQUE, as are SL_PD0108 to SL_PD0111.
         */
        public final static Property SL_PD0103 = new Property(3, int.class, "SL_PD0103", false, "SL__PD0103");
        public final static Property SL_PD0104 = new Property(4, String.class, "SL_PD0104", false, "SL__PD0104");
        public final static Property SL_PD0107 = new Property(5, String.class, "SL_PD0107", false, "SL__PD0107");
        public final static Property SL_PD0108 = new Property(6, int.class, "SL_PD0108", false, "SL__PD0108");
        public final static Property SL_PD0109 = new Property(7, int.class, "SL_PD0109", false, "SL__PD0109");
        public final static Property SL_PD0110 = new Property(8, int.class, "SL_PD0110", false, "SL__PD0110");
        public final static Property SL_PD0111 = new Property(9, int.class, "SL_PD0111", false, "SL__PD0111");
        public final static Property SL_PD0113 = new Property(10, String.class, "SL_PD0113", false, "SL__PD0113");
    }

    public OffSP01Dao(DaoConfig config) {
        super(config);
    }
    
    public OffSP01Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps row ids increasing and unreused after deletes. Column order must
        // match the ordinals noted at each line end, because binding and reading rely on it.
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_SP01\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"SL__PD0101\" INTEGER NOT NULL UNIQUE ," + // 1: SL_PD0101
                "\"SL__PD0102\" TEXT," + // 2: SL_PD0102
                "\"SL__PD0103\" INTEGER NOT NULL ," + // 3: SL_PD0103
                "\"SL__PD0104\" TEXT," + // 4: SL_PD0104
                "\"SL__PD0107\" TEXT," + // 5: SL_PD0107
                "\"SL__PD0108\" INTEGER NOT NULL ," + // 6: SL_PD0108
                "\"SL__PD0109\" INTEGER NOT NULL ," + // 7: SL_PD0109
                "\"SL__PD0110\" INTEGER NOT NULL ," + // 8: SL_PD0110
                "\"SL__PD0111\" INTEGER NOT NULL ," + // 9: SL_PD0111
                "\"SL__PD0113\" TEXT);"); // 10: SL_PD0113
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_SP01\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OffSP01 entity) {
        // String fields that are null are skipped below, so clearing is what makes their columns
        // NULL instead of keeping a previous row's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Ordinal 1 gives bind index 2. The int properties at ordinals 1, 3, 6, 7, 8 and 9 are
        // bound unconditionally, and the Strings only when non-null.
        stmt.bindLong(2, entity.getSL_PD0101());
 
        String SL_PD0102 = entity.getSL_PD0102();
        if (SL_PD0102 != null) {
            stmt.bindString(3, SL_PD0102);
        }
        stmt.bindLong(4, entity.getSL_PD0103());
 
        String SL_PD0104 = entity.getSL_PD0104();
        if (SL_PD0104 != null) {
            stmt.bindString(5, SL_PD0104);
        }
 
        String SL_PD0107 = entity.getSL_PD0107();
        if (SL_PD0107 != null) {
            stmt.bindString(6, SL_PD0107);
        }
        // Indices 7 to 10 are ordinals 6 to 9 plus one.
        stmt.bindLong(7, entity.getSL_PD0108());
        stmt.bindLong(8, entity.getSL_PD0109());
        stmt.bindLong(9, entity.getSL_PD0110());
        stmt.bindLong(10, entity.getSL_PD0111());
 
        String SL_PD0113 = entity.getSL_PD0113();
        if (SL_PD0113 != null) {
            stmt.bindString(11, SL_PD0113);
        }
    }

    /**
     * Identical bindings for SQLiteStatement; any column change must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffSP01 entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSL_PD0101());
 
        String SL_PD0102 = entity.getSL_PD0102();
        if (SL_PD0102 != null) {
            stmt.bindString(3, SL_PD0102);
        }
        stmt.bindLong(4, entity.getSL_PD0103());
 
        String SL_PD0104 = entity.getSL_PD0104();
        if (SL_PD0104 != null) {
            stmt.bindString(5, SL_PD0104);
        }
 
        String SL_PD0107 = entity.getSL_PD0107();
        if (SL_PD0107 != null) {
            stmt.bindString(6, SL_PD0107);
        }
        stmt.bindLong(7, entity.getSL_PD0108());
        stmt.bindLong(8, entity.getSL_PD0109());
        stmt.bindLong(9, entity.getSL_PD0110());
        stmt.bindLong(10, entity.getSL_PD0111());
 
        String SL_PD0113 = entity.getSL_PD0113();
        if (SL_PD0113 != null) {
            stmt.bindString(11, SL_PD0113);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id at the entity's offset, returning null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new object from the current row. With offset 3, for example, SL_PD0113 (ordinal 10)
     * is read from cursor column 13. The int columns are read directly, and the String columns are
     * tested with isNull first.
     */
    @Override
    public OffSP01 readEntity(Cursor cursor, int offset) {
        OffSP01 entity = new OffSP01( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // SL_PD0101
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SL_PD0102
            cursor.getInt(offset + 3), // SL_PD0103
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SL_PD0104
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SL_PD0107
            cursor.getInt(offset + 6), // SL_PD0108
            cursor.getInt(offset + 7), // SL_PD0109
            cursor.getInt(offset + 8), // SL_PD0110
            cursor.getInt(offset + 9), // SL_PD0111
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // SL_PD0113
        );
        return entity;
    }
     
    /**
     * Refills an existing object from the current row with the same offsets and null handling,
     * overwriting every field, including _id.
     */
    @Override
    public void readEntity(Cursor cursor, OffSP01 entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSL_PD0101(cursor.getInt(offset + 1));
        entity.setSL_PD0102(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSL_PD0103(cursor.getInt(offset + 3));
        entity.setSL_PD0104(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSL_PD0107(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSL_PD0108(cursor.getInt(offset + 6));
        entity.setSL_PD0109(cursor.getInt(offset + 7));
        entity.setSL_PD0110(cursor.getInt(offset + 8));
        entity.setSL_PD0111(cursor.getInt(offset + 9));
        entity.setSL_PD0113(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OffSP01 entity, long rowId) {
        // Stores the row id SQLite assigned at insert, after which hasKey returns true.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OffSP01 entity) {
        // A null entity and an entity with no _id both give null.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OffSP01 entity) {
        // Dereferences entity directly, so callers must pass a non-null object.
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True declares that existing objects may be refreshed in place through the three-argument
        // readEntity.
        return true;
    }
    
}
