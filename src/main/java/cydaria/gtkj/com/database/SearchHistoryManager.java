/*
 * Stores search text per type, where type is one of the constants such as DEVICE or PART.
 * insertHistory keeps at most maxCount rows per type and moves a repeated text to the end by
 * deleting and reinserting it. getHistoryString then reads those rows back in reverse. No ordering
 * is set on the type query, so "oldest" and "newest" rest on the order in which the database
 * returns rows.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.greenDao.SearchHistoryDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SearchHistoryManager extends BaseDao<SearchHistory> {

    public SearchHistoryManager(Context context) {
        super(context);
    }

    public static final int DEVICE = 1;
    public static final int PART = 2;
    public static final int DEVICE_FORM = 11;
    /**
     * Per-type cap that insertHistory checks before adding a new text.
     */
    public int maxCount = 10;

    public SearchHistory loadById(long id){
        return daoSession.getSearchHistoryDao().load(id);
    }
    public long getID(SearchHistory info){
        return daoSession.getSearchHistoryDao().getKey(info);
    }

    public List<String> getHistoryString(int type){
        List<String> strings = new ArrayList<>();
        List<SearchHistory> info = getSearchHistoryByType(type);
        for (SearchHistory his : info){
            // Inserting each item at index 0 reverses the query order, so rows returned as A, B, C
            // become C, B, A, putting the most recent entry first.
            strings.add(0, his.getHistory());
        }
        return strings;
    }

    public List<SearchHistory> getSearchHistoryByType(int type) {
        QueryBuilder<SearchHistory> infoQueryBuilder = daoSession.getSearchHistoryDao().queryBuilder();
        infoQueryBuilder.where(SearchHistoryDao.Properties.Type.eq(type));
        return infoQueryBuilder.list();
    }
    public SearchHistory getSearchHistoryByHistory(String history) {
        QueryBuilder<SearchHistory> infoQueryBuilder = daoSession.getSearchHistoryDao().queryBuilder();
        // The match ignores type, so the same text saved under two types matches two rows, and
        // unique() then throws instead of returning one of them.
        infoQueryBuilder.where(SearchHistoryDao.Properties.History.eq(history));
        return infoQueryBuilder.unique();
    }

    public void insertHistory(SearchHistory searchHistory){
        List<SearchHistory> list = getSearchHistoryByType(searchHistory.getType());

        SearchHistory history = null;
        for (SearchHistory his : list) {
            // A null text never matches, so it always takes the new-entry branch; if several rows
            // match, the last one found is the one replaced.
            if (searchHistory.getHistory() != null && searchHistory.getHistory().equals(his.getHistory())) {
                history = his;
            }
        }
        if (history == null) {
            // 保存记录不超过 maxCount 条，多余的需要删除.
            if (list.size() >= maxCount) {
                // Only one row is removed, the first one returned. For example, with 10 rows
                // stored and maxCount 10, one row goes and the new one brings the count back to
                // 10.
                deleteObject(list.get(0));
            }

            insertObject(searchHistory);
        }else {
            // 已存在，先删除，后插入
            deleteObject(history);

            insertObject(searchHistory);
        }
    }


}
