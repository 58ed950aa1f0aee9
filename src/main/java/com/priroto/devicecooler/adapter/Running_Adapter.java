/*
 * Feeds a RecyclerView from the static CoolingActivity.runningList. Each row is inflated from
 * item_cooling and shows the entry's label, icon and checked state. The adapter keeps no copy of
 * the list, so the count and the bound data always come from the shared list at that moment.
 */
package com.priroto.devicecooler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.priroto.devicecooler.CoolingActivity;
import com.priroto.devicecooler.R;

public class Running_Adapter extends RecyclerView.Adapter<Running_Adapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    public Running_Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while parent
        // still supplies layout parameters.
        return new MyViewHolder(inflater.inflate(R.layout.item_cooling, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(CoolingActivity.runningList.get(position).getLabel());
        // The icon is set as the view's background, not its image source.
        holder.icon.setBackgroundDrawable(CoolingActivity.runningList.get(position).getIcon());
        // Both branches set the checkbox, because a recycled holder would otherwise keep the
        // checked state of the row it showed before.
        if (CoolingActivity.runningList.get(position).isChk() == true) {
            holder.chk.setChecked(true);
        } else {
            holder.chk.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        // The count is read live, so the list must hold at least position + 1 entries whenever a
        // row is bound.
        return CoolingActivity.runningList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox chk;
        private TextView title;
        private ImageView icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            chk = itemView.findViewById(R.id.cb_selected);
            icon = itemView.findViewById(R.id.iv_iconApp);
            title = itemView.findViewById(R.id.tv_lableApp);
        }
    }
}
