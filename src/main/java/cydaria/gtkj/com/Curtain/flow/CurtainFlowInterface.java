/*
 * Declares push, pop, finish and jump-by-id operations, plus a typed view lookup in the current
 * curtain.
 */
package cydaria.gtkj.com.Curtain.flow;

import android.view.View;

public interface CurtainFlowInterface {

    void push();

    void pop();

    void finish();

    void toCurtainById(int id);

    <T extends View> T findViewInCurrentCurtain(int viewId);

}
