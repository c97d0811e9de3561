package cydaria.gtkj.com.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.eqorm2017.AccessListNewActivity;
import cydaria.gtkj.com.eqorm2017.GuideActivity;
import cydaria.gtkj.com.eqorm2017.LoginUserActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.fragment.HomeFragment;
import cydaria.gtkj.com.eqorm2017.WelcomeActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.JsonFolderDispatcher;

/**
 * What the start tests and the start command share: the server stand-in pointed at through the app's own
 * address settings, starting the app from its launcher intent, following the activities it starts, tapping
 * views, waiting for the network, and reading what the user sees.
 */
public final class StartSupport {
    /** The answers the start command serves when no -Dserver.data is given. */
    public static final String DEFAULT_FOLDER = "src/test/resources/server/start";
    /** How long a wait may take: generous, as a loaded machine can hold up a request or a GC for many seconds. */
    public static final long WAIT_MS = 30000;
    private static long lastTap;

    private final MockWebServer server = new MockWebServer();
    public final JsonFolderDispatcher dispatcher;
    public final String url;

    private StartSupport(String folder) throws Exception {
        dispatcher = new JsonFolderDispatcher(new File(folder));
        server.setDispatcher(dispatcher);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        url = "http://127.0.0.1:" + server.getPort() + "/apis/AppInterface/";
        // the app's own settings: the login address and the address every other request uses
        MySharedImport.setLoginURL(url);
        MyApplication.setUrl(url);
    }

    /**
     * A fresh app start against the answers in the folder (a path, or a name under src/test/resources/server).
     */
    public static StartSupport start(String folder) throws Exception {
        freshProcess();
        File dir = new File(folder);
        if (!dir.isDirectory()) {
            dir = new File("src/test/resources/server", folder);
        }
        if (!dir.isDirectory()) {
            fail("no server answers in " + folder);
        }
        // The privacy terms are agreed at the first start on a real device; tests start past them.
        MySPUtils.put("SHOW_PRIVACY", 1);
        MySPUtils.put("SHOW_RIGHTS", 1);
        return new StartSupport(dir.getPath());
    }

    /** A copy of the answers in src/test/resources/server/folder, for a test that changes some of them. */
    public static File copyOf(String folder) throws IOException {
        Path copy = Files.createTempDirectory(folder.replace('/', '-'));
        File[] files = new File("src/test/resources/server", folder).listFiles();
        for (File file : files) {
            Files.copy(file.toPath(), copy.resolve(file.getName()));
        }
        return copy.toFile();
    }

    /** From now on the server answers the endpoint with this text. */
    public static void answer(File answers, String endpoint, String json) throws IOException {
        Files.write(new File(answers, endpoint + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Stops the server and leaves the crash handler off: a background thread of this test that fails while the next
     * test's app starts would otherwise end the test JVM (CrashTest turns the handler on for itself).
     */
    public void shutdown() throws Exception {
        server.shutdown();
        Thread.setDefaultUncaughtExceptionHandler(null);
        CaocConfig.Builder.create().enabled(false).apply();
    }

    /**
     * Robolectric runs every test in one process, but the app keeps process-wide singletons (its database
     * managers, the event bus, the crash handler) that a real start would find empty. Drop them, so each test starts
     * the app the way a new process does; and keep a background crash from ending the test JVM.
     */
    public static void freshProcess() {
        clearStatics("cydaria.gtkj.com.database.DaoUtils");
        clearStatics("cydaria.gtkj.com.database.DaoManager");
        // the screens of an ended test stay registered on the default event bus and would answer this one's events
        setStatic("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        CaocConfig.Builder.create().enabled(false).apply();
    }

    private static void clearStatics(String className) {
        try {
            for (Field field : Class.forName(className).getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()
                        && !android.content.Context.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(String className, String name, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The intent the launcher sends: the manifest's MAIN/LAUNCHER activity, found through the package manager. */
    public static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            fail("the manifest names no MAIN/LAUNCHER activity");
        }
        return new Intent(main).setClassName(app(), found.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Starts an activity with the intent the app (or the launcher) sent, up to resumed and visible. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no such activity: " + intent.getComponent(), e);
        }
    }

    /** The fragment of the given class that the activity holds (the first, if several). */
    public static <F extends androidx.fragment.app.Fragment> F fragment(androidx.fragment.app.FragmentActivity activity, Class<F> type) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " holds no " + type.getSimpleName());
    }

    /** Waits for the app to start the given activity (skipping others it starts meanwhile) and starts it. */
    public static <T extends Activity> T follow(Class<T> expected) {
        return launch(awaitStarted(expected));
    }

    /** The intent the app sent to start the given activity; fails naming what it started instead. */
    public static Intent awaitStarted(Class<? extends Activity> expected) {
        List<String> others = new ArrayList<>();
        long end = System.currentTimeMillis() + WAIT_MS;
        while (true) {
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && expected.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
                others.add(String.valueOf(next.getComponent()));
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not start " + expected.getSimpleName() + "; it started " + others
                        + "; visible: " + visibleTexts());
            }
            pause();
        }
    }

    /** The activities started since the last look, by class name. */
    public static List<String> startedSinceLastLook() {
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            names.add(next.getComponent() == null ? String.valueOf(next) : next.getComponent().getClassName());
        }
        return names;
    }

    /** Runs what is due on the main thread (network callbacks, posted work) and lets a little time pass. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets the given time pass on the app's clock (count-downs, delayed dismissals). */
    public static void advance(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void pause() {
        idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Waits (bounded) until the condition holds, running the main thread meanwhile. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; visible: " + visibleTexts());
            }
            pause();
        }
        idle();
    }

