/*
 * Supplies the rows of the ad-network list. Each row shows an AdnConfig's icon and name, plus
 * adapter, SDK and Manifest status labels that ManifestChecker works out again every time the row
 * is bound. getView inflates a row only when no recycled view is passed in, and it caches the
 * row's views in an AdnViewHolder stored as the view tag. bind fills those views and attaches a
 * detail-screen listener. replaceAdns swaps the list contents and asks the list to redraw.
 */
package ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.adtesttool.R;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.testtool.model.AdnConfig;
import ad.mediation.testtool.util.ManifestChecker;

/**
 * 适配器列表适配器
 */
public class AdnListAdapter extends BaseAdapter {

    /**
     * Backing list that getItem and getView index directly, so a position must be below its size;
     * replaceAdns refills this same list object.
     */
    public List<AdnConfig> adns = new ArrayList<>();
    public Context context;

    public AdnListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Static accessor through which AdnDetailClickListener reaches the context, via the row
     * holder's getAdapter.
     */
    public static Context getContext(AdnListAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getCount() {
        return adns.size();
    }

    @Override
    public Object getItem(int position) {
        return adns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdnViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ttt_adn_list_item, parent, false);
            holder = new AdnViewHolder();
            holder.layout = convertView.findViewById(R.id.adn_layout);
            holder.icon = convertView.findViewById(R.id.adn_icon);
            holder.name = convertView.findViewById(R.id.adn_name);
            holder.adapterStatus = convertView.findViewById(R.id.adapter_status);
            holder.sdkStatus = convertView.findViewById(R.id.sdk_status);
            holder.manifestStatus = convertView.findViewById(R.id.manifest_status);
            // Storing the holder as the tag lets a recycled view reuse the views already found
            // instead of searching for them again.
            convertView.setTag(holder);
        } else {
            holder = (AdnViewHolder) convertView.getTag();
        }

        // New and recycled rows both pass through bind, so the click listener is rebuilt each time
        // with the config now shown, not the one the row was first made for.
        holder.bind(position, adns.get(position));
        return convertView;
    }

    /**
     * 替换适配器列表
     */
    public void replaceAdns(List<AdnConfig> newData) {
        // Clearing and refilling keeps the same list object; newData must not be null, since
        // addAll throws on null.
        adns.clear();
        adns.addAll(newData);
        notifyDataSetChanged();
    }

    class AdnViewHolder {
        public RelativeLayout layout;
        public ImageView icon;
        public TextView name;
        public TextView adapterStatus;
        public TextView sdkStatus;
        public TextView manifestStatus;

        /**
         * Lets row listeners reach the enclosing adapter, which this inner class holds implicitly.
         */
        AdnListAdapter getAdapter() {
            return AdnListAdapter.this;
        }

        public void bind(int position, AdnConfig adnConfig) {
            // The icon is set when its resource is positive and cleared otherwise, so a recycled
            // row shows no earlier icon. The name, statuses and click listener are set in every case.
            if (adnConfig.getIconRes() > 0) {
                icon.setImageResource(adnConfig.getIconRes());
            } else {
                icon.setImageDrawable(null);
            }
            name.setText(adnConfig.getName());

            // 获取兼容性状态
            boolean manifestCheckUnsupported = ManifestChecker.isManifestCheckUnsupported(adnConfig.getAdnId());
            boolean hasAdapter = ManifestChecker.hasAdapter(adnConfig.getAdnId());

            // 设置适配器状态
            if (hasAdapter) {
                // A status label that is enabled and not selected means the part is present; a
                // disabled label means it is missing.
                adapterStatus.setEnabled(true);
                adapterStatus.setSelected(false);
            } else {
                adapterStatus.setEnabled(false);
            }

            // 设置SDK状态
            boolean hasSdk = ManifestChecker.hasSdk(adnConfig.getAdnId());
            if (hasSdk) {
                sdkStatus.setEnabled(true);
                sdkStatus.setSelected(false);
            } else {
                sdkStatus.setEnabled(false);
            }

            // 设置Manifest状态
            if (manifestCheckUnsupported) {
                // When the Manifest cannot be checked, the label is enabled and selected, a third
                // state apart from present and missing, and its text changes; the other branch
                // sets the default text back so a recycled row does not keep this text.
                manifestStatus.setEnabled(true);
                manifestStatus.setSelected(true);
                manifestStatus.setText("不支持检测");
            } else {
                // The Manifest lookup runs only when checking is supported, and it needs the
                // adapter's context.
                boolean hasManifest = ManifestChecker.isManifestConfigured(AdnListAdapter.this.context, adnConfig.getAdnId());
                manifestStatus.setText("Manifest");

                if (hasManifest) {
                    manifestStatus.setEnabled(true);
                    manifestStatus.setSelected(false);
                } else {
                    manifestStatus.setEnabled(false);
                }
            }

            // 设置点击事件
            layout.setOnClickListener(new AdnDetailClickListener(this, adnConfig));
        }
    }
}
