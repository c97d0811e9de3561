package cydaria.gtkj.com.application;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's fragments: keeps its host activity, shows the host's loading overlay, reports
 * its own page (the hosting BaseFragmentActivity leaves that to its fragments), and keeps the
 * state that onSaveState writes in its arguments, so it comes back through onRestoreState after
 * the view or the whole fragment was recreated.
 */
public class BaseFragment extends Fragment {
    /**
     * Key of the saved state inside the arguments bundle.
     */
    private static final String SAVED_STATE_KEY = "BaseFragment_SavedState";

    private FragmentActivity mActivity;

    public BaseFragment() {
        super();
        // The saved state is kept in the arguments, so there is always a bundle to keep it in.
        // newInstance methods that set their own arguments replace this one before the fragment
        // is added.
        setArguments(new Bundle());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so getMyActivity still has a context after detaching.
        mActivity = getActivity();
    }

    /**
     * The activity this fragment was attached to; kept after detaching, so late callbacks still
     * have a context.
     */
    public FragmentActivity getMyActivity() {
        return mActivity != null ? mActivity : getActivity();
    }

    /**
     * The activity currently hosting this fragment, or null when it is not attached.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so restored values win over what onCreateView read.
        Bundle args = getArguments();
        Bundle savedState = args == null ? null : args.getBundle(SAVED_STATE_KEY);
        if (savedState != null) {
            onRestoreState(savedState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here as well, so the state is in the arguments when the fragment manager saves
        // them.
        saveStateToArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getView is still set at this point, so the state of a view about to be destroyed, such
        // as one going onto the back stack, is kept.
        saveStateToArguments();
    }

    private void saveStateToArguments() {
        Bundle args = getArguments();
        // Without a view there is nothing current to save. Returning keeps the earlier state
        // instead of overwriting it with an empty bundle, for example when onSaveInstanceState
        // comes after onDestroyView.
        if (getView() == null || args == null) {
            return;
        }
        // A fresh bundle each time, so keys that onSaveState no longer writes do not linger.
        Bundle state = new Bundle();
        onSaveState(state);
        args.putBundle(SAVED_STATE_KEY, state);
    }

    /**
     * Writes what the fragment needs back after being recreated.
     */
    protected void onSaveState(Bundle outState) {
    }

    /**
     * Gets back what onSaveState wrote; called from onActivityCreated.
     */
    protected void onRestoreState(Bundle savedInstanceState) {
    }

    /**
     * Shows or hides the loading overlay of the hosting screen.
     */
    public void isShowLoading(boolean isVisibity) {
        FragmentActivity activity = getActivity();
        // A host that is not a BaseActivity has no overlay, and the call then does nothing.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).isShowLoading(isVisibity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name is the runtime class, so each subclass is reported under its own name.
        // onPageStart and onPageEnd must stay paired in onResume and onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
