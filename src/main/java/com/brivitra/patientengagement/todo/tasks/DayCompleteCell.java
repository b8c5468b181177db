package com.brivitra.patientengagement.todo.tasks;

import android.view.View;

import com.brivitra.patientengagement.todo.models.CellPayload;

/**
 * The row shown after a day whose to-do items are all done; its layout says so.
 */
public class DayCompleteCell extends BaseViewHolder {

    public DayCompleteCell(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object item, CellPayload payload) {
        itemView.setVisibility(View.VISIBLE);
    }
}
