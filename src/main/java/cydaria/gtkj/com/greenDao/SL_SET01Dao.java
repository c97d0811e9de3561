/*
 * Maps SL_SET01 objects to rows of the SL__SET01 table and back for the greenDAO base class, which
 * calls these methods when it inserts, updates, loads and keys entities. The five columns keep one
 * fixed order. Properties ordinal n is bind index n+1 in bindValues and cursor column offset+n in
 * readEntity, matching the order in which createTable declares them. An entity saved with a null
 * _id gets its id from SQLite, and updateKeyAfterInsert writes that id back into the object.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.bean.SL_SET01;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SL__SET01".
*/
public class SL_SET01Dao extends AbstractDao<SL_SET01, Long> {

    /**
     * The SQL below spells the table name out again, so changing this constant alone does not
     * rename the table those statements create or drop.
     */
    public static final String TABLENAME = "SL__SET01";

    /**
     * Properties of entity SL_SET01.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * SL__SET0101 and SL__SET0104 are NOT NULL ints in createTable, which is why bindValues
         * always binds them and readEntity reads them without a null check.
         */
        public final static Property SL_SET0101 = new Property(1, int.class, "SL_SET0101", false, "SL__SET0101");
        public final static Property SL_SET0102 = new Property(2, String.class, "SL_SET0102", false, "SL__SET0102");
        public final static Property SL_SET0104 = new Property(3, int.class, "SL_SET0104", false, "SL__SET0104");
        public final static Property SL_SET0107 = new Property(4, String.class, "SL_SET0107", false, "SL__SET0107");
    }

    public SL_SET01Dao(DaoConfig config) {
        super(config);
    }
    
    public SL_SET01Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true turns the statement into CREATE TABLE IF NOT EXISTS, so a repeat run
        // does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give each new row an id larger than any it has handed out
        // before, so ids freed by deletes are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"SL__SET01\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"SL__SET0101\" INTEGER NOT NULL ," + // 1: SL_SET0101
                "\"SL__SET0102\" TEXT," + // 2: SL_SET0102
                "\"SL__SET0104\" INTEGER NOT NULL ," + // 3: SL_SET0104
                "\"SL__SET0107\" TEXT);"); // 4: SL_SET0107
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SL__SET01\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SL_SET01 entity) {
        // Clearing first matters when the statement is reused: a parameter skipped below for a
        // null field must be SQL NULL, not the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // Left unbound when null, so SQLite assigns the key on insert.
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSL_SET0101());
 
        String SL_SET0102 = entity.getSL_SET0102();
        if (SL_SET0102 != null) {
            stmt.bindString(3, SL_SET0102);
        }
        stmt.bindLong(4, entity.getSL_SET0104());
 
        String SL_SET0107 = entity.getSL_SET0107();
        if (SL_SET0107 != null) {
            stmt.bindString(5, SL_SET0107);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SL_SET01 entity) {
        // Same binding as the DatabaseStatement overload; a column change must be made in both.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSL_SET0101());
 
        String SL_SET0102 = entity.getSL_SET0102();
        if (SL_SET0102 != null) {
            stmt.bindString(3, SL_SET0102);
        }
        stmt.bindLong(4, entity.getSL_SET0104());
 
        String SL_SET0107 = entity.getSL_SET0107();
        if (SL_SET0107 != null) {
            stmt.bindString(5, SL_SET0107);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SL_SET01 readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row; with offset 3, SL_SET0102
        // comes from column 5.
        SL_SET01 entity = new SL_SET01( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // SL_SET0101
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SL_SET0102
            cursor.getInt(offset + 3), // SL_SET0104
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // SL_SET0107
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SL_SET01 entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSL_SET0101(cursor.getInt(offset + 1));
        entity.setSL_SET0102(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSL_SET0104(cursor.getInt(offset + 3));
        entity.setSL_SET0107(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SL_SET01 entity, long rowId) {
        // rowId is the inserted row's SQLite row id, which equals _id because _id is the INTEGER
        // PRIMARY KEY.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SL_SET01 entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SL_SET01 entity) {
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
