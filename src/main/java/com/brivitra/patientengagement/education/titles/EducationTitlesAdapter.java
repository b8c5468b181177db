/*
 * Turns a list of education titles into RecyclerView rows, optionally split into an in-progress
 * section and a completed section, each led by a header row. setTitles stores the list,
 * rebuildRows flattens it into Row entries, and the RecyclerView then asks for counts, view types
 * and bindings by row position. Each row's RowType value doubles as the view type, so
 * onCreateViewHolder and onBindViewHolder agree on which holder class a position uses. Taps on
 * title rows are forwarded to the listener given at construction.
 */
package com.brivitra.patientengagement.education.titles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.education.R;
import com.brivitra.patientengagement.education.models.EducationTitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class EducationTitlesAdapter extends RecyclerView.Adapter
{

    /**
     * Raw list of EducationTitle supplied by setTitles; the ungrouped sort reorders this same list
     * in place.
     */
    private List titles;
    /**
     * Flattened rows shown by the RecyclerView, rebuilt on every setTitles call; adapter positions
     * index directly into this list.
     */
    private List rows = new ArrayList();

    private final IPETheme theme;
    private final OnTitleClickListener listener;

    EducationTitlesAdapter(OnTitleClickListener listener, IPETheme theme)
    {
        super();

        this.theme = theme;
        this.listener = listener;
    }

    /**
     * Arranges titles, grouped by complete/incomplete if instructed, and creates the rows used by the RecycleView, including any section header rows
     * @param sortIncompleteTitlesFirst When true incomplete titles are listed before completed titles.
     *                                  When false titles are listed sorted just by date completed/assigned followed by any other sorting whatever the server applied.
     */
    private void rebuildRows(boolean sortIncompleteTitlesFirst)
    {
        // Clearing first means a null or empty title list leaves zero rows rather than stale ones.
        rows.clear();
        if (titles == null || titles.size() == 0)
        {
            return;
        }

        if (sortIncompleteTitlesFirst)
        {
            List completeTitles = new ArrayList();
            List incompleteTitles = new ArrayList();

            // Each title lands in exactly one group by its complete flag, and both groups are then
            // sorted newest first by TitleDateComparator.
            for (EducationTitle title : (List<EducationTitle>) titles)
            {
                (title.isTitleComplete() ? completeTitles : incompleteTitles).add(title);
            }

            TitleDateComparator comp = new TitleDateComparator();
            Collections.sort(completeTitles, comp);
            Collections.sort(incompleteTitles, comp);

            // A header is emitted only for a non-empty group, so two incomplete titles and no
            // complete ones yield three rows: one header and two title rows.
            if (incompleteTitles.size() > 0)
            {
                rows.add(new Row(RowType.INCOMPLETE_TITLES_HEADER, null));
                for (EducationTitle title : (ArrayList<EducationTitle>) incompleteTitles)
                {
                    rows.add(new Row(RowType.INCOMPLETE_TITLE, title));
                }
            }
            if (completeTitles.size() > 0)
            {
                rows.add(new Row(RowType.COMPLETE_TITLES_HEADER, null));
                for (EducationTitle title : (ArrayList<EducationTitle>) completeTitles)
                {
                    rows.add(new Row(RowType.COMPLETE_TITLE, title));
                }
            }
        }
        else
        {
            // Without grouping, every title uses the incomplete-title row type and no headers are
            // added, so N titles give exactly N rows.
            Collections.sort(titles, new TitleDateComparator());
            for (EducationTitle title : (List<EducationTitle>) titles)
            {
                rows.add(new Row(RowType.INCOMPLETE_TITLE, title));
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return rows != null ? rows.size() : 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Positions past the end report -1, which fromInt maps to UNKNOWN and onCreateViewHolder
        // treats as an incomplete-title row.
        if (rows != null && rows.size() > position)
        {
            RowType type = ((Row) rows.get(position)).getType();
            return RowType.toValue(type);
        }
        else
        {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (rows != null && rows.size() > position)
        {
            Row row = (Row) rows.get(position);
            // Each cast matches the holder that onCreateViewHolder built for this row's view type;
            // an UNKNOWN row matches no case and is left unbound.
            switch (row.getType())
            {
                case INCOMPLETE_TITLES_HEADER:
                    ((SectionHeaderViewHolder) holder).bind(R.string.wp_education_titles_section_header_InProgress);
                    break;
                case INCOMPLETE_TITLE:
                    ((IncompleteTitleViewHolder) holder).bind(row.getTitle(), listener);
                    break;
                case COMPLETE_TITLES_HEADER:
                    ((SectionHeaderViewHolder) holder).bind(R.string.wp_education_titles_section_header_Complete);
                    break;
                case COMPLETE_TITLE:
                    ((CompleteTitleViewHolder) holder).bind(row.getTitle(), listener);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Both header types share one layout and holder, and only the string resource chosen in
        // onBindViewHolder tells them apart.
        RowType type = RowType.fromInt(viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (type)
        {
            case INCOMPLETE_TITLES_HEADER:
            case COMPLETE_TITLES_HEADER:
                TextView headerView = (TextView) inflater.inflate(R.layout.wp_education_titles_sectionheader, parent, false);
                return new SectionHeaderViewHolder(headerView, theme);
            case COMPLETE_TITLE:
                View completeTitleView = inflater.inflate(R.layout.wp_education_titles_completetitle, parent, false);
                return new CompleteTitleViewHolder(completeTitleView, theme);
            case INCOMPLETE_TITLE:
            default:
                View incompleteTitleView = inflater.inflate(R.layout.wp_education_titles_incompletetitle, parent, false);
                return new IncompleteTitleViewHolder(incompleteTitleView);
        }
    }

    /**
     * Sets the list of titles to display in the RecyclerView
     * @param titles The list of titles to display
     * @param showIncompleteTitlesFirst When true incomplete titles are listed before completed titles.
     */
    void setTitles(List titles, boolean showIncompleteTitlesFirst)
    {
        this.titles = titles;
        rebuildRows(showIncompleteTitlesFirst);
        // Rows are rebuilt before notifying, so the RecyclerView rereads a count and view types
        // that match the new list.
        this.notifyDataSetChanged();
    }

    /**
     * An object that manages the info for a row in the RecycleList
     */
    private class Row
    {
        private RowType type;
        private EducationTitle title;

        Row(RowType type, EducationTitle title)
        {
            this.type = type;
            this.title = title;
        }

        EducationTitle getTitle()
        {
            return title;
        }

        RowType getType()
        {
            return type;
        }

    }

    /**
     * The accepted view types for a row in the RecycleList
     */
    private enum RowType
    {
        /**
         * These integers are the view type values passed through RecyclerView; toValue and fromInt
         * must stay inverse for 0 to 3.
         */
        INCOMPLETE_TITLES_HEADER(0),
        INCOMPLETE_TITLE(1),
        COMPLETE_TITLES_HEADER(2),
        COMPLETE_TITLE(3),
        UNKNOWN(-1);

        private final int value;

        RowType(int value)
        {
            this.value = value;
        }

        static int toValue(RowType rowType)
        {
            return rowType.value;
        }

        static RowType fromInt(int value)
        {
            switch (value)
            {
                case 0:
                    return INCOMPLETE_TITLES_HEADER;
                case 1:
                    return INCOMPLETE_TITLE;
                case 2:
                    return COMPLETE_TITLES_HEADER;
                case 3:
                    return COMPLETE_TITLE;
                default:
                    return UNKNOWN;
            }
        }
    }

    /**
     * Orders titles by their completion date, newest first; titles without a date go last.
     */
    private class TitleDateComparator implements Comparator
    {
        @Override
        public int compare(Object o1, Object o2)
        {
            return compareByDate((EducationTitle) o1, (EducationTitle) o2);
        }

        public int compareByDate(EducationTitle title1, EducationTitle title2)
        {
            // getCompletionDate yields the completion time for a completed title that has one,
            // otherwise the assigned time, so each group is ordered by that date.
            Date date1 = title1.getCompletionDate();
            Date date2 = title2.getCompletionDate();

            if (date1 == null)
            {
                // Missing dates become the earliest representable time, so they compare as oldest
                // and sort after every dated title.
                date1 = new Date(Long.MIN_VALUE);
            }
            if (date2 == null)
            {
                date2 = new Date(Long.MIN_VALUE);
            }

            // The arguments are swapped to sort in descending order: with times 200 and 100,
            // compare returns 100.compareTo(200) = -1, which places the title with time 200 first.
            return date2.compareTo(date1);
        }
    }

    /**
     * Receives the title of a tapped row; the adapter passes this listener to both title view
     * holders.
     */
    public interface OnTitleClickListener
    {
        void onTitleClick(EducationTitle title);
    }


}
