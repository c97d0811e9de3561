/*
 * Persists EQSI04 entities in a 34-column SQLite table through greenDAO's AbstractDao, which
 * drives these hooks when inserting, updating and loading rows. Four parts must stay in step: the
 * Properties ordinals, the column order in createTable, the 1-based parameter indices in both
 * bindValues overloads, and the cursor offsets in readEntity. Property ordinal n is column n, is
 * bound as parameter n + 1 and is read at offset + n. The Long key _id may be null before insert,
 * in which case SQLite assigns the row id and updateKeyAfterInsert copies it back into the entity.
 * createTable and dropTable are static and take the Database to run on, so they can be called
 * before any DAO instance exists.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.EQSI04;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keyed by Long because _id is a nullable Long, which is what lets hasKey tell new entities from
 * stored ones.
 */
public class EQSI04Dao extends AbstractDao<EQSI04, Long> {

    /**
     * createTable and dropTable write the table name as their own literal instead of using this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "EQSI04";

    //实体类里面的属性的一一映射
    public static class Properties {
        /**
         * Each entry gives ordinal, Java type, property name, primary-key flag and column name, in
         * that order. Only _id is marked as the key. The ordinal is the column position used by
         * the binding and reading code below.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property EQSI0401 = new Property(1, int.class, "EQSI0401", false, "EQSI0401");
        public final static Property Creator = new Property(2, String.class, "Creator", false, "CREATOR");
        public final static Property CreateTime = new Property(3, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property Revisor = new Property(4, String.class, "Revisor", false, "REVISOR");
        public final static Property ReviseTime = new Property(5, String.class, "ReviseTime", false, "REVISE_TIME");
        /**
         * The column name has a double underscore (EQSI04__EQSI0101) while the property name has
         * one. Raw SQL or where-clauses written as strings must use the column form. Query
         * builders that take this Property object resolve the name themselves.
         */
        public final static Property EQSI04_EQSI0101 = new Property(6, int.class, "EQSI04_EQSI0101", false, "EQSI04__EQSI0101");
        public final static Property EQSI04_EQPS0501 = new Property(7, int.class, "EQSI04_EQPS0501", false, "EQSI04__EQPS0501");
        public final static Property EQSI04_EQPS0502 = new Property(8, String.class, "EQSI04_EQPS0502", false, "EQSI04__EQPS0502");
        public final static Property EQSI04_EQPS0506 = new Property(9, String.class, "EQSI04_EQPS0506", false, "EQSI04__EQPS0506");
        public final static Property EQSI0402 = new Property(10, String.class, "EQSI0402", false, "EQSI0402");
        public final static Property EQSI0403 = new Property(11, String.class, "EQSI0403", false, "EQSI0403");
        public final static Property EQSI0404 = new Property(12, String.class, "EQSI0404", false, "EQSI0404");
        public final static Property EQSI0405 = new Property(13, String.class, "EQSI0405", false, "EQSI0405");
        public final static Property EQSI0406 = new Property(14, int.class, "EQSI0406", false, "EQSI0406");
        public final static Property EQSI0407 = new Property(15, String.class, "EQSI0407", false, "EQSI0407");
        public final static Property EQSI0408 = new Property(16, String.class, "EQSI0408", false, "EQSI0408");
        public final static Property EQSI0409 = new Property(17, int.class, "EQSI0409", false, "EQSI0409");
        public final static Property EQSI0410 = new Property(18, int.class, "EQSI0410", false, "EQSI0410");
        public final static Property EQSI0411 = new Property(19, String.class, "EQSI0411", false, "EQSI0411");
        /**
         * Ordinal 20 follows EQSI0411 directly and there is no EQSI0412. Positions follow the
         * ordinals rather than the numeric suffix, so the two must never be matched up by suffix.
         */
        public final static Property EQSI0413 = new Property(20, int.class, "EQSI0413", false, "EQSI0413");
        public final static Property EQSI0414 = new Property(21, String.class, "EQSI0414", false, "EQSI0414");
        public final static Property EQSI0415 = new Property(22, String.class, "EQSI0415", false, "EQSI0415");
        public final static Property EQSI0416 = new Property(23, String.class, "EQSI0416", false, "EQSI0416");
        public final static Property EQSI0417 = new Property(24, int.class, "EQSI0417", false, "EQSI0417");
        public final static Property EQSI0418 = new Property(25, String.class, "EQSI0418", false, "EQSI0418");
        public final static Property EQSI0419 = new Property(26, String.class, "EQSI0419", false, "EQSI0419");
        public final static Property EQSI0420 = new Property(27, String.class, "EQSI0420", false, "EQSI0420");
        /**
         * EQSI04101 and EQSI04102 take ordinals 28 and 29, between EQSI0420 and EQSI0421. As
         * everywhere, the order here must match the CREATE TABLE column order and the bind and
         * cursor indices.
         */
        public final static Property EQSI04101 = new Property(28, String.class, "EQSI04101", false, "EQSI04101");
        public final static Property EQSI04102 = new Property(29, String.class, "EQSI04102", false, "EQSI04102");
        public final static Property EQSI0421 = new Property(30, String.class, "EQSI0421", false, "EQSI0421");
        public final static Property EQSI0422 = new Property(31, String.class, "EQSI0422", false, "EQSI0422");
        public final static Property EQSI0423 = new Property(32, String.class, "EQSI0423", false, "EQSI0423");
        public final static Property EQSI04_ISGPS = new Property(33, int.class, "EQSI04_ISGPS", false, "EQSI04__ISGPS");
    }


    /**
     * Used when only the config is available. The overload below also passes the DaoSession to the
     * base class.
     */
    public EQSI04Dao(DaoConfig config) {
        super(config);
    }

    public EQSI04Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS \"EQSI04\" (", so
        // running it on an existing table is a no-op. With false it begins "CREATE TABLE
        // \"EQSI04\" (" and SQLite raises an error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // EQSI0401 and EQSI04__EQSI0101 are both NOT NULL UNIQUE, so inserting a second row with
        // the same value in either column (for example 0 in both rows) fails with a constraint
        // error. Every int property maps to an INTEGER NOT NULL column, and every String maps to a
        // nullable TEXT column.
        db.execSQL("CREATE TABLE " + constraint + "\"EQSI04\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"EQSI0401\" INTEGER NOT NULL UNIQUE ," + // 1: EQSI0401
                "\"CREATOR\" TEXT," + // 2: Creator
                "\"CREATE_TIME\" TEXT," + // 3: CreateTime
                "\"REVISOR\" TEXT," + // 4: Revisor
                "\"REVISE_TIME\" TEXT," + // 5: ReviseTime
                "\"EQSI04__EQSI0101\" INTEGER NOT NULL UNIQUE ," + // 6: EQSI04_EQSI0101
                "\"EQSI04__EQPS0501\" INTEGER NOT NULL ," + // 7: EQSI04_EQPS0501
                "\"EQSI04__EQPS0502\" TEXT," + // 8: EQSI04_EQPS0502
                "\"EQSI04__EQPS0506\" TEXT," + // 9: EQSI04_EQPS0506
                "\"EQSI0402\" TEXT," + // 10: EQSI0402
                "\"EQSI0403\" TEXT," + // 11: EQSI0403
                "\"EQSI0404\" TEXT," + // 12: EQSI0404
                "\"EQSI0405\" TEXT," + // 13: EQSI0405
                "\"EQSI0406\" INTEGER NOT NULL ," + // 14: EQSI0406
                "\"EQSI0407\" TEXT," + // 15: EQSI0407
                "\"EQSI0408\" TEXT," + // 16: EQSI0408
                "\"EQSI0409\" INTEGER NOT NULL ," + // 17: EQSI0409
                "\"EQSI0410\" INTEGER NOT NULL ," + // 18: EQSI0410
                "\"EQSI0411\" TEXT," + // 19: EQSI0411
                "\"EQSI0413\" INTEGER NOT NULL ," + // 20: EQSI0413
                "\"EQSI0414\" TEXT," + // 21: EQSI0414
                "\"EQSI0415\" TEXT," + // 22: EQSI0415
                "\"EQSI0416\" TEXT," + // 23: EQSI0416
                "\"EQSI0417\" INTEGER NOT NULL ," + // 24: EQSI0417
                "\"EQSI0418\" TEXT," + // 25: EQSI0418
                "\"EQSI0419\" TEXT," + // 26: EQSI0419
                "\"EQSI0420\" TEXT," + // 27: EQSI0420
                "\"EQSI04101\" TEXT," + // 28: EQSI04101
                "\"EQSI04102\" TEXT," + // 29: EQSI04102
                "\"EQSI0421\" TEXT," + // 30: EQSI0421
                "\"EQSI0422\" TEXT," + // 31: EQSI0422
                "\"EQSI0423\" TEXT," + // 32: EQSI0423
                "\"EQSI04__ISGPS\" INTEGER NOT NULL );"); // 33: EQSI04_ISGPS

    }

    /**
     * 删除表
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, with ifExists true this builds DROP TABLE IF EXISTS "EQSI04", which does
        // nothing when the table is absent. With false, dropping a missing table raises an error.
        // Dropping deletes all stored rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EQSI04\"";
        db.execSQL(sql);
    }

    /**
     * Fills a compiled insert or update statement from the entity. Parameter k receives the value
     * of property ordinal k - 1, so the order of these calls must match the column list.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EQSI04 entity) {
        // Compiled statements can be reused, and a binding persists until it is cleared. Without
        // this call, a null string in the current entity would leave the previous entity's value
        // in that parameter instead of NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL. On insert, the INTEGER PRIMARY KEY AUTOINCREMENT
        // column then gets a new row id, which updateKeyAfterInsert later stores back into the
        // entity.
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int getters are bound without a null check. Their columns are NOT NULL, so
        // they always receive a value.
        stmt.bindLong(2, entity.getEQSI0401());

        // Each nullable string is bound only when present. Skipped parameters stay NULL because of
        // the clearBindings call above.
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
        // Parameters 7 and 8 are the two int columns with the double-underscore names. Parameter
        // 7's column is UNIQUE, so a duplicate value here makes the insert fail.
        stmt.bindLong(7, entity.getEQSI04_EQSI0101());
        stmt.bindLong(8, entity.getEQSI04_EQPS0501());

        String EQSI04_EQPS0502 = entity.getEQSI04_EQPS0502();
        if (EQSI04_EQPS0502 != null) {
            stmt.bindString(9, EQSI04_EQPS0502);
        }

        String EQSI04_EQPS0506 = entity.getEQSI04_EQPS0506();
        if (EQSI04_EQPS0506 != null) {
            stmt.bindString(10, EQSI04_EQPS0506);
        }

        String EQSI0402 = entity.getEQSI0402();
        if (EQSI0402 != null) {
            stmt.bindString(11, EQSI0402);
        }

        String EQSI0403 = entity.getEQSI0403();
        if (EQSI0403 != null) {
            stmt.bindString(12, EQSI0403);
        }

        String EQSI0404 = entity.getEQSI0404();
        if (EQSI0404 != null) {
            stmt.bindString(13, EQSI0404);
        }

        String EQSI0405 = entity.getEQSI0405();
        if (EQSI0405 != null) {
            stmt.bindString(14, EQSI0405);
        }
        // Parameter 15 is ordinal 14, EQSI0406, an INTEGER NOT NULL column placed between the
        // string columns.
        stmt.bindLong(15, entity.getEQSI0406());

        String EQSI0407 = entity.getEQSI0407();
        if (EQSI0407 != null) {
            stmt.bindString(16, EQSI0407);
        }

        String EQSI0408 = entity.getEQSI0408();
        if (EQSI0408 != null) {
            stmt.bindString(17, EQSI0408);
        }
        stmt.bindLong(18, entity.getEQSI0409());
        stmt.bindLong(19, entity.getEQSI0410());

        String EQSI0411 = entity.getEQSI0411();
        if (EQSI0411 != null) {
            stmt.bindString(20, EQSI0411);
        }
        // Parameter 21 carries EQSI0413 (ordinal 20), because the sequence has no EQSI0412.
        stmt.bindLong(21, entity.getEQSI0413());

        String EQSI0414 = entity.getEQSI0414();
        if (EQSI0414 != null) {
            stmt.bindString(22, EQSI0414);
        }

        String EQSI0415 = entity.getEQSI0415();
        if (EQSI0415 != null) {
            stmt.bindString(23, EQSI0415);
        }

        String EQSI0416 = entity.getEQSI0416();
        if (EQSI0416 != null) {
            stmt.bindString(24, EQSI0416);
        }
        stmt.bindLong(25, entity.getEQSI0417());

        String EQSI0418 = entity.getEQSI0418();
        if (EQSI0418 != null) {
            stmt.bindString(26, EQSI0418);
        }

        String EQSI0419 = entity.getEQSI0419();
        if (EQSI0419 != null) {
            stmt.bindString(27, EQSI0419);
        }

        String EQSI0420 = entity.getEQSI0420();
        if (EQSI0420 != null) {
            stmt.bindString(28, EQSI0420);
        }

        // Parameters 29 and 30 carry EQSI04101 and EQSI04102, matching their ordinals 28 and 29
        // rather than their names.
        String EQSI04101 = entity.getEQSI04101();
        if (EQSI04101 != null) {
            stmt.bindString(29, EQSI04101);
        }

        String EQSI04102 = entity.getEQSI04102();
        if (EQSI04102 != null) {
            stmt.bindString(30, EQSI04102);
        }

        String EQSI0421 = entity.getEQSI0421();
        if (EQSI0421 != null) {
            stmt.bindString(31, EQSI0421);
        }

        String EQSI0422 = entity.getEQSI0422();
        if (EQSI0422 != null) {
            stmt.bindString(32, EQSI0422);
        }

        String EQSI0423 = entity.getEQSI0423();
        if (EQSI0423 != null) {
            stmt.bindString(33, EQSI0423);
        }
        // The last parameter, 34, is ordinal 33, so a statement built from this table has exactly
        // 34 placeholders.
        stmt.bindLong(34, entity.getEQSI04_ISGPS());
    }

    /**
     * Performs the same binding as the DatabaseStatement overload but for the platform
     * SQLiteStatement type. Any change to columns or their order must be made identically in both
     * methods, or inserts through one path would write values into the wrong columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EQSI04 entity) {
        // Clears leftover bindings for the same reason as in the other overload.
        stmt.clearBindings();

        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getEQSI0401());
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
        stmt.bindLong(7, entity.getEQSI04_EQSI0101());
        stmt.bindLong(8, entity.getEQSI04_EQPS0501());
        String EQSI04_EQPS0502 = entity.getEQSI04_EQPS0502();
        if (EQSI04_EQPS0502 != null) {
            stmt.bindString(9, EQSI04_EQPS0502);
        }
        String EQSI04_EQPS0506 = entity.getEQSI04_EQPS0506();
        if (EQSI04_EQPS0506 != null) {
            stmt.bindString(10, EQSI04_EQPS0506);
        }
        String EQSI0402 = entity.getEQSI0402();
        if (EQSI0402 != null) {
            stmt.bindString(11, EQSI0402);
        }
        String EQSI0403 = entity.getEQSI0403();
        if (EQSI0403 != null) {
            stmt.bindString(12, EQSI0403);
        }
        String EQSI0404 = entity.getEQSI0404();
        if (EQSI0404 != null) {
            stmt.bindString(13, EQSI0404);
        }
        String EQSI0405 = entity.getEQSI0405();
        if (EQSI0405 != null) {
            stmt.bindString(14, EQSI0405);
        }
        stmt.bindLong(15, entity.getEQSI0406());
        String EQSI0407 = entity.getEQSI0407();
        if (EQSI0407 != null) {
            stmt.bindString(16, EQSI0407);
        }
        String EQSI0408 = entity.getEQSI0408();
        if (EQSI0408 != null) {
            stmt.bindString(17, EQSI0408);
        }
        stmt.bindLong(18, entity.getEQSI0409());
        stmt.bindLong(19, entity.getEQSI0410());
        String EQSI0411 = entity.getEQSI0411();
        if (EQSI0411 != null) {
            stmt.bindString(20, EQSI0411);
        }
        stmt.bindLong(21, entity.getEQSI0413());
        String EQSI0414 = entity.getEQSI0414();
        if (EQSI0414 != null) {
            stmt.bindString(22, EQSI0414);
        }
        String EQSI0415 = entity.getEQSI0415();
        if (EQSI0415 != null) {
            stmt.bindString(23, EQSI0415);
        }
        String EQSI0416 = entity.getEQSI0416();
        if (EQSI0416 != null) {
            stmt.bindString(24, EQSI0416);
        }
        stmt.bindLong(25, entity.getEQSI0417());
        String EQSI0418 = entity.getEQSI0418();
        if (EQSI0418 != null) {
            stmt.bindString(26, EQSI0418);
        }
        String EQSI0419 = entity.getEQSI0419();
        if (EQSI0419 != null) {
            stmt.bindString(27, EQSI0419);
        }
        String EQSI0420 = entity.getEQSI0420();
        if (EQSI0420 != null) {
            stmt.bindString(28, EQSI0420);
        }
        String EQSI04101 = entity.getEQSI04101();
        if (EQSI04101 != null) {
            stmt.bindString(29, EQSI04101);
        }
        String EQSI04102 = entity.getEQSI04102();
        if (EQSI04102 != null) {
            stmt.bindString(30, EQSI04102);
        }
        String EQSI0421 = entity.getEQSI0421();
        if (EQSI0421 != null) {
            stmt.bindString(31, EQSI0421);
        }
        String EQSI0422 = entity.getEQSI0422();
        if (EQSI0422 != null) {
            stmt.bindString(32, EQSI0422);
        }
        String EQSI0423 = entity.getEQSI0423();
        if (EQSI0423 != null) {
            stmt.bindString(33, EQSI0423);
        }
        // Must stay the final bind, at index 34, to line up with EQSI04__ISGPS.
        stmt.bindLong(34, entity.getEQSI04_ISGPS());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns begin in the cursor
        // row, so _id sits at offset + 0, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EQSI04 readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its ordinal. For example, with offset 5 _id is read
        // from column 5, EQSI0401 from 6 and EQSI04_ISGPS from 38. String columns map NULL to
        // null. Int columns are read with getInt and no null test, which relies on their NOT NULL
        // schema. The constructor arguments must follow the ordinal order.
        EQSI04 entity = new EQSI04( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // EQSI0401
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Creator
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CreateTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Revisor
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ReviseTime
                cursor.getInt(offset + 6), // EQSI04_EQSI0101
                cursor.getInt(offset + 7), // EQSI04_EQPS0501
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // EQSI04_EQPS0502
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // EQSI04_EQPS0506
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // EQSI0402
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // EQSI0403
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // EQSI0404
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // EQSI0405
                cursor.getInt(offset + 14), // EQSI0406
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // EQSI0407
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // EQSI0408
                cursor.getInt(offset + 17), // EQSI0409
                cursor.getInt(offset + 18), // EQSI0410
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // EQSI0411
                cursor.getInt(offset + 20), // EQSI0413
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // EQSI0414
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // EQSI0415
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // EQSI0416
                cursor.getInt(offset + 24), // EQSI0417
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // EQSI0418
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // EQSI0419
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // EQSI0420
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // EQSI04101
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // EQSI04102
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // EQSI0421
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // EQSI0422
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // EQSI0423
                cursor.getInt(offset + 33) // EQSI04_ISGPS
        );
        // A new instance is returned on every call. The overload below refills an existing entity
        // instead.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EQSI04 entity, int offset) {
        // Refreshes an existing object in place with the same offsets as the constructor path, so
        // both readers must be changed together when columns change.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEQSI0401(cursor.getInt(offset + 1));
        entity.setCreator(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRevisor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReviseTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEQSI04_EQSI0101(cursor.getInt(offset + 6));
        entity.setEQSI04_EQPS0501(cursor.getInt(offset + 7));
        entity.setEQSI04_EQPS0502(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEQSI04_EQPS0506(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEQSI0402(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEQSI0403(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEQSI0404(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEQSI0405(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Offset 14 is EQSI0406, the int column between EQSI0405 and EQSI0407.
        entity.setEQSI0406(cursor.getInt(offset + 14));
        entity.setEQSI0407(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEQSI0408(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEQSI0409(cursor.getInt(offset + 17));
        entity.setEQSI0410(cursor.getInt(offset + 18));
        entity.setEQSI0411(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEQSI0413(cursor.getInt(offset + 20));
        entity.setEQSI0414(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setEQSI0415(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setEQSI0416(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setEQSI0417(cursor.getInt(offset + 24));
        entity.setEQSI0418(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setEQSI0419(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setEQSI0420(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setEQSI04101(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setEQSI04102(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setEQSI0421(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setEQSI0422(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setEQSI0423(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // The last field read is at offset + 33. The entity's columns therefore span 34 cursor
        // positions starting at offset.
        entity.setEQSI04_ISGPS(cursor.getInt(offset + 33));
    }

    @Override
    protected final Long updateKeyAfterInsert(EQSI04 entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it is the row id itself, so copying rowId into
        // the entity makes hasKey and getKey return the stored key after insert.
        entity.set_id(rowId);
        // Returns the same value, boxed, which the base class uses as the entity's key after
        // insert.
        return rowId;
    }

    @Override
    public Long getKey(EQSI04 entity) {
        // A null entity gives a null key rather than an exception. An entity that has not been
        // inserted also gives null, because its _id is still unset.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EQSI04 entity) {
        // Unlike getKey, there is no null guard: passing a null entity throws
        // NullPointerException. It is true only once _id has been set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.get_id() != null;
    }

    /**
     * Returning true tells the base class that rows of this type may be updated and that loaded
     * entities may be refreshed in place, which relies on the in-place readEntity above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
