/*
 * Maps OffSP02 entities to rows of the OFF_SP02 SQLite table for greenDAO: it creates and drops
 * the table, copies the 29 entity fields into insert and update statement parameters, and rebuilds
 * entities from cursor rows. Properties, the CREATE TABLE column list, both bindValues methods and
 * both readEntity methods all follow one column order. Property ordinal n is bound at statement
 * parameter n + 1 and read from cursor column offset + n, so adding, removing or reordering a
 * field means changing all of them in step. The _id column is the key: it is left unbound when
 * null so SQLite assigns it, and updateKeyAfterInsert then writes it back into the entity.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.OffSP02;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OFF_SP02".
*/
public class OffSP02Dao extends AbstractDao<OffSP02, Long> {

    /**
     * Unquoted table name; createTable and dropTable repeat it inside quotes, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "OFF_SP02";

    /**
     * Properties of entity OffSP02.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name,
         * and the ordinal is the column's position in the CREATE TABLE list and in the cursor
         * reads. _id is the only key property and is a boxed Long, so an entity not yet inserted
         * can carry null.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Column names double every underscore of the field name, so SL_PD0201 maps to SL__PD0201;
         * raw SQL written against this table must use the doubled form. Properties typed int.class
         * map to NOT NULL INTEGER columns.
         */
        public final static Property SL_PD0201 = new Property(1, int.class, "SL_PD0201", false, "SL__PD0201");
        public final static Property SL_PD0101 = new Property(2, int.class, "SL_PD0101", false, "SL__PD0101");
        public final static Property SL_PD0202 = new Property(3, int.class, "SL_PD0202", false, "SL__PD0202");
        public final static Property SL_PD0203 = new Property(4, int.class, "SL_PD0203", false, "SL__PD0203");
        public final static Property SL_PD0204 = new Property(5, String.class, "SL_PD0204", false, "SL__PD0204");
        public final static Property SL_PD0206 = new Property(6, String.class, "SL_PD0206", false, "SL__PD0206");
        public final static Property SL_PD0207 = new Property(7, int.class, "SL_PD0207", false, "SL__PD0207");
        public final static Property SL_PD0208 = new Property(8, int.class, "SL_PD0208", false, "SL__PD0208");
        public final static Property SL_PD0209 = new Property(9, String.class, "SL_PD0209", false, "SL__PD0209");
        public final static Property SL_PD02_EQEQ0102 = new Property(10, String.class, "SL_PD02_EQEQ0102", false, "SL__PD02__EQEQ0102");
        public final static Property SL_PD02_EQEQ0103 = new Property(11, String.class, "SL_PD02_EQEQ0103", false, "SL__PD02__EQEQ0103");
        public final static Property SL_PD02_EQEQ0104 = new Property(12, String.class, "SL_PD02_EQEQ0104", false, "SL__PD02__EQEQ0104");
        public final static Property SL_PD02_EQEQ0106 = new Property(13, String.class, "SL_PD02_EQEQ0106", false, "SL__PD02__EQEQ0106");
        /**
         * A trailing N in the field name becomes _N in the column, so SL_PD02_EQEQ0106N is stored
         * as SL__PD02__EQEQ0106_N.
         */
        public final static Property SL_PD02_EQEQ0106N = new Property(14, String.class, "SL_PD02_EQEQ0106N", false, "SL__PD02__EQEQ0106_N");
        public final static Property SL_PD02_EQEQ0107 = new Property(15, String.class, "SL_PD02_EQEQ0107", false, "SL__PD02__EQEQ0107");
        public final static Property SL_PD02_EQEQ0107N = new Property(16, String.class, "SL_PD02_EQEQ0107N", false, "SL__PD02__EQEQ0107_N");
        public final static Property SL_PD02_EQEQ0108 = new Property(17, String.class, "SL_PD02_EQEQ0108", false, "SL__PD02__EQEQ0108");
        public final static Property SL_PD02_EQEQ0108N = new Property(18, String.class, "SL_PD02_EQEQ0108N", false, "SL__PD02__EQEQ0108_N");
        /**
         * Boxed Integer, unlike the int fields, so this column is a nullable INTEGER and an absent
         * value reads back as null rather than as a number.
         */
        public final static Property SL_PD02_EQEQ0109N = new Property(19, Integer.class, "SL_PD02_EQEQ0109N", false, "SL__PD02__EQEQ0109_N");
        public final static Property SL_PD02_EQEQ0113 = new Property(20, String.class, "SL_PD02_EQEQ0113", false, "SL__PD02__EQEQ0113");
        public final static Property SL_PD02_EQEQ0115 = new Property(21, String.class, "SL_PD02_EQEQ0115", false, "SL__PD02__EQEQ0115");
        public final static Property SL_PD02_EQEQ0126 = new Property(22, String.class, "SL_PD02_EQEQ0126", false, "SL__PD02__EQEQ0126");
        public final static Property SL_PD02_EQEQ0127 = new Property(23, String.class, "SL_PD02_EQEQ0127", false, "SL__PD02__EQEQ0127");
        public final static Property SL_PD02_EQEQ0127N = new Property(24, String.class, "SL_PD02_EQEQ0127N", false, "SL__PD02__EQEQ0127_N");
        /**
         * Primitive int here, paired with the boxed Integer at ordinal 26: this column is NOT
         * NULL, while the next one may hold NULL.
         */
        public final static Property SL_PD02_EQPS0501 = new Property(25, int.class, "SL_PD02_EQPS0501", false, "SL__PD02__EQPS0501");
        public final static Property SL_PD02_EQPS0501N = new Property(26, Integer.class, "SL_PD02_EQPS0501N", false, "SL__PD02__EQPS0501_N");
        public final static Property SL_PD02_EQPS0502 = new Property(27, String.class, "SL_PD02_EQPS0502", false, "SL__PD02__EQPS0502");
        public final static Property SL_PD02_EQPS0502N = new Property(28, String.class, "SL_PD02_EQPS0502N", false, "SL__PD02__EQPS0502_N");
    }

    /**
     * Constructor without a session; the entity config alone is passed to AbstractDao.
     */
    public OffSP02Dao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the DaoSession this DAO belongs to and hands it to AbstractDao together with the
     * config.
     */
    public OffSP02Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "OFF_SP02" (...),
        // which does nothing when the table already exists; with false, an existing table makes
        // execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite choose a new row id whenever _id is inserted as NULL,
        // and not reuse ids of deleted rows. Primitive fields get NOT NULL, while String and
        // Integer fields allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_SP02\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"SL__PD0201\" INTEGER NOT NULL ," + // 1: SL_PD0201
                "\"SL__PD0101\" INTEGER NOT NULL ," + // 2: SL_PD0101
                "\"SL__PD0202\" INTEGER NOT NULL ," + // 3: SL_PD0202
                "\"SL__PD0203\" INTEGER NOT NULL ," + // 4: SL_PD0203
                "\"SL__PD0204\" TEXT," + // 5: SL_PD0204
                "\"SL__PD0206\" TEXT," + // 6: SL_PD0206
                "\"SL__PD0207\" INTEGER NOT NULL ," + // 7: SL_PD0207
                "\"SL__PD0208\" INTEGER NOT NULL ," + // 8: SL_PD0208
                "\"SL__PD0209\" TEXT," + // 9: SL_PD0209
                "\"SL__PD02__EQEQ0102\" TEXT," + // 10: SL_PD02_EQEQ0102
                "\"SL__PD02__EQEQ0103\" TEXT," + // 11: SL_PD02_EQEQ0103
                "\"SL__PD02__EQEQ0104\" TEXT," + // 12: SL_PD02_EQEQ0104
                "\"SL__PD02__EQEQ0106\" TEXT," + // 13: SL_PD02_EQEQ0106
                "\"SL__PD02__EQEQ0106_N\" TEXT," + // 14: SL_PD02_EQEQ0106N
                "\"SL__PD02__EQEQ0107\" TEXT," + // 15: SL_PD02_EQEQ0107
                "\"SL__PD02__EQEQ0107_N\" TEXT," + // 16: SL_PD02_EQEQ0107N
                "\"SL__PD02__EQEQ0108\" TEXT," + // 17: SL_PD02_EQEQ0108
                "\"SL__PD02__EQEQ0108_N\" TEXT," + // 18: SL_PD02_EQEQ0108N
                "\"SL__PD02__EQEQ0109_N\" INTEGER," + // 19: SL_PD02_EQEQ0109N
                "\"SL__PD02__EQEQ0113\" TEXT," + // 20: SL_PD02_EQEQ0113
                "\"SL__PD02__EQEQ0115\" TEXT," + // 21: SL_PD02_EQEQ0115
                "\"SL__PD02__EQEQ0126\" TEXT," + // 22: SL_PD02_EQEQ0126
                "\"SL__PD02__EQEQ0127\" TEXT," + // 23: SL_PD02_EQEQ0127
                "\"SL__PD02__EQEQ0127_N\" TEXT," + // 24: SL_PD02_EQEQ0127N
                "\"SL__PD02__EQPS0501\" INTEGER NOT NULL ," + // 25: SL_PD02_EQPS0501
                "\"SL__PD02__EQPS0501_N\" INTEGER," + // 26: SL_PD02_EQPS0501N
                "\"SL__PD02__EQPS0502\" TEXT," + // 27: SL_PD02_EQPS0502
                "\"SL__PD02__EQPS0502_N\" TEXT);"); // 28: SL_PD02_EQPS0502N
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true it
        // is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_SP02\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity; this overload takes greenDAO's
     * DatabaseStatement and the next one takes a raw SQLiteStatement, and the two bodies must stay
     * identical. Parameter indexes are 1-based, so field ordinal n goes to index n + 1: ordinal
     * 14, SL_PD02_EQEQ0106N, is bound at 15.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OffSP02 entity) {
        // Clearing first matters because a statement can be reused: null fields are skipped below,
        // and without this reset a skipped parameter would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // A null _id stays unbound and so goes in as NULL, which lets AUTOINCREMENT assign the
        // key; a non-null _id is written as given.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // The int getters are widened to long for bindLong; these columns are NOT NULL and the
        // fields are primitive, so no null check is needed.
        stmt.bindLong(2, entity.getSL_PD0201());
        stmt.bindLong(3, entity.getSL_PD0101());
        stmt.bindLong(4, entity.getSL_PD0202());
        stmt.bindLong(5, entity.getSL_PD0203());
 
        // A null string is skipped rather than bound, leaving the cleared parameter as NULL; an
        // empty string is not null and is stored as it is.
        String SL_PD0204 = entity.getSL_PD0204();
        if (SL_PD0204 != null) {
            stmt.bindString(6, SL_PD0204);
        }
 
        String SL_PD0206 = entity.getSL_PD0206();
        if (SL_PD0206 != null) {
            stmt.bindString(7, SL_PD0206);
        }
        stmt.bindLong(8, entity.getSL_PD0207());
        stmt.bindLong(9, entity.getSL_PD0208());
 
        String SL_PD0209 = entity.getSL_PD0209();
        if (SL_PD0209 != null) {
            stmt.bindString(10, SL_PD0209);
        }
 
        String SL_PD02_EQEQ0102 = entity.getSL_PD02_EQEQ0102();
        if (SL_PD02_EQEQ0102 != null) {
            stmt.bindString(11, SL_PD02_EQEQ0102);
        }
 
        String SL_PD02_EQEQ0103 = entity.getSL_PD02_EQEQ0103();
        if (SL_PD02_EQEQ0103 != null) {
            stmt.bindString(12, SL_PD02_EQEQ0103);
        }
 
        String SL_PD02_EQEQ0104 = entity.getSL_PD02_EQEQ0104();
        if (SL_PD02_EQEQ0104 != null) {
            stmt.bindString(13, SL_PD02_EQEQ0104);
        }
 
        String SL_PD02_EQEQ0106 = entity.getSL_PD02_EQEQ0106();
        if (SL_PD02_EQEQ0106 != null) {
            stmt.bindString(14, SL_PD02_EQEQ0106);
        }
 
        String SL_PD02_EQEQ0106N = entity.getSL_PD02_EQEQ0106N();
        if (SL_PD02_EQEQ0106N != null) {
            stmt.bindString(15, SL_PD02_EQEQ0106N);
        }
 
        String SL_PD02_EQEQ0107 = entity.getSL_PD02_EQEQ0107();
        if (SL_PD02_EQEQ0107 != null) {
            stmt.bindString(16, SL_PD02_EQEQ0107);
        }
 
        String SL_PD02_EQEQ0107N = entity.getSL_PD02_EQEQ0107N();
        if (SL_PD02_EQEQ0107N != null) {
            stmt.bindString(17, SL_PD02_EQEQ0107N);
        }
 
        String SL_PD02_EQEQ0108 = entity.getSL_PD02_EQEQ0108();
        if (SL_PD02_EQEQ0108 != null) {
            stmt.bindString(18, SL_PD02_EQEQ0108);
        }
 
        String SL_PD02_EQEQ0108N = entity.getSL_PD02_EQEQ0108N();
        if (SL_PD02_EQEQ0108N != null) {
            stmt.bindString(19, SL_PD02_EQEQ0108N);
        }
 
        // The Integer is unboxed only after the null check, so a null value here never throws and
        // is stored as NULL.
        Integer SL_PD02_EQEQ0109N = entity.getSL_PD02_EQEQ0109N();
        if (SL_PD02_EQEQ0109N != null) {
            stmt.bindLong(20, SL_PD02_EQEQ0109N);
        }
 
        String SL_PD02_EQEQ0113 = entity.getSL_PD02_EQEQ0113();
        if (SL_PD02_EQEQ0113 != null) {
            stmt.bindString(21, SL_PD02_EQEQ0113);
        }
 
        String SL_PD02_EQEQ0115 = entity.getSL_PD02_EQEQ0115();
        if (SL_PD02_EQEQ0115 != null) {
            stmt.bindString(22, SL_PD02_EQEQ0115);
        }
 
        String SL_PD02_EQEQ0126 = entity.getSL_PD02_EQEQ0126();
        if (SL_PD02_EQEQ0126 != null) {
            stmt.bindString(23, SL_PD02_EQEQ0126);
        }
 
        String SL_PD02_EQEQ0127 = entity.getSL_PD02_EQEQ0127();
        if (SL_PD02_EQEQ0127 != null) {
            stmt.bindString(24, SL_PD02_EQEQ0127);
        }
 
        String SL_PD02_EQEQ0127N = entity.getSL_PD02_EQEQ0127N();
        if (SL_PD02_EQEQ0127N != null) {
            stmt.bindString(25, SL_PD02_EQEQ0127N);
        }
        // Primitive int bound at 26 without a check, next to its nullable Integer counterpart at
        // 27.
        stmt.bindLong(26, entity.getSL_PD02_EQPS0501());
 
        Integer SL_PD02_EQPS0501N = entity.getSL_PD02_EQPS0501N();
        if (SL_PD02_EQPS0501N != null) {
            stmt.bindLong(27, SL_PD02_EQPS0501N);
        }
 
        String SL_PD02_EQPS0502 = entity.getSL_PD02_EQPS0502();
        if (SL_PD02_EQPS0502 != null) {
            stmt.bindString(28, SL_PD02_EQPS0502);
        }
 
        String SL_PD02_EQPS0502N = entity.getSL_PD02_EQPS0502N();
        if (SL_PD02_EQPS0502N != null) {
            stmt.bindString(29, SL_PD02_EQPS0502N);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for an android SQLiteStatement; any change
     * to one must be copied to the other, or rows written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffSP02 entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSL_PD0201());
        stmt.bindLong(3, entity.getSL_PD0101());
        stmt.bindLong(4, entity.getSL_PD0202());
        stmt.bindLong(5, entity.getSL_PD0203());
 
        String SL_PD0204 = entity.getSL_PD0204();
        if (SL_PD0204 != null) {
            stmt.bindString(6, SL_PD0204);
        }
 
        String SL_PD0206 = entity.getSL_PD0206();
        if (SL_PD0206 != null) {
            stmt.bindString(7, SL_PD0206);
        }
        stmt.bindLong(8, entity.getSL_PD0207());
        stmt.bindLong(9, entity.getSL_PD0208());
 
        String SL_PD0209 = entity.getSL_PD0209();
        if (SL_PD0209 != null) {
            stmt.bindString(10, SL_PD0209);
        }
 
        String SL_PD02_EQEQ0102 = entity.getSL_PD02_EQEQ0102();
        if (SL_PD02_EQEQ0102 != null) {
            stmt.bindString(11, SL_PD02_EQEQ0102);
        }
 
        String SL_PD02_EQEQ0103 = entity.getSL_PD02_EQEQ0103();
        if (SL_PD02_EQEQ0103 != null) {
            stmt.bindString(12, SL_PD02_EQEQ0103);
        }
 
        String SL_PD02_EQEQ0104 = entity.getSL_PD02_EQEQ0104();
        if (SL_PD02_EQEQ0104 != null) {
            stmt.bindString(13, SL_PD02_EQEQ0104);
        }
 
        String SL_PD02_EQEQ0106 = entity.getSL_PD02_EQEQ0106();
        if (SL_PD02_EQEQ0106 != null) {
            stmt.bindString(14, SL_PD02_EQEQ0106);
        }
 
        String SL_PD02_EQEQ0106N = entity.getSL_PD02_EQEQ0106N();
        if (SL_PD02_EQEQ0106N != null) {
            stmt.bindString(15, SL_PD02_EQEQ0106N);
        }
 
        String SL_PD02_EQEQ0107 = entity.getSL_PD02_EQEQ0107();
        if (SL_PD02_EQEQ0107 != null) {
            stmt.bindString(16, SL_PD02_EQEQ0107);
        }
 
        String SL_PD02_EQEQ0107N = entity.getSL_PD02_EQEQ0107N();
        if (SL_PD02_EQEQ0107N != null) {
            stmt.bindString(17, SL_PD02_EQEQ0107N);
        }
 
        String SL_PD02_EQEQ0108 = entity.getSL_PD02_EQEQ0108();
        if (SL_PD02_EQEQ0108 != null) {
            stmt.bindString(18, SL_PD02_EQEQ0108);
        }
 
        String SL_PD02_EQEQ0108N = entity.getSL_PD02_EQEQ0108N();
        if (SL_PD02_EQEQ0108N != null) {
            stmt.bindString(19, SL_PD02_EQEQ0108N);
        }
 
        Integer SL_PD02_EQEQ0109N = entity.getSL_PD02_EQEQ0109N();
        if (SL_PD02_EQEQ0109N != null) {
            stmt.bindLong(20, SL_PD02_EQEQ0109N);
        }
 
        String SL_PD02_EQEQ0113 = entity.getSL_PD02_EQEQ0113();
        if (SL_PD02_EQEQ0113 != null) {
            stmt.bindString(21, SL_PD02_EQEQ0113);
        }
 
        String SL_PD02_EQEQ0115 = entity.getSL_PD02_EQEQ0115();
        if (SL_PD02_EQEQ0115 != null) {
            stmt.bindString(22, SL_PD02_EQEQ0115);
        }
 
        String SL_PD02_EQEQ0126 = entity.getSL_PD02_EQEQ0126();
        if (SL_PD02_EQEQ0126 != null) {
            stmt.bindString(23, SL_PD02_EQEQ0126);
        }
 
        String SL_PD02_EQEQ0127 = entity.getSL_PD02_EQEQ0127();
        if (SL_PD02_EQEQ0127 != null) {
            stmt.bindString(24, SL_PD02_EQEQ0127);
        }
 
        String SL_PD02_EQEQ0127N = entity.getSL_PD02_EQEQ0127N();
        if (SL_PD02_EQEQ0127N != null) {
            stmt.bindString(25, SL_PD02_EQEQ0127N);
        }
        stmt.bindLong(26, entity.getSL_PD02_EQPS0501());
 
        Integer SL_PD02_EQPS0501N = entity.getSL_PD02_EQPS0501N();
        if (SL_PD02_EQPS0501N != null) {
            stmt.bindLong(27, SL_PD02_EQPS0501N);
        }
 
        String SL_PD02_EQPS0502 = entity.getSL_PD02_EQPS0502();
        if (SL_PD02_EQPS0502 != null) {
            stmt.bindString(28, SL_PD02_EQPS0502);
        }
 
        String SL_PD02_EQPS0502N = entity.getSL_PD02_EQPS0502N();
        if (SL_PD02_EQPS0502N != null) {
            stmt.bindString(29, SL_PD02_EQPS0502N);
        }
    }

    /**
     * Reads only the key column; offset is where this entity's columns start in the cursor row,
     * which is nonzero when other columns come before them.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the 29 columns starting at offset and passes them in ordinal order
     * to the OffSP02 constructor, so the constructor's parameter order must match the property
     * ordinals. With offset 3, _id comes from cursor column 3 and SL_PD02_EQPS0502N from column
     * 31.
     */
    @Override
    public OffSP02 readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first so NULL becomes null; the int columns are
        // read with getInt directly, relying on their NOT NULL constraint.
        OffSP02 entity = new OffSP02( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // SL_PD0201
            cursor.getInt(offset + 2), // SL_PD0101
            cursor.getInt(offset + 3), // SL_PD0202
            cursor.getInt(offset + 4), // SL_PD0203
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SL_PD0204
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // SL_PD0206
            cursor.getInt(offset + 7), // SL_PD0207
            cursor.getInt(offset + 8), // SL_PD0208
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // SL_PD0209
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // SL_PD02_EQEQ0102
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // SL_PD02_EQEQ0103
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // SL_PD02_EQEQ0104
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // SL_PD02_EQEQ0106
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // SL_PD02_EQEQ0106N
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // SL_PD02_EQEQ0107
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // SL_PD02_EQEQ0107N
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // SL_PD02_EQEQ0108
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // SL_PD02_EQEQ0108N
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // SL_PD02_EQEQ0109N
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // SL_PD02_EQEQ0113
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // SL_PD02_EQEQ0115
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // SL_PD02_EQEQ0126
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // SL_PD02_EQEQ0127
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // SL_PD02_EQEQ0127N
            cursor.getInt(offset + 25), // SL_PD02_EQPS0501
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // SL_PD02_EQPS0501N
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // SL_PD02_EQPS0502
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // SL_PD02_EQPS0502N
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor with the same offsets and null
     * handling as the constructor-based readEntity, so an entity already held can be refreshed in
     * place.
     */
    @Override
    public void readEntity(Cursor cursor, OffSP02 entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSL_PD0201(cursor.getInt(offset + 1));
        entity.setSL_PD0101(cursor.getInt(offset + 2));
        entity.setSL_PD0202(cursor.getInt(offset + 3));
        entity.setSL_PD0203(cursor.getInt(offset + 4));
        entity.setSL_PD0204(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSL_PD0206(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSL_PD0207(cursor.getInt(offset + 7));
        entity.setSL_PD0208(cursor.getInt(offset + 8));
        entity.setSL_PD0209(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSL_PD02_EQEQ0102(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSL_PD02_EQEQ0103(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSL_PD02_EQEQ0104(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSL_PD02_EQEQ0106(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSL_PD02_EQEQ0106N(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSL_PD02_EQEQ0107(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSL_PD02_EQEQ0107N(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSL_PD02_EQEQ0108(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSL_PD02_EQEQ0108N(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSL_PD02_EQEQ0109N(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setSL_PD02_EQEQ0113(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSL_PD02_EQEQ0115(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSL_PD02_EQEQ0126(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSL_PD02_EQEQ0127(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSL_PD02_EQEQ0127N(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSL_PD02_EQPS0501(cursor.getInt(offset + 25));
        entity.setSL_PD02_EQPS0501N(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setSL_PD02_EQPS0502(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSL_PD02_EQPS0502N(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    /**
     * After an insert, copies the row id SQLite returned into the entity's _id and returns it as
     * the key, so an entity inserted with a null _id ends up holding its assigned id.
     */
    @Override
    protected final Long updateKeyAfterInsert(OffSP02 entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity that has no _id yet.
     */
    @Override
    public Long getKey(OffSP02 entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so the caller must pass a non-null entity;
     * true means the entity already has an _id.
     */
    @Override
    public boolean hasKey(OffSP02 entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true lets greenDAO issue UPDATE statements for this entity type through its update
     * methods.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
