/*
 * Looks up UserInfo rows by greenDAO key, by the Id column, by user name, or by company name, user
 * name and Pwd together. Each row's banner list is read and replaced by Id, and getUserInfoByID
 * does the lookup for both paths. Inserts use insertOrReplace, and bulk removal goes through
 * BaseDao's deleteAll.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.bean.HomeBannerInfo;
import cydaria.gtkj.com.greenDao.UserInfoDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserInfoManager extends BaseDao<UserInfo> {

    public UserInfoManager(Context context) {
        super(context);
    }
    public UserInfo loadById(long id){
        return daoSession.getUserInfoDao().load(id);
    }
    public long get_ID(UserInfo info){
        return daoSession.getUserInfoDao().getKey(info);
    }

    public List<UserInfo> getUserInfoByName(String name) {
        QueryBuilder<UserInfo> infoQueryBuilder = daoSession.getUserInfoDao().queryBuilder();
        infoQueryBuilder.where(UserInfoDao.Properties.UserName.eq(name));
        return infoQueryBuilder.list();
    }

    public UserInfo getUserInfoByID(int id){
        QueryBuilder<UserInfo> infoQueryBuilder = daoSession.getUserInfoDao().queryBuilder();
        infoQueryBuilder.where(UserInfoDao.Properties.Id.eq(id));
        // UserInfo puts a unique index on Id, so at most one row can match; null means no user has
        // this Id.
        return infoQueryBuilder.unique();
    }

    public UserInfo getUserInfoByNP(String cname, String user, String pwd) {
        QueryBuilder<UserInfo> infoQueryBuilder = daoSession.getUserInfoDao().queryBuilder();
        // The three conditions passed to where() must all hold; an empty result gives null.
        infoQueryBuilder.where(UserInfoDao.Properties.CompanyName.eq(cname), UserInfoDao.Properties.UserName.eq(user)
        ,UserInfoDao.Properties.Pwd.eq(pwd));
        return infoQueryBuilder.unique();
    }

    /**
     * Never returns null. For example, a uid with no row, or a row whose stored list is null, both
     * give a new empty list.
     */
    public List<HomeBannerInfo> getHomeBannerList(int uid){
        UserInfo userInfo = getUserInfoByID(uid);
        if(userInfo == null)
            return new ArrayList<>();
        else if(userInfo.getHomeBannerList() == null)
            return new ArrayList<>();
        else
            return userInfo.getHomeBannerList();
    }

    public void updateHomeBannerList(int uid , List<HomeBannerInfo> bannerList){
        UserInfo userInfo = getUserInfoByID(uid);
        // An unknown uid is ignored: no row is created and the list is dropped.
        if(userInfo != null){
            userInfo.setHomeBannerList(bannerList);
            updateObject(userInfo);
        }
    }

    public void insertUserInfo(UserInfo info) {
        manager.getDaoSession().insertOrReplace(info);
    }

    private void deleteUserInfo(UserInfo info) {
        manager.getDaoSession().delete(info);
    }

    public void deleteAll(){
        deleteAll(UserInfo.class);
    }
}
