/*
 * Opens the detail screen for a tapped child row: it looks up the group through the activity's d,
 * takes the child at the tapped position, and starts AdRitDetailActivity with it under the key
 * rit_config, expecting a result for request code 33.
 */
package testtool.ui.listener;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.bytedance.mtesttools.act.AdRitDetailActivity;
import com.bytedance.mtesttools.act.TestToolMainActivity;

import ui.model.RitConfig;
import ui.model.RitGroup;

public class RitChildClickListener implements ExpandableListView.OnChildClickListener {
    public final TestToolMainActivity activity;

    public RitChildClickListener(TestToolMainActivity testToolMainActivity) {
        this.activity = testToolMainActivity;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        RitGroup group = this.activity.d.getGroup(groupPosition);
        // Skips a missing group, null children or an index past the end; for example childPosition
        // 3 with three children is ignored, so get never throws.
        if (group != null && group.getChildren() != null && group.getChildren().size() > childPosition) {
            RitConfig ritConfig = group.getChildren().get(childPosition);
            Intent intent = new Intent(this.activity.getApplicationContext(), AdRitDetailActivity.class);
            intent.putExtra("rit_config", ritConfig);
            this.activity.startActivityForResult(intent, 33);
        }
        // Returning false reports the click as not handled, leaving the list's default child-click
        // handling in place.
        return false;
    }
}
