/*
 * Handles AdapterView item clicks for AdRitDetailActivity; it stores nothing and onItemClick has
 * an empty body, so taps produce no action.
 */
package testtool.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.bytedance.mtesttools.act.AdRitDetailActivity;

public class AdRitItemClickListener implements AdapterView.OnItemClickListener {
    public AdRitItemClickListener(AdRitDetailActivity adRitDetailActivity) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
