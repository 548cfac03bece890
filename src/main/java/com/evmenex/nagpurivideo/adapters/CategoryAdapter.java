/*
 * Shows each category's name as one line of text, using the platform layout simple_list_item_1,
 * whose root view is itself a TextView. The adapter keeps the caller's list rather than a copy, so
 * later changes to that list show once the adapter is notified of them.
 */
package com.evmenex.nagpurivideo.adapters;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmenex.nagpurivideo.models.Category;

import java.util.ArrayList;

/** A category's name a row. */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<Category> categories;

    public CategoryAdapter(ArrayList<Category> categories, AppCompatActivity activity) {
        this.categories = categories;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed just to
        // wrap the inflated view.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(categories.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
