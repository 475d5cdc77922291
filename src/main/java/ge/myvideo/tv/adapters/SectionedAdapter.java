/*
 * Turns a start-ordered program list into one list with a date header before each day's programs.
 * The constructor splits items wherever the day of month changes, gives each run its own
 * ProgramAdapter keyed by a date label, and adds the same labels to headerAdapter in the same
 * order. Each section takes one header row plus its programs, so getItem, getItemViewType and
 * getView walk the sections, subtracting that size until the position falls inside one.
 * positionForDate and findLivePosition turn an index in items into a combined position by adding
 * header rows.
 */
package ge.myvideo.tv.adapters;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import ge.myvideo.tv.library.core.Localizer;
import ge.myvideo.tv.library.model.Program;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class SectionedAdapter extends BaseAdapter {
    /**
     * Iteration follows insertion order, which keeps the map's order in step with headerAdapter's
     * indices, as getView and notifyDataSetChanged require.
     */
    public final Map<String, ProgramAdapter> sections = new LinkedHashMap<>();
    public final ArrayAdapter<String> headerAdapter;
    /**
     * Kept as given; positionForDate and findLivePosition index into it directly.
     */
    public ArrayList<Program> items;

    public SectionedAdapter(final ArrayList<Program> items) {
        this.items = items;
        this.headerAdapter = new DateHeaderAdapter();

        if (items != null && items.size() != 0) {
            int currentDate;
            final ArrayList<Program> section = new ArrayList<>();

            // getDate is the day of month, so a new section starts whenever two neighbours differ
            // in that value.
            currentDate = items.get(0).getStart().getDate();
            for (int i = 0; i < items.size(); i++) {
                if (currentDate != items.get(i).getStart().getDate()) {
                    currentDate = items.get(i).getStart().getDate();
                    // The label describes the section just closed, built from its last item: a
                    // two-digit day, the localized month name and the weekday name.
                    final String name = new SimpleDateFormat("dd ").format(items.get(i - 1).getStart()) + Localizer.getMonthName((items.get(i - 1).getStart().getMonth())) + ", " + Localizer.getWeekdayName((items.get(i - 1).getStart().getDay()));

                    // setPrograms adds the section's elements to the new adapter's own list, so
                    // clearing the shared section list afterwards does not empty the stored
                    // section.
                    ProgramAdapter p = new ProgramAdapter().setPrograms(section);
                    this.headerAdapter.add(name);
                    this.sections.put(name, p);

                    section.clear();
                }
                section.add(items.get(i));
            }
            // After the loop, section holds the final day's programs, which still need their
            // header and adapter.
            final Program last = items.get(items.size() - 1);
            final String lastName = new SimpleDateFormat("dd ").format(last.getStart()) + Localizer.getMonthName((last.getStart().getMonth())) + ", " + Localizer.getWeekdayName((last.getStart().getDay()));
            this.headerAdapter.add(lastName);
            this.sections.put(lastName, new ProgramAdapter().setPrograms(section));
        }
    }


    /**
     * Finds the program at the date: one that strictly spans it, one that starts exactly then, or,
     * for one that ends exactly then, the next index. Programs without a start or end are skipped.
     * Position stays -1 when nothing matches or when the match is the last program ending at the
     * date, and -1 falls back to findLivePosition.
     */
    public final int positionForDate(final Date date) {
        int finalPosition = 0;
        int i = 0;
        int position = -1;
        for (final Program program : this.items) {
            final Date start = program.getStart();
            final Date end = program.getEnd();


            if (start != null && program.getEnd() != null) {

                // program covers the date
                if (start.before(date) && end.after(date)) {
                    position = i;
                    break;
                }

                // program starts on the date
                if (start.equals(date)) {
                    position = i;
                    break;
                }

                // program ends on the date: take the next one
                if (end.equals(date)) {
                    // When a program ends exactly at the date, the next program's index is used, if there is one.
                    if (i + 1 < this.items.size()) {
                        position = i + 1;
                    }
                    break;
                }
            }
            i++;
        }

        // No program on the date
        if (position == -1) {
            finalPosition = findLivePosition();

        } else {
            Program program = items.get(position);
            new StringBuilder("program").append(program);
            if (program != null) {
                // each section header before the program shifts the position by one
                for (int s = 0; s < headerAdapter.getCount(); s++) {
                    position += 1;
                    if (sections.get(headerAdapter.getItem(s)).getPosition(program) != -1) {
                        break;
                    }
                }
                finalPosition = position;
            } else {
                finalPosition = findLivePosition() ;

            }
        }
        return finalPosition;
    }

    /**
     * For each program with status 2, resets position to its index and adds one for every section
     * where isEndOfSchedule is true or isLastEndingAfterNow is false; the two branches that add
     * one reduce to that condition. The last status-2 program decides the result, and the result
     * is -1 when no program has status 2.
     */
    private int findLivePosition() {

        int position = -1;
        int swap = -1;
        int count = items.size();
        for (int k = 0; k < count ; k++) {
            if (items.get(k).getStatus() == 2) {
                swap = k;

                Program programL = items.get(k);
                position = swap;
                {
                    for (int s = 0; s < headerAdapter.getCount(); s++) {
                        ProgramAdapter pAdapter = sections.get(headerAdapter.getItem(s));

                        if(!pAdapter.isLastEndingAfterNow() && !pAdapter.isEndOfSchedule()) {
                            position += 1;
                        } else if(pAdapter.isEndOfSchedule()){
                          position += 1;
                        } else {
                            new StringBuilder("pAdapter 3333").append(pAdapter.isLastEndingAfterNow()).append(pAdapter.isEndOfSchedule());
                        }
                    }

                }
            }

        }

        return position;
    }

    @Override
    public Object getItem(int position) {
        for (final Object sectionName : this.sections.keySet()) {
            final Adapter adapter = this.sections.get(sectionName);
            final int size = adapter.getCount() + 1;
            if (position == 0)
                return sectionName;
            if (position < size)
                return adapter.getItem(position - 1);
            position -= size;
        }
        return null;
    }

    @Override
    public int getCount() {
        // One header row plus the programs for each section; no sections gives 0.
        int total = 0;
        for (final Adapter adapter : this.sections.values())
            total += adapter.getCount() + 1;
        return total;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is for headers, and each section adds the types of its own adapter after it.
        int total = 1;
        for (final Adapter adapter : this.sections.values())
            total += adapter.getViewTypeCount();
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        // Shifts each section's item types past the header type and past earlier sections' types,
        // so the types never overlap; -1 means out of range.
        int typeOffset = 1;
        int adapterCount;
        for (final Object sectionName : this.sections.keySet()) {
            final Adapter adapter = this.sections.get(sectionName);
            adapterCount = adapter.getCount() + 1;

            if (position == 0)
                return 0;
            if (position < adapterCount)
                return typeOffset + adapter.getItemViewType(position - 1);
            position -= adapterCount;
            typeOffset += adapter.getViewTypeCount();
        }
        return -1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows have type 0 and cannot be selected.
        return (getItemViewType(position) != 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int sectionIndex = 0;
        int adapterCount;
        for (final Object sectionName : this.sections.keySet()) {
            final Adapter adapter = this.sections.get(sectionName);
            adapterCount = adapter.getCount() + 1;
            if (position == 0)
                return headerAdapter.getView(sectionIndex, convertView, parent);
            if (position < adapterCount)
                return adapter.getView(position - 1, convertView, parent);
            position -= adapterCount;
            sectionIndex++;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the combined position, so it changes whenever sections change.
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Refreshes only the sections whose last program starts at or after now, looked up through
        // headerAdapter's labels.
        for (int i = 0; i < sections.size(); i++) {
            ProgramAdapter pAdapter = sections.get(headerAdapter.getItem(i));
            if (pAdapter.isLastEndingAfterNow()) {
                pAdapter.notifyDataSetChanged();
            }
        }
    }
}
