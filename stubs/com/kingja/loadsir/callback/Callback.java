// Stand-in for LoadSir's Callback (com.kingja.loadsir, not served by any registry): one state
// view (loading, empty, error) that a LoadService swaps in for the registered view.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {
    /** The layout of this state's view. */
    public abstract int onCreateView();

    /** Called each time this state is shown. */
    public void onAttach(Context context, View view) {
    }

    /** Called when another state replaces this one. */
    public void onDetach() {
    }
}
