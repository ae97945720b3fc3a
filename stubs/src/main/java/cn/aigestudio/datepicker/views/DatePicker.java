// Stand-in for the unserved aigestudio DatePicker library: a one-month calendar view that
// marks given days with tips and lets the user pick several days.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.entities.DayFlag;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows the month given to setDate as a grid of weeks (Sunday first), with a title above.
 *
 * <ul>
 * <li>Days named by the DayFlags (by day-of-month number) show their tips under the number;
 * several flags on one day show all tips.</li>
 * <li>In {@link DPMode#MULTIPLE} mode a tap selects or unselects a day, and a confirm button
 * under the grid hands the selected days, in the order they were picked, to the
 * OnDateSelectedListener as "yyyy-M-d" strings (no zero padding, e.g. "2024-3-5").
 * With no mode set the calendar is for viewing only.</li>
 * <li>setTodayDisplay: whether today's number is set off in bold and colour.</li>
 * <li>setYearDisplay: whether the title shows the year or only the month.</li>
 * <li>setFestivalDisplay: festival names are not part of this stand-in; the flag is kept and
 * changes nothing.</li>
 * </ul>
 */
public class DatePicker extends LinearLayout {

    /** Receives the picked days as "yyyy-M-d" strings, in pick order. */
    public interface OnDateSelectedListener {
        void onDateSelected(List<String> dates);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_WEEK = 0xFF999999;
    private static final int COLOR_FLAG = 0xFFFF6A00;
    private static final int COLOR_TODAY = 0xFF2F7BEA;
    private static final int COLOR_SELECTED = 0xFF2F7BEA;

    private final TextView title;
    private final LinearLayout grid;
    private final Button confirm;

    private int year;
    private int month;
    private DPMode mode;
    private final List<DayFlag> dayFlags = new ArrayList<>();
    private boolean festivalDisplay = true;
    private boolean todayDisplay = true;
    private boolean yearDisplay = true;
    private final List<String> selected = new ArrayList<>();
    private OnDateSelectedListener onDateSelectedListener;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);

        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(COLOR_TEXT);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setPadding(0, dp(6), 0, dp(10));
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekRow = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(COLOR_WEEK);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            weekRow.addView(label, new LayoutParams(0, dp(28), 1f));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        confirm = new Button(context);
        confirm.setText("确定");
        confirm.setVisibility(GONE);
        confirm.setOnClickListener(v -> {
            if (onDateSelectedListener != null) {
                onDateSelectedListener.onDateSelected(new ArrayList<>(selected));
            }
        });
        addView(confirm, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        rebuild();
    }

    /** The month to show; month runs from 1 (January) to 12. Clears the selection. */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        selected.clear();
        rebuild();
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
        if (mode != DPMode.MULTIPLE) {
            selected.clear();
        }
        rebuild();
    }

    public void setDayFlags(List<DayFlag> flags) {
        dayFlags.clear();
        if (flags != null) {
            dayFlags.addAll(flags);
        }
        rebuild();
    }

    public void setFestivalDisplay(boolean display) {
        festivalDisplay = display;
    }

    public void setTodayDisplay(boolean display) {
        todayDisplay = display;
        rebuild();
    }

    public void setYearDisplay(boolean display) {
        yearDisplay = display;
        rebuild();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    private void rebuild() {
        title.setText(yearDisplay ? year + "年" + month + "月" : month + "月");
        confirm.setVisibility(mode == DPMode.MULTIPLE ? VISIBLE : GONE);

        grid.removeAllViews();
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int leading = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);

        Calendar now = Calendar.getInstance();
        boolean thisMonth = now.get(Calendar.YEAR) == year
                && now.get(Calendar.MONTH) + 1 == month;
        int today = now.get(Calendar.DAY_OF_MONTH);

        int weeks = (leading + daysInMonth + 6) / 7;
        for (int w = 0; w < weeks; w++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int d = 0; d < 7; d++) {
                int day = w * 7 + d - leading + 1;
                LayoutParams params = new LayoutParams(0, dp(46), 1f);
                if (day < 1 || day > daysInMonth) {
                    row.addView(new TextView(getContext()), params);
                } else {
                    row.addView(dayCell(day, thisMonth && todayDisplay && day == today), params);
                }
            }
            grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
    }

    private LinearLayout dayCell(int day, boolean markToday) {
        final String date = year + "-" + month + "-" + day;
        boolean isSelected = selected.contains(date);
        String tips = tipsFor(day);

        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        if (isSelected) {
            cell.setBackgroundColor(COLOR_SELECTED);
        }

        TextView number = new TextView(getContext());
        number.setText(String.valueOf(day));
        number.setGravity(Gravity.CENTER);
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int color = tips != null ? COLOR_FLAG : markToday ? COLOR_TODAY : COLOR_TEXT;
        number.setTextColor(isSelected ? Color.WHITE : color);
        if (markToday) {
            number.setTypeface(Typeface.DEFAULT_BOLD);
        }
        cell.addView(number);

        if (tips != null) {
            TextView tip = new TextView(getContext());
            tip.setText(tips);
            tip.setGravity(Gravity.CENTER);
            tip.setSingleLine(true);
            tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            tip.setTextColor(isSelected ? Color.WHITE : COLOR_FLAG);
            cell.addView(tip);
        }

        if (mode == DPMode.MULTIPLE) {
            cell.setOnClickListener(v -> {
                if (!selected.remove(date)) {
                    selected.add(date);
                }
                rebuild();
            });
        }
        return cell;
    }

    /** The tips of every flag on this day of the month, joined; null when none. */
    private String tipsFor(int day) {
        StringBuilder tips = null;
        for (DayFlag flag : dayFlags) {
            if (flag == null || flag.getDay() == null) {
                continue;
            }
            int flagged;
            try {
                flagged = Integer.parseInt(flag.getDay().trim());
            } catch (NumberFormatException e) {
                continue;
            }
            if (flagged != day) {
                continue;
            }
            String tip = flag.getTip() == null ? "" : flag.getTip();
            if (tips == null) {
                tips = new StringBuilder(tip);
            } else {
                tips.append(' ').append(tip);
            }
        }
        return tips == null ? null : tips.toString();
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
