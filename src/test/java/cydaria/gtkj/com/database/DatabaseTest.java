/*
 * Robolectric tests of the local database through the managers that DaoUtils hands out. setUp
 * gives every test a fresh process state and initialises DaoUtils before any manager is fetched.
 * tearDown closes the session's database so the next test opens its own. The tests check search
 * history order per kind, user lookup by three values, stocktake rows split into lists by plan,
 * state and result, one status per inspection and group, and rows kept across a schema upgrade.
 */
package cydaria.gtkj.com.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import cydaria.gtkj.com.start.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The local database as the app uses it: DaoUtils hands out the managers, which store and read
 * rows through the greenDAO session.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Before
    public void setUp() throws Exception {
        // each test starts from its own application and database, as a new process does
        StartSupport.freshProcess();
        // Must run after freshProcess and before any get...Instance call, since the managers work
        // through the session it sets up.
        DaoUtils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        DaoManager.getInstance().getDaoSession().getDatabase().close();
    }

    @Test
    public void searchHistoryAndUserInfoAreStoredAndReadBack() {
        SearchHistoryManager history = DaoUtils.getSearchHistoryInstance();
        for (String text : new String[]{"A", "B", "C"}) {
            history.insertHistory(new SearchHistory(null, SearchHistoryManager.DEVICE, text));
        }
        history.insertHistory(new SearchHistory(null, SearchHistoryManager.PART, "P1"));
        // Newest first; entering a stored text again moves it to the front.
        assertEquals(Arrays.asList("C", "B", "A"), history.getHistoryString(SearchHistoryManager.DEVICE));
        // Trace: C, B, A becomes A, C, B; the old A entry is not listed twice.
        history.insertHistory(new SearchHistory(null, SearchHistoryManager.DEVICE, "A"));
        assertEquals(Arrays.asList("A", "C", "B"), history.getHistoryString(SearchHistoryManager.DEVICE));
        // The PART entry stayed out of the DEVICE list, so each kind keeps its own history.
        assertEquals(Arrays.asList("P1"), history.getHistoryString(SearchHistoryManager.PART));

        UserInfoManager users = DaoUtils.getUserInfoInstance();
        users.insertUserInfo(new UserInfo(null, 7, "Plant", "zhang", "secret", "Zhang", null));
        UserInfo stored = users.getUserInfoByNP("Plant", "zhang", "secret");
        assertNotNull(stored);
        assertEquals(7, stored.getId());
        assertEquals("Zhang", stored.getName());
        // A wrong third value finds nothing and gives null rather than an exception.
        assertNull(users.getUserInfoByNP("Plant", "zhang", "wrong"));
        // No banners were stored for id 7, so the answer is an empty list, not null.
        assertEquals(0, users.getHomeBannerList(7).size());
    }

    @Test
    public void aTextSearchedAsDeviceAndAsPartIsKeptUnderEach() {
        SearchHistoryManager history = DaoUtils.getSearchHistoryInstance();
        history.insertHistory(new SearchHistory(null, SearchHistoryManager.DEVICE, "M6"));
        history.insertHistory(new SearchHistory(null, SearchHistoryManager.PART, "M6"));
        history.insertHistory(new SearchHistory(null, SearchHistoryManager.DEVICE, "Pump"));
        // searching the same text again as a device moves it to the front of the device list only
        history.insertHistory(new SearchHistory(null, SearchHistoryManager.DEVICE, "M6"));
        // Before the last insert the device list is Pump, M6; the repeat moves M6 ahead, while the
        // PART list still holds only its own M6.
        assertEquals(Arrays.asList("M6", "Pump"), history.getHistoryString(SearchHistoryManager.DEVICE));
        assertEquals(Arrays.asList("M6"), history.getHistoryString(SearchHistoryManager.PART));
    }

    @Test
    public void stocktakeRowsAreFiledByPlanAndStateAndDownloadsKeepLocalChecks() {
        OffSP02Manager manager = DaoUtils.getOffSP02Instance();
        manager.insertInfos(Arrays.asList(device(1, 10, 1, 0), device(2, 10, 1, 0), device(3, 10, 2, 3),
                device(4, 20, 1, 0)));

        // Plan 10 holds ids 1 and 2 (state 1) and id 3 (state 2, result 3); plan 20's id 4 stays
        // out of every plan 10 list.
        List<OffSP02> waiting = manager.queryWaitList(10);
        assertEquals(2, waiting.size());
        assertEquals(1, manager.queryLoseList(10).size());
        assertEquals(0, manager.queryNormalList(10).size());

        // The device is checked on the phone: normal.
        OffSP02 checked = waiting.get(0);
        // State 2 with result 1 moves the row from the waiting list into the normal list.
        checked.setSL_PD0202(2);
        checked.setSL_PD0203(1);
        manager.updateObject(checked);

        // A second download of the same plan adds only what is not stored yet, so the local
        // check stays.
        manager.insertInfos(Arrays.asList(device(checked.getSL_PD0201(), 10, 1, 0), device(5, 10, 1, 0)));
        // Plan 10 now holds ids 1, 2, 3 and the new 5. The checked row counts as normal, and the
        // other state 1 row plus id 5 wait, four rows in all.
        assertEquals(1, manager.queryNormalList(10).size());
        assertEquals(checked.getSL_PD0201(), manager.queryNormalList(10).get(0).getSL_PD0201());
        assertEquals(2, manager.queryWaitList(10).size());
        assertEquals(4, manager.queryListById(10).size());
        assertEquals(1, manager.queryListById(20).size());
    }

    @Test
    public void inspectionGroupStatusAndOfflineRowsSurviveASchemaUpgrade() {
        DaoUtils.getInspectGroupStatusInstance().insertOrReplaceInfo(new InspectGroupStatus(5, 3, "done"));
        DaoUtils.getOffSP02Instance().insertInfos(Arrays.asList(device(1, 10, 1, 0)));

        // an app update with a newer schema version runs the helper's upgrade on the open database
        new MySQLiteOpenHelper(RuntimeEnvironment.getApplication(), "eqorm.db", null)
                .onUpgrade(DaoManager.getInstance().getDaoSession().getDatabase(), 1, 2);

        InspectGroupStatus status = DaoUtils.getInspectGroupStatusInstance().queryInspectGroupStatus(5, 3);
        assertNotNull(status);
        assertEquals("done", status.getStatus());
        assertEquals(1, DaoUtils.getOffSP02Instance().queryListById(10).size());
    }

    @Test
    public void eachGroupOfAnInspectionKeepsItsOwnStatus() {
        InspectGroupStatusManager manager = DaoUtils.getInspectGroupStatusInstance();
        manager.insertInfos(Arrays.asList(new InspectGroupStatus(5, 3, "done"), new InspectGroupStatus(5, 4, "open"),
                new InspectGroupStatus(5, 3, "checked")));

        // The pair (5, 3) is given twice: two rows remain and the later status wins.
        assertEquals(2, manager.queryAll().size());
        assertEquals("checked", manager.queryInspectGroupStatus(5, 3).getStatus());
        assertEquals("open", manager.queryInspectGroupStatus(5, 4).getStatus());
    }

    /**
     * Builds a stocktake row with the given id, plan, state and result, plus a code derived from
     * the id; for example, id 3 gives A-3.
     */
    private static OffSP02 device(int id, int plan, int state, int result) {
        OffSP02 info = new OffSP02();
        info.setSL_PD0201(id);
        info.setSL_PD0101(plan);
        info.setSL_PD0202(state);
        info.setSL_PD0203(result);
        info.setSL_PD02_EQEQ0103("A-" + id);
        return info;
    }
}
