// Stand-in for com.github.yuweiguocn:GreenDaoUpgradeHelper (not served): only the members the app
// calls. Carries the rows of the given DAOs' tables across a schema upgrade with greenDAO's own
// Database API: each table is copied to a temporary table, all tables are dropped and created
// again through the listener, and the columns that the old and the new table share are copied
// back.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    /**
     * Unlike the library, this stub needs a listener. A null one fails at the drop step. The
     * library would instead drop and create the tables of the given DAO classes itself.
     */
    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        List<String> saved = new ArrayList<>();
        for (String table : tables) {
            if (tableExists(db, table)) {
                String temp = table + TEMP_SUFFIX;
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
                saved.add(table);
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : saved) {
            restore(db, table, table + TEMP_SUFFIX);
        }
    }

    private static void restore(Database db, String table, String temp) {
        List<String> oldColumns = new ArrayList<>();
        for (Column c : columns(db, "temp", temp)) {
            oldColumns.add(c.name.toUpperCase());
        }
        List<String> into = new ArrayList<>();
        List<String> select = new ArrayList<>();
        for (Column c : columns(db, "main", table)) {
            if (oldColumns.contains(c.name.toUpperCase())) {
                into.add("\"" + c.name + "\"");
                // A NOT NULL column may hold NULLs in the old table: those become the type's zero.
                select.add(c.notNull ? "IFNULL(\"" + c.name + "\", " + zero(c.type) + ")" : "\"" + c.name + "\"");
            } else if (c.notNull && !c.primaryKey && c.defaultValue == null) {
                // A new NOT NULL column without a default gets the type's zero.
                into.add("\"" + c.name + "\"");
                select.add(zero(c.type));
            }
        }
        if (!into.isEmpty()) {
            db.execSQL("INSERT INTO \"" + table + "\" (" + TextUtils.join(",", into) + ") SELECT "
                    + TextUtils.join(",", select) + " FROM \"" + temp + "\"");
        }
        db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
    }

    private static String zero(String type) {
        String t = type == null ? "" : type.toUpperCase();
        if (t.contains("INT") || t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")
                || t.contains("NUM") || t.contains("BOOL")) {
            return "0";
        }
        return "''";
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<Column> columns(Database db, String schema, String table) {
        List<Column> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA " + schema + ".table_info(\"" + table + "\")", null);
        try {
            int name = cursor.getColumnIndex("name");
            int type = cursor.getColumnIndex("type");
            int notNull = cursor.getColumnIndex("notnull");
            int dflt = cursor.getColumnIndex("dflt_value");
            int pk = cursor.getColumnIndex("pk");
            while (cursor.moveToNext()) {
                Column c = new Column();
                c.name = cursor.getString(name);
                c.type = cursor.getString(type);
                c.notNull = cursor.getInt(notNull) == 1;
                c.defaultValue = cursor.isNull(dflt) ? null : cursor.getString(dflt);
                c.primaryKey = cursor.getInt(pk) > 0;
                list.add(c);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static final class Column {
        String name;
        String type;
        boolean notNull;
        String defaultValue;
        boolean primaryKey;
    }
}
