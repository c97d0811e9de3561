package cydaria.gtkj.com.database;

import android.content.Context;
import android.util.Log;

import cydaria.gtkj.com.greenDao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Shared base of the table managers: holds the process-wide session and the generic
 * insert/update/delete/query helpers the managers build on. Apart from an update of a row that was
 * never stored, errors are not caught here, so a caller's try/catch sees them.
 */
public class BaseDao<T> {

    private static final String TAG = "BaseDao";

    public DaoManager manager;
    public DaoSession daoSession;

    public BaseDao(Context context) {
        // init opens the database only once, so every manager built here shares one session.
        manager = DaoManager.getInstance();
        manager.init(context);
        daoSession = manager.getDaoSession();
    }

    /**
     * Plain insert: an entity with a null key gets a new row and its new key.
     */
    public void insertObject(T object) {
        daoSession.insert(object);
    }

    /**
     * Inserts the list in one transaction; a stored row with the same key, or the same value in a
     * unique column, is replaced.
     */
    public void insertMultObject(final List<T> objects) {
        // A null or empty list returns without opening a transaction.
        if (objects == null || objects.isEmpty()) {
            return;
        }
        // One transaction: if any insert throws, none of the list is kept.
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                for (T object : objects) {
                    daoSession.insertOrReplace(object);
                }
            }
        });
    }

    /**
     * Writes the entity over its stored row. Updating adds no rows: an entity without a key (one
     * that was never stored) is refused by greenDAO and left out.
     */
    public void updateObject(T object) {
        try {
            daoSession.update(object);
        } catch (DaoException e) {
            Log.w(TAG, "not updated: " + e.getMessage());
        }
    }

    /**
     * Updates the stored rows in one transaction; entities without a key are left out.
     */
    @SuppressWarnings("unchecked")
    public void updateMultObject(final List<T> objects, Class clss) {
        if (objects == null || objects.isEmpty()) {
            return;
        }
        final AbstractDao<T, ?> dao = (AbstractDao<T, ?>) daoSession.getDao(clss);
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                for (T object : objects) {
                    // Catching per row keeps one keyless entity from rolling back the rows that
                    // can be updated.
                    try {
                        dao.update(object);
                    } catch (DaoException e) {
                        Log.w(TAG, "not updated: " + e.getMessage());
                    }
                }
            }
        });
    }

    public void deleteObject(T object) {
        daoSession.delete(object);
    }

    /**
     * Deletes the list by key in one transaction; a null or empty list returns early.
     */
    @SuppressWarnings("unchecked")
    public void deleteMultObject(final List<T> objects, Class clss) {
        if (objects == null || objects.isEmpty()) {
            return;
        }
        ((AbstractDao<T, ?>) daoSession.getDao(clss)).deleteInTx(objects);
    }

    /**
     * Removes every row of the table, not just rows loaded earlier.
     */
    public void deleteAll(Class clss) {
        daoSession.deleteAll(clss);
    }

    /**
     * Unchecked cast: the class passed must be the entity type T.
     */
    @SuppressWarnings("unchecked")
    public List<T> QueryAll(Class object) {
        return (List<T>) daoSession.loadAll(object);
    }
}
