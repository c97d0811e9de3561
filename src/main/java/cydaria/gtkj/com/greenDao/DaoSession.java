/*
 * Builds one database session that owns a DAO for each of twenty-four entity types and hands them
 * out through getters. The constructor takes the shared per-DAO configurations from daoConfigMap
 * and clones each one, so this session gets its own identity scope of the requested type. It then
 * builds each DAO on its clone, with this session as the owner. Last, it registers every DAO under
 * its entity class, so the base session's generic entity calls can find it. clear() empties the
 * identity scope of each clone, dropping the entities this session has cached while the database
 * and the DAOs stay usable.
 */
package cydaria.gtkj.com.greenDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import cydaria.gtkj.com.bean.DepartmentInfo;
import cydaria.gtkj.com.database.EQSI04;
import cydaria.gtkj.com.database.HomeSetInfo;
import cydaria.gtkj.com.database.InspectGroupStatus;
import cydaria.gtkj.com.database.OffEQEQ07;
import cydaria.gtkj.com.database.OffEQOF01;
import cydaria.gtkj.com.database.OffEQPS04;
import cydaria.gtkj.com.database.OffEQPS13;
import cydaria.gtkj.com.database.OffEQPS25;
import cydaria.gtkj.com.database.OffEQRP01;
import cydaria.gtkj.com.database.OffEQSP15;
import cydaria.gtkj.com.database.OffEQUP01;
import cydaria.gtkj.com.database.OffEQUP06;
import cydaria.gtkj.com.database.OffInspectDetailInfo;
import cydaria.gtkj.com.database.OffInspectDeviceInfo;
import cydaria.gtkj.com.database.OffInspectPlanInfo;
import cydaria.gtkj.com.database.OffSP01;
import cydaria.gtkj.com.database.OffSP02;
import cydaria.gtkj.com.database.OfflineImageInfo;
import cydaria.gtkj.com.database.PollingAttachInfo;
import cydaria.gtkj.com.database.PollingInfo;
import cydaria.gtkj.com.bean.SL_SET01;
import cydaria.gtkj.com.database.SearchHistory;
import cydaria.gtkj.com.database.UserInfo;


