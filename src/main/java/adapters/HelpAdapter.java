package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calraren.pythonide.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The help questions: {@code items} are the rows shown, {@code allItems} the full list the search
 * filters. A tap on a row shows or hides its answer.
 */
public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.HelpViewHolder> {
    public ArrayList<HelpItem> items = new ArrayList<>();
    public ArrayList<HelpItem> allItems = new ArrayList<>();

    @Override
    public HelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelpViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.help_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HelpViewHolder holder, int position) {
        HelpItem item = items.get(position);
        holder.question.setText(item.question);
        holder.answer.setText(item.answer);
        holder.answer.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            item.expanded = !item.expanded;
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Shows the questions whose question or answer holds the query, ignoring case; all when it is empty. */
    public void filter(String query) {
        String text = query.toLowerCase(Locale.ROOT);
        items = new ArrayList<>();
        for (HelpItem item : allItems) {
            if (item.question.toLowerCase(Locale.ROOT).contains(text) || item.answer.toLowerCase(Locale.ROOT).contains(text)) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public static class HelpViewHolder extends RecyclerView.ViewHolder {
        final TextView question;
        final TextView answer;

        HelpViewHolder(View view) {
            super(view);
            question = view.findViewById(R.id.help_question);
            answer = view.findViewById(R.id.help_answer);
        }
    }
}
