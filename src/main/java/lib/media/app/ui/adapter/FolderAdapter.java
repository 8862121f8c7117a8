/*
 * Builds the folder picker's rows. paths is the shared list of row texts, and each row's click
 * reports its adapter position to FolderSelectListener.onFolderSelected. That listener treats
 * position 0 as the create action and any other position as a target folder.
 */
package lib.media.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.loc.R;

import java.io.File;
import java.util.ArrayList;

import lib.media.app.ui.listener.FolderSelectListener;

/* The folder picker's rows: row 0 is the "Create Folder" label, the others are folder paths. */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    public Context context;
    public ArrayList<String> paths;
    public FolderSelectListener folderSelectListener;

    public FolderAdapter(Context context, ArrayList<String> paths, FolderSelectListener folderSelectListener) {
        this.context = context;
        this.paths = paths;
        this.folderSelectListener = folderSelectListener;
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a TextView, because it is cast directly.
        return new FolderHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(final FolderHolder holder, int position) {
        // Row 0 shows its text unchanged. Other rows show only the last path segment, so
        // ".../VideoHide/Beta" shows "Beta".
        holder.name.setText(position == 0 ? paths.get(0) : new File(paths.get(position)).getName());
        holder.name.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The position is read at click time, not captured at bind time, so it stays
                // correct if rows shift after binding.
                folderSelectListener.onFolderSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per entry, the label included, so a list with only the label shows just "Create
        // Folder".
        return paths.size();
    }

    public static class FolderHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public FolderHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
