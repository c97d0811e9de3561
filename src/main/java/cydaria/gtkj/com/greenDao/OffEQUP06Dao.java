/*
 * Maps OffEQUP06 objects to rows of the OFF_EQUP06 table and back through greenDAO's AbstractDao,
 * keyed by a Long _id. createTable and dropTable provide the schema, the bindValues overloads
 * handle writes, and readKey and the readEntity pair handle reads. All of them index columns by
 * Properties ordinal: bind index is ordinal + 1 and cursor column is offset + ordinal. EQUP0604,
 * the one Boolean, is stored as INTEGER 1 or 0.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.OffEQUP06;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OFF_EQUP06".
*/
public class OffEQUP06Dao extends AbstractDao<OffEQUP06, Long> {

    public static final String TABLENAME = "OFF_EQUP06";

    /**
     * Properties of entity OffEQUP06.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Primitive int with a NOT NULL UNIQUE column, so each row must carry a distinct EQUP0601.
         */
        public final static Property EQUP0601 = new Property(1, int.class, "EQUP0601", false, "EQUP0601");
        /**
         * Java name EQUP06_EQUP0101 maps to column EQUP06__EQUP0101, with a doubled underscore.
         * The column is NOT NULL but not UNIQUE, so many rows may share a value.
         */
        public final static Property EQUP06_EQUP0101 = new Property(2, int.class, "EQUP06_EQUP0101", false, "EQUP06__EQUP0101");
        public final static Property EQUP0602 = new Property(3, String.class, "EQUP0602", false, "EQUP0602");
        public final static Property EQUP0603 = new Property(4, String.class, "EQUP0603", false, "EQUP0603");
        /**
         * Boxed Boolean on an INTEGER column, so three states are possible: true, false and NULL.
         */
        public final static Property EQUP0604 = new Property(5, Boolean.class, "EQUP0604", false, "EQUP0604");
        public final static Property EQUP0605 = new Property(6, String.class, "EQUP0605", false, "EQUP0605");
    }

    public OffEQUP06Dao(DaoConfig config) {
        super(config);
    }
    
    public OffEQUP06Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps row ids increasing and unreused after deletes. Column order must
        // track the ordinals noted at each line end.
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_EQUP06\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"EQUP0601\" INTEGER NOT NULL UNIQUE ," + // 1: EQUP0601
                "\"EQUP06__EQUP0101\" INTEGER NOT NULL ," + // 2: EQUP06_EQUP0101
                "\"EQUP0602\" TEXT," + // 3: EQUP0602
                "\"EQUP0603\" TEXT," + // 4: EQUP0603
                "\"EQUP0604\" INTEGER," + // 5: EQUP0604
                "\"EQUP0605\" TEXT);"); // 6: EQUP0605
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_EQUP06\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OffEQUP06 entity) {
        // Needed because null fields are skipped below. Clearing turns those skipped slots into
        // NULL instead of values left over from a previous bind.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Both int fields are bound without null checks at indices 2 and 3, matching their NOT
        // NULL columns.
        stmt.bindLong(2, entity.getEQUP0601());
        stmt.bindLong(3, entity.getEQUP06_EQUP0101());
 
        String EQUP0602 = entity.getEQUP0602();
        if (EQUP0602 != null) {
            stmt.bindString(4, EQUP0602);
        }
 
        String EQUP0603 = entity.getEQUP0603();
        if (EQUP0603 != null) {
            stmt.bindString(5, EQUP0603);
        }
 
        Boolean EQUP0604 = entity.getEQUP0604();
        if (EQUP0604 != null) {
            // The Boolean is written as 1 for true and 0 for false; null leaves slot 6 NULL.
            stmt.bindLong(6, EQUP0604 ? 1L: 0L);
        }
 
        String EQUP0605 = entity.getEQUP0605();
        if (EQUP0605 != null) {
            stmt.bindString(7, EQUP0605);
        }
    }

    /**
     * Identical bindings for SQLiteStatement; keep this overload in step with the one above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffEQUP06 entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQUP0601());
        stmt.bindLong(3, entity.getEQUP06_EQUP0101());
 
        String EQUP0602 = entity.getEQUP0602();
        if (EQUP0602 != null) {
            stmt.bindString(4, EQUP0602);
        }
 
        String EQUP0603 = entity.getEQUP0603();
        if (EQUP0603 != null) {
            stmt.bindString(5, EQUP0603);
        }
 
        Boolean EQUP0604 = entity.getEQUP0604();
        if (EQUP0604 != null) {
            stmt.bindLong(6, EQUP0604 ? 1L: 0L);
        }
 
        String EQUP0605 = entity.getEQUP0605();
        if (EQUP0605 != null) {
            stmt.bindString(7, EQUP0605);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OffEQUP06 readEntity(Cursor cursor, int offset) {
        // For EQUP0604, any non-zero stored value reads as true; for example, 1 and 2 both give
        // true. Only 0 gives false, and NULL gives null.
        OffEQUP06 entity = new OffEQUP06( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // EQUP0601
            cursor.getInt(offset + 2), // EQUP06_EQUP0101
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EQUP0602
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // EQUP0603
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // EQUP0604
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // EQUP0605
        );
        return entity;
    }
     
    /**
     * Overwrites every field of the passed object from the current row. It uses the same
     * conversions as the constructor path, including the non-zero test for EQUP0604.
     */
    @Override
    public void readEntity(Cursor cursor, OffEQUP06 entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEQUP0601(cursor.getInt(offset + 1));
        entity.setEQUP06_EQUP0101(cursor.getInt(offset + 2));
        entity.setEQUP0602(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEQUP0603(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEQUP0604(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setEQUP0605(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OffEQUP06 entity, long rowId) {
        // Stores the row id SQLite assigned, so the object now has a key and hasKey returns true.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OffEQUP06 entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OffEQUP06 entity) {
        // The entity must be non-null here, unlike in getKey.
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
