/*
 * Stores OffInspectDetailInfo objects in the OFF_INSPECT_DETAIL_INFO table through greenDAO's
 * AbstractDao, keyed by a Long _id. Three list-valued properties are kept as TEXT. On write, each
 * non-null List passes through its converter's convertToDatabaseValue; on read, each non-NULL
 * column passes through convertToEntityProperty, so this class never hands a converter null.
 * Positions follow the Properties ordinals: bind index is ordinal + 1 and cursor column is offset
 * + ordinal.
 */
package cydaria.gtkj.com.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cydaria.gtkj.com.database.OffInspectDetailInfo;
import cydaria.gtkj.com.database.OffInspectDetailInfo.One_Converter;
import cydaria.gtkj.com.database.OffInspectDetailInfo.Three_Converter;
import cydaria.gtkj.com.database.OffInspectDetailInfo.Two_Converter;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OFF_INSPECT_DETAIL_INFO".
*/
public class OffInspectDetailInfoDao extends AbstractDao<OffInspectDetailInfo, Long> {

    public static final String TABLENAME = "OFF_INSPECT_DETAIL_INFO";

    /**
     * Properties of entity OffInspectDetailInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Primitive int on a NOT NULL column. It has no UNIQUE constraint, so several rows may
         * share a value.
         */
        public final static Property EQSI0501 = new Property(1, int.class, "EQSI0501", false, "EQSI0501");
        /**
         * Declared with String.class, the stored column type, while the entity holds a List. The
         * conversion happens in this DAO through DetailDataConverter.
         */
        public final static Property DetailData = new Property(2, String.class, "DetailData", false, "DETAIL_DATA");
        /**
         * Property name starts lower-case (itemImgData), but the column is ITEM_IMG_DATA.
         */
        public final static Property ItemImgData = new Property(3, String.class, "itemImgData", false, "ITEM_IMG_DATA");
        public final static Property GroupList = new Property(4, String.class, "GroupList", false, "GROUP_LIST");
    }

    /**
     * One converter per list property, created once per DAO instance and reused for every row in
     * both directions.
     */
    private final One_Converter DetailDataConverter = new One_Converter();
    private final Two_Converter itemImgDataConverter = new Two_Converter();
    private final Three_Converter GroupListConverter = new Three_Converter();

    public OffInspectDetailInfoDao(DaoConfig config) {
        super(config);
    }
    
    public OffInspectDetailInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Plain INTEGER PRIMARY KEY without AUTOINCREMENT. SQLite still assigns an id when _id is
        // NULL, but may reuse the id of a deleted highest row.
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_INSPECT_DETAIL_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"EQSI0501\" INTEGER NOT NULL ," + // 1: EQSI0501
                "\"DETAIL_DATA\" TEXT," + // 2: DetailData
                "\"ITEM_IMG_DATA\" TEXT," + // 3: itemImgData
                "\"GROUP_LIST\" TEXT);"); // 4: GroupList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_INSPECT_DETAIL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OffInspectDetailInfo entity) {
        // Null lists are skipped below, so clearing is what leaves their columns NULL rather than
        // holding values from an earlier bind.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQSI0501());
 
        List DetailData = entity.getDetailData();
        if (DetailData != null) {
            // The converter turns the List into the String stored in DETAIL_DATA. A null list
            // skips the converter and leaves the column NULL. An empty list is not null, so it
            // still goes through the converter.
            stmt.bindString(3, DetailDataConverter.convertToDatabaseValue(DetailData));
        }
 
        List itemImgData = entity.getItemImgData();
        if (itemImgData != null) {
            stmt.bindString(4, itemImgDataConverter.convertToDatabaseValue(itemImgData));
        }
 
        List GroupList = entity.getGroupList();
        if (GroupList != null) {
            stmt.bindString(5, GroupListConverter.convertToDatabaseValue(GroupList));
        }
    }

    /**
     * Same bindings and converter calls for SQLiteStatement; both overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffInspectDetailInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getEQSI0501());
 
        List DetailData = entity.getDetailData();
        if (DetailData != null) {
            stmt.bindString(3, DetailDataConverter.convertToDatabaseValue(DetailData));
        }
 
        List itemImgData = entity.getItemImgData();
        if (itemImgData != null) {
            stmt.bindString(4, itemImgDataConverter.convertToDatabaseValue(itemImgData));
        }
 
        List GroupList = entity.getGroupList();
        if (GroupList != null) {
            stmt.bindString(5, GroupListConverter.convertToDatabaseValue(GroupList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OffInspectDetailInfo readEntity(Cursor cursor, int offset) {
        // NULL text columns become null lists without calling a converter. Other values go to
        // convertToEntityProperty to rebuild the lists, in ordinal order 0 to 4.
        OffInspectDetailInfo entity = new OffInspectDetailInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // EQSI0501
            cursor.isNull(offset + 2) ? null : DetailDataConverter.convertToEntityProperty(cursor.getString(offset + 2)), // DetailData
            cursor.isNull(offset + 3) ? null : itemImgDataConverter.convertToEntityProperty(cursor.getString(offset + 3)), // itemImgData
            cursor.isNull(offset + 4) ? null : GroupListConverter.convertToEntityProperty(cursor.getString(offset + 4)) // GroupList
        );
        return entity;
    }
     
    /**
     * Refills an existing object with the same null checks and converter calls as the constructor
     * path, overwriting all five fields.
     */
    @Override
    public void readEntity(Cursor cursor, OffInspectDetailInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEQSI0501(cursor.getInt(offset + 1));
        entity.setDetailData(cursor.isNull(offset + 2) ? null : DetailDataConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setItemImgData(cursor.isNull(offset + 3) ? null : itemImgDataConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setGroupList(cursor.isNull(offset + 4) ? null : GroupListConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OffInspectDetailInfo entity, long rowId) {
        // Writes back the row id assigned on insert, so the object is keyed from then on.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OffInspectDetailInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OffInspectDetailInfo entity) {
        // The entity must be non-null here, unlike in getKey.
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
