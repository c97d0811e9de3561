/*
 * Maps OffEQUP01 objects to rows of the OFF_EQUP01 SQLite table and back, as a greenDAO
 * AbstractDao keyed by a Long _id. createTable and dropTable manage the schema. On writes the base
 * class calls a bindValues overload to fill a prepared statement, and on reads it calls readKey
 * and readEntity to build or refill objects from a cursor. All 23 columns share one position
 * scheme: Properties ordinal n is bind index n + 1 and cursor column offset + n, so the table, the
 * properties, both bindValues overloads and both readEntity methods must change together. After an
 * insert, updateKeyAfterInsert copies the new row id into the object's _id.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.OffEQUP01;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OFF_EQUP01".
*/
public class OffEQUP01Dao extends AbstractDao<OffEQUP01, Long> {

    /**
     * Table name exposed for callers; createTable and dropTable spell the quoted name out as a
     * literal rather than using this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "OFF_EQUP01";

    /**
     * Properties of entity OffEQUP01.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name. _id is the only property with the flag set to true. It is a boxed Long so that
         * null can mark an object with no row id yet, which is what hasKey tests.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Primitive int, so it can never be null. createTable makes its column NOT NULL UNIQUE, so
         * a plain insert of a second row with the same EQUP0101 value violates that constraint.
         */
        public final static Property EQUP0101 = new Property(1, int.class, "EQUP0101", false, "EQUP0101");
        /**
         * String properties map to TEXT columns without NOT NULL. A null field is stored as NULL,
         * and a NULL column reads back as null.
         */
        public final static Property EQUP0107 = new Property(2, String.class, "EQUP0107", false, "EQUP0107");
        public final static Property EQUP0111 = new Property(3, String.class, "EQUP0111", false, "EQUP0111");
        public final static Property EQUP0112 = new Property(4, String.class, "EQUP0112", false, "EQUP0112");
        /**
         * Primitive types here (int, double) always pair with NOT NULL columns and are bound and
         * read without a null check. Boxed types (String, Integer, Double) pair with nullable
         * columns and are guarded in both directions.
         */
        public final static Property EQUP0114 = new Property(5, double.class, "EQUP0114", false, "EQUP0114");
        public final static Property EQUP0116 = new Property(6, String.class, "EQUP0116", false, "EQUP0116");
        public final static Property EQUP0119 = new Property(7, String.class, "EQUP0119", false, "EQUP0119");
        public final static Property EQUP0125 = new Property(8, double.class, "EQUP0125", false, "EQUP0125");
        public final static Property EQUP0126 = new Property(9, String.class, "EQUP0126", false, "EQUP0126");
        public final static Property EQUP0127 = new Property(10, String.class, "EQUP0127", false, "EQUP0127");
        public final static Property EQUP0130 = new Property(11, String.class, "EQUP0130", false, "EQUP0130");
        public final static Property EQUP01102 = new Property(12, String.class, "EQUP01102", false, "EQUP01102");
        /**
         * Boxed Integer on an INTEGER column. It is widened and bound through bindLong, and left
         * NULL when the field is null.
         */
        public final static Property EQUP01105 = new Property(13, Integer.class, "EQUP01105", false, "EQUP01105");
        public final static Property EQUP01106 = new Property(14, String.class, "EQUP01106", false, "EQUP01106");
        public final static Property EQUP01107 = new Property(15, Double.class, "EQUP01107", false, "EQUP01107");
        public final static Property EQUP01108 = new Property(16, Double.class, "EQUP01108", false, "EQUP01108");
        /**
         * The Java name has one underscore but the column name has two (EQUP01__EQEQ0102). Raw SQL
         * must use the column name, which Properties.EQUP01_EQEQ0102.columnName supplies. The same
         * doubling applies to the next three properties.
         */
        public final static Property EQUP01_EQEQ0102 = new Property(17, String.class, "EQUP01_EQEQ0102", false, "EQUP01__EQEQ0102");
        public final static Property EQUP01_EQEQ0103 = new Property(18, String.class, "EQUP01_EQEQ0103", false, "EQUP01__EQEQ0103");
        public final static Property EQUP01_EQPS0502 = new Property(19, String.class, "EQUP01_EQPS0502", false, "EQUP01__EQPS0502");
        public final static Property EQUP01_EQPS0601 = new Property(20, Integer.class, "EQUP01_EQPS0601", false, "EQUP01__EQPS0601");
        public final static Property EQEQ0106 = new Property(21, String.class, "EQEQ0106", false, "EQEQ0106");
        /**
         * Property name OffStatus maps to column OFF_STATUS. It is a primitive int on a NOT NULL
         * column and takes the last position: ordinal 22, bind index 23.
         */
        public final static Property OffStatus = new Property(22, int.class, "OffStatus", false, "OFF_STATUS");
    }

    /**
     * Builds the DAO from its config alone; the second constructor also passes a DaoSession to the
     * base class.
     */
    public OffEQUP01Dao(DaoConfig config) {
        super(config);
    }
    
    public OffEQUP01Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists; with
        // false, it fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals noted at each line end, because bind
        // indices and cursor offsets are derived from those ordinals. AUTOINCREMENT makes SQLite
        // hand out increasing row ids that are not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_EQUP01\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"EQUP0101\" INTEGER NOT NULL UNIQUE ," + // 1: EQUP0101
                "\"EQUP0107\" TEXT," + // 2: EQUP0107
                "\"EQUP0111\" TEXT," + // 3: EQUP0111
                "\"EQUP0112\" TEXT," + // 4: EQUP0112
                "\"EQUP0114\" REAL NOT NULL ," + // 5: EQUP0114
                "\"EQUP0116\" TEXT," + // 6: EQUP0116
                "\"EQUP0119\" TEXT," + // 7: EQUP0119
                "\"EQUP0125\" REAL NOT NULL ," + // 8: EQUP0125
                "\"EQUP0126\" TEXT," + // 9: EQUP0126
                "\"EQUP0127\" TEXT," + // 10: EQUP0127
                "\"EQUP0130\" TEXT," + // 11: EQUP0130
                "\"EQUP01102\" TEXT," + // 12: EQUP01102
                "\"EQUP01105\" INTEGER," + // 13: EQUP01105
                "\"EQUP01106\" TEXT," + // 14: EQUP01106
                "\"EQUP01107\" REAL," + // 15: EQUP01107
                "\"EQUP01108\" REAL," + // 16: EQUP01108
                "\"EQUP01__EQEQ0102\" TEXT," + // 17: EQUP01_EQEQ0102
                "\"EQUP01__EQEQ0103\" TEXT," + // 18: EQUP01_EQEQ0103
                "\"EQUP01__EQPS0502\" TEXT," + // 19: EQUP01_EQPS0502
                "\"EQUP01__EQPS0601\" INTEGER," + // 20: EQUP01_EQPS0601
                "\"EQEQ0106\" TEXT," + // 21: EQEQ0106
                "\"OFF_STATUS\" INTEGER NOT NULL);"); // 22: OffStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false, it is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_EQUP01\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OffEQUP01 entity) {
        // Clearing first matters because null fields below are simply not bound. Without the
        // clear, a statement reused from an earlier row would keep that row's value in the slot
        // instead of NULL.
        stmt.clearBindings();
 
        // A null _id leaves parameter 1 NULL, so SQLite assigns the next row id for the INTEGER
        // PRIMARY KEY on insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Worked index: property ordinal 1 plus one gives bind index 2. Every bind in this method
        // follows ordinal + 1, ending with OffStatus at ordinal 22, index 23.
        stmt.bindLong(2, entity.getEQUP0101());
 
        String EQUP0107 = entity.getEQUP0107();
        if (EQUP0107 != null) {
            stmt.bindString(3, EQUP0107);
        }
 
        String EQUP0111 = entity.getEQUP0111();
        if (EQUP0111 != null) {
            stmt.bindString(4, EQUP0111);
        }
 
        String EQUP0112 = entity.getEQUP0112();
        if (EQUP0112 != null) {
            stmt.bindString(5, EQUP0112);
        }
        // EQUP0114 is a primitive double for a NOT NULL REAL column, so it is bound
        // unconditionally at index 6 (ordinal 5). The same holds for EQUP0125 at index 9.
        stmt.bindDouble(6, entity.getEQUP0114());
 
        String EQUP0116 = entity.getEQUP0116();
        if (EQUP0116 != null) {
            stmt.bindString(7, EQUP0116);
        }
 
        String EQUP0119 = entity.getEQUP0119();
        if (EQUP0119 != null) {
            stmt.bindString(8, EQUP0119);
        }
        stmt.bindDouble(9, entity.getEQUP0125());
 
        String EQUP0126 = entity.getEQUP0126();
        if (EQUP0126 != null) {
            stmt.bindString(10, EQUP0126);
        }
 
        String EQUP0127 = entity.getEQUP0127();
        if (EQUP0127 != null) {
            stmt.bindString(11, EQUP0127);
        }
 
        String EQUP0130 = entity.getEQUP0130();
        if (EQUP0130 != null) {
            stmt.bindString(12, EQUP0130);
        }
 
        String EQUP01102 = entity.getEQUP01102();
        if (EQUP01102 != null) {
            stmt.bindString(13, EQUP01102);
        }
 
        Integer EQUP01105 = entity.getEQUP01105();
        // The Integer is unboxed when passed to bindLong; checking null first is what keeps a null
        // field from throwing a NullPointerException here.
        if (EQUP01105 != null) {
            stmt.bindLong(14, EQUP01105);
        }
 
        String EQUP01106 = entity.getEQUP01106();
        if (EQUP01106 != null) {
            stmt.bindString(15, EQUP01106);
        }
 
        Double EQUP01107 = entity.getEQUP01107();
        // As with the Integer above, the null check guards the unboxing of the Double passed to
        // bindDouble.
        if (EQUP01107 != null) {
            stmt.bindDouble(16, EQUP01107);
        }
 
        Double EQUP01108 = entity.getEQUP01108();
        if (EQUP01108 != null) {
            stmt.bindDouble(17, EQUP01108);
        }
 
        String EQUP01_EQEQ0102 = entity.getEQUP01_EQEQ0102();
        if (EQUP01_EQEQ0102 != null) {
            stmt.bindString(18, EQUP01_EQEQ0102);
        }
 
        String EQUP01_EQEQ0103 = entity.getEQUP01_EQEQ0103();
        if (EQUP01_EQEQ0103 != null) {
            stmt.bindString(19, EQUP01_EQEQ0103);
        }
 
        String EQUP01_EQPS0502 = entity.getEQUP01_EQPS0502();
        if (EQUP01_EQPS0502 != null) {
            stmt.bindString(20, EQUP01_EQPS0502);
        }
 
        Integer EQUP01_EQPS0601 = entity.getEQUP01_EQPS0601();
        if (EQUP01_EQPS0601 != null) {
            stmt.bindLong(21, EQUP01_EQPS0601);
        }
 
        String EQEQ0106 = entity.getEQEQ0106();
        if (EQEQ0106 != null) {
            stmt.bindString(22, EQEQ0106);
        }
        // OffStatus is a primitive and always bound, as the last parameter at index 23.
        stmt.bindLong(23, entity.getOffStatus());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement directly.
     * Both must bind identically, or rows would be written differently depending on which
     * statement type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffEQUP01 entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQUP0101());
 
        String EQUP0107 = entity.getEQUP0107();
        if (EQUP0107 != null) {
            stmt.bindString(3, EQUP0107);
        }
 
        String EQUP0111 = entity.getEQUP0111();
        if (EQUP0111 != null) {
            stmt.bindString(4, EQUP0111);
        }
 
        String EQUP0112 = entity.getEQUP0112();
        if (EQUP0112 != null) {
            stmt.bindString(5, EQUP0112);
        }
        stmt.bindDouble(6, entity.getEQUP0114());
 
        String EQUP0116 = entity.getEQUP0116();
        if (EQUP0116 != null) {
            stmt.bindString(7, EQUP0116);
        }
 
        String EQUP0119 = entity.getEQUP0119();
        if (EQUP0119 != null) {
            stmt.bindString(8, EQUP0119);
        }
        stmt.bindDouble(9, entity.getEQUP0125());
 
        String EQUP0126 = entity.getEQUP0126();
        if (EQUP0126 != null) {
            stmt.bindString(10, EQUP0126);
        }
 
        String EQUP0127 = entity.getEQUP0127();
        if (EQUP0127 != null) {
            stmt.bindString(11, EQUP0127);
        }
 
        String EQUP0130 = entity.getEQUP0130();
        if (EQUP0130 != null) {
            stmt.bindString(12, EQUP0130);
        }
 
        String EQUP01102 = entity.getEQUP01102();
        if (EQUP01102 != null) {
            stmt.bindString(13, EQUP01102);
        }
 
        Integer EQUP01105 = entity.getEQUP01105();
        if (EQUP01105 != null) {
            stmt.bindLong(14, EQUP01105);
        }
 
        String EQUP01106 = entity.getEQUP01106();
        if (EQUP01106 != null) {
            stmt.bindString(15, EQUP01106);
        }
 
        Double EQUP01107 = entity.getEQUP01107();
        if (EQUP01107 != null) {
            stmt.bindDouble(16, EQUP01107);
        }
 
        Double EQUP01108 = entity.getEQUP01108();
        if (EQUP01108 != null) {
            stmt.bindDouble(17, EQUP01108);
        }
 
        String EQUP01_EQEQ0102 = entity.getEQUP01_EQEQ0102();
        if (EQUP01_EQEQ0102 != null) {
            stmt.bindString(18, EQUP01_EQEQ0102);
        }
 
        String EQUP01_EQEQ0103 = entity.getEQUP01_EQEQ0103();
        if (EQUP01_EQEQ0103 != null) {
            stmt.bindString(19, EQUP01_EQEQ0103);
        }
 
        String EQUP01_EQPS0502 = entity.getEQUP01_EQPS0502();
        if (EQUP01_EQPS0502 != null) {
            stmt.bindString(20, EQUP01_EQPS0502);
        }
 
        Integer EQUP01_EQPS0601 = entity.getEQUP01_EQPS0601();
        if (EQUP01_EQPS0601 != null) {
            stmt.bindLong(21, EQUP01_EQPS0601);
        }
 
        String EQEQ0106 = entity.getEQEQ0106();
        if (EQEQ0106 != null) {
            stmt.bindString(22, EQEQ0106);
        }
        stmt.bindLong(23, entity.getOffStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the entity's offset. A NULL _id comes back as null rather
        // than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new object from the cursor's current row. offset is where this entity's columns
     * begin in the row; for example, with offset 5, EQUP0114 (ordinal 5) is read from cursor
     * column 10.
     */
    @Override
    public OffEQUP01 readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position in ordinal order 0 to 22. Nullable columns are tested
        // with isNull so that SQL NULL becomes Java null, while the five NOT NULL columns are read
        // directly.
        OffEQUP01 entity = new OffEQUP01( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // EQUP0101
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EQUP0107
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EQUP0111
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // EQUP0112
            cursor.getDouble(offset + 5), // EQUP0114
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // EQUP0116
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // EQUP0119
            cursor.getDouble(offset + 8), // EQUP0125
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // EQUP0126
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // EQUP0127
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // EQUP0130
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // EQUP01102
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // EQUP01105
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // EQUP01106
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // EQUP01107
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // EQUP01108
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // EQUP01_EQEQ0102
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // EQUP01_EQEQ0103
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // EQUP01_EQPS0502
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // EQUP01_EQPS0601
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // EQEQ0106
            cursor.getInt(offset + 22) // OffStatus
        );
        return entity;
    }
     
    /**
     * Refills an existing instance from the current row instead of allocating a new one. It uses
     * the same offset arithmetic and null handling as the two-argument readEntity, and overwrites
     * every field, including _id.
     */
    @Override
    public void readEntity(Cursor cursor, OffEQUP01 entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEQUP0101(cursor.getInt(offset + 1));
        entity.setEQUP0107(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEQUP0111(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEQUP0112(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEQUP0114(cursor.getDouble(offset + 5));
        entity.setEQUP0116(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEQUP0119(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEQUP0125(cursor.getDouble(offset + 8));
        entity.setEQUP0126(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEQUP0127(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEQUP0130(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEQUP01102(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEQUP01105(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setEQUP01106(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEQUP01107(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setEQUP01108(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setEQUP01_EQEQ0102(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEQUP01_EQEQ0103(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEQUP01_EQPS0502(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEQUP01_EQPS0601(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setEQEQ0106(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setOffStatus(cursor.getInt(offset + 22));
     }
    
    /**
     * Called after a successful insert with the row id SQLite assigned. Storing it in _id makes
     * hasKey true afterwards and gives later updates and deletes the key to find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(OffEQUP01 entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity with no _id yet.
     */
    @Override
    public Long getKey(OffEQUP01 entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so the caller must pass a non-null object.
     */
    @Override
    public boolean hasKey(OffEQUP01 entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true declares that existing objects may be refreshed in place, the path served by
     * the three-argument readEntity.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
