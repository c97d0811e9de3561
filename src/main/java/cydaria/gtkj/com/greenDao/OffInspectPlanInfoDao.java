/*
 * Maps OffInspectPlanInfo objects to rows of a 30-column SQLite table through greenDAO's
 * AbstractDao, with a Long primary key. Each column has one ordinal that must agree in four
 * places: the Properties index, the column's position in createTable's SQL, the statement
 * parameter used by bindValues (ordinal plus one), and the cursor index read by readEntity (offset
 * plus ordinal). Writes go entity to bindValues to statement; after an insert,
 * updateKeyAfterInsert copies the generated row id back into the entity. Reads go cursor to
 * readEntity to entity, either as a new object or by overwriting an existing one.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.OffInspectPlanInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OFF_INSPECT_PLAN_INFO".
*/
public class OffInspectPlanInfoDao extends AbstractDao<OffInspectPlanInfo, Long> {

    /**
     * Same table name that createTable and dropTable spell out, quoted, in their SQL.
     */
    public static final String TABLENAME = "OFF_INSPECT_PLAN_INFO";

    /**
     * Properties of entity OffInspectPlanInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and SQL
         * column name; only _id is marked as the key, and its ordinal 0 matches cursor offset 0
         * and bind parameter 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * The column is declared NOT NULL UNIQUE, so inserting a second row with an EQSI0101 value
         * already in the table fails on SQLite's unique constraint rather than adding a duplicate.
         */
        public final static Property EQSI0101 = new Property(1, int.class, "EQSI0101", false, "EQSI0101");
        public final static Property Creator = new Property(2, String.class, "Creator", false, "CREATOR");
        public final static Property CreateTime = new Property(3, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property Revisor = new Property(4, String.class, "Revisor", false, "REVISOR");
        public final static Property ReviseTime = new Property(5, String.class, "ReviseTime", false, "REVISE_TIME");
        public final static Property EQSI0103 = new Property(6, String.class, "EQSI0103", false, "EQSI0103");
        public final static Property EQSI0102 = new Property(7, String.class, "EQSI0102", false, "EQSI0102");
        /**
         * The property name has one underscore, but the column name has two ("EQSI01__EQPS0501");
         * query conditions built from this Property use the two-underscore column name.
         */
        public final static Property EQSI01_EQPS0501 = new Property(8, int.class, "EQSI01_EQPS0501", false, "EQSI01__EQPS0501");
        public final static Property EQSI01_EQPS0502 = new Property(9, String.class, "EQSI01_EQPS0502", false, "EQSI01__EQPS0502");
        public final static Property EQSI0104 = new Property(10, String.class, "EQSI0104", false, "EQSI0104");
        public final static Property EQSI0105 = new Property(11, String.class, "EQSI0105", false, "EQSI0105");
        public final static Property EQSI0106 = new Property(12, String.class, "EQSI0106", false, "EQSI0106");
        public final static Property EQSI0107 = new Property(13, String.class, "EQSI0107", false, "EQSI0107");
        public final static Property EQSI0108 = new Property(14, int.class, "EQSI0108", false, "EQSI0108");
        public final static Property EQSI0109 = new Property(15, String.class, "EQSI0109", false, "EQSI0109");
        public final static Property EQSI0110 = new Property(16, int.class, "EQSI0110", false, "EQSI0110");
        public final static Property EQSI0111 = new Property(17, String.class, "EQSI0111", false, "EQSI0111");
        public final static Property EQSI0112 = new Property(18, int.class, "EQSI0112", false, "EQSI0112");
        public final static Property EQSI0113 = new Property(19, String.class, "EQSI0113", false, "EQSI0113");
        public final static Property EQSI0114 = new Property(20, int.class, "EQSI0114", false, "EQSI0114");
        public final static Property EQSI0115 = new Property(21, int.class, "EQSI0115", false, "EQSI0115");
        /**
         * Java boolean stored in an INTEGER column; bindValues writes 1 or 0 and readEntity turns
         * any non-zero value back into true.
         */
        public final static Property EQSI0116 = new Property(22, boolean.class, "EQSI0116", false, "EQSI0116");
        public final static Property EQSI01_EQPS0506 = new Property(23, String.class, "EQSI01_EQPS0506", false, "EQSI01__EQPS0506");
        public final static Property EQSI0117 = new Property(24, String.class, "EQSI0117", false, "EQSI0117");
        public final static Property EQSI0118 = new Property(25, int.class, "EQSI0118", false, "EQSI0118");
        public final static Property EQSI0119 = new Property(26, String.class, "EQSI0119", false, "EQSI0119");
        public final static Property EQSI0120 = new Property(27, String.class, "EQSI0120", false, "EQSI0120");
        public final static Property PreTime = new Property(28, String.class, "PreTime", false, "PRE_TIME");
        public final static Property BackTime = new Property(29, String.class, "BackTime", false, "BACK_TIME");
    }


