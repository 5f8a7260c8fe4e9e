package testtool.ui.listener;

import android.view.View;
import android.widget.ExpandableListView;

import com.bytedance.mtesttools.act.TestToolMainActivity;

public class TestToolGroupClickListener implements ExpandableListView.OnGroupClickListener {
    /**
     * The activity argument is not kept; this listener holds no state.
     */
    public TestToolGroupClickListener(TestToolMainActivity testToolMainActivity) {
    }

    // consumes group clicks so groups do not collapse or expand on tap
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        return true;
    }
}
