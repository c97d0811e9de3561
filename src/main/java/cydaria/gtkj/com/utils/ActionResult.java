package cydaria.gtkj.com.utils;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import cydaria.gtkj.com.fragment.ActionResultFragment;

/**
 * 以回调接收 startActivityForResult 的结果: a headless fragment added to the activity starts the
 * screen and hands its result (also when it was cancelled, then with null data) to the callback,
 * so dialogs and adapters can ask for a result without the activity's onActivityResult.
 */
public class ActionResult {
    private static final String FRAGMENT_TAG = "ActionResultFragment";
    /**
     * Request codes handed out when the caller gives none; fragments take 16-bit codes.
     */
    private static final int AUTO_CODE_START = 0x4000;
    /**
     * volatile is needed for the double-checked lock, so another thread never sees a half-built
     * instance.
     */
    private static volatile ActionResult instance;
    private int nextCode = AUTO_CODE_START;

    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private ActionResult() {
    }

    public static ActionResult getInstance() {
        if (instance == null) {
            synchronized (ActionResult.class) {
                if (instance == null) {
                    instance = new ActionResult();
                }
            }
        }
        return instance;
    }

    /**
     * The activity's dispatch fragment, added on first use.
     */
    public ActionResultFragment getEventDispatchFragment(AppCompatActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        ActionResultFragment fragment = (ActionResultFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ActionResultFragment();
            // It is committed now so the startForResult call that follows finds the fragment
            // attached, and a second call finds it by tag. Allowing state loss keeps it from
            // throwing after the activity has saved its state.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public void startForResult(AppCompatActivity activity, Intent intent, int requestCode, Callback callback) {
        getEventDispatchFragment(activity).startForResult(intent, requestCode, callback);
    }

    public void startForResult(AppCompatActivity activity, Intent intent, Callback callback) {
        int requestCode;
        // The lock keeps two threads from being handed the same code.
        synchronized (this) {
            requestCode = nextCode;
            // Codes run from 0x4000 to 0xFFFF and then wrap, so they stay within 16 bits and never
            // go below 0x4000. After 49152 requests a code is reused.
            nextCode = nextCode >= 0xFFFF ? AUTO_CODE_START : nextCode + 1;
        }
        startForResult(activity, intent, requestCode, callback);
    }
}