/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One configuration per entity DAO, each a clone private to this session. The clone is the
     * object that holds the identity scope, so the DAOs built in the constructor and the calls in
     * clear() must use these same objects and not the entries of the map they were cloned from.
     */
    private final DaoConfig departmentInfoDaoConfig;
    private final DaoConfig eQSI04DaoConfig;
    private final DaoConfig homeSetInfoDaoConfig;
    private final DaoConfig inspectGroupStatusDaoConfig;
    private final DaoConfig offEQEQ07DaoConfig;
    private final DaoConfig offEQOF01DaoConfig;
    private final DaoConfig offEQPS04DaoConfig;
    private final DaoConfig offEQPS13DaoConfig;
    private final DaoConfig offEQPS25DaoConfig;
    private final DaoConfig offEQRP01DaoConfig;
    private final DaoConfig offEQSP15DaoConfig;
    private final DaoConfig offEQUP01DaoConfig;
    private final DaoConfig offEQUP06DaoConfig;
    private final DaoConfig offInspectDetailInfoDaoConfig;
    private final DaoConfig offInspectDeviceInfoDaoConfig;
    private final DaoConfig offInspectPlanInfoDaoConfig;
    private final DaoConfig offSP01DaoConfig;
    private final DaoConfig offSP02DaoConfig;
    private final DaoConfig offlineImageInfoDaoConfig;
    private final DaoConfig pollingAttachInfoDaoConfig;
    private final DaoConfig pollingInfoDaoConfig;
    private final DaoConfig sL_SET01DaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    /**
     * The DAOs built on the cloned configurations above. Each one is created once in the
     * constructor and returned unchanged by its getter, so every caller of a given getter shares
     * one DAO instance and, through its config, one identity scope.
     */
    private final DepartmentInfoDao departmentInfoDao;
    private final EQSI04Dao eQSI04Dao;
    private final HomeSetInfoDao homeSetInfoDao;
    private final InspectGroupStatusDao inspectGroupStatusDao;
    private final OffEQEQ07Dao offEQEQ07Dao;
    private final OffEQOF01Dao offEQOF01Dao;
    private final OffEQPS04Dao offEQPS04Dao;
    private final OffEQPS13Dao offEQPS13Dao;
    private final OffEQPS25Dao offEQPS25Dao;
    private final OffEQRP01Dao offEQRP01Dao;
    private final OffEQSP15Dao offEQSP15Dao;
    private final OffEQUP01Dao offEQUP01Dao;
    private final OffEQUP06Dao offEQUP06Dao;
    private final OffInspectDetailInfoDao offInspectDetailInfoDao;
    private final OffInspectDeviceInfoDao offInspectDeviceInfoDao;
    private final OffInspectPlanInfoDao offInspectPlanInfoDao;
    private final OffSP01Dao offSP01Dao;
    private final OffSP02Dao offSP02Dao;
    private final OfflineImageInfoDao offlineImageInfoDao;
    private final PollingAttachInfoDao pollingAttachInfoDao;
    private final PollingInfoDao pollingInfoDao;
    private final SL_SET01Dao sL_SET01Dao;
    private final SearchHistoryDao searchHistoryDao;
    private final UserInfoDao userInfoDao;

    /**
     * type chooses the identity scope that is set up on every cloned configuration. daoConfigMap
     * must hold an entry for each of the twenty-four DAO classes used below, because each lookup
     * result is cloned straight away. A missing key therefore ends construction with a
     * NullPointerException before any DAO exists.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db, so the session-level entity calls and the DAOs built below
        // work against the same database.
        super(db);

        // Cloning leaves the map's shared configuration untouched. Two sessions built from the
        // same map therefore each get their own identity scope instead of sharing cached entities.
        // The same clone-then-init pair repeats for every entity below.
        departmentInfoDaoConfig = daoConfigMap.get(DepartmentInfoDao.class).clone();
        // initIdentityScope creates the scope that type asks for on this clone only. It must run
        // before the DAO is constructed, because a greenDAO DAO takes its identity scope from the
        // config when it is built.
        departmentInfoDaoConfig.initIdentityScope(type);

        eQSI04DaoConfig = daoConfigMap.get(EQSI04Dao.class).clone();
        eQSI04DaoConfig.initIdentityScope(type);

        homeSetInfoDaoConfig = daoConfigMap.get(HomeSetInfoDao.class).clone();
        homeSetInfoDaoConfig.initIdentityScope(type);

        inspectGroupStatusDaoConfig = daoConfigMap.get(InspectGroupStatusDao.class).clone();
        inspectGroupStatusDaoConfig.initIdentityScope(type);

        offEQEQ07DaoConfig = daoConfigMap.get(OffEQEQ07Dao.class).clone();
        offEQEQ07DaoConfig.initIdentityScope(type);

        offEQOF01DaoConfig = daoConfigMap.get(OffEQOF01Dao.class).clone();
        offEQOF01DaoConfig.initIdentityScope(type);

        offEQPS04DaoConfig = daoConfigMap.get(OffEQPS04Dao.class).clone();
        offEQPS04DaoConfig.initIdentityScope(type);

        offEQPS13DaoConfig = daoConfigMap.get(OffEQPS13Dao.class).clone();
        offEQPS13DaoConfig.initIdentityScope(type);

        offEQPS25DaoConfig = daoConfigMap.get(OffEQPS25Dao.class).clone();
        offEQPS25DaoConfig.initIdentityScope(type);

        offEQRP01DaoConfig = daoConfigMap.get(OffEQRP01Dao.class).clone();
        offEQRP01DaoConfig.initIdentityScope(type);

        offEQSP15DaoConfig = daoConfigMap.get(OffEQSP15Dao.class).clone();
        offEQSP15DaoConfig.initIdentityScope(type);

        offEQUP01DaoConfig = daoConfigMap.get(OffEQUP01Dao.class).clone();
        offEQUP01DaoConfig.initIdentityScope(type);

        offEQUP06DaoConfig = daoConfigMap.get(OffEQUP06Dao.class).clone();
        offEQUP06DaoConfig.initIdentityScope(type);

        offInspectDetailInfoDaoConfig = daoConfigMap.get(OffInspectDetailInfoDao.class).clone();
        offInspectDetailInfoDaoConfig.initIdentityScope(type);

        offInspectDeviceInfoDaoConfig = daoConfigMap.get(OffInspectDeviceInfoDao.class).clone();
        offInspectDeviceInfoDaoConfig.initIdentityScope(type);

        offInspectPlanInfoDaoConfig = daoConfigMap.get(OffInspectPlanInfoDao.class).clone();
        offInspectPlanInfoDaoConfig.initIdentityScope(type);

        offSP01DaoConfig = daoConfigMap.get(OffSP01Dao.class).clone();
        offSP01DaoConfig.initIdentityScope(type);

        offSP02DaoConfig = daoConfigMap.get(OffSP02Dao.class).clone();
        offSP02DaoConfig.initIdentityScope(type);

        offlineImageInfoDaoConfig = daoConfigMap.get(OfflineImageInfoDao.class).clone();
        offlineImageInfoDaoConfig.initIdentityScope(type);

        pollingAttachInfoDaoConfig = daoConfigMap.get(PollingAttachInfoDao.class).clone();
        pollingAttachInfoDaoConfig.initIdentityScope(type);

        pollingInfoDaoConfig = daoConfigMap.get(PollingInfoDao.class).clone();
        pollingInfoDaoConfig.initIdentityScope(type);

        sL_SET01DaoConfig = daoConfigMap.get(SL_SET01Dao.class).clone();
        sL_SET01DaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // Construction has to follow all the initIdentityScope calls above, since each DAO reads
        // the scope out of its config at this point. Passing this gives each DAO its owning
        // session.
        departmentInfoDao = new DepartmentInfoDao(departmentInfoDaoConfig, this);
        eQSI04Dao = new EQSI04Dao(eQSI04DaoConfig, this);
        homeSetInfoDao = new HomeSetInfoDao(homeSetInfoDaoConfig, this);
        inspectGroupStatusDao = new InspectGroupStatusDao(inspectGroupStatusDaoConfig, this);
        offEQEQ07Dao = new OffEQEQ07Dao(offEQEQ07DaoConfig, this);
        offEQOF01Dao = new OffEQOF01Dao(offEQOF01DaoConfig, this);
        offEQPS04Dao = new OffEQPS04Dao(offEQPS04DaoConfig, this);
        offEQPS13Dao = new OffEQPS13Dao(offEQPS13DaoConfig, this);
        offEQPS25Dao = new OffEQPS25Dao(offEQPS25DaoConfig, this);
        offEQRP01Dao = new OffEQRP01Dao(offEQRP01DaoConfig, this);
        offEQSP15Dao = new OffEQSP15Dao(offEQSP15DaoConfig, this);
        offEQUP01Dao = new OffEQUP01Dao(offEQUP01DaoConfig, this);
        offEQUP06Dao = new OffEQUP06Dao(offEQUP06DaoConfig, this);
        offInspectDetailInfoDao = new OffInspectDetailInfoDao(offInspectDetailInfoDaoConfig, this);
        offInspectDeviceInfoDao = new OffInspectDeviceInfoDao(offInspectDeviceInfoDaoConfig, this);
        offInspectPlanInfoDao = new OffInspectPlanInfoDao(offInspectPlanInfoDaoConfig, this);
        offSP01Dao = new OffSP01Dao(offSP01DaoConfig, this);
        offSP02Dao = new OffSP02Dao(offSP02DaoConfig, this);
        offlineImageInfoDao = new OfflineImageInfoDao(offlineImageInfoDaoConfig, this);
        pollingAttachInfoDao = new PollingAttachInfoDao(pollingAttachInfoDaoConfig, this);
        pollingInfoDao = new PollingInfoDao(pollingInfoDaoConfig, this);
        sL_SET01Dao = new SL_SET01Dao(sL_SET01DaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // registerDao records, inside the base session, which DAO serves each entity class. A
        // session call such as insert on a HomeSetInfo object is then routed to homeSetInfoDao by
        // the object's class. An entity class left out of this list would not be handled by those
        // generic session calls.
        registerDao(DepartmentInfo.class, departmentInfoDao);
        registerDao(EQSI04.class, eQSI04Dao);
        registerDao(HomeSetInfo.class, homeSetInfoDao);
        registerDao(InspectGroupStatus.class, inspectGroupStatusDao);
        registerDao(OffEQEQ07.class, offEQEQ07Dao);
        registerDao(OffEQOF01.class, offEQOF01Dao);
        registerDao(OffEQPS04.class, offEQPS04Dao);
        registerDao(OffEQPS13.class, offEQPS13Dao);
        registerDao(OffEQPS25.class, offEQPS25Dao);
        registerDao(OffEQRP01.class, offEQRP01Dao);
        registerDao(OffEQSP15.class, offEQSP15Dao);
        registerDao(OffEQUP01.class, offEQUP01Dao);
        registerDao(OffEQUP06.class, offEQUP06Dao);
        registerDao(OffInspectDetailInfo.class, offInspectDetailInfoDao);
        registerDao(OffInspectDeviceInfo.class, offInspectDeviceInfoDao);
        registerDao(OffInspectPlanInfo.class, offInspectPlanInfoDao);
        registerDao(OffSP01.class, offSP01Dao);
        registerDao(OffSP02.class, offSP02Dao);
        registerDao(OfflineImageInfo.class, offlineImageInfoDao);
        registerDao(PollingAttachInfo.class, pollingAttachInfoDao);
        registerDao(PollingInfo.class, pollingInfoDao);
        registerDao(SL_SET01.class, sL_SET01Dao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(UserInfo.class, userInfoDao);
    }
    
    /**
     * Empties the identity scope held by each of the twenty-four cloned configurations, so later
     * loads by key go back to the database instead of returning objects cached by this session.
     * Objects that callers already hold keep their field values; only the session's mapping from
     * key to object is dropped. The DAOs and the database stay open and usable afterwards.
     */
    public void clear() {
        departmentInfoDaoConfig.clearIdentityScope();
        eQSI04DaoConfig.clearIdentityScope();
        homeSetInfoDaoConfig.clearIdentityScope();
        inspectGroupStatusDaoConfig.clearIdentityScope();
        offEQEQ07DaoConfig.clearIdentityScope();
        offEQOF01DaoConfig.clearIdentityScope();
        offEQPS04DaoConfig.clearIdentityScope();
        offEQPS13DaoConfig.clearIdentityScope();
        offEQPS25DaoConfig.clearIdentityScope();
        offEQRP01DaoConfig.clearIdentityScope();
        offEQSP15DaoConfig.clearIdentityScope();
        offEQUP01DaoConfig.clearIdentityScope();
        offEQUP06DaoConfig.clearIdentityScope();
        offInspectDetailInfoDaoConfig.clearIdentityScope();
        offInspectDeviceInfoDaoConfig.clearIdentityScope();
        offInspectPlanInfoDaoConfig.clearIdentityScope();
        offSP01DaoConfig.clearIdentityScope();
        offSP02DaoConfig.clearIdentityScope();
        offlineImageInfoDaoConfig.clearIdentityScope();
        pollingAttachInfoDaoConfig.clearIdentityScope();
        pollingInfoDaoConfig.clearIdentityScope();
        sL_SET01DaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the single DAO built in the constructor, never a new instance. Every getter below
     * follows the same pattern for its own entity type.
     */
    public DepartmentInfoDao getDepartmentInfoDao() {
        return departmentInfoDao;
    }

    public EQSI04Dao getEQSI04Dao() {
        return eQSI04Dao;
    }

    public HomeSetInfoDao getHomeSetInfoDao() {
        return homeSetInfoDao;
    }

    public InspectGroupStatusDao getInspectGroupStatusDao() {
        return inspectGroupStatusDao;
    }

    public OffEQEQ07Dao getOffEQEQ07Dao() {
        return offEQEQ07Dao;
    }

    public OffEQOF01Dao getOffEQOF01Dao() {
        return offEQOF01Dao;
    }

    public OffEQPS04Dao getOffEQPS04Dao() {
        return offEQPS04Dao;
    }

    public OffEQPS13Dao getOffEQPS13Dao() {
        return offEQPS13Dao;
    }

    public OffEQPS25Dao getOffEQPS25Dao() {
        return offEQPS25Dao;
    }

    public OffEQRP01Dao getOffEQRP01Dao() {
        return offEQRP01Dao;
    }

    public OffEQSP15Dao getOffEQSP15Dao() {
        return offEQSP15Dao;
    }

    public OffEQUP01Dao getOffEQUP01Dao() {
        return offEQUP01Dao;
    }

    public OffEQUP06Dao getOffEQUP06Dao() {
        return offEQUP06Dao;
    }

    public OffInspectDetailInfoDao getOffInspectDetailInfoDao() {
        return offInspectDetailInfoDao;
    }

    public OffInspectDeviceInfoDao getOffInspectDeviceInfoDao() {
        return offInspectDeviceInfoDao;
    }

    public OffInspectPlanInfoDao getOffInspectPlanInfoDao() {
        return offInspectPlanInfoDao;
    }

    public OffSP01Dao getOffSP01Dao() {
        return offSP01Dao;
    }

    public OffSP02Dao getOffSP02Dao() {
        return offSP02Dao;
    }

    public OfflineImageInfoDao getOfflineImageInfoDao() {
        return offlineImageInfoDao;
    }

    public PollingAttachInfoDao getPollingAttachInfoDao() {
        return pollingAttachInfoDao;
    }

    public PollingInfoDao getPollingInfoDao() {
        return pollingInfoDao;
    }

    public SL_SET01Dao getSL_SET01Dao() {
        return sL_SET01Dao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    /**
     * Like every getter in this session, this returns a final field assigned from a new object in
     * the constructor, so it is never null once the session exists.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
