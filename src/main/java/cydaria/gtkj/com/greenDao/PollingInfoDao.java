/*
 * Maps PollingInfo objects, 24 fields wide, to rows of the POLLING_INFO SQLite table for
 * greenDAO's AbstractDao. The ordinal in each Properties entry is the one order every method
 * shares: createTable lists the columns in it, bindValues writes ordinal n to parameter n+1 (1 to
 * 24), and both readEntity overloads read ordinal n from cursor column offset+n. String fields may
 * be NULL and are bound only when present. The int and double fields sit in NOT NULL columns and
 * are always bound and read without null checks. An insert sets the new row id back into _id
 * through updateKeyAfterInsert, and getKey and hasKey then report it.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.PollingInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PollingInfoDao extends AbstractDao<PollingInfo, Long> {

    /**
     * createTable and dropTable repeat this name literally, so a rename must touch all three.
     */
    public static final String TABLENAME = "POLLING_INFO";

    /**
     * Properties of entity PollingInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Primary key at ordinal 0. Every entry's ordinal must equal its position in createTable
         * and in the bind and read sequences, or values land in the wrong columns.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property EQSI0601 = new Property(1, int.class, "EQSI0601", false, "EQSI0601");
        public final static Property Creator = new Property(2, String.class, "Creator", false, "CREATOR");
        public final static Property CreateTime = new Property(3, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property Revisor = new Property(4, String.class, "Revisor", false, "REVISOR");
        public final static Property ReviseTime = new Property(5, String.class, "ReviseTime", false, "REVISE_TIME");
        /**
         * The property name has one underscore but the column name has two. Raw SQL must therefore
         * use the column name given here, and the same holds for ordinals 14, 15, 18 and 19.
         */
        public final static Property EQSI06_EQSI0701 = new Property(6, int.class, "EQSI06_EQSI0701", false, "EQSI06__EQSI0701");
        public final static Property EQSI0602 = new Property(7, String.class, "EQSI0602", false, "EQSI0602");
        public final static Property EQSI0603 = new Property(8, String.class, "EQSI0603", false, "EQSI0603");
        /**
         * Both double properties are primitives, so they cannot hold null and map to REAL NOT NULL
         * columns.
         */
        public final static Property EQSI0604 = new Property(9, double.class, "EQSI0604", false, "EQSI0604");
        public final static Property EQSI0605 = new Property(10, double.class, "EQSI0605", false, "EQSI0605");
        public final static Property EQSI0606 = new Property(11, String.class, "EQSI0606", false, "EQSI0606");
        public final static Property EQSI0607 = new Property(12, String.class, "EQSI0607", false, "EQSI0607");
        public final static Property EQSI0608 = new Property(13, String.class, "EQSI0608", false, "EQSI0608");
        public final static Property EQSI06_EQSI0101 = new Property(14, int.class, "EQSI06_EQSI0101", false, "EQSI06__EQSI0101");
        public final static Property EQSI06_EQSI0401 = new Property(15, int.class, "EQSI06_EQSI0401", false, "EQSI06__EQSI0401");
        public final static Property EQSI0609 = new Property(16, String.class, "EQSI0609", false, "EQSI0609");
        public final static Property EQSI0610 = new Property(17, String.class, "EQSI0610", false, "EQSI0610");
        public final static Property EQSI06_EQSI0201 = new Property(18, int.class, "EQSI06_EQSI0201", false, "EQSI06__EQSI0201");
        public final static Property EQSI06_EQSI0501 = new Property(19, int.class, "EQSI06_EQSI0501", false, "EQSI06__EQSI0501");
        public final static Property EQSI0611 = new Property(20, String.class, "EQSI0611", false, "EQSI0611");
        public final static Property EQSI0613 = new Property(21, int.class, "EQSI0613", false, "EQSI0613");
        public final static Property EQSI0614 = new Property(22, String.class, "EQSI0614", false, "EQSI0614");
        public final static Property EQOF0101 = new Property(23, int.class, "EQOF0101", false, "EQOF0101");
    }


    public PollingInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PollingInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "POLLING_INFO" (,
        // so a repeat call on an existing table is a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UNIQUE on EQSI0601 makes an insert with an already stored value fail. The NOT NULL
        // columns are exactly the ones backed by primitive int or double properties.
        db.execSQL("CREATE TABLE " + constraint + "\"POLLING_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"EQSI0601\" INTEGER NOT NULL UNIQUE ," + // 1: EQSI0601
                "\"CREATOR\" TEXT," + // 2: Creator
                "\"CREATE_TIME\" TEXT," + // 3: CreateTime
                "\"REVISOR\" TEXT," + // 4: Revisor
                "\"REVISE_TIME\" TEXT," + // 5: ReviseTime
                "\"EQSI06__EQSI0701\" INTEGER NOT NULL ," + // 6: EQSI06_EQSI0701
                "\"EQSI0602\" TEXT," + // 7: EQSI0602
                "\"EQSI0603\" TEXT," + // 8: EQSI0603
                "\"EQSI0604\" REAL NOT NULL ," + // 9: EQSI0604
                "\"EQSI0605\" REAL NOT NULL ," + // 10: EQSI0605
                "\"EQSI0606\" TEXT," + // 11: EQSI0606
                "\"EQSI0607\" TEXT," + // 12: EQSI0607
                "\"EQSI0608\" TEXT," + // 13: EQSI0608
                "\"EQSI06__EQSI0101\" INTEGER NOT NULL ," + // 14: EQSI06_EQSI0101
                "\"EQSI06__EQSI0401\" INTEGER NOT NULL ," + // 15: EQSI06_EQSI0401
                "\"EQSI0609\" TEXT," + // 16: EQSI0609
                "\"EQSI0610\" TEXT," + // 17: EQSI0610
                "\"EQSI06__EQSI0201\" INTEGER NOT NULL ," + // 18: EQSI06_EQSI0201
                "\"EQSI06__EQSI0501\" INTEGER NOT NULL ," + // 19: EQSI06_EQSI0501
                "\"EQSI0611\" TEXT," + // 20: EQSI0611
                "\"EQSI0613\" INTEGER NOT NULL ," + // 21: EQSI0613
                "\"EQSI0614\" TEXT," + // 22: EQSI0614
                "\"EQOF0101\" INTEGER NOT NULL );"); // 23: EQOF0101
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POLLING_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Parameters are 1-based while ordinals start at 0, so ordinal 23 (EQOF0101) lands on
     * parameter 24. clearBindings comes first because null strings are skipped, and a skip only
     * yields NULL if nothing from the previous entity is still bound at that index.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PollingInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id leaves parameter 1 unbound, so an insert receives a fresh id from
        // AUTOINCREMENT.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQSI0601());
 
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
        // The int getter is widened to long for bindLong, and SQLite stores it as INTEGER either
        // way.
        stmt.bindLong(7, entity.getEQSI06_EQSI0701());
 
        String EQSI0602 = entity.getEQSI0602();
        if (EQSI0602 != null) {
            stmt.bindString(8, EQSI0602);
        }
 
        String EQSI0603 = entity.getEQSI0603();
        if (EQSI0603 != null) {
            stmt.bindString(9, EQSI0603);
        }
        // The two doubles fill the REAL columns at parameters 10 and 11 and are bound even when
        // zero.
        stmt.bindDouble(10, entity.getEQSI0604());
        stmt.bindDouble(11, entity.getEQSI0605());
 
        String EQSI0606 = entity.getEQSI0606();
        if (EQSI0606 != null) {
            stmt.bindString(12, EQSI0606);
        }
 
        String EQSI0607 = entity.getEQSI0607();
        if (EQSI0607 != null) {
            stmt.bindString(13, EQSI0607);
        }
 
        String EQSI0608 = entity.getEQSI0608();
        if (EQSI0608 != null) {
            stmt.bindString(14, EQSI0608);
        }
        // Parameters 15 and 16 carry ordinals 14 and 15, the EQSI06__EQSI0101 and EQSI06__EQSI0401
        // columns.
        stmt.bindLong(15, entity.getEQSI06_EQSI0101());
        stmt.bindLong(16, entity.getEQSI06_EQSI0401());
 
        String EQSI0609 = entity.getEQSI0609();
        if (EQSI0609 != null) {
            stmt.bindString(17, EQSI0609);
        }
 
        String EQSI0610 = entity.getEQSI0610();
        if (EQSI0610 != null) {
            stmt.bindString(18, EQSI0610);
        }
        stmt.bindLong(19, entity.getEQSI06_EQSI0201());
        stmt.bindLong(20, entity.getEQSI06_EQSI0501());
 
        String EQSI0611 = entity.getEQSI0611();
        if (EQSI0611 != null) {
            stmt.bindString(21, EQSI0611);
        }
        stmt.bindLong(22, entity.getEQSI0613());
 
        String EQSI0614 = entity.getEQSI0614();
        if (EQSI0614 != null) {
            stmt.bindString(23, EQSI0614);
        }
        // The last parameter, 24, matches the last column in createTable. A new column must be
        // appended consistently here, in the schema, in Properties and in both readers.
        stmt.bindLong(24, entity.getEQOF0101());
    }

    /**
     * Mirror of the DatabaseStatement overload for the Android statement type. A column added or
     * moved must change both identically, or the two insert paths would write different data.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PollingInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQSI0601());
 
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
        stmt.bindLong(7, entity.getEQSI06_EQSI0701());
 
        String EQSI0602 = entity.getEQSI0602();
        if (EQSI0602 != null) {
            stmt.bindString(8, EQSI0602);
        }
 
        String EQSI0603 = entity.getEQSI0603();
        if (EQSI0603 != null) {
            stmt.bindString(9, EQSI0603);
        }
        stmt.bindDouble(10, entity.getEQSI0604());
        stmt.bindDouble(11, entity.getEQSI0605());
 
        String EQSI0606 = entity.getEQSI0606();
        if (EQSI0606 != null) {
            stmt.bindString(12, EQSI0606);
        }
 
        String EQSI0607 = entity.getEQSI0607();
        if (EQSI0607 != null) {
            stmt.bindString(13, EQSI0607);
        }
 
        String EQSI0608 = entity.getEQSI0608();
        if (EQSI0608 != null) {
            stmt.bindString(14, EQSI0608);
        }
        stmt.bindLong(15, entity.getEQSI06_EQSI0101());
        stmt.bindLong(16, entity.getEQSI06_EQSI0401());
 
        String EQSI0609 = entity.getEQSI0609();
        if (EQSI0609 != null) {
            stmt.bindString(17, EQSI0609);
        }
 
        String EQSI0610 = entity.getEQSI0610();
        if (EQSI0610 != null) {
            stmt.bindString(18, EQSI0610);
        }
        stmt.bindLong(19, entity.getEQSI06_EQSI0201());
        stmt.bindLong(20, entity.getEQSI06_EQSI0501());
 
        String EQSI0611 = entity.getEQSI0611();
        if (EQSI0611 != null) {
            stmt.bindString(21, EQSI0611);
        }
        stmt.bindLong(22, entity.getEQSI0613());
 
        String EQSI0614 = entity.getEQSI0614();
        if (EQSI0614 != null) {
            stmt.bindString(23, EQSI0614);
        }
        stmt.bindLong(24, entity.getEQOF0101());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at offset, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity through the all-fields constructor, whose argument order must match the
     * ordinals. With offset 5, as when other columns precede these in a join, _id is column 5 and
     * EQOF0101 is column 28.
     */
    @Override
    public PollingInfo readEntity(Cursor cursor, int offset) {
        PollingInfo entity = new PollingInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // EQSI0601
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Creator
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CreateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Revisor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ReviseTime
            cursor.getInt(offset + 6), // EQSI06_EQSI0701
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // EQSI0602
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // EQSI0603
            cursor.getDouble(offset + 9), // EQSI0604
            cursor.getDouble(offset + 10), // EQSI0605
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // EQSI0606
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // EQSI0607
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // EQSI0608
            cursor.getInt(offset + 14), // EQSI06_EQSI0101
            cursor.getInt(offset + 15), // EQSI06_EQSI0401
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // EQSI0609
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // EQSI0610
            cursor.getInt(offset + 18), // EQSI06_EQSI0201
            cursor.getInt(offset + 19), // EQSI06_EQSI0501
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // EQSI0611
            cursor.getInt(offset + 21), // EQSI0613
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // EQSI0614
            cursor.getInt(offset + 23) // EQOF0101
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance, _id included. A NULL text column sets the
     * field to null rather than keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, PollingInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEQSI0601(cursor.getInt(offset + 1));
        entity.setCreator(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRevisor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReviseTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEQSI06_EQSI0701(cursor.getInt(offset + 6));
        entity.setEQSI0602(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEQSI0603(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // getDouble reads back the REAL columns that bindDouble wrote at parameters 10 and 11.
        entity.setEQSI0604(cursor.getDouble(offset + 9));
        entity.setEQSI0605(cursor.getDouble(offset + 10));
        entity.setEQSI0606(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEQSI0607(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEQSI0608(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEQSI06_EQSI0101(cursor.getInt(offset + 14));
        entity.setEQSI06_EQSI0401(cursor.getInt(offset + 15));
        entity.setEQSI0609(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEQSI0610(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEQSI06_EQSI0201(cursor.getInt(offset + 18));
        entity.setEQSI06_EQSI0501(cursor.getInt(offset + 19));
        entity.setEQSI0611(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setEQSI0613(cursor.getInt(offset + 21));
        entity.setEQSI0614(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setEQOF0101(cursor.getInt(offset + 23));
     }
    
    /**
     * The row id SQLite returns is the INTEGER PRIMARY KEY value, so writing it into _id lets
     * later updates and deletes target this row.
     */
    @Override
    protected final Long updateKeyAfterInsert(PollingInfo entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PollingInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PollingInfo entity) {
        // Requires a non-null entity. False means no _id is set, as for an entity that has not
        // been inserted yet.
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
