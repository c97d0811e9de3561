/*
 * Maps OffEQEQ07 objects to the four-column OFF_EQEQ07 table: an autoincrement _id, two NOT NULL
 * integers and one nullable text column. Values go out through bindValues in Properties order and
 * come back through readEntity at offset plus ordinal. The row id returned by an insert is written
 * back into the entity's _id.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.OffEQEQ07;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OFF_EQEQ07".
*/
public class OffEQEQ07Dao extends AbstractDao<OffEQEQ07, Long> {

    public static final String TABLENAME = "OFF_EQEQ07";

    /**
     * Properties of entity OffEQEQ07.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property EQEQ0701 = new Property(1, int.class, "EQEQ0701", false, "EQEQ0701");
        public final static Property EQEQ0702 = new Property(2, String.class, "EQEQ0702", false, "EQEQ0702");
        /**
         * The Java name has one underscore but the column name has two, EQEQ07__EQPS0701, so
         * hand-written SQL must use the doubled column name or go through this Property.
         */
        public final static Property EQEQ07_EQPS0701 = new Property(3, int.class, "EQEQ07_EQPS0701", false, "EQEQ07__EQPS0701");
    }

    public OffEQEQ07Dao(DaoConfig config) {
        super(config);
    }
    
    public OffEQEQ07Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE statement gains IF NOT EXISTS, so repeating it on an
        // existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_EQEQ07\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"EQEQ0701\" INTEGER NOT NULL ," + // 1: EQEQ0701
                "\"EQEQ0702\" TEXT," + // 2: EQEQ0702
                "\"EQEQ07__EQPS0701\" INTEGER NOT NULL);"); // 3: EQEQ07_EQPS0701
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_EQEQ07\"";
        db.execSQL(sql);
    }

    /**
     * After clearBindings, only _id and EQEQ0702 can be left unbound, and so NULL. The two int
     * columns are always bound and so are never NULL, which matches their NOT NULL declarations.
     * Example: EQEQ0701 5, EQEQ0702 null and EQEQ07_EQPS0701 9 bind 5 to slot 2, leave slot 3 NULL
     * and bind 9 to slot 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OffEQEQ07 entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQEQ0701());
 
        String EQEQ0702 = entity.getEQEQ0702();
        if (EQEQ0702 != null) {
            stmt.bindString(3, EQEQ0702);
        }
        stmt.bindLong(4, entity.getEQEQ07_EQPS0701());
    }

    /**
     * Same slot layout as the DatabaseStatement overload above, for a raw SQLiteStatement; the two
     * must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffEQEQ07 entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQEQ0701());
 
        String EQEQ0702 = entity.getEQEQ0702();
        if (EQEQ0702 != null) {
            stmt.bindString(3, EQEQ0702);
        }
        stmt.bindLong(4, entity.getEQEQ07_EQPS0701());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * With offset 0, the text column is read from index 2 and the last integer from index 3. A
     * NULL text column gives null, while the NOT NULL integer columns are read directly.
     */
    @Override
    public OffEQEQ07 readEntity(Cursor cursor, int offset) {
        OffEQEQ07 entity = new OffEQEQ07( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // EQEQ0701
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EQEQ0702
            cursor.getInt(offset + 3) // EQEQ07_EQPS0701
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OffEQEQ07 entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEQEQ0701(cursor.getInt(offset + 1));
        entity.setEQEQ0702(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEQEQ07_EQPS0701(cursor.getInt(offset + 3));
     }
    
    /**
     * Copies the row id from the insert into _id, so the entity now has a key for getKey and for
     * later updates.
     */
    @Override
    protected final Long updateKeyAfterInsert(OffEQEQ07 entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OffEQEQ07 entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * False until the entity has an _id, whether assigned by insert or set by the caller.
     */
    @Override
    public boolean hasKey(OffEQEQ07 entity) {
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
