// Stand-in for FloatingX's FxGravity (com.petterp.floatingx, not served by any registry): the
// corner a floating view rests in.
package com.petterp.floatingx.assist;

import android.view.Gravity;

public enum FxGravity {
    RIGHT_OR_BOTTOM(Gravity.END | Gravity.BOTTOM);

    public final int value;

    FxGravity(int value) {
        this.value = value;
    }
}
