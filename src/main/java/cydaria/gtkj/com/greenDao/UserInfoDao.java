/*
 * Maps UserInfo objects to the USER_INFO table for the greenDAO base class, keeping the
 * ordinal-to-bind-index and offset-to-column layout that createTable declares. Six columns hold
 * plain values, while homeBannerList passes through homeBannerListConverter. It is turned from a
 * List into one TEXT value when bound and parsed back when read. Rows are keyed by _id, which
 * SQLite assigns on insert and which is written back to the entity, while the separate Id column
 * is kept unique by an index.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.UserInfo;
import cydaria.gtkj.com.database.UserInfo.Converter;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Id is a plain int column distinct from the _id row key; it is NOT NULL and covered by a
         * unique index.
         */
        public final static Property Id = new Property(1, int.class, "Id", false, "ID");
        public final static Property CompanyName = new Property(2, String.class, "CompanyName", false, "COMPANY_NAME");
        public final static Property UserName = new Property(3, String.class, "UserName", false, "USER_NAME");
        public final static Property Pwd = new Property(4, String.class, "Pwd", false, "PWD");
        public final static Property Name = new Property(5, String.class, "Name", false, "NAME");
        /**
         * Declared as String because that is the column type; the entity itself holds a List.
         */
        public final static Property HomeBannerList = new Property(6, String.class, "homeBannerList", false, "HOME_BANNER_LIST");
    }

    /**
     * One converter serves both bindValues overloads and both readEntity methods, so the stored
     * text format is whatever UserInfo.Converter produces and parses; changing that format changes
     * how existing rows are read.
     */
    private final Converter homeBannerListConverter = new Converter();

    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because of the UNIQUE index on ID, inserting a second row with an Id already present
        // fails with a constraint error; the index uses the same IF NOT EXISTS prefix as the
        // table.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"ID\" INTEGER NOT NULL ," + // 1: Id
                "\"COMPANY_NAME\" TEXT," + // 2: CompanyName
                "\"USER_NAME\" TEXT," + // 3: UserName
                "\"PWD\" TEXT," + // 4: Pwd
                "\"NAME\" TEXT," + // 5: Name
                "\"HOME_BANNER_LIST\" TEXT);"); // 6: homeBannerList
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_INFO_ID ON \"USER_INFO\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Id is a primitive, so it is always bound; an unset Id is stored as 0, and under the
        // unique index only one row can hold 0.
        stmt.bindLong(2, entity.getId());
 
        String CompanyName = entity.getCompanyName();
        if (CompanyName != null) {
            stmt.bindString(3, CompanyName);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(4, UserName);
        }
 
        String Pwd = entity.getPwd();
        if (Pwd != null) {
            stmt.bindString(5, Pwd);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
 
        // The list is converted only when non-null; a null list leaves parameter 7 NULL, which
        // readEntity maps back to null without calling the converter.
        List homeBannerList = entity.getHomeBannerList();
        if (homeBannerList != null) {
            stmt.bindString(7, homeBannerListConverter.convertToDatabaseValue(homeBannerList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type; keep
        // both in step when columns change.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getId());
 
        String CompanyName = entity.getCompanyName();
        if (CompanyName != null) {
            stmt.bindString(3, CompanyName);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(4, UserName);
        }
 
        String Pwd = entity.getPwd();
        if (Pwd != null) {
            stmt.bindString(5, Pwd);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
 
        List homeBannerList = entity.getHomeBannerList();
        if (homeBannerList != null) {
            stmt.bindString(7, homeBannerListConverter.convertToDatabaseValue(homeBannerList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row; for example, with offset 2
        // the banner text is read from column 8 and passed through the converter unless it is
        // NULL.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CompanyName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // UserName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Pwd
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Name
            cursor.isNull(offset + 6) ? null : homeBannerListConverter.convertToEntityProperty(cursor.getString(offset + 6)) // homeBannerList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No null check, as the ID column is NOT NULL.
        entity.setId(cursor.getInt(offset + 1));
        entity.setCompanyName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPwd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHomeBannerList(cursor.isNull(offset + 6) ? null : homeBannerListConverter.convertToEntityProperty(cursor.getString(offset + 6)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // rowId equals _id because _id is the INTEGER PRIMARY KEY; Id is left unchanged.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // False while _id is null, as on an entity not yet inserted; a set Id does not count as a
        // key.
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
