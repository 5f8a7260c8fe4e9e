// Stand-in for LoadSir's LoadService (com.kingja.loadsir, not served by any registry): puts a
// frame in the registered view's place, shows a callback's state view in it, and showSuccess()
// brings the registered view back.
package com.kingja.loadsir.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.kingja.loadsir.callback.Callback;
import java.util.HashMap;
import java.util.Map;

public class LoadService<T> {
    private final LoadSir loadSir;
    private final View target;
    private final FrameLayout loadLayout;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> stateViews = new HashMap<>();
    private Callback current;

    LoadService(LoadSir loadSir, View target) {
        this.loadSir = loadSir;
        this.target = target;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (loadSir.defaultCallback != null) {
            showCallback(loadSir.defaultCallback);
        }
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current == null ? null : current.getClass();
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        if (!loadSir.callbacks.contains(callbackClass)) {
            throw new IllegalArgumentException("The Callback (" + callbackClass.getName() + ") is not registered");
        }
        Callback callback = callbacks.get(callbackClass);
        View view = stateViews.get(callbackClass);
        if (callback == null) {
            try {
                // A new instance comes from the class's no-argument constructor, so fields set on
                // the instance given to addCallback are lost. LoadSir itself shows copies of the
                // registered instance.
                callback = callbackClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            view = LayoutInflater.from(target.getContext()).inflate(callback.onCreateView(), loadLayout, false);
            callbacks.put(callbackClass, callback);
            stateViews.put(callbackClass, view);
        }
        detachCurrent();
        target.setVisibility(View.INVISIBLE);
        loadLayout.addView(view);
        current = callback;
        callback.onAttach(target.getContext(), view);
    }

    public void showSuccess() {
        detachCurrent();
        target.setVisibility(View.VISIBLE);
    }

    private void detachCurrent() {
        if (current != null) {
            loadLayout.removeView(stateViews.get(current.getClass()));
            current.onDetach();
            current = null;
        }
    }
}
