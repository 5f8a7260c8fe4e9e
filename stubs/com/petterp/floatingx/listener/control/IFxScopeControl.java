// Stand-in for FloatingX's IFxScopeControl (com.petterp.floatingx, not served by any registry):
// shows and removes one floating view over its host.
package com.petterp.floatingx.listener.control;

import android.view.View;

public interface IFxScopeControl<T> {
    void show();

    void cancel();

    View getView();
}
