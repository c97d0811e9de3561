/*
 * Maps OfflineImageInfo entities to the OFFLINE_IMAGE_INFO table for greenDAO, with one column
 * order shared by Properties, the CREATE TABLE statement, both bind methods and both read methods.
 * The two list fields, picture and picture1, are stored as TEXT through an ImageConverter each:
 * convertToDatabaseValue turns the list into a string when binding, and convertToEntityProperty
 * turns the stored string back into a list when reading. The _id key is assigned by SQLite on
 * insert when null and copied back through updateKeyAfterInsert.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.OfflineImageInfo;
import cydaria.gtkj.com.database.OfflineImageInfo.ImageConverter;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OFFLINE_IMAGE_INFO".
*/
public class OfflineImageInfoDao extends AbstractDao<OfflineImageInfo, Long> {

    public static final String TABLENAME = "OFFLINE_IMAGE_INFO";

    /**
     * Properties of entity OfflineImageInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property DocId = new Property(1, int.class, "DocId", false, "DOC_ID");
        public final static Property DocType = new Property(2, int.class, "DocType", false, "DOC_TYPE");
        public final static Property EQUP0101 = new Property(3, int.class, "EQUP0101", false, "EQUP0101");
        /**
         * The Java field is the lowercase picture while the column is PICTURE; the Property
         * carries String.class because it describes the stored TEXT value, not the List field.
         */
        public final static Property Picture = new Property(4, String.class, "picture", false, "PICTURE");
        public final static Property Picture1 = new Property(5, String.class, "picture1", false, "PICTURE1");
        public final static Property OffStatus = new Property(6, int.class, "offStatus", false, "OFF_STATUS");
    }

    /**
     * One converter per converted field, used both to write and to read that field, so picture and
     * picture1 each have their own instance.
     */
    private final ImageConverter pictureConverter = new ImageConverter();
    private final ImageConverter picture1Converter = new ImageConverter();

    public OfflineImageInfoDao(DaoConfig config) {
        super(config);
    }
    
    public OfflineImageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PICTURE and PICTURE1 are the only nullable columns besides _id; the others are NOT NULL
        // INTEGER because their fields are primitive int.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_IMAGE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"DOC_ID\" INTEGER NOT NULL ," + // 1: DocId
                "\"DOC_TYPE\" INTEGER NOT NULL ," + // 2: DocType
                "\"EQUP0101\" INTEGER NOT NULL ," + // 3: EQUP0101
                "\"PICTURE\" TEXT," + // 4: picture
                "\"PICTURE1\" TEXT," + // 5: picture1
                "\"OFF_STATUS\" INTEGER NOT NULL);"); // 6: offStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_IMAGE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Clears old bindings and then binds field ordinal n at parameter n + 1, so a null list or a
     * null _id is stored as NULL; the SQLiteStatement overload below must stay identical to this
     * one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OfflineImageInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getDocId());
        stmt.bindLong(3, entity.getDocType());
        stmt.bindLong(4, entity.getEQUP0101());
 
        List picture = entity.getPicture();
        if (picture != null) {
            // The converter is never given null: a null list skips it and leaves parameter 5 as
            // NULL.
            stmt.bindString(5, pictureConverter.convertToDatabaseValue(picture));
        }
 
        List picture1 = entity.getPicture1();
        if (picture1 != null) {
            stmt.bindString(6, picture1Converter.convertToDatabaseValue(picture1));
        }
        stmt.bindLong(7, entity.getOffStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfflineImageInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getDocId());
        stmt.bindLong(3, entity.getDocType());
        stmt.bindLong(4, entity.getEQUP0101());
 
        List picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(5, pictureConverter.convertToDatabaseValue(picture));
        }
 
        List picture1 = entity.getPicture1();
        if (picture1 != null) {
            stmt.bindString(6, picture1Converter.convertToDatabaseValue(picture1));
        }
        stmt.bindLong(7, entity.getOffStatus());
    }

    /**
     * The key is column offset + 0, and null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OfflineImageInfo readEntity(Cursor cursor, int offset) {
        // A NULL PICTURE or PICTURE1 column gives a null list without calling the converter; a
        // non-null string is turned back into a list by the converter for that field.
        OfflineImageInfo entity = new OfflineImageInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // DocId
            cursor.getInt(offset + 2), // DocType
            cursor.getInt(offset + 3), // EQUP0101
            cursor.isNull(offset + 4) ? null : pictureConverter.convertToEntityProperty(cursor.getString(offset + 4)), // picture
            cursor.isNull(offset + 5) ? null : picture1Converter.convertToEntityProperty(cursor.getString(offset + 5)), // picture1
            cursor.getInt(offset + 6) // offStatus
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place, with the same column offsets and conversions as the
     * constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, OfflineImageInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDocId(cursor.getInt(offset + 1));
        entity.setDocType(cursor.getInt(offset + 2));
        entity.setEQUP0101(cursor.getInt(offset + 3));
        entity.setPicture(cursor.isNull(offset + 4) ? null : pictureConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setPicture1(cursor.isNull(offset + 5) ? null : picture1Converter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setOffStatus(cursor.getInt(offset + 6));
     }
    
    /**
     * Writes the row id SQLite assigned back into _id and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(OfflineImageInfo entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OfflineImageInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity without a null check, unlike getKey; true once the entity has an _id.
     */
    @Override
    public boolean hasKey(OfflineImageInfo entity) {
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
