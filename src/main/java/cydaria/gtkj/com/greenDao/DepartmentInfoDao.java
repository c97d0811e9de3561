/*
 * Maps DepartmentInfo objects to rows of the DEPARTMENT_INFO table for greenDAO, with a nullable
 * Long _id as the auto-incremented primary key. Properties fixes each field's ordinal and column
 * name, and createTable, both bindValues methods and both readEntity methods rely on those same
 * positions, so a column added or moved must change in all of them together. Statement parameters
 * are 1-based while cursor columns are offset plus ordinal, so property n is bound at n+1 and read
 * at offset+n. Int fields are stored NOT NULL, while string fields are nullable and left unbound
 * when null.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.bean.DepartmentInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEPARTMENT_INFO".
*/
public class DepartmentInfoDao extends AbstractDao<DepartmentInfo, Long> {

    /**
     * Matches the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "DEPARTMENT_INFO";

    /**
     * Properties of entity DepartmentInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * only _id is marked as key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property EQPS0501 = new Property(1, int.class, "EQPS0501", false, "EQPS0501");
        public final static Property Creator = new Property(2, String.class, "Creator", false, "CREATOR");
        public final static Property CreateTime = new Property(3, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property Revisor = new Property(4, String.class, "Revisor", false, "REVISOR");
        public final static Property ReviseTime = new Property(5, String.class, "ReviseTime", false, "REVISE_TIME");
        public final static Property EQPS0502 = new Property(6, String.class, "EQPS0502", false, "EQPS0502");
        public final static Property EQPS0503 = new Property(7, int.class, "EQPS0503", false, "EQPS0503");
        public final static Property EQPS0504 = new Property(8, int.class, "EQPS0504", false, "EQPS0504");
        public final static Property EQPS0505 = new Property(9, int.class, "EQPS0505", false, "EQPS0505");
        public final static Property EQPS0506 = new Property(10, String.class, "EQPS0506", false, "EQPS0506");
        public final static Property EQPS0507 = new Property(11, String.class, "EQPS0507", false, "EQPS0507");
        public final static Property EQPS0508 = new Property(12, String.class, "EQPS0508", false, "EQPS0508");
        public final static Property EQPS0509 = new Property(13, String.class, "EQPS0509", false, "EQPS0509");
    };


    /**
     * Both constructors hand the config to AbstractDao; the second also ties this DAO to a
     * DaoSession.
     */
    public DepartmentInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DepartmentInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals and the cursor offsets used in
        // readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"DEPARTMENT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"EQPS0501\" INTEGER NOT NULL ," + // 1: EQPS0501
                "\"CREATOR\" TEXT," + // 2: Creator
                "\"CREATE_TIME\" TEXT," + // 3: CreateTime
                "\"REVISOR\" TEXT," + // 4: Revisor
                "\"REVISE_TIME\" TEXT," + // 5: ReviseTime
                "\"EQPS0502\" TEXT," + // 6: EQPS0502
                "\"EQPS0503\" INTEGER NOT NULL ," + // 7: EQPS0503
                "\"EQPS0504\" INTEGER NOT NULL ," + // 8: EQPS0504
                "\"EQPS0505\" INTEGER NOT NULL ," + // 9: EQPS0505
                "\"EQPS0506\" TEXT," + // 10: EQPS0506
                "\"EQPS0507\" TEXT," + // 11: EQPS0507
                "\"EQPS0508\" TEXT," + // 12: EQPS0508
                "\"EQPS0509\" TEXT);"); // 13: EQPS0509
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPARTMENT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DepartmentInfo entity) {
        // Clearing first matters because null strings are skipped below; without it a value bound
        // for the previous entity would stay in that slot.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id leaves parameter 1 unbound, so it is NULL and SQLite assigns the next
        // AUTOINCREMENT id on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Int fields are bound every time, since their columns are NOT NULL and a primitive cannot
        // be null.
        stmt.bindLong(2, entity.getEQPS0501());
 
        String Creator = entity.getCreator();
        if (Creator != null) {
            stmt.bindString(3, Creator);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(4, CreateTime);
        }
 
        String Revisor = entity.getRevisor();
        if (Revisor != null) {
            stmt.bindString(5, Revisor);
        }
 
        String ReviseTime = entity.getReviseTime();
        if (ReviseTime != null) {
            stmt.bindString(6, ReviseTime);
        }
 
        String EQPS0502 = entity.getEQPS0502();
        if (EQPS0502 != null) {
            stmt.bindString(7, EQPS0502);
        }
        // Ordinal 7 (EQPS0503) goes to parameter 8, following the n+1 rule.
        stmt.bindLong(8, entity.getEQPS0503());
        stmt.bindLong(9, entity.getEQPS0504());
        stmt.bindLong(10, entity.getEQPS0505());
 
        String EQPS0506 = entity.getEQPS0506();
        if (EQPS0506 != null) {
            stmt.bindString(11, EQPS0506);
        }
 
        String EQPS0507 = entity.getEQPS0507();
        if (EQPS0507 != null) {
            stmt.bindString(12, EQPS0507);
        }
 
        String EQPS0508 = entity.getEQPS0508();
        if (EQPS0508 != null) {
            stmt.bindString(13, EQPS0508);
        }
 
        String EQPS0509 = entity.getEQPS0509();
        if (EQPS0509 != null) {
            stmt.bindString(14, EQPS0509);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DepartmentInfo entity) {
        // Same bindings as the DatabaseStatement version, for the SQLiteStatement path; the two
        // must stay in step.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQPS0501());
 
        String Creator = entity.getCreator();
        if (Creator != null) {
            stmt.bindString(3, Creator);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(4, CreateTime);
        }
 
        String Revisor = entity.getRevisor();
        if (Revisor != null) {
            stmt.bindString(5, Revisor);
        }
 
        String ReviseTime = entity.getReviseTime();
        if (ReviseTime != null) {
            stmt.bindString(6, ReviseTime);
        }
 
        String EQPS0502 = entity.getEQPS0502();
        if (EQPS0502 != null) {
            stmt.bindString(7, EQPS0502);
        }
        stmt.bindLong(8, entity.getEQPS0503());
        stmt.bindLong(9, entity.getEQPS0504());
        stmt.bindLong(10, entity.getEQPS0505());
 
        String EQPS0506 = entity.getEQPS0506();
        if (EQPS0506 != null) {
            stmt.bindString(11, EQPS0506);
        }
 
        String EQPS0507 = entity.getEQPS0507();
        if (EQPS0507 != null) {
            stmt.bindString(12, EQPS0507);
        }
 
        String EQPS0508 = entity.getEQPS0508();
        if (EQPS0508 != null) {
            stmt.bindString(13, EQPS0508);
        }
 
        String EQPS0509 = entity.getEQPS0509();
        if (EQPS0509 != null) {
            stmt.bindString(14, EQPS0509);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column at offset; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DepartmentInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the Property ordinals; with offset 0, EQPS0503 comes from column 7.
        // NULL string columns become null, while int columns go through getInt directly.
        DepartmentInfo entity = new DepartmentInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // EQPS0501
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Creator
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CreateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Revisor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ReviseTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // EQPS0502
            cursor.getInt(offset + 7), // EQPS0503
            cursor.getInt(offset + 8), // EQPS0504
            cursor.getInt(offset + 9), // EQPS0505
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // EQPS0506
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // EQPS0507
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // EQPS0508
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // EQPS0509
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DepartmentInfo entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor form.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEQPS0501(cursor.getInt(offset + 1));
        entity.setCreator(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRevisor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReviseTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEQPS0502(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEQPS0503(cursor.getInt(offset + 7));
        entity.setEQPS0504(cursor.getInt(offset + 8));
        entity.setEQPS0505(cursor.getInt(offset + 9));
        entity.setEQPS0506(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEQPS0507(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEQPS0508(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEQPS0509(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DepartmentInfo entity, long rowId) {
        // Stores the rowid SQLite returned as the entity's _id, so after insert hasKey returns
        // true.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DepartmentInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DepartmentInfo entity) {
        // Unlike getKey this does not check for null, so entity must be non-null.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls for this entity, whose rows carry a key to match on.
        return true;
    }
    
}
