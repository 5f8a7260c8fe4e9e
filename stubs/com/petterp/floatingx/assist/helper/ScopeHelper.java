// Stand-in for FloatingX's ScopeHelper (com.petterp.floatingx, not served by any registry): the
// set-up of a floating view (layout, resting corner, margins) and its control over one activity,
// which adds the view above the activity's content, shows it and removes it.
package com.petterp.floatingx.assist.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.listener.control.IFxScopeControl;

public class ScopeHelper {
    final int layoutId;
    final FxGravity gravity;
    final float top, left, bottom, right;

    private ScopeHelper(Builder builder) {
        layoutId = builder.layoutId;
        gravity = builder.gravity;
        top = builder.top;
        left = builder.left;
        bottom = builder.bottom;
        right = builder.right;
    }

    public static Builder builder() {
        return new Builder();
    }

    public IFxScopeControl<Activity> toControl(Activity activity) {
        return new IFxScopeControl<Activity>() {
            private View view;

            @Override
            public void show() {
                if (view == null) {
                    ViewGroup content = activity.findViewById(android.R.id.content);
                    view = LayoutInflater.from(activity).inflate(layoutId, content, false);
                    // Unlike FloatingX, whose floating view the user can drag about, this stub
                    // adds a fixed view pinned to its corner by plain layout margins, with no
                    // touch handling.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            gravity.value);
                    params.setMargins((int) left, (int) top, (int) right, (int) bottom);
                    content.addView(view, params);
                }
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void cancel() {
                if (view != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                    view = null;
                }
            }

            @Override
            public View getView() {
                return view;
            }
        };
    }

    public static class Builder {
        private int layoutId;
        private FxGravity gravity = FxGravity.RIGHT_OR_BOTTOM;
        private float top, left, bottom, right;

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setGravity(FxGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setBorderMargin(float top, float left, float bottom, float right) {
            this.top = top;
            this.left = left;
            this.bottom = bottom;
            this.right = right;
            return this;
        }

        public ScopeHelper build() {
            return new ScopeHelper(this);
        }
    }
}
