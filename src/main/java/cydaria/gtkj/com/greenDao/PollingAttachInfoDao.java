/*
 * Maps PollingAttachInfo objects to rows of the POLLING_ATTACH_INFO SQLite table for greenDAO's
 * AbstractDao, which drives inserts, loads and updates through the overrides below. Each
 * Properties entry fixes a field's ordinal and column, and every method uses that same order:
 * bindValues writes ordinal n to statement parameter n+1, and readEntity reads ordinal n from
 * cursor column offset+n. createTable must run before anything touches the table, and dropTable
 * removes it. After an insert the new row id goes through updateKeyAfterInsert into the entity's
 * _id, where getKey and hasKey find it.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.PollingAttachInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PollingAttachInfoDao extends AbstractDao<PollingAttachInfo, Long> {

    /**
     * createTable and dropTable spell out this same name literally, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "POLLING_ATTACH_INFO";

    /**
     * Properties of entity PollingAttachInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only entry flagged true, so it is the key used for loads, updates and
         * deletes by id.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property EQSI0501 = new Property(1, int.class, "EQSI0501", false, "EQSI0501");
        public final static Property Reason = new Property(2, String.class, "Reason", false, "REASON");
        public final static Property NFCReason = new Property(3, String.class, "NFCReason", false, "NFCREASON");
        public final static Property EQSI0510 = new Property(4, String.class, "EQSI0510", false, "EQSI0510");
        public final static Property ReviseTime = new Property(5, String.class, "ReviseTime", false, "REVISE_TIME");
    }


    public PollingAttachInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PollingAttachInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "POLLING_ATTACH_INFO" (, so calling it on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // EQSI0501 is NOT NULL UNIQUE, so inserting a second row with an already stored value
        // fails on the constraint. AUTOINCREMENT keeps ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"POLLING_ATTACH_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"EQSI0501\" INTEGER NOT NULL UNIQUE ," + // 1: EQSI0501
                "\"REASON\" TEXT," + // 2: Reason
                "\"NFCREASON\" TEXT," + // 3: NFCReason
                "\"EQSI0510\" TEXT," + // 4: EQSI0510
                "\"REVISE_TIME\" TEXT);"); // 5: ReviseTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POLLING_ATTACH_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PollingAttachInfo entity) {
        // Null fields are skipped below, so clearing first is what turns them into NULL; without
        // it a value left from the previous entity at that index would be written. An unbound _id
        // lets SQLite assign the next id on insert.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQSI0501());
 
        String Reason = entity.getReason();
        if (Reason != null) {
            stmt.bindString(3, Reason);
        }
 
        String NFCReason = entity.getNFCReason();
        if (NFCReason != null) {
            stmt.bindString(4, NFCReason);
        }
 
        String EQSI0510 = entity.getEQSI0510();
        if (EQSI0510 != null) {
            stmt.bindString(5, EQSI0510);
        }
 
        String ReviseTime = entity.getReviseTime();
        if (ReviseTime != null) {
            stmt.bindString(6, ReviseTime);
        }
    }

    /**
     * Same binding for the Android statement type; both overloads must keep an identical parameter
     * order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PollingAttachInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQSI0501());
 
        String Reason = entity.getReason();
        if (Reason != null) {
            stmt.bindString(3, Reason);
        }
 
        String NFCReason = entity.getNFCReason();
        if (NFCReason != null) {
            stmt.bindString(4, NFCReason);
        }
 
        String EQSI0510 = entity.getEQSI0510();
        if (EQSI0510 != null) {
            stmt.bindString(5, EQSI0510);
        }
 
        String ReviseTime = entity.getReviseTime();
        if (ReviseTime != null) {
            stmt.bindString(6, ReviseTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is the cursor column where this entity's columns start. For example, with offset 3
     * _id comes from column 3 and EQSI0501 from column 4. EQSI0501 is the only column read without
     * a null check, because the schema makes it NOT NULL.
     */
    @Override
    public PollingAttachInfo readEntity(Cursor cursor, int offset) {
        PollingAttachInfo entity = new PollingAttachInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // EQSI0501
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Reason
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // NFCReason
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // EQSI0510
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // ReviseTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PollingAttachInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEQSI0501(cursor.getInt(offset + 1));
        entity.setReason(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNFCReason(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEQSI0510(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReviseTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /**
     * For an INTEGER PRIMARY KEY column the SQLite row id is the _id value itself, so storing it
     * lets later updates find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(PollingAttachInfo entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PollingAttachInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PollingAttachInfo entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null instance.
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
