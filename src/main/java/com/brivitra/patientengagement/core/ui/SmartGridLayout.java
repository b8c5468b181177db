/*
 * Both passes walk the children in order with the same column arithmetic. onMeasure measures each
 * visible child at the exact cell width and adds up the tallest height of each row. onLayout then
 * places the children cell by cell at those measured heights, starting a new row after every full
 * one. Gone children take no cell, and changing the item width requests a new layout pass.
 */
package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Lays its children out in rows of equal cells: as many columns as items of the set width fit, the
 * spare width shared out between the cells. Each row is as tall as its tallest child.
 */
public class SmartGridLayout extends ViewGroup {
    private int _itemWidth;

    public SmartGridLayout(Context context) {
        super(context);
    }

    public SmartGridLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemWidth(int itemWidth) {
        _itemWidth = itemWidth;
        requestLayout();
    }

    /**
     * The count is rounded down and is never below one; an unset or non-positive item width gives
     * a single column. For example, 1000 pixels with 300-pixel items gives 3 columns.
     */
    private int columnCount(int width) {
        return _itemWidth <= 0 ? 1 : Math.max(1, width / _itemWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int columns = columnCount(contentWidth);
        // Division leaves any remainder unused: 1000 pixels over 3 columns gives 333-pixel cells
        // and one spare pixel at the end.
        int cellWidth = contentWidth / columns;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (++column == columns) {
                height += rowHeight;
                rowHeight = 0;
                column = 0;
            }
        }
        // This adds the last, partly filled row; after a full final row it adds zero.
        height += rowHeight;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentWidth = r - l - getPaddingLeft() - getPaddingRight();
        int columns = columnCount(contentWidth);
        int cellWidth = contentWidth / columns;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        int top = getPaddingTop();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int offset = column * cellWidth;
            // In right-to-left layouts column 0 sits at the right edge. With no padding, a
            // 1000-pixel width and 333-pixel cells, that column starts at 667.
            int left = rtl ? r - l - getPaddingRight() - offset - cellWidth : getPaddingLeft() + offset;
            // A child keeps its own measured height rather than the row's, so shorter children sit
            // at the top of their row.
            child.layout(left, top, left + cellWidth, top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (++column == columns) {
                top += rowHeight;
                rowHeight = 0;
                column = 0;
            }
        }
    }
}
