/*
 * Backs a RecyclerView of status files. Each row loads a 200-pixel thumbnail from the file path
 * and shows a selection overlay when the file is in the selected list. It also picks an image or
 * video icon and forwards clicks and long clicks to the listener by adapter position. The adapter
 * keeps the caller's lists by reference, not copies. setFiles swaps both lists and redraws
 * everything, and any other change to those lists needs an adapter refresh before rows update.
 */
package com.quabetra.whatsave.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabetra.whatsave.R;
import com.quabetra.whatsave.commons.CustomMethods;
import com.quabetra.whatsave.commons.GlideApp;
import com.quabetra.whatsave.interfaces.StatusAdapterListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
    private static final String TAG = "StatusAdapter";
    private StatusAdapterListener listener;
    private Context context;

    /**
     * The constructor overwrites these defaults, so the lists passed in must be non-null.
     */
    private List<File> mFiles = new ArrayList<>();
    private List<File> mSelectedFiles = new ArrayList<>();

    public StatusAdapter(Context context, List<File> files, List<File> selectedFiles, StatusAdapterListener listener) {
        this.mFiles = files;
        this.mSelectedFiles = selectedFiles;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_new_status, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatusViewHolder holder, int position) {
        // position indexes mFiles directly, so the list must not shrink without notifying the
        // adapter.
        holder.bind(mFiles.get(position));
    }

    @Override
    public int getItemCount() {
        return mFiles.size();
    }

    public void setFiles(List<File> files, List<File> selectedFiles) {
        Log.d(TAG, "this File size: " + mFiles.size() + "\nfile size: " + files.size());
        this.mFiles = files;
        this.mSelectedFiles = selectedFiles;
        Log.e(TAG, "this File size: " + mFiles.size() + "\nfile size: " + files.size());
        // A full refresh is used because the new lists are not compared with the old ones.
        notifyDataSetChanged();
    }

    class StatusViewHolder extends RecyclerView.ViewHolder  {
        private final String TAG = StatusViewHolder.class.getSimpleName();
        @BindView(R.id.imageView_thumbnail)
        ImageView imageView_thumbnail;
        @BindView(R.id.layout_selected)
        FrameLayout layout_selected;
        @BindView(R.id.imageView_statusType)
        ImageView imageView_statusType;
        private View rootView;

        StatusViewHolder(View rootView) {
            super(rootView);

            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }

        void bind(File file) {
            GlideApp.with(context)
                    .load(file.getAbsolutePath())
                    .override(200)
                    .into(imageView_thumbnail);

            // contains uses File.equals, which compares pathnames, so a different File object with
            // the same path still counts as selected.
            if (mSelectedFiles.contains(file)) {
                layout_selected.setVisibility(View.VISIBLE);
            } else {
                layout_selected.setVisibility(View.GONE);
            }

            // anything that is not an image is shown as a video
            if (CustomMethods.getStatusType(file) == CustomMethods.STATUS_TYPE_IMAGE)
                imageView_statusType.setImageResource(R.drawable.image);
            else
                imageView_statusType.setImageResource(R.drawable.youtube_play);

            rootView.setOnLongClickListener(view -> {
                // The position is read at click time, not at bind, so it reflects later inserts or
                // removals. It can be NO_POSITION (-1) while a layout update is pending.
                listener.onListItemLongClick(getAdapterPosition());
                return true;
            });

            rootView.setOnClickListener(view -> listener.onListItemClick(getAdapterPosition()));
        }
    }
}
