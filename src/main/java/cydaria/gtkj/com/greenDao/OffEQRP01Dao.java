/*
 * Persists OffEQRP01 objects in the SQLite table OFF_EQRP01, a fifty-column row made up of an
 * auto-assigned key, a unique EQRP0101 value, primitive columns declared NOT NULL, nullable text
 * and number columns, and three list fields stored as text. The ordinals in Properties set one
 * column order that createTable, both bindValues overloads and both readEntity overloads use:
 * ordinal n is bound at statement parameter n + 1 and read from cursor column offset + n. The
 * three converter fields turn the lists into strings on the way in and back into lists on the way
 * out. After an insert, updateKeyAfterInsert copies the row id SQLite assigned into the entity,
 * and getKey and hasKey then report it.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.OffEQRP01;
import cydaria.gtkj.com.database.OffEQRP01.IdBeanListConverter;
import cydaria.gtkj.com.database.OffEQRP01.IntegerListConverter;
import cydaria.gtkj.com.database.OffEQRP01.StringListConverter;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OFF_EQRP01".
*/
public class OffEQRP01Dao extends AbstractDao<OffEQRP01, Long> {

    /**
     * Kept equal to the quoted name in the createTable and dropTable SQL; code that names the
     * table through this constant would miss a change made only in those strings.
     */
    public static final String TABLENAME = "OFF_EQRP01";

