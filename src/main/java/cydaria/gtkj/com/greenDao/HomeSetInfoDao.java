/*
 * Maps HomeSetInfo objects to rows of the nine-column HOME_SET_INFO table for greenDAO, keyed by
 * an autoincrement _id. The Properties ordinals fix the column positions that createTable
 * declares. bindValues writes each column to statement slot ordinal plus one, and readEntity reads
 * it back at cursor index offset plus ordinal, so all three must keep the same order. After an
 * insert, updateKeyAfterInsert writes the new row id into the entity, which getKey and hasKey then
 * report.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.HomeSetInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HOME_SET_INFO".
*/
public class HomeSetInfoDao extends AbstractDao<HomeSetInfo, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name as quoted literals rather than using
     * this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "HOME_SET_INFO";

    /**
     * Properties of entity HomeSetInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id, a nullable Long, so a new entity can be inserted
         * without a key and have SQLite assign one.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Level = new Property(1, int.class, "Level", false, "LEVEL");
        public final static Property PID = new Property(2, String.class, "PID", false, "PID");
        public final static Property ID = new Property(3, String.class, "ID", false, "ID");
        public final static Property ImgRes = new Property(4, int.class, "ImgRes", false, "IMG_RES");
        public final static Property Name = new Property(5, String.class, "Name", false, "NAME");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        /**
         * Show and manageShow are primitive booleans stored in INTEGER NOT NULL columns as 1 or 0.
         */
        public final static Property Show = new Property(7, boolean.class, "Show", false, "SHOW");
        public final static Property ManageShow = new Property(8, boolean.class, "manageShow", false, "MANAGE_SHOW");
    }

    /**
     * Builds the DAO from a config alone, with no owning session; DaoSession uses the two-argument
     * form below.
     */
    public HomeSetInfoDao(DaoConfig config) {
        super(config);
    }
    
    public HomeSetInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "HOME_SET_INFO",
        // so running it on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_SET_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"LEVEL\" INTEGER NOT NULL ," + // 1: Level
                "\"PID\" TEXT," + // 2: PID
                "\"ID\" TEXT," + // 3: ID
                "\"IMG_RES\" INTEGER NOT NULL ," + // 4: ImgRes
                "\"NAME\" TEXT," + // 5: Name
                "\"CONTENT\" TEXT," + // 6: content
                "\"SHOW\" INTEGER NOT NULL ," + // 7: Show
                "\"MANAGE_SHOW\" INTEGER NOT NULL);"); // 8: manageShow
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_SET_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement so that slot n holds the column of ordinal n-1.
     * clearBindings comes first so that a null field, left unbound, becomes SQL NULL instead of
     * keeping the previous entity's value in a reused statement. Example: Level 2, Show true and
     * manageShow false bind 2 to slot 2, 1 to slot 8 and 0 to slot 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeSetInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id stays unbound, and inserting NULL into the INTEGER PRIMARY KEY AUTOINCREMENT
        // column makes SQLite pick the next row id.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getLevel());
 
        String PID = entity.getPID();
        if (PID != null) {
            stmt.bindString(3, PID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(4, ID);
        }
        stmt.bindLong(5, entity.getImgRes());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getShow() ? 1L: 0L);
        stmt.bindLong(9, entity.getManageShow() ? 1L: 0L);
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement, so the two overloads must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeSetInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getLevel());
 
        String PID = entity.getPID();
        if (PID != null) {
            stmt.bindString(3, PID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(4, ID);
        }
        stmt.bindLong(5, entity.getImgRes());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getShow() ? 1L: 0L);
        stmt.bindLong(9, entity.getManageShow() ? 1L: 0L);
    }

    /**
     * The key is the first column of this table's block, at offset itself. A NULL key gives null
     * rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from a row whose columns for this table start at offset. For example,
     * offset 0 reads PID from column 2 and Show from column 7. Boolean columns become true for any
     * non-zero value, and the NOT NULL integer columns are read without a null check.
     */
    @Override
    public HomeSetInfo readEntity(Cursor cursor, int offset) {
        HomeSetInfo entity = new HomeSetInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // Level
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ID
            cursor.getInt(offset + 4), // ImgRes
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.getShort(offset + 7) != 0, // Show
            cursor.getShort(offset + 8) != 0 // manageShow
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, using the same column positions
     * as the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, HomeSetInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevel(cursor.getInt(offset + 1));
        entity.setPID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgRes(cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShow(cursor.getShort(offset + 7) != 0);
        entity.setManageShow(cursor.getShort(offset + 8) != 0);
     }
    
    /**
     * greenDAO calls this after an insert with SQLite's row id. Storing the id in the entity lets
     * later updates or deletes of the same object find its row; the first insert into a new empty
     * table, for example, gives rowId 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(HomeSetInfo entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override
    public Long getKey(HomeSetInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * False for an object whose _id is still null, such as one built in memory and not yet
     * inserted.
     */
    @Override
    public boolean hasKey(HomeSetInfo entity) {
        return entity.get_id() != null;
    }

    /**
     * Every column has a setter, as the readEntity overload that fills an existing object shows,
     * so entities of this type are reported as updateable.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
