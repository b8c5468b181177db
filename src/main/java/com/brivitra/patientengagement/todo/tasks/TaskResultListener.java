package com.brivitra.patientengagement.todo.tasks;

import android.content.Intent;

import com.brivitra.patientengagement.todo.models.FooterItem;
import com.brivitra.patientengagement.todo.models.HeaderItem;

/**
 * Gets the result of a to-do screen that was opened for one: which screen it was and how it closed.
 */
public interface TaskResultListener {
    void onTaskResult(HeaderItem headerItem, FooterItem footerItem, Intent data);
}
