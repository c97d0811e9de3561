/*
 * Maps InspectGroupStatus entities to the INSPECT_GROUP_STATUS table for greenDAO. Properties
 * lists the four columns by position and name, and createTable and dropTable issue the DDL. The
 * two bindValues overloads write an entity into an insert or update statement by position, while
 * readEntity and readKey rebuild values from a cursor row starting at a column offset. The key is
 * a nullable Long _id: a new entity leaves it null, SQLite assigns the row id, and
 * updateKeyAfterInsert writes it back into the entity.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.InspectGroupStatus;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "INSPECT_GROUP_STATUS".
*/
public class InspectGroupStatusDao extends AbstractDao<InspectGroupStatus, Long> {

    public static final String TABLENAME = "INSPECT_GROUP_STATUS";

    /**
     * Properties of entity InspectGroupStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the column positions: bindValues binds ordinal + 1 and readEntity
         * reads offset + ordinal, so reordering a property means changing all three places.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property EQSI0501 = new Property(1, int.class, "EQSI0501", false, "EQSI0501");
        public final static Property GroupId = new Property(2, int.class, "GroupId", false, "GROUP_ID");
        public final static Property Status = new Property(3, String.class, "Status", false, "STATUS");
    }

    public InspectGroupStatusDao(DaoConfig config) {
        super(config);
    }
    
    public InspectGroupStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"INSPECT_GROUP_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"EQSI0501\" INTEGER NOT NULL ," + // 1: EQSI0501
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 2: GroupId
                "\"STATUS\" TEXT);"); // 3: Status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSPECT_GROUP_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InspectGroupStatus entity) {
        // Bindings are cleared first because a null _id or Status is simply not bound. An unbound
        // parameter is NULL, so a reused statement can't carry the previous entity's value, and a
        // NULL _id lets AUTOINCREMENT choose the key.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // The two int columns are primitives and are always bound, matching their NOT NULL
        // declaration.
        stmt.bindLong(2, entity.getEQSI0501());
        stmt.bindLong(3, entity.getGroupId());
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(4, Status);
        }
    }

    /**
     * Same binding for the platform SQLiteStatement; the two overloads have to stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InspectGroupStatus entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQSI0501());
        stmt.bindLong(3, entity.getGroupId());
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(4, Status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InspectGroupStatus readEntity(Cursor cursor, int offset) {
        InspectGroupStatus entity = new InspectGroupStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // EQSI0501
            cursor.getInt(offset + 2), // GroupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // Status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InspectGroupStatus entity, int offset) {
        // Fills an existing entity in place, using the same column offsets as the constructor form
        // above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEQSI0501(cursor.getInt(offset + 1));
        entity.setGroupId(cursor.getInt(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(InspectGroupStatus entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is the _id itself, so the returned
        // id is the stored key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InspectGroupStatus entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InspectGroupStatus entity) {
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