    /**
     * Properties of entity OffEQRP01.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag; readKey, getKey, hasKey and updateKeyAfterInsert
         * all work on this column.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * A primitive int, so the column is NOT NULL; createTable also marks it UNIQUE, which
         * allows at most one row for any given value.
         */
        public final static Property EQRP0101 = new Property(1, int.class, "EQRP0101", false, "EQRP0101");
        public final static Property EQRP0102 = new Property(2, String.class, "EQRP0102", false, "EQRP0102");
        public final static Property EQRP0103 = new Property(3, String.class, "EQRP0103", false, "EQRP0103");
        public final static Property EQRP0106 = new Property(4, String.class, "EQRP0106", false, "EQRP0106");
        public final static Property EQRP0107 = new Property(5, String.class, "EQRP0107", false, "EQRP0107");
        public final static Property EQRP0108 = new Property(6, String.class, "EQRP0108", false, "EQRP0108");
        public final static Property EQRP0110 = new Property(7, String.class, "EQRP0110", false, "EQRP0110");
        public final static Property EQRP0111 = new Property(8, String.class, "EQRP0111", false, "EQRP0111");
        /**
         * EQRP0114 is a primitive double stored as REAL NOT NULL, while EQRP0123 below is a boxed
         * Double stored as nullable REAL; only EQRP0123 gets a null check when bound and when
         * read.
         */
        public final static Property EQRP0114 = new Property(9, double.class, "EQRP0114", false, "EQRP0114");
        public final static Property EQRP0116 = new Property(10, String.class, "EQRP0116", false, "EQRP0116");
        public final static Property EQRP0119 = new Property(11, String.class, "EQRP0119", false, "EQRP0119");
        public final static Property EQRP0123 = new Property(12, Double.class, "EQRP0123", false, "EQRP0123");
        public final static Property EQRP0124 = new Property(13, int.class, "EQRP0124", false, "EQRP0124");
        public final static Property EQRP0125 = new Property(14, String.class, "EQRP0125", false, "EQRP0125");
        public final static Property EQRP0126 = new Property(15, String.class, "EQRP0126", false, "EQRP0126");
        public final static Property EQRP0128 = new Property(16, String.class, "EQRP0128", false, "EQRP0128");
        public final static Property EQRP0131 = new Property(17, String.class, "EQRP0131", false, "EQRP0131");
        /**
         * A Java boolean kept in an INTEGER NOT NULL column: true is written as 1 and false as 0,
         * and any nonzero stored value reads back as true.
         */
        public final static Property EQRP0134 = new Property(18, boolean.class, "EQRP0134", false, "EQRP0134");
        public final static Property EQRP0135 = new Property(19, String.class, "EQRP0135", false, "EQRP0135");
        public final static Property EQRP0137 = new Property(20, String.class, "EQRP0137", false, "EQRP0137");
        public final static Property EQRP0138 = new Property(21, String.class, "EQRP0138", false, "EQRP0138");
        public final static Property EQRP0144 = new Property(22, String.class, "EQRP0144", false, "EQRP0144");
        public final static Property EQRP0146 = new Property(23, String.class, "EQRP0146", false, "EQRP0146");
        public final static Property EQRP0147 = new Property(24, String.class, "EQRP0147", false, "EQRP0147");
        public final static Property EQRP0148 = new Property(25, String.class, "EQRP0148", false, "EQRP0148");
        public final static Property EQRP0154 = new Property(26, String.class, "EQRP0154", false, "EQRP0154");
        /**
         * A boxed Integer, so this INTEGER column allows NULL, unlike the int columns around it;
         * EQOF0158 at ordinal 45 follows the same rule.
         */
        public final static Property EQRP0158 = new Property(27, Integer.class, "EQRP0158", false, "EQRP0158");
        /**
         * The column name splits the camel-case property name into upper-case words, so
         * EQRP01DocType becomes EQRP01_DOC_TYPE; raw SQL must use the column name.
         */
        public final static Property EQRP01DocType = new Property(28, int.class, "EQRP01DocType", false, "EQRP01_DOC_TYPE");
        /**
         * An underscore inside the property name is doubled in the column name, so EQRP01_EQEQ0102
         * is stored as EQRP01__EQEQ0102; hand-written SQL should take the column string from the
         * Property.
         */
        public final static Property EQRP01_EQEQ0102 = new Property(29, String.class, "EQRP01_EQEQ0102", false, "EQRP01__EQEQ0102");
        public final static Property EQRP01_EQEQ0103 = new Property(30, String.class, "EQRP01_EQEQ0103", false, "EQRP01__EQEQ0103");
        public final static Property EQRP01_EQEQ0104 = new Property(31, String.class, "EQRP01_EQEQ0104", false, "EQRP01__EQEQ0104");
        /**
         * EQRP01_EQEQ0701 here and EQRP01_EQPS0701 at ordinal 35 are the only int columns among
         * the EQRP01_ properties, so they are the only ones in that group bound and read without a
         * null check.
         */
        public final static Property EQRP01_EQEQ0701 = new Property(32, int.class, "EQRP01_EQEQ0701", false, "EQRP01__EQEQ0701");
        public final static Property EQRP01_EQEQ0702 = new Property(33, String.class, "EQRP01_EQEQ0702", false, "EQRP01__EQEQ0702");
        public final static Property EQRP01_EQPS0502 = new Property(34, String.class, "EQRP01_EQPS0502", false, "EQRP01__EQPS0502");
        public final static Property EQRP01_EQPS0701 = new Property(35, int.class, "EQRP01_EQPS0701", false, "EQRP01__EQPS0701");
        public final static Property EQRP01_EQPS0702 = new Property(36, String.class, "EQRP01_EQPS0702", false, "EQRP01__EQPS0702");
        public final static Property EQRP01_EQPS1301 = new Property(37, String.class, "EQRP01_EQPS1301", false, "EQRP01__EQPS1301");
        public final static Property EQRP01_EQPS1302 = new Property(38, String.class, "EQRP01_EQPS1302", false, "EQRP01__EQPS1302");
        public final static Property EQRP01_EQPS1307 = new Property(39, String.class, "EQRP01_EQPS1307", false, "EQRP01__EQPS1307");
        public final static Property EQRP01_EQPS3302 = new Property(40, String.class, "EQRP01_EQPS3302", false, "EQRP01__EQPS3302");
        public final static Property EQEQ0113 = new Property(41, String.class, "EQEQ0113", false, "EQEQ0113");
        public final static Property EQOF0110 = new Property(42, String.class, "EQOF0110", false, "EQOF0110");
        public final static Property EQOF0117 = new Property(43, String.class, "EQOF0117", false, "EQOF0117");
        public final static Property EQOF0136 = new Property(44, String.class, "EQOF0136", false, "EQOF0136");
        public final static Property EQOF0158 = new Property(45, Integer.class, "EQOF0158", false, "EQOF0158");
        /**
         * OffStatus becomes OFF_STATUS under the same naming rule as EQRP01DocType; as a primitive
         * int it is NOT NULL and always bound.
         */
        public final static Property OffStatus = new Property(46, int.class, "OffStatus", false, "OFF_STATUS");
        /**
         * Typed as String.class to match its TEXT column, while the entity holds a List that
         * TroublePicConverter turns into that text and back; ImageData and DeleteIds work the same
         * way with their own converters.
         */
        public final static Property TroublePic = new Property(47, String.class, "TroublePic", false, "TROUBLE_PIC");
        public final static Property ImageData = new Property(48, String.class, "ImageData", false, "IMAGE_DATA");
        public final static Property DeleteIds = new Property(49, String.class, "DeleteIds", false, "DELETE_IDS");
    }

    /**
     * Each list property has one converter instance, held by this DAO and used by both bindValues
     * overloads and both readEntity overloads; write and read for a property must go through the
     * same converter, or the stored text will not read back as the same list.
     */
    private final StringListConverter TroublePicConverter = new StringListConverter();
    private final IdBeanListConverter ImageDataConverter = new IdBeanListConverter();
    private final IntegerListConverter DeleteIdsConverter = new IntegerListConverter();

    public OffEQRP01Dao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also links the DAO to a DaoSession; the single-argument form leaves that link out.
     */
    public OffEQRP01Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a call on a database that already has the table does nothing;
        // with false, SQLite reports an error because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list must stay in Properties ordinal order, 0 to 49. Because of the UNIQUE on
        // EQRP0101, SQLite rejects a plain insert of a second row whose EQRP0101 is already
        // present.
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_EQRP01\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"EQRP0101\" INTEGER NOT NULL UNIQUE ," + // 1: EQRP0101
                "\"EQRP0102\" TEXT," + // 2: EQRP0102
                "\"EQRP0103\" TEXT," + // 3: EQRP0103
                "\"EQRP0106\" TEXT," + // 4: EQRP0106
                "\"EQRP0107\" TEXT," + // 5: EQRP0107
                "\"EQRP0108\" TEXT," + // 6: EQRP0108
                "\"EQRP0110\" TEXT," + // 7: EQRP0110
                "\"EQRP0111\" TEXT," + // 8: EQRP0111
                "\"EQRP0114\" REAL NOT NULL ," + // 9: EQRP0114
                "\"EQRP0116\" TEXT," + // 10: EQRP0116
                "\"EQRP0119\" TEXT," + // 11: EQRP0119
                "\"EQRP0123\" REAL," + // 12: EQRP0123
                "\"EQRP0124\" INTEGER NOT NULL ," + // 13: EQRP0124
                "\"EQRP0125\" TEXT," + // 14: EQRP0125
                "\"EQRP0126\" TEXT," + // 15: EQRP0126
                "\"EQRP0128\" TEXT," + // 16: EQRP0128
                "\"EQRP0131\" TEXT," + // 17: EQRP0131
                "\"EQRP0134\" INTEGER NOT NULL ," + // 18: EQRP0134
                "\"EQRP0135\" TEXT," + // 19: EQRP0135
                "\"EQRP0137\" TEXT," + // 20: EQRP0137
                "\"EQRP0138\" TEXT," + // 21: EQRP0138
                "\"EQRP0144\" TEXT," + // 22: EQRP0144
                "\"EQRP0146\" TEXT," + // 23: EQRP0146
                "\"EQRP0147\" TEXT," + // 24: EQRP0147
                "\"EQRP0148\" TEXT," + // 25: EQRP0148
                "\"EQRP0154\" TEXT," + // 26: EQRP0154
                "\"EQRP0158\" INTEGER," + // 27: EQRP0158
                "\"EQRP01_DOC_TYPE\" INTEGER NOT NULL ," + // 28: EQRP01DocType
                "\"EQRP01__EQEQ0102\" TEXT," + // 29: EQRP01_EQEQ0102
                "\"EQRP01__EQEQ0103\" TEXT," + // 30: EQRP01_EQEQ0103
                "\"EQRP01__EQEQ0104\" TEXT," + // 31: EQRP01_EQEQ0104
                "\"EQRP01__EQEQ0701\" INTEGER NOT NULL ," + // 32: EQRP01_EQEQ0701
                "\"EQRP01__EQEQ0702\" TEXT," + // 33: EQRP01_EQEQ0702
                "\"EQRP01__EQPS0502\" TEXT," + // 34: EQRP01_EQPS0502
                "\"EQRP01__EQPS0701\" INTEGER NOT NULL ," + // 35: EQRP01_EQPS0701
                "\"EQRP01__EQPS0702\" TEXT," + // 36: EQRP01_EQPS0702
                "\"EQRP01__EQPS1301\" TEXT," + // 37: EQRP01_EQPS1301
                "\"EQRP01__EQPS1302\" TEXT," + // 38: EQRP01_EQPS1302
                "\"EQRP01__EQPS1307\" TEXT," + // 39: EQRP01_EQPS1307
                "\"EQRP01__EQPS3302\" TEXT," + // 40: EQRP01_EQPS3302
                "\"EQEQ0113\" TEXT," + // 41: EQEQ0113
                "\"EQOF0110\" TEXT," + // 42: EQOF0110
                "\"EQOF0117\" TEXT," + // 43: EQOF0117
                "\"EQOF0136\" TEXT," + // 44: EQOF0136
                "\"EQOF0158\" INTEGER," + // 45: EQOF0158
                "\"OFF_STATUS\" INTEGER NOT NULL ," + // 46: OffStatus
                "\"TROUBLE_PIC\" TEXT," + // 47: TroublePic
                "\"IMAGE_DATA\" TEXT," + // 48: ImageData
                "\"DELETE_IDS\" TEXT);"); // 49: DeleteIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is missing; with true, it is a
        // no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_EQRP01\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OffEQRP01 entity) {
        // The statement can be reused across rows, so every parameter is reset to NULL first; the
        // many fields skipped below when null rely on this to be stored as NULL and not as the
        // previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id leaves parameter 1 NULL, so SQLite picks a new AUTOINCREMENT id; a set _id is
        // written as given, and a value already in use breaks the primary key.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // EQRP0101, ordinal 1, goes to parameter 2 on every call; a field left at the int default
        // of 0 is still written and counts against the UNIQUE constraint like any other value.
        stmt.bindLong(2, entity.getEQRP0101());
 
        String EQRP0102 = entity.getEQRP0102();
        if (EQRP0102 != null) {
            stmt.bindString(3, EQRP0102);
        }
 
        String EQRP0103 = entity.getEQRP0103();
        if (EQRP0103 != null) {
            stmt.bindString(4, EQRP0103);
        }
 
        String EQRP0106 = entity.getEQRP0106();
        if (EQRP0106 != null) {
            stmt.bindString(5, EQRP0106);
        }
 
        String EQRP0107 = entity.getEQRP0107();
        if (EQRP0107 != null) {
            stmt.bindString(6, EQRP0107);
        }
 
        String EQRP0108 = entity.getEQRP0108();
        if (EQRP0108 != null) {
            stmt.bindString(7, EQRP0108);
        }
 
        String EQRP0110 = entity.getEQRP0110();
        if (EQRP0110 != null) {
            stmt.bindString(8, EQRP0110);
        }
 
        String EQRP0111 = entity.getEQRP0111();
        if (EQRP0111 != null) {
            stmt.bindString(9, EQRP0111);
        }
        // EQRP0114, ordinal 9, fills parameter 10 unconditionally because it is a primitive
        // double.
        stmt.bindDouble(10, entity.getEQRP0114());
 
        String EQRP0116 = entity.getEQRP0116();
        if (EQRP0116 != null) {
            stmt.bindString(11, EQRP0116);
        }
 
        String EQRP0119 = entity.getEQRP0119();
        if (EQRP0119 != null) {
            stmt.bindString(12, EQRP0119);
        }
 
        Double EQRP0123 = entity.getEQRP0123();
        // A null Double leaves parameter 13 NULL; a non-null one is unboxed and written as REAL.
        if (EQRP0123 != null) {
            stmt.bindDouble(13, EQRP0123);
        }
        // EQRP0124 is a primitive int at ordinal 13, so parameter 14 is always set.
        stmt.bindLong(14, entity.getEQRP0124());
 
        String EQRP0125 = entity.getEQRP0125();
        if (EQRP0125 != null) {
            stmt.bindString(15, EQRP0125);
        }
 
        String EQRP0126 = entity.getEQRP0126();
        if (EQRP0126 != null) {
            stmt.bindString(16, EQRP0126);
        }
 
        String EQRP0128 = entity.getEQRP0128();
        if (EQRP0128 != null) {
            stmt.bindString(17, EQRP0128);
        }
 
        String EQRP0131 = entity.getEQRP0131();
        if (EQRP0131 != null) {
            stmt.bindString(18, EQRP0131);
        }
        // The boolean becomes 1 or 0 here, and readEntity turns it back with getShort != 0.
        stmt.bindLong(19, entity.getEQRP0134() ? 1L: 0L);
 
        String EQRP0135 = entity.getEQRP0135();
        if (EQRP0135 != null) {
            stmt.bindString(20, EQRP0135);
        }
 
        String EQRP0137 = entity.getEQRP0137();
        if (EQRP0137 != null) {
            stmt.bindString(21, EQRP0137);
        }
 
        String EQRP0138 = entity.getEQRP0138();
        if (EQRP0138 != null) {
            stmt.bindString(22, EQRP0138);
        }
 
        String EQRP0144 = entity.getEQRP0144();
        if (EQRP0144 != null) {
            stmt.bindString(23, EQRP0144);
        }
 
        String EQRP0146 = entity.getEQRP0146();
        if (EQRP0146 != null) {
            stmt.bindString(24, EQRP0146);
        }
 
        String EQRP0147 = entity.getEQRP0147();
        if (EQRP0147 != null) {
            stmt.bindString(25, EQRP0147);
        }
 
        String EQRP0148 = entity.getEQRP0148();
        if (EQRP0148 != null) {
            stmt.bindString(26, EQRP0148);
        }
 
        String EQRP0154 = entity.getEQRP0154();
        if (EQRP0154 != null) {
            stmt.bindString(27, EQRP0154);
        }
 
        Integer EQRP0158 = entity.getEQRP0158();
        // The Integer is unboxed and widened to long for bindLong; when it is null, parameter 28
        // stays NULL.
        if (EQRP0158 != null) {
            stmt.bindLong(28, EQRP0158);
        }
        // EQRP01DocType, ordinal 28, goes to parameter 29 and is never skipped.
        stmt.bindLong(29, entity.getEQRP01DocType());
 
        String EQRP01_EQEQ0102 = entity.getEQRP01_EQEQ0102();
        if (EQRP01_EQEQ0102 != null) {
            stmt.bindString(30, EQRP01_EQEQ0102);
        }
 
        String EQRP01_EQEQ0103 = entity.getEQRP01_EQEQ0103();
        if (EQRP01_EQEQ0103 != null) {
            stmt.bindString(31, EQRP01_EQEQ0103);
        }
 
        String EQRP01_EQEQ0104 = entity.getEQRP01_EQEQ0104();
        if (EQRP01_EQEQ0104 != null) {
            stmt.bindString(32, EQRP01_EQEQ0104);
        }
        // A primitive int at ordinal 32, so parameter 33 is always bound.
        stmt.bindLong(33, entity.getEQRP01_EQEQ0701());
 
        String EQRP01_EQEQ0702 = entity.getEQRP01_EQEQ0702();
        if (EQRP01_EQEQ0702 != null) {
            stmt.bindString(34, EQRP01_EQEQ0702);
        }
 
        String EQRP01_EQPS0502 = entity.getEQRP01_EQPS0502();
        if (EQRP01_EQPS0502 != null) {
            stmt.bindString(35, EQRP01_EQPS0502);
        }
        // EQRP01_EQPS0701, ordinal 35, is bound to parameter 36 on every call.
        stmt.bindLong(36, entity.getEQRP01_EQPS0701());
 
        String EQRP01_EQPS0702 = entity.getEQRP01_EQPS0702();
        if (EQRP01_EQPS0702 != null) {
            stmt.bindString(37, EQRP01_EQPS0702);
        }
 
        String EQRP01_EQPS1301 = entity.getEQRP01_EQPS1301();
        if (EQRP01_EQPS1301 != null) {
            stmt.bindString(38, EQRP01_EQPS1301);
        }
 
        String EQRP01_EQPS1302 = entity.getEQRP01_EQPS1302();
        if (EQRP01_EQPS1302 != null) {
            stmt.bindString(39, EQRP01_EQPS1302);
        }
 
        String EQRP01_EQPS1307 = entity.getEQRP01_EQPS1307();
        if (EQRP01_EQPS1307 != null) {
            stmt.bindString(40, EQRP01_EQPS1307);
        }
 
        String EQRP01_EQPS3302 = entity.getEQRP01_EQPS3302();
        if (EQRP01_EQPS3302 != null) {
            stmt.bindString(41, EQRP01_EQPS3302);
        }
 
        String EQEQ0113 = entity.getEQEQ0113();
        if (EQEQ0113 != null) {
            stmt.bindString(42, EQEQ0113);
        }
 
        String EQOF0110 = entity.getEQOF0110();
        if (EQOF0110 != null) {
            stmt.bindString(43, EQOF0110);
        }
 
        String EQOF0117 = entity.getEQOF0117();
        if (EQOF0117 != null) {
            stmt.bindString(44, EQOF0117);
        }
 
        String EQOF0136 = entity.getEQOF0136();
        if (EQOF0136 != null) {
            stmt.bindString(45, EQOF0136);
        }
 
        Integer EQOF0158 = entity.getEQOF0158();
        if (EQOF0158 != null) {
            stmt.bindLong(46, EQOF0158);
        }
        // OffStatus, ordinal 46, is bound to parameter 47 on every call.
        stmt.bindLong(47, entity.getOffStatus());
 
        List TroublePic = entity.getTroublePic();
        // A null list leaves parameter 48 NULL without calling the converter, so the converter
        // here only receives non-null lists; an empty list still goes through it and is stored as
        // whatever text it returns.
        if (TroublePic != null) {
            stmt.bindString(48, TroublePicConverter.convertToDatabaseValue(TroublePic));
        }
 
        List ImageData = entity.getImageData();
        if (ImageData != null) {
            // ImageData, ordinal 48, is written through IdBeanListConverter to parameter 49, with
            // the same null rule as TroublePic.
            stmt.bindString(49, ImageDataConverter.convertToDatabaseValue(ImageData));
        }
 
        List DeleteIds = entity.getDeleteIds();
        if (DeleteIds != null) {
            // DeleteIds, ordinal 49, takes the last parameter, 50, through IntegerListConverter.
            stmt.bindString(50, DeleteIdsConverter.convertToDatabaseValue(DeleteIds));
        }
    }

    /**
     * Same fields, indices and null rules as the DatabaseStatement overload, but for Android's
     * SQLiteStatement; any change to one overload must be copied to the other with the same
     * parameter numbers.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffEQRP01 entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQRP0101());
 
        String EQRP0102 = entity.getEQRP0102();
        if (EQRP0102 != null) {
            stmt.bindString(3, EQRP0102);
        }
 
        String EQRP0103 = entity.getEQRP0103();
        if (EQRP0103 != null) {
            stmt.bindString(4, EQRP0103);
        }
 
        String EQRP0106 = entity.getEQRP0106();
        if (EQRP0106 != null) {
            stmt.bindString(5, EQRP0106);
        }
 
        String EQRP0107 = entity.getEQRP0107();
        if (EQRP0107 != null) {
            stmt.bindString(6, EQRP0107);
        }
 
        String EQRP0108 = entity.getEQRP0108();
        if (EQRP0108 != null) {
            stmt.bindString(7, EQRP0108);
        }
 
        String EQRP0110 = entity.getEQRP0110();
        if (EQRP0110 != null) {
            stmt.bindString(8, EQRP0110);
        }
 
        String EQRP0111 = entity.getEQRP0111();
        if (EQRP0111 != null) {
            stmt.bindString(9, EQRP0111);
        }
        // As in the other overload, EQRP0114 has no null check because the field is a primitive
        // double.
        stmt.bindDouble(10, entity.getEQRP0114());
 
        String EQRP0116 = entity.getEQRP0116();
        if (EQRP0116 != null) {
            stmt.bindString(11, EQRP0116);
        }
 
        String EQRP0119 = entity.getEQRP0119();
        if (EQRP0119 != null) {
            stmt.bindString(12, EQRP0119);
        }
 
        Double EQRP0123 = entity.getEQRP0123();
        if (EQRP0123 != null) {
            stmt.bindDouble(13, EQRP0123);
        }
        stmt.bindLong(14, entity.getEQRP0124());
 
        String EQRP0125 = entity.getEQRP0125();
        if (EQRP0125 != null) {
            stmt.bindString(15, EQRP0125);
        }
 
        String EQRP0126 = entity.getEQRP0126();
        if (EQRP0126 != null) {
            stmt.bindString(16, EQRP0126);
        }
 
        String EQRP0128 = entity.getEQRP0128();
        if (EQRP0128 != null) {
            stmt.bindString(17, EQRP0128);
        }
 
        String EQRP0131 = entity.getEQRP0131();
        if (EQRP0131 != null) {
            stmt.bindString(18, EQRP0131);
        }
        // true binds 1 and false binds 0, the same encoding the other overload uses.
        stmt.bindLong(19, entity.getEQRP0134() ? 1L: 0L);
 
        String EQRP0135 = entity.getEQRP0135();
        if (EQRP0135 != null) {
            stmt.bindString(20, EQRP0135);
        }
 
        String EQRP0137 = entity.getEQRP0137();
        if (EQRP0137 != null) {
            stmt.bindString(21, EQRP0137);
        }
 
        String EQRP0138 = entity.getEQRP0138();
        if (EQRP0138 != null) {
            stmt.bindString(22, EQRP0138);
        }
 
        String EQRP0144 = entity.getEQRP0144();
        if (EQRP0144 != null) {
            stmt.bindString(23, EQRP0144);
        }
 
        String EQRP0146 = entity.getEQRP0146();
        if (EQRP0146 != null) {
            stmt.bindString(24, EQRP0146);
        }
 
        String EQRP0147 = entity.getEQRP0147();
        if (EQRP0147 != null) {
            stmt.bindString(25, EQRP0147);
        }
 
        String EQRP0148 = entity.getEQRP0148();
        if (EQRP0148 != null) {
            stmt.bindString(26, EQRP0148);
        }
 
        String EQRP0154 = entity.getEQRP0154();
        if (EQRP0154 != null) {
            stmt.bindString(27, EQRP0154);
        }
 
        Integer EQRP0158 = entity.getEQRP0158();
        if (EQRP0158 != null) {
            stmt.bindLong(28, EQRP0158);
        }
        // Parameter 29 again holds the document-type int, matching column 28 in createTable.
        stmt.bindLong(29, entity.getEQRP01DocType());
 
        String EQRP01_EQEQ0102 = entity.getEQRP01_EQEQ0102();
        if (EQRP01_EQEQ0102 != null) {
            stmt.bindString(30, EQRP01_EQEQ0102);
        }
 
        String EQRP01_EQEQ0103 = entity.getEQRP01_EQEQ0103();
        if (EQRP01_EQEQ0103 != null) {
            stmt.bindString(31, EQRP01_EQEQ0103);
        }
 
        String EQRP01_EQEQ0104 = entity.getEQRP01_EQEQ0104();
        if (EQRP01_EQEQ0104 != null) {
            stmt.bindString(32, EQRP01_EQEQ0104);
        }
        stmt.bindLong(33, entity.getEQRP01_EQEQ0701());
 
        String EQRP01_EQEQ0702 = entity.getEQRP01_EQEQ0702();
        if (EQRP01_EQEQ0702 != null) {
            stmt.bindString(34, EQRP01_EQEQ0702);
        }
 
        String EQRP01_EQPS0502 = entity.getEQRP01_EQPS0502();
        if (EQRP01_EQPS0502 != null) {
            stmt.bindString(35, EQRP01_EQPS0502);
        }
        // Parameter 36 holds EQRP01_EQPS0701, one past its ordinal of 35, the same as in the other
        // overload.
        stmt.bindLong(36, entity.getEQRP01_EQPS0701());
 
        String EQRP01_EQPS0702 = entity.getEQRP01_EQPS0702();
        if (EQRP01_EQPS0702 != null) {
            stmt.bindString(37, EQRP01_EQPS0702);
        }
 
        String EQRP01_EQPS1301 = entity.getEQRP01_EQPS1301();
        if (EQRP01_EQPS1301 != null) {
            stmt.bindString(38, EQRP01_EQPS1301);
        }
 
        String EQRP01_EQPS1302 = entity.getEQRP01_EQPS1302();
        if (EQRP01_EQPS1302 != null) {
            stmt.bindString(39, EQRP01_EQPS1302);
        }
 
        String EQRP01_EQPS1307 = entity.getEQRP01_EQPS1307();
        if (EQRP01_EQPS1307 != null) {
            stmt.bindString(40, EQRP01_EQPS1307);
        }
 
        String EQRP01_EQPS3302 = entity.getEQRP01_EQPS3302();
        if (EQRP01_EQPS3302 != null) {
            stmt.bindString(41, EQRP01_EQPS3302);
        }
 
        String EQEQ0113 = entity.getEQEQ0113();
        if (EQEQ0113 != null) {
            stmt.bindString(42, EQEQ0113);
        }
 
        String EQOF0110 = entity.getEQOF0110();
        if (EQOF0110 != null) {
            stmt.bindString(43, EQOF0110);
        }
 
        String EQOF0117 = entity.getEQOF0117();
        if (EQOF0117 != null) {
            stmt.bindString(44, EQOF0117);
        }
 
        String EQOF0136 = entity.getEQOF0136();
        if (EQOF0136 != null) {
            stmt.bindString(45, EQOF0136);
        }
 
        Integer EQOF0158 = entity.getEQOF0158();
        if (EQOF0158 != null) {
            stmt.bindLong(46, EQOF0158);
        }
        // OffStatus is always written, matching its NOT NULL column.
        stmt.bindLong(47, entity.getOffStatus());
 
        List TroublePic = entity.getTroublePic();
        if (TroublePic != null) {
            // The converter text must use the same format that
            // TroublePicConverter.convertToEntityProperty reads back in readEntity.
            stmt.bindString(48, TroublePicConverter.convertToDatabaseValue(TroublePic));
        }
 
        List ImageData = entity.getImageData();
        if (ImageData != null) {
            stmt.bindString(49, ImageDataConverter.convertToDatabaseValue(ImageData));
        }
 
        List DeleteIds = entity.getDeleteIds();
        if (DeleteIds != null) {
            // Parameter 50 is the last placeholder and matches the fifty columns in Properties.
            stmt.bindString(50, DeleteIdsConverter.convertToDatabaseValue(DeleteIds));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0 and returns null if it is NULL; with offset 0 that is the
        // _id column itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OffEQRP01 readEntity(Cursor cursor, int offset) {
        // The arguments follow both the column order and the order of OffEQRP01's constructor
        // parameters. With offset 0, EQRP0134 comes from column 18, and with offset 10 it comes
        // from column 28. Primitive columns are read without isNull checks, relying on their NOT
        // NULL declaration, while nullable ones become null.
        OffEQRP01 entity = new OffEQRP01( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // EQRP0101
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EQRP0102
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EQRP0103
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // EQRP0106
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // EQRP0107
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // EQRP0108
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // EQRP0110
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // EQRP0111
            cursor.getDouble(offset + 9), // EQRP0114
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // EQRP0116
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // EQRP0119
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // EQRP0123
            cursor.getInt(offset + 13), // EQRP0124
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // EQRP0125
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // EQRP0126
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // EQRP0128
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // EQRP0131
            cursor.getShort(offset + 18) != 0, // EQRP0134
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // EQRP0135
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // EQRP0137
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // EQRP0138
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // EQRP0144
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // EQRP0146
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // EQRP0147
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // EQRP0148
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // EQRP0154
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // EQRP0158
            cursor.getInt(offset + 28), // EQRP01DocType
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // EQRP01_EQEQ0102
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // EQRP01_EQEQ0103
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // EQRP01_EQEQ0104
            cursor.getInt(offset + 32), // EQRP01_EQEQ0701
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // EQRP01_EQEQ0702
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // EQRP01_EQPS0502
            cursor.getInt(offset + 35), // EQRP01_EQPS0701
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // EQRP01_EQPS0702
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // EQRP01_EQPS1301
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // EQRP01_EQPS1302
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // EQRP01_EQPS1307
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // EQRP01_EQPS3302
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // EQEQ0113
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // EQOF0110
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // EQOF0117
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // EQOF0136
            cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45), // EQOF0158
            cursor.getInt(offset + 46), // OffStatus
            cursor.isNull(offset + 47) ? null : TroublePicConverter.convertToEntityProperty(cursor.getString(offset + 47)), // TroublePic
            cursor.isNull(offset + 48) ? null : ImageDataConverter.convertToEntityProperty(cursor.getString(offset + 48)), // ImageData
            cursor.isNull(offset + 49) ? null : DeleteIdsConverter.convertToEntityProperty(cursor.getString(offset + 49)) // DeleteIds
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OffEQRP01 entity, int offset) {
        // Refills an existing object in place from the same fifty positions as the constructor
        // call above; a field whose column is NULL is set to null, not left at its old value.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // getInt with no NULL check, since EQRP0101 is declared NOT NULL UNIQUE.
        entity.setEQRP0101(cursor.getInt(offset + 1));
        entity.setEQRP0102(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEQRP0103(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEQRP0106(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEQRP0107(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEQRP0108(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEQRP0110(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEQRP0111(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Read with getDouble and no NULL check, relying on the REAL NOT NULL column.
        entity.setEQRP0114(cursor.getDouble(offset + 9));
        entity.setEQRP0116(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEQRP0119(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // A NULL value gives a null Double; otherwise getDouble's value is boxed.
        entity.setEQRP0123(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setEQRP0124(cursor.getInt(offset + 13));
        entity.setEQRP0125(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEQRP0126(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEQRP0128(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEQRP0131(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Stored 1 reads as true and stored 0 as false; the column is NOT NULL, so no isNull check
        // is made.
        entity.setEQRP0134(cursor.getShort(offset + 18) != 0);
        entity.setEQRP0135(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEQRP0137(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setEQRP0138(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setEQRP0144(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setEQRP0146(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setEQRP0147(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setEQRP0148(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setEQRP0154(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // A NULL column leaves EQRP0158 null; otherwise getInt's value is boxed into an Integer.
        entity.setEQRP0158(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        // Column offset + 28 holds the EQRP01_DOC_TYPE int and is read directly.
        entity.setEQRP01DocType(cursor.getInt(offset + 28));
        entity.setEQRP01_EQEQ0102(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setEQRP01_EQEQ0103(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setEQRP01_EQEQ0104(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // EQRP01_EQEQ0701 sits at offset + 32 and is read with no NULL check.
        entity.setEQRP01_EQEQ0701(cursor.getInt(offset + 32));
        entity.setEQRP01_EQEQ0702(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setEQRP01_EQPS0502(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // EQRP01_EQPS0701 at offset + 35, read directly like the other NOT NULL ints.
        entity.setEQRP01_EQPS0701(cursor.getInt(offset + 35));
        entity.setEQRP01_EQPS0702(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setEQRP01_EQPS1301(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setEQRP01_EQPS1302(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setEQRP01_EQPS1307(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setEQRP01_EQPS3302(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setEQEQ0113(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setEQOF0110(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setEQOF0117(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setEQOF0136(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setEQOF0158(cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45));
        // OffStatus comes from offset + 46, read with getInt because its column is NOT NULL.
        entity.setOffStatus(cursor.getInt(offset + 46));
        // The converter is called only when the column holds a value; a NULL column sets the field
        // to null rather than to an empty list.
        entity.setTroublePic(cursor.isNull(offset + 47) ? null : TroublePicConverter.convertToEntityProperty(cursor.getString(offset + 47)));
        // ImageData at offset + 48 is rebuilt by IdBeanListConverter under the same NULL rule.
        entity.setImageData(cursor.isNull(offset + 48) ? null : ImageDataConverter.convertToEntityProperty(cursor.getString(offset + 48)));
        // DeleteIds at offset + 49 is the last column read, rebuilt by IntegerListConverter.
        entity.setDeleteIds(cursor.isNull(offset + 49) ? null : DeleteIdsConverter.convertToEntityProperty(cursor.getString(offset + 49)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OffEQRP01 entity, long rowId) {
        // rowId is the id SQLite assigned to the new row; storing it gives the entity a key, so
        // hasKey turns true and later updates and deletes find this row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OffEQRP01 entity) {
        if(entity != null) {
            // A null entity yields a null key instead of an exception.
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OffEQRP01 entity) {
        // entity is dereferenced directly, so it must be non-null; the result is true once an id
        // has been set, read from a row, or assigned after insert.
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true permits refreshing existing objects through the three-argument
        // readEntity, which overwrites every field.
        return true;
    }
    
}