    /** The form fields of the requests the server received for the endpoint, waiting for the first. */
    public JsonFolderDispatcher.ReceivedRequest awaitRequest(String endpoint) {
        waitFor("a request to " + endpoint, () -> !dispatcher.getRequests(endpoint).isEmpty());
        // the answer reaches the screen on the main thread once its call has ended: let the calls end (bounded)
        okhttp3.Dispatcher calls = cydaria.gtkj.com.webservice.OkhttpManager.getConfigClient().dispatcher();
        long end = System.currentTimeMillis() + WAIT_MS;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            pause();
        }
        idle();
        List<JsonFolderDispatcher.ReceivedRequest> requests = dispatcher.getRequests(endpoint);
        return requests.get(requests.size() - 1);
    }

    public int count(String endpoint) {
        return dispatcher.getRequests(endpoint).size();
    }

    // ---------------------------------------------------------------- the way in

    /** Starts the app from the launcher intent and lets the welcome count-down run out. */
    public WelcomeActivity openApp() {
        WelcomeActivity welcome = launch(launcherIntent());
        // Welcome fills the home function table on a thread of its own; the login that follows reads it.
        waitFor("the home function table", () -> !DaoUtils.getHomeSetInstance().queryAll().isEmpty());
        advance(2300);
        return welcome;
    }

    /** The user's way in on a fresh install: start, the guide's password login, company, user, password. */
    public LoginUserActivity openLoginScreen() {
        openApp();
        GuideActivity guide = follow(GuideActivity.class);
        tap(guide, R.id.tv_more);
        return follow(LoginUserActivity.class);
    }

    /** Types the account into the login screen, agrees to the terms and taps log in. */
    public static void logIn(LoginUserActivity login, String company, String user, String password) {
        type(login, R.id.ed_dw, company);
        type(login, R.id.ed_user, user);
        type(login, R.id.ed_pwd, password);
        tap(login, R.id.ll_review);
        tap(login, R.id.bt_login);
    }

    /** Opens the app, logs in as the answers' user and returns the main screen. */
    public MainActivity logInFromStart() {
        logIn(openLoginScreen(), "Demo Works", "lilei", "Secret123");
        return follow(MainActivity.class);
    }

    // ---------------------------------------------------------------- the user's hands

    /** A tap as the user makes it: not faster than the app's own double-tap guards allow. */
    public static void tap(View view) {
        assertNotNull("no view to tap", view);
        idle();
        long wait = lastTap + 520 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!view.isShown()) {
            fail("tapping a view that is not shown: " + view + "; visible: " + visibleTexts());
        }
        try {
            view.performClick();
        } finally {
            lastTap = System.currentTimeMillis();
        }
        idle();
    }

    /** Taps the newest shown view with this text (or the nearest ancestor that takes taps). */
    public static void tapText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = findText(roots.get(i), text);
            if (view != null) {
                View target = view;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                tap(target.hasOnClickListeners() ? target : view);
                return;
            }
        }
        fail("nothing shows \"" + text + "\"; visible: " + visibleTexts());
    }

    /** The newest shown view with this id in any window (dialogs included), waiting for it to show. */
    public static View awaitView(int id) {
        View[] found = new View[1];
        waitFor("view " + id + " to show", () -> {
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View view = roots.get(i).findViewById(id);
                if (view != null && view.isShown()) {
                    found[0] = view;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        assertNotNull("no field " + id, field);
        field.setText(text);
    }

    /** Scrolls the list (as the user's finger does) until a row shows the text; returns that text view. */
    public static View scrollTo(RecyclerView list, String text) {
        // the rows may still be on their way from the server: look again (bounded) until they come
        long end = System.currentTimeMillis() + WAIT_MS;
        do {
            layout(list);
            list.scrollToPosition(0);
            layout(list);
            for (int i = 0; i < 50; i++) {
                View shown = findText(list, text);
                if (shown != null) {
                    return shown;
                }
                if (!list.canScrollVertically(1) && !list.canScrollHorizontally(1)) {
                    break;
                }
                list.scrollBy(0, Math.max(1, list.getHeight() / 2));
                layout(list);
            }
            pause();
        } while (System.currentTimeMillis() < end);
        fail("no row \"" + text + "\" in the list; it shows " + rows(list));
        return null;
    }

    /** The texts of all rows of the list, scrolling through it, then back to the top. */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        java.util.Set<Integer> seen = new java.util.HashSet<>();
        layout(list);
        list.scrollToPosition(0);
        layout(list);
        for (int i = 0; i < 50; i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                if (seen.add(list.getChildAdapterPosition(row))) {
                    out.addAll(texts(row));
                }
            }
            if (!list.canScrollVertically(1)) {
                break;
            }
            list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            layout(list);
        }
        list.scrollToPosition(0);
        layout(list);
        return out;
    }

    /** Taps the row of the list that shows the text. */
    public static void tapRow(RecyclerView list, String text) {
        View row = scrollTo(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        tap(row);
    }

    /** The view with this id in the list's row that shows the text. */
    public static View inRow(RecyclerView list, String text, int id) {
        View row = scrollTo(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** Taps the home grid's tile with this name and starts the screen it opens. */
    public static <T extends Activity> T openTile(MainActivity main, String name, Class<T> screen) {
        RecyclerView grid = fragment(main, HomeFragment.class).getView().findViewById(R.id.recyclerView);
        layout(grid);
        tapRow(grid, name);
        return follow(screen);
    }

    /** A copy of the folder whose answers list one part request, LY-2026-001: Bearing 6204, 2 of them, in Main store. */
    public static File withPartRequest(String folder) throws IOException {
        File answers = copyOf(folder);
        answer(answers, "GetApplyListS", "{\"Status\":true,\"ResData\":{\"total\":1,\"rows\":[{\"EQSP1401\":801,\"EQSP1402\":\"LY-2026-001\"}]}}");
        answer(answers, "GetPartAccessDetail", "{\"Status\":true,\"ResData\":{\"EQPS1401\":801,\"EQPS1702\":\"Main store\",\"Detail\":["
                + "{\"EQSP1501\":41,\"EQSP0102\":\"Bearing 6204\",\"EQSP1502\":2,\"EQSP1503\":0,\"EQSP1504\":2}]}}");
        return answers;
    }

    /** On a parts page: More, link the request LY-2026-001 from the list it opens, and back. */
    public static void linkPartRequest(Activity host, View parts) {
        tap(parts.findViewById(R.id.ll_more));
        tapText("str_585");
        Intent toLink = awaitStarted(AccessListNewActivity.class);
        AccessListNewActivity requests = launch(toLink);
        RecyclerView list = requests.findViewById(R.id.recyclerView);
        waitFor("the requests", () -> rows(list).contains("LY-2026-001"));
        tapRow(list, "LY-2026-001");
        tapText("com_ok");
        returnResult(host, toLink, requests);
    }

    /**
     * In a parts list: edits the store's parts, taps the part's plus or minus, cancels, then edits and
     * confirms at once; gives the first part that the save sends.
     */
    public JSONObject cancelACountChangeThenSave(RecyclerView used, String store, String part, int plusOrMinus) throws JSONException {
        tap(inRow(used, store, R.id.tv_edit));
        tap(inRow(used, part, plusOrMinus));
        tap(inRow(used, store, R.id.tv_cancel));
        tap(inRow(used, store, R.id.tv_edit));
        tap(inRow(used, store, R.id.tv_ok));
        return new JSONArray(awaitRequest("ModifyRepairPartAccess").form.get("Detail")).getJSONObject(0);
    }

    /** Hands the result the finished screen set back to the screen that started it, as the system does. */
    public static void returnResult(Activity caller, Intent started, Activity finished) {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Makes sure the views have been measured and laid out, as a frame on the device would. */
    public static void layout(View view) {
        View root = view.getRootView();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        idle();
        root.requestLayout();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        idle();
    }

    // ---------------------------------------------------------------- what the user sees

    /** The shown view under the root whose text (trimmed) is the given one, or null. */
    public static View findText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown text views and buttons under the root, in tree order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The root views of every window the app shows (activities, dialogs, pop-ups), oldest first. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = new ArrayList<>();
            for (View root : new ArrayList<>((List<View>) views.get(instance))) {
                if (root.isShown()) {
                    roots.add(root);
                }
            }
            return roots;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of every shown window, the newest (topmost) last. */
    public static List<String> visibleTexts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            out.addAll(texts(root));
        }
        return out;
    }

    /** The text of the newest toast, or null. */
    public static String lastToast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            List<String> texts = texts(toast.getView());
            if (!texts.isEmpty()) {
                return String.join(" ", texts);
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until some shown window shows the text. */
    public static void awaitText(String text) {
        waitFor("\"" + text + "\" to show", () -> visibleTexts().contains(text));
    }

    /** Taps the item of a QMUI choice dialog that shows the text: the item view takes the tap itself. */
    public static void tapDialogItem(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = findText(roots.get(i), text);
            while (view != null && !(view instanceof com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView)) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("no dialog item " + text + "; visible: " + visibleTexts());
    }
}
