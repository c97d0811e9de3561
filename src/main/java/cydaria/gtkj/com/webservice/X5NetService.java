/*
 * Each intent sent to this IntentService triggers X5 initialisation on the service's worker
 * thread. preInit runs first when the TBS core is not yet initialised, then initX5Environment runs
 * with a callback that only logs the view-init result. IntentService stops itself once its queue
 * is empty.
 */
package cydaria.gtkj.com.webservice;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

//IntentService使用队列的方式将请求的Intent加入队列，然后开启一个worker thread(线程)来处理队列中的Intent，
public class X5NetService extends IntentService {
    public static final String TAG = "X5NetService";
    /**
     * The system creates the service through this no-argument constructor.
     */
    public X5NetService() {
        super(TAG);
    }
    public X5NetService(String name) {
        super(TAG);
    }
    @Override
    public void onHandleIntent(Intent intent) {
        initX5Web();
    }

    public void initX5Web(){
        if (!QbSdk.isTbsCoreInited()){
            QbSdk.preInit(getApplicationContext(),null);
        }
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * Held as a field so the same callback object is passed on every handled intent.
     */
    QbSdk.PreInitCallback cb=new QbSdk.PreInitCallback() {
        @Override
        public void onViewInitFinished(boolean b) {
            Log.d(TAG, " onViewInitFinished is " + b);
        }

        @Override
        public void onCoreInitFinished() {
        }
    };
}
