package com.bytedance.mtesttools.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.testtool.model.AdnConfig;
import testtool.ui.listener.RitChildClickListener;
import testtool.ui.listener.TestToolGroupClickListener;
import ui.list.AdnListAdapter;
import ui.model.RitGroup;

/**
 * Stand-in for the mediation test tool's main screen (com.bytedance.mtesttools, which no registry
 * serves): lists the ad networks (extra "adn_configs") and the ad units by group (extra
 * "rit_groups") through the project's adapters and listeners.
 */
public class TestToolMainActivity extends Activity {
    public AdnListAdapter adnAdapter;
    public RitListAdapter d;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<AdnConfig> adns = (List<AdnConfig>) getIntent().getSerializableExtra("adn_configs");
        List<RitGroup> groups = (List<RitGroup>) getIntent().getSerializableExtra("rit_groups");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView adnList = new ListView(this);
        adnAdapter = new AdnListAdapter(this);
        adnAdapter.replaceAdns(adns == null ? new ArrayList<>() : adns);
        adnList.setAdapter(adnAdapter);
        ExpandableListView ritList = new ExpandableListView(this);
        d = new RitListAdapter(groups == null ? new ArrayList<>() : groups);
        ritList.setAdapter(d);
        ritList.setOnGroupClickListener(new TestToolGroupClickListener(this));
        ritList.setOnChildClickListener(new RitChildClickListener(this));
        for (int i = 0; i < d.getGroupCount(); i++) {
            ritList.expandGroup(i);
        }
        root.addView(adnList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(ritList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    public static class RitListAdapter extends BaseExpandableListAdapter {
        private final List<RitGroup> groups;

        RitListAdapter(List<RitGroup> groups) {
            this.groups = groups;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int group) {
            return groups.get(group).getChildren().size();
        }

        @Override
        public RitGroup getGroup(int group) {
            return group < groups.size() ? groups.get(group) : null;
        }

        @Override
        public Object getChild(int group, int child) {
            return groups.get(group).getChildren().get(child);
        }

        @Override
        public long getGroupId(int group) {
            return group;
        }

        @Override
        public long getChildId(int group, int child) {
            return child;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
            return label(parent, groups.get(group).getName());
        }

        @Override
        public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
            return label(parent, groups.get(group).getChildren().get(child).getRitId());
        }

        @Override
        public boolean isChildSelectable(int group, int child) {
            return true;
        }

        private static View label(ViewGroup parent, String text) {
            TextView view = new TextView(parent.getContext());
            view.setPadding(32, 24, 32, 24);
            view.setText(text);
            return view;
        }
    }
}