    /**
     * Builds the DAO from table configuration alone, with no session passed to AbstractDao.
     */
    public OffInspectPlanInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the owning DaoSession to AbstractDao.
     */
    public OffInspectPlanInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false and the table already present, SQLite rejects the CREATE
        // statement; with true it is a no-op in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive Java fields (int, boolean) get NOT NULL columns and String fields get nullable
        // TEXT, which is why readEntity reads primitives without an isNull check. Column order
        // here fixes each ordinal, so a new column must be added in the same place in Properties,
        // both bindValues methods and both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_INSPECT_PLAN_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"EQSI0101\" INTEGER NOT NULL UNIQUE ," + // 1: EQSI0101
                "\"CREATOR\" TEXT," + // 2: Creator
                "\"CREATE_TIME\" TEXT," + // 3: CreateTime
                "\"REVISOR\" TEXT," + // 4: Revisor
                "\"REVISE_TIME\" TEXT," + // 5: ReviseTime
                "\"EQSI0103\" TEXT," + // 6: EQSI0103
                "\"EQSI0102\" TEXT," + // 7: EQSI0102
                "\"EQSI01__EQPS0501\" INTEGER NOT NULL ," + // 8: EQSI01_EQPS0501
                "\"EQSI01__EQPS0502\" TEXT," + // 9: EQSI01_EQPS0502
                "\"EQSI0104\" TEXT," + // 10: EQSI0104
                "\"EQSI0105\" TEXT," + // 11: EQSI0105
                "\"EQSI0106\" TEXT," + // 12: EQSI0106
                "\"EQSI0107\" TEXT," + // 13: EQSI0107
                "\"EQSI0108\" INTEGER NOT NULL ," + // 14: EQSI0108
                "\"EQSI0109\" TEXT," + // 15: EQSI0109
                "\"EQSI0110\" INTEGER NOT NULL ," + // 16: EQSI0110
                "\"EQSI0111\" TEXT," + // 17: EQSI0111
                "\"EQSI0112\" INTEGER NOT NULL ," + // 18: EQSI0112
                "\"EQSI0113\" TEXT," + // 19: EQSI0113
                "\"EQSI0114\" INTEGER NOT NULL ," + // 20: EQSI0114
                "\"EQSI0115\" INTEGER NOT NULL ," + // 21: EQSI0115
                "\"EQSI0116\" INTEGER NOT NULL ," + // 22: EQSI0116
                "\"EQSI01__EQPS0506\" TEXT," + // 23: EQSI01_EQPS0506
                "\"EQSI0117\" TEXT," + // 24: EQSI0117
                "\"EQSI0118\" INTEGER NOT NULL ," + // 25: EQSI0118
                "\"EQSI0119\" TEXT," + // 26: EQSI0119
                "\"EQSI0120\" TEXT," + // 27: EQSI0120
                "\"PRE_TIME\" TEXT," + // 28: PreTime
                "\"BACK_TIME\" TEXT);"); // 29: BackTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true,
        // the quoted name is dropped only when present.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_INSPECT_PLAN_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity; parameter positions are 1-based, so
     * each bind position is the Properties ordinal plus one (EQSI0101, ordinal 1, goes to position
     * 2).
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OffInspectPlanInfo entity) {
        // The statement is reused across rows, and null Strings below are skipped rather than
        // bound; clearing first makes every skipped parameter NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null _id leaves parameter 1 NULL, so on insert the INTEGER PRIMARY KEY AUTOINCREMENT
        // column gets a new id from SQLite.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Primitive getters cannot return null, so these values are always bound, matching the NOT
        // NULL columns.
        stmt.bindLong(2, entity.getEQSI0101());
 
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
 
        String EQSI0103 = entity.getEQSI0103();
        if (EQSI0103 != null) {
            stmt.bindString(7, EQSI0103);
        }
 
        String EQSI0102 = entity.getEQSI0102();
        if (EQSI0102 != null) {
            stmt.bindString(8, EQSI0102);
        }
        stmt.bindLong(9, entity.getEQSI01_EQPS0501());
 
        String EQSI01_EQPS0502 = entity.getEQSI01_EQPS0502();
        if (EQSI01_EQPS0502 != null) {
            stmt.bindString(10, EQSI01_EQPS0502);
        }
 
        String EQSI0104 = entity.getEQSI0104();
        if (EQSI0104 != null) {
            stmt.bindString(11, EQSI0104);
        }
 
        String EQSI0105 = entity.getEQSI0105();
        if (EQSI0105 != null) {
            stmt.bindString(12, EQSI0105);
        }
 
        String EQSI0106 = entity.getEQSI0106();
        if (EQSI0106 != null) {
            stmt.bindString(13, EQSI0106);
        }
 
        String EQSI0107 = entity.getEQSI0107();
        if (EQSI0107 != null) {
            stmt.bindString(14, EQSI0107);
        }
        stmt.bindLong(15, entity.getEQSI0108());
 
        String EQSI0109 = entity.getEQSI0109();
        if (EQSI0109 != null) {
            stmt.bindString(16, EQSI0109);
        }
        stmt.bindLong(17, entity.getEQSI0110());
 
        String EQSI0111 = entity.getEQSI0111();
        if (EQSI0111 != null) {
            stmt.bindString(18, EQSI0111);
        }
        stmt.bindLong(19, entity.getEQSI0112());
 
        String EQSI0113 = entity.getEQSI0113();
        if (EQSI0113 != null) {
            stmt.bindString(20, EQSI0113);
        }
        stmt.bindLong(21, entity.getEQSI0114());
        stmt.bindLong(22, entity.getEQSI0115());
        // The boolean is encoded as 1L for true and 0L for false in the INTEGER column.
        stmt.bindLong(23, entity.getEQSI0116() ? 1L: 0L);
 
        String EQSI01_EQPS0506 = entity.getEQSI01_EQPS0506();
        if (EQSI01_EQPS0506 != null) {
            stmt.bindString(24, EQSI01_EQPS0506);
        }
 
        String EQSI0117 = entity.getEQSI0117();
        if (EQSI0117 != null) {
            stmt.bindString(25, EQSI0117);
        }
        stmt.bindLong(26, entity.getEQSI0118());
 
        String EQSI0119 = entity.getEQSI0119();
        if (EQSI0119 != null) {
            stmt.bindString(27, EQSI0119);
        }
 
        String EQSI0120 = entity.getEQSI0120();
        if (EQSI0120 != null) {
            stmt.bindString(28, EQSI0120);
        }
 
        String PreTime = entity.getPreTime();
        if (PreTime != null) {
            stmt.bindString(29, PreTime);
        }
 
        String BackTime = entity.getBackTime();
        if (BackTime != null) {
            // Position 30 is the last parameter, for BackTime at ordinal 29, matching the 30
            // columns in createTable.
            stmt.bindString(30, BackTime);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for Android's SQLiteStatement; both must
     * bind the same positions or the two paths would write columns differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffInspectPlanInfo entity) {
        // Needed for the same reason as above: skipped null Strings must end up NULL, not the last
        // bound value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQSI0101());
 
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
 
        String EQSI0103 = entity.getEQSI0103();
        if (EQSI0103 != null) {
            stmt.bindString(7, EQSI0103);
        }
 
        String EQSI0102 = entity.getEQSI0102();
        if (EQSI0102 != null) {
            stmt.bindString(8, EQSI0102);
        }
        stmt.bindLong(9, entity.getEQSI01_EQPS0501());
 
        String EQSI01_EQPS0502 = entity.getEQSI01_EQPS0502();
        if (EQSI01_EQPS0502 != null) {
            stmt.bindString(10, EQSI01_EQPS0502);
        }
 
        String EQSI0104 = entity.getEQSI0104();
        if (EQSI0104 != null) {
            stmt.bindString(11, EQSI0104);
        }
 
        String EQSI0105 = entity.getEQSI0105();
        if (EQSI0105 != null) {
            stmt.bindString(12, EQSI0105);
        }
 
        String EQSI0106 = entity.getEQSI0106();
        if (EQSI0106 != null) {
            stmt.bindString(13, EQSI0106);
        }
 
        String EQSI0107 = entity.getEQSI0107();
        if (EQSI0107 != null) {
            stmt.bindString(14, EQSI0107);
        }
        stmt.bindLong(15, entity.getEQSI0108());
 
        String EQSI0109 = entity.getEQSI0109();
        if (EQSI0109 != null) {
            stmt.bindString(16, EQSI0109);
        }
        stmt.bindLong(17, entity.getEQSI0110());
 
        String EQSI0111 = entity.getEQSI0111();
        if (EQSI0111 != null) {
            stmt.bindString(18, EQSI0111);
        }
        stmt.bindLong(19, entity.getEQSI0112());
 
        String EQSI0113 = entity.getEQSI0113();
        if (EQSI0113 != null) {
            stmt.bindString(20, EQSI0113);
        }
        stmt.bindLong(21, entity.getEQSI0114());
        stmt.bindLong(22, entity.getEQSI0115());
        stmt.bindLong(23, entity.getEQSI0116() ? 1L: 0L);
 
        String EQSI01_EQPS0506 = entity.getEQSI01_EQPS0506();
        if (EQSI01_EQPS0506 != null) {
            stmt.bindString(24, EQSI01_EQPS0506);
        }
 
        String EQSI0117 = entity.getEQSI0117();
        if (EQSI0117 != null) {
            stmt.bindString(25, EQSI0117);
        }
        stmt.bindLong(26, entity.getEQSI0118());
 
        String EQSI0119 = entity.getEQSI0119();
        if (EQSI0119 != null) {
            stmt.bindString(27, EQSI0119);
        }
 
        String EQSI0120 = entity.getEQSI0120();
        if (EQSI0120 != null) {
            stmt.bindString(28, EQSI0120);
        }
 
        String PreTime = entity.getPreTime();
        if (PreTime != null) {
            stmt.bindString(29, PreTime);
        }
 
        String BackTime = entity.getBackTime();
        if (BackTime != null) {
            stmt.bindString(30, BackTime);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(OffInspectPlanInfo entity, long rowId) {
        // Stores the row id SQLite assigned on insert into the entity, so getKey and hasKey now
        // see it and later updates or deletes target that row; the same value is returned as the
        // key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OffInspectPlanInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OffInspectPlanInfo entity) {
        // True once _id is set, either by the caller, by updateKeyAfterInsert or when read from a
        // cursor; a null _id means no key yet.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true for every entity; the entity has setters, which the in-place readEntity
        // overload uses to overwrite its fields.
        return true;
    }
    
    /** @inheritdoc */
    @Override    
    public OffInspectPlanInfo readEntity(Cursor cursor, int offset) {
        // Reads one row starting at column offset, so columns of other tables may come first in
        // the cursor; with offset 5, _id is at index 5 and BackTime at 34. Constructor arguments
        // follow column order, nullable TEXT columns map SQL NULL to Java null, and NOT NULL
        // INTEGER columns are read directly with getInt.
        OffInspectPlanInfo entity = new OffInspectPlanInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // EQSI0101
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Creator
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CreateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Revisor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ReviseTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // EQSI0103
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // EQSI0102
            cursor.getInt(offset + 8), // EQSI01_EQPS0501
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // EQSI01_EQPS0502
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // EQSI0104
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // EQSI0105
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // EQSI0106
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // EQSI0107
            cursor.getInt(offset + 14), // EQSI0108
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // EQSI0109
            cursor.getInt(offset + 16), // EQSI0110
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // EQSI0111
            cursor.getInt(offset + 18), // EQSI0112
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // EQSI0113
            cursor.getInt(offset + 20), // EQSI0114
            cursor.getInt(offset + 21), // EQSI0115
            cursor.getShort(offset + 22) != 0, // EQSI0116
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // EQSI01_EQPS0506
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // EQSI0117
            cursor.getInt(offset + 25), // EQSI0118
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // EQSI0119
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // EQSI0120
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // PreTime
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // BackTime
        );
        // The returned entity is a new object, not linked to any instance passed to the other
        // readEntity overload.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OffInspectPlanInfo entity, int offset) {
        // Refreshes an existing instance in place using the same column indices as the
        // constructor-based overload; every field is overwritten, and null columns set String
        // fields and _id to null.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEQSI0101(cursor.getInt(offset + 1));
        entity.setCreator(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRevisor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReviseTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEQSI0103(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEQSI0102(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEQSI01_EQPS0501(cursor.getInt(offset + 8));
        entity.setEQSI01_EQPS0502(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEQSI0104(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEQSI0105(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEQSI0106(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEQSI0107(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEQSI0108(cursor.getInt(offset + 14));
        entity.setEQSI0109(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEQSI0110(cursor.getInt(offset + 16));
        entity.setEQSI0111(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEQSI0112(cursor.getInt(offset + 18));
        entity.setEQSI0113(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEQSI0114(cursor.getInt(offset + 20));
        entity.setEQSI0115(cursor.getInt(offset + 21));
        // Any non-zero stored value becomes true; 0 becomes false, the inverse of the 1L/0L
        // written in bindValues.
        entity.setEQSI0116(cursor.getShort(offset + 22) != 0);
        entity.setEQSI01_EQPS0506(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setEQSI0117(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setEQSI0118(cursor.getInt(offset + 25));
        entity.setEQSI0119(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setEQSI0120(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPreTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // Last field, at offset plus 29, so the row must have at least 30 columns from offset
        // onward.
        entity.setBackTime(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset without building an entity; returns null
        // when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
