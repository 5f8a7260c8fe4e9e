// Stand-in for LoadSir (com.kingja.loadsir, not served by any registry): keeps the state
// callbacks set up at start and registers views, each wrapped by a LoadService.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static LoadSir defaultLoadSir;
    final List<Class<? extends Callback>> callbacks;
    final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        callbacks = new ArrayList<>(builder.callbacks);
        defaultCallback = builder.defaultCallback;
    }

    public static LoadSir getDefault() {
        if (defaultLoadSir == null) {
            defaultLoadSir = new Builder().build();
        }
        return defaultLoadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** Wraps the view in a state layout; the default callback, if any, is shown at once. */
    public LoadService<Object> register(Object target) {
        // Only a View is accepted here, so an Activity target fails the cast. LoadSir instead
        // wraps an activity's content view.
        return new LoadService<>(this, (View) target);
    }

    public static class Builder {
        private final List<Class<? extends Callback>> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback.getClass());
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        /** Makes this set-up the one getDefault() returns. */
        public void commit() {
            defaultLoadSir = build();
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
