package com.brivitra.patientengagement.todo.progress;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the to-do progress list, bound to one task type's progress.
 */
public abstract class ProgressViewHolder extends RecyclerView.ViewHolder {

    public ProgressViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object data);
}
