/*
 * Maps OffInspectDeviceInfo objects to rows of the OFF_INSPECT_DEVICE_INFO SQLite table through
 * greenDAO's AbstractDao, keyed by a Long _id. createTable and dropTable manage the schema. On
 * writes, the base DAO calls one of the bindValues methods to copy the 29 fields into statement
 * parameters 1 to 29. On reads, it calls readEntity or readKey to copy cursor columns offset+0 to
 * offset+28 back. After an insert, updateKeyAfterInsert writes the generated row id into the
 * entity, which getKey and hasKey then report; the column order in Properties, createTable, both
 * bindValues and both readEntity methods must stay identical.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.OffInspectDeviceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument, Long, is the key type; it matches the _id column and the return types
 * of readKey, getKey and updateKeyAfterInsert.
 */
public class OffInspectDeviceInfoDao extends AbstractDao<OffInspectDeviceInfo, Long> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "OFF_INSPECT_DEVICE_INFO";

    /**
     * Properties of entity OffInspectDeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity property name, primary-key flag and column
         * name; only _id has the flag set.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Properties typed int.class map to INTEGER NOT NULL columns and are read without a null
         * check; String.class properties map to nullable TEXT.
         */
        public final static Property EQSI0501 = new Property(1, int.class, "EQSI0501", false, "EQSI0501");
        public final static Property Creator = new Property(2, String.class, "Creator", false, "CREATOR");
        public final static Property CreateTime = new Property(3, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property Revisor = new Property(4, String.class, "Revisor", false, "REVISOR");
        public final static Property ReviseTime = new Property(5, String.class, "ReviseTime", false, "REVISE_TIME");
        /**
         * Each underscore in the property name appears doubled in the column name, so
         * EQSI05_EQEQ0101 is stored as EQSI05__EQEQ0101; queries must go through this constant
         * rather than a hand-typed column name.
         */
        public final static Property EQSI05_EQEQ0101 = new Property(6, int.class, "EQSI05_EQEQ0101", false, "EQSI05__EQEQ0101");
        public final static Property EQSI05_EQSI0701 = new Property(7, String.class, "EQSI05_EQSI0701", false, "EQSI05__EQSI0701");
        public final static Property EQSI05_EQSI0101 = new Property(8, int.class, "EQSI05_EQSI0101", false, "EQSI05__EQSI0101");
        public final static Property EQSI05_EQSI0401 = new Property(9, int.class, "EQSI05_EQSI0401", false, "EQSI05__EQSI0401");
        public final static Property EQSI0502 = new Property(10, String.class, "EQSI0502", false, "EQSI0502");
        public final static Property EQSI0503 = new Property(11, String.class, "EQSI0503", false, "EQSI0503");
        public final static Property EQSI0504 = new Property(12, String.class, "EQSI0504", false, "EQSI0504");
        public final static Property EQSI0505 = new Property(13, int.class, "EQSI0505", false, "EQSI0505");
        public final static Property EQSI0506 = new Property(14, int.class, "EQSI0506", false, "EQSI0506");
        public final static Property EQSI0507 = new Property(15, int.class, "EQSI0507", false, "EQSI0507");
        public final static Property EQSI0508 = new Property(16, int.class, "EQSI0508", false, "EQSI0508");
        public final static Property EQSI05_EQSI0201 = new Property(17, int.class, "EQSI05_EQSI0201", false, "EQSI05__EQSI0201");
        public final static Property EQSI05_EQEQ0103 = new Property(18, String.class, "EQSI05_EQEQ0103", false, "EQSI05__EQEQ0103");
        public final static Property EQSI05_EQEQ0102 = new Property(19, String.class, "EQSI05_EQEQ0102", false, "EQSI05__EQEQ0102");
        public final static Property EQSI05_EQEQ0104 = new Property(20, String.class, "EQSI05_EQEQ0104", false, "EQSI05__EQEQ0104");
        public final static Property EQSI05_EQEQ0106 = new Property(21, String.class, "EQSI05_EQEQ0106", false, "EQSI05__EQEQ0106");
        public final static Property EQSI05_EQPS0502 = new Property(22, String.class, "EQSI05_EQPS0502", false, "EQSI05__EQPS0502");
        public final static Property EQSI0509 = new Property(23, int.class, "EQSI0509", false, "EQSI0509");
        public final static Property EQSI05_EQSI0702 = new Property(24, String.class, "EQSI05_EQSI0702", false, "EQSI05__EQSI0702");
        public final static Property EQSI0510 = new Property(25, String.class, "EQSI0510", false, "EQSI0510");
        /**
         * The TY_ prefix gets the same doubling, giving TY__EQSI101; see the previous note.
         */
        public final static Property TY_EQSI101 = new Property(26, int.class, "TY_EQSI101", false, "TY__EQSI101");
        public final static Property TY_EQSI102 = new Property(27, int.class, "TY_EQSI102", false, "TY__EQSI102");
        public final static Property TY_EQSI103 = new Property(28, String.class, "TY_EQSI103", false, "TY__EQSI103");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to the base class.
     */
    public OffInspectDeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor but also hands the owning DaoSession to AbstractDao.
     */
    public OffInspectDeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals; _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so a row inserted with _id left NULL gets a new, never-reused id.
        // EQSI0501 is NOT NULL UNIQUE, so a second row with an EQSI0501 value already in the table
        // violates the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_INSPECT_DEVICE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"EQSI0501\" INTEGER NOT NULL UNIQUE ," + // 1: EQSI0501
                "\"CREATOR\" TEXT," + // 2: Creator
                "\"CREATE_TIME\" TEXT," + // 3: CreateTime
                "\"REVISOR\" TEXT," + // 4: Revisor
                "\"REVISE_TIME\" TEXT," + // 5: ReviseTime
                "\"EQSI05__EQEQ0101\" INTEGER NOT NULL ," + // 6: EQSI05_EQEQ0101
                "\"EQSI05__EQSI0701\" TEXT," + // 7: EQSI05_EQSI0701
                "\"EQSI05__EQSI0101\" INTEGER NOT NULL ," + // 8: EQSI05_EQSI0101
                "\"EQSI05__EQSI0401\" INTEGER NOT NULL ," + // 9: EQSI05_EQSI0401
                "\"EQSI0502\" TEXT," + // 10: EQSI0502
                "\"EQSI0503\" TEXT," + // 11: EQSI0503
                "\"EQSI0504\" TEXT," + // 12: EQSI0504
                "\"EQSI0505\" INTEGER NOT NULL ," + // 13: EQSI0505
                "\"EQSI0506\" INTEGER NOT NULL ," + // 14: EQSI0506
                "\"EQSI0507\" INTEGER NOT NULL ," + // 15: EQSI0507
                "\"EQSI0508\" INTEGER NOT NULL ," + // 16: EQSI0508
                "\"EQSI05__EQSI0201\" INTEGER NOT NULL ," + // 17: EQSI05_EQSI0201
                "\"EQSI05__EQEQ0103\" TEXT," + // 18: EQSI05_EQEQ0103
                "\"EQSI05__EQEQ0102\" TEXT," + // 19: EQSI05_EQEQ0102
                "\"EQSI05__EQEQ0104\" TEXT," + // 20: EQSI05_EQEQ0104
                "\"EQSI05__EQEQ0106\" TEXT," + // 21: EQSI05_EQEQ0106
                "\"EQSI05__EQPS0502\" TEXT," + // 22: EQSI05_EQPS0502
                "\"EQSI0509\" INTEGER NOT NULL ," + // 23: EQSI0509
                "\"EQSI05__EQSI0702\" TEXT," + // 24: EQSI05_EQSI0702
                "\"EQSI0510\" TEXT," + // 25: EQSI0510
                "\"TY__EQSI101\" INTEGER NOT NULL ," + // 26: TY_EQSI101
                "\"TY__EQSI102\" INTEGER NOT NULL ," + // 27: TY_EQSI102
                "\"TY__EQSI103\" TEXT);"); // 28: TY_EQSI103
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error;
        // passing true turns that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_INSPECT_DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OffInspectDeviceInfo entity) {
        // Clearing first matters because null strings and a null _id are skipped rather than
        // bound. Without the clear, a reused statement would keep the previous entity's value in
        // those slots instead of NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id stays unbound (NULL), which lets AUTOINCREMENT choose the key on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // int getters are bound unconditionally through bindLong, which widens them to long; their
        // columns are NOT NULL, so they are never skipped.
        stmt.bindLong(2, entity.getEQSI0501());
 
        String Creator = entity.getCreator();
        // The pattern for every String field is the same: bind only when non-null, leaving the
        // cleared slot NULL otherwise. For example, an entity whose Creator is null inserts a row
        // whose CREATOR column is NULL.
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
        // Parameter 7 is property ordinal 6; every bind position in this method is ordinal plus
        // one.
        stmt.bindLong(7, entity.getEQSI05_EQEQ0101());
 
        String EQSI05_EQSI0701 = entity.getEQSI05_EQSI0701();
        if (EQSI05_EQSI0701 != null) {
            stmt.bindString(8, EQSI05_EQSI0701);
        }
        stmt.bindLong(9, entity.getEQSI05_EQSI0101());
        stmt.bindLong(10, entity.getEQSI05_EQSI0401());
 
        String EQSI0502 = entity.getEQSI0502();
        if (EQSI0502 != null) {
            stmt.bindString(11, EQSI0502);
        }
 
        String EQSI0503 = entity.getEQSI0503();
        if (EQSI0503 != null) {
            stmt.bindString(12, EQSI0503);
        }
 
        String EQSI0504 = entity.getEQSI0504();
        if (EQSI0504 != null) {
            stmt.bindString(13, EQSI0504);
        }
        stmt.bindLong(14, entity.getEQSI0505());
        stmt.bindLong(15, entity.getEQSI0506());
        stmt.bindLong(16, entity.getEQSI0507());
        stmt.bindLong(17, entity.getEQSI0508());
        stmt.bindLong(18, entity.getEQSI05_EQSI0201());
 
        String EQSI05_EQEQ0103 = entity.getEQSI05_EQEQ0103();
        if (EQSI05_EQEQ0103 != null) {
            stmt.bindString(19, EQSI05_EQEQ0103);
        }
 
        String EQSI05_EQEQ0102 = entity.getEQSI05_EQEQ0102();
        if (EQSI05_EQEQ0102 != null) {
            stmt.bindString(20, EQSI05_EQEQ0102);
        }
 
        String EQSI05_EQEQ0104 = entity.getEQSI05_EQEQ0104();
        if (EQSI05_EQEQ0104 != null) {
            stmt.bindString(21, EQSI05_EQEQ0104);
        }
 
        String EQSI05_EQEQ0106 = entity.getEQSI05_EQEQ0106();
        if (EQSI05_EQEQ0106 != null) {
            stmt.bindString(22, EQSI05_EQEQ0106);
        }
 
        String EQSI05_EQPS0502 = entity.getEQSI05_EQPS0502();
        if (EQSI05_EQPS0502 != null) {
            stmt.bindString(23, EQSI05_EQPS0502);
        }
        // EQSI0509 is an int between string fields, so it is bound directly at position 24 while
        // its neighbours are null-checked.
        stmt.bindLong(24, entity.getEQSI0509());
 
        String EQSI05_EQSI0702 = entity.getEQSI05_EQSI0702();
        if (EQSI05_EQSI0702 != null) {
            stmt.bindString(25, EQSI05_EQSI0702);
        }
 
        String EQSI0510 = entity.getEQSI0510();
        if (EQSI0510 != null) {
            stmt.bindString(26, EQSI0510);
        }
        stmt.bindLong(27, entity.getTY_EQSI101());
        stmt.bindLong(28, entity.getTY_EQSI102());
 
        String TY_EQSI103 = entity.getTY_EQSI103();
        if (TY_EQSI103 != null) {
            // Position 29 is the last parameter and matches ordinal 28, the final column in
            // createTable.
            stmt.bindString(29, TY_EQSI103);
        }
    }

    /**
     * Mirrors the DatabaseStatement version line for line but takes Android's SQLiteStatement;
     * both overloads must be edited together whenever a column is added, removed or reordered.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffInspectDeviceInfo entity) {
        // Same reason as in the other overload: skipped null fields must read as NULL, not as
        // leftovers from the previous bind.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQSI0501());
 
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
        // Parameter positions here must equal those in the other overload; a shift in one but not
        // the other would write fields into the wrong columns on only one write path.
        stmt.bindLong(7, entity.getEQSI05_EQEQ0101());
 
        String EQSI05_EQSI0701 = entity.getEQSI05_EQSI0701();
        if (EQSI05_EQSI0701 != null) {
            stmt.bindString(8, EQSI05_EQSI0701);
        }
        stmt.bindLong(9, entity.getEQSI05_EQSI0101());
        stmt.bindLong(10, entity.getEQSI05_EQSI0401());
 
        String EQSI0502 = entity.getEQSI0502();
        if (EQSI0502 != null) {
            stmt.bindString(11, EQSI0502);
        }
 
        String EQSI0503 = entity.getEQSI0503();
        if (EQSI0503 != null) {
            stmt.bindString(12, EQSI0503);
        }
 
        String EQSI0504 = entity.getEQSI0504();
        if (EQSI0504 != null) {
            stmt.bindString(13, EQSI0504);
        }
        stmt.bindLong(14, entity.getEQSI0505());
        stmt.bindLong(15, entity.getEQSI0506());
        stmt.bindLong(16, entity.getEQSI0507());
        stmt.bindLong(17, entity.getEQSI0508());
        stmt.bindLong(18, entity.getEQSI05_EQSI0201());
 
        String EQSI05_EQEQ0103 = entity.getEQSI05_EQEQ0103();
        if (EQSI05_EQEQ0103 != null) {
            stmt.bindString(19, EQSI05_EQEQ0103);
        }
 
        String EQSI05_EQEQ0102 = entity.getEQSI05_EQEQ0102();
        if (EQSI05_EQEQ0102 != null) {
            stmt.bindString(20, EQSI05_EQEQ0102);
        }
 
        String EQSI05_EQEQ0104 = entity.getEQSI05_EQEQ0104();
        if (EQSI05_EQEQ0104 != null) {
            stmt.bindString(21, EQSI05_EQEQ0104);
        }
 
        String EQSI05_EQEQ0106 = entity.getEQSI05_EQEQ0106();
        if (EQSI05_EQEQ0106 != null) {
            stmt.bindString(22, EQSI05_EQEQ0106);
        }
 
        String EQSI05_EQPS0502 = entity.getEQSI05_EQPS0502();
        if (EQSI05_EQPS0502 != null) {
            stmt.bindString(23, EQSI05_EQPS0502);
        }
        stmt.bindLong(24, entity.getEQSI0509());
 
        String EQSI05_EQSI0702 = entity.getEQSI05_EQSI0702();
        if (EQSI05_EQSI0702 != null) {
            stmt.bindString(25, EQSI05_EQSI0702);
        }
 
        String EQSI0510 = entity.getEQSI0510();
        if (EQSI0510 != null) {
            stmt.bindString(26, EQSI0510);
        }
        stmt.bindLong(27, entity.getTY_EQSI101());
        stmt.bindLong(28, entity.getTY_EQSI102());
 
        String TY_EQSI103 = entity.getTY_EQSI103();
        if (TY_EQSI103 != null) {
            // Last binding, position 29 for TY_EQSI103, matching the other overload.
            stmt.bindString(29, TY_EQSI103);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so offset + 0; a NULL _id yields a
        // null key instead of 0, which cursor.getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OffInspectDeviceInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's 29 columns start in the cursor row. With offset 5, _id is
        // read from column 5 and TY_EQSI103 from column 33, which allows this entity's columns to
        // sit after others in a wider result set. Arguments are passed in Property order to the
        // entity's all-fields constructor.
        OffInspectDeviceInfo entity = new OffInspectDeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // EQSI0501
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Creator
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CreateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Revisor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ReviseTime
            cursor.getInt(offset + 6), // EQSI05_EQEQ0101
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // EQSI05_EQSI0701
            cursor.getInt(offset + 8), // EQSI05_EQSI0101
            cursor.getInt(offset + 9), // EQSI05_EQSI0401
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // EQSI0502
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // EQSI0503
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // EQSI0504
            cursor.getInt(offset + 13), // EQSI0505
            cursor.getInt(offset + 14), // EQSI0506
            cursor.getInt(offset + 15), // EQSI0507
            cursor.getInt(offset + 16), // EQSI0508
            cursor.getInt(offset + 17), // EQSI05_EQSI0201
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // EQSI05_EQEQ0103
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // EQSI05_EQEQ0102
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // EQSI05_EQEQ0104
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // EQSI05_EQEQ0106
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // EQSI05_EQPS0502
            cursor.getInt(offset + 23), // EQSI0509
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // EQSI05_EQSI0702
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // EQSI0510
            cursor.getInt(offset + 26), // TY_EQSI101
            cursor.getInt(offset + 27), // TY_EQSI102
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // TY_EQSI103
        );
        // The new instance is returned without being attached or cached here; that is left to the
        // base DAO.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OffInspectDeviceInfo entity, int offset) {
        // A NULL _id sets the key to null; a field that was already set on the instance is
        // overwritten, never kept.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEQSI0501(cursor.getInt(offset + 1));
        entity.setCreator(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRevisor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReviseTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEQSI05_EQEQ0101(cursor.getInt(offset + 6));
        entity.setEQSI05_EQSI0701(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEQSI05_EQSI0101(cursor.getInt(offset + 8));
        entity.setEQSI05_EQSI0401(cursor.getInt(offset + 9));
        entity.setEQSI0502(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEQSI0503(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEQSI0504(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEQSI0505(cursor.getInt(offset + 13));
        entity.setEQSI0506(cursor.getInt(offset + 14));
        entity.setEQSI0507(cursor.getInt(offset + 15));
        entity.setEQSI0508(cursor.getInt(offset + 16));
        entity.setEQSI05_EQSI0201(cursor.getInt(offset + 17));
        entity.setEQSI05_EQEQ0103(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEQSI05_EQEQ0102(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEQSI05_EQEQ0104(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setEQSI05_EQEQ0106(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setEQSI05_EQPS0502(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setEQSI0509(cursor.getInt(offset + 23));
        entity.setEQSI05_EQSI0702(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setEQSI0510(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTY_EQSI101(cursor.getInt(offset + 26));
        entity.setTY_EQSI102(cursor.getInt(offset + 27));
        // All 29 setters run, so no field keeps its earlier value after this call.
        entity.setTY_EQSI103(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OffInspectDeviceInfo entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; because _id is an INTEGER PRIMARY
        // KEY it is the same value as _id, so writing it back keeps the entity in step with its
        // row.
        entity.set_id(rowId);
        // The returned value is the entity's new key, as a Long boxed from rowId.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OffInspectDeviceInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            // Null until the caller sets an id or an insert runs updateKeyAfterInsert.
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(OffInspectDeviceInfo entity) {
        // True once _id holds a value, whether set by the caller or written back after an insert.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns a constant, so every OffInspectDeviceInfo handled by this DAO is reported to the
        // base class as updatable.
        return true;
    }
    

}
