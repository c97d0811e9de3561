package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cydaria.gtkj.com.utils.ActionResult;

/**
 * Headless fragment of {@link ActionResult}: starts screens for a result and passes each result
 * to the callback kept under its request code. A callback is used once.
 */
public class ActionResultFragment extends Fragment {
    private final SparseArray<ActionResult.Callback> callbacks = new SparseArray<>();

    public void setResultCallback(int requestCode, ActionResult.Callback callback) {
        // A second request under the same code replaces the earlier callback.
        callbacks.put(requestCode, callback);
    }

    public void startForResult(Intent intent, int requestCode, ActionResult.Callback callback) {
        setResultCallback(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removed before the callback runs, so a callback that starts a new request under the same
        // code registers afresh instead of being removed.
        ActionResult.Callback callback = callbacks.get(requestCode);
        callbacks.remove(requestCode);
        // Results with no stored callback are ignored, as after the fragment is recreated with an
        // empty map.
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
