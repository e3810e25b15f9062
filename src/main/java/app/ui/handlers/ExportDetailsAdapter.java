package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.ExportFileInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemSummaryBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows one row per ExportFileInfo; the list is held by reference, so changes to it appear only
 * after the adapter is notified.
 */
public class ExportDetailsAdapter extends RecyclerView.Adapter {
    public final List<ExportFileInfo> exports;
    public final ExportItemListener listener;

    public class ExportViewHolder extends RecyclerView.ViewHolder {

        public final ItemSummaryBinding binding;
        public final ExportDetailsAdapter adapter = ExportDetailsAdapter.this;

        public ExportViewHolder(ItemSummaryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The listener is attached once per holder, not per item, because holders are reused
            // across positions.
            binding.icon.setOnClickListener(new ExportShareClickListener(this));
        }
    }

    public interface ExportItemListener {
    }

    public ExportDetailsAdapter(List<ExportFileInfo> exports, ExportItemListener listener) {
        this.exports = exports;
        this.listener = listener;
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.c0} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.c0, int)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param viewGroup The ViewGroup into which the new View will be added after it is bound to
     *                  an adapter position.
     * @param i         The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #onBindViewHolder(RecyclerView.c0, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ExportViewHolder(ItemSummaryBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.c0#itemView} to reflect the item at
     * the given position.
     *
     * @param viewHolder The ViewHolder which should be updated to represent the contents of the
     *                   item at the given position in the data set.
     * @param position   The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ExportViewHolder exportViewHolder = (ExportViewHolder) viewHolder;
        // Month names follow the device locale; getCreated() is read as epoch milliseconds, e.g. 0
        // shows as 01 Jan 1970 - 00:00 in UTC.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy - HH:mm", Locale.getDefault());
        // The subtitle view shows the file title and the title view shows the date.
        exportViewHolder.binding.subtitle.setText(exports.get(position).getTitle());
        exportViewHolder.binding.title.setText(format.format(new Date(exports.get(position).getCreated())));
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return exports.size();
    }
}
