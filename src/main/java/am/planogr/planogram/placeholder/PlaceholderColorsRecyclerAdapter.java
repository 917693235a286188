/*
 * Shows the color swatches from an int array as a grid and tracks one selected swatch. Only the
 * selected swatch shows its indicator and the label text typed by the user. A tap moves the
 * selection and rebinds the old and new rows, and the activity reads getSelectedPosition to choose
 * the image color.
 */
package am.planogr.planogram.placeholder;

import am.planogr.planogram.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderColorsRecyclerAdapter extends RecyclerView.Adapter<PlaceholderColorsRecyclerAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts at 0, so the first color counts as selected before any tap.
     */
    private int selectedPosition = 0;
    /**
     * Kept only so the click handler knows which row to redraw after the selection moves.
     */
    private int previousSelectedPosition = 0;
    private String fillerText = "";
    private int[] colors;

    public PlaceholderColorsRecyclerAdapter(Context context, int[] colors) {
        super();
        this.context = context;
        this.colors = colors;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_placeholder_color, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull
                                         ViewHolder holder, int position) {
        int color = colors[position];
        // set the placeholder color
        holder.itemView.setBackgroundColor(color);

        // set the indicator/highlighter to selected
        holder.selectedIndicator.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);

        // set the text content
        holder.fillerText.setText(fillerText);
        holder.fillerText.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(view -> {
            previousSelectedPosition = selectedPosition;
            // Reads the holder's position at click time rather than the bind-time position, which
            // can be stale after items change.
            selectedPosition = holder.getAdapterPosition();
            // Example: swatch 2 is selected and swatch 5 is tapped; row 2 is redrawn without its
            // indicator, and row 5 is redrawn with it and the text.
            notifyItemChanged(previousSelectedPosition);
            notifyItemChanged(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty grid.
        return colors == null ? 0 : colors.length;
    }

    public void setFillerText(String fillerText) {
        this.fillerText = fillerText;
        // Only the selected row shows the text, so only that row needs rebinding.
        notifyItemChanged(selectedPosition);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View selectedIndicator;
        TextView fillerText;

        public ViewHolder(View itemView) {
            super(itemView);
            selectedIndicator = itemView.findViewById(R.id.selected_indicator);
            fillerText = (TextView) itemView.findViewById(R.id.text_filler);
        }
    }
}
