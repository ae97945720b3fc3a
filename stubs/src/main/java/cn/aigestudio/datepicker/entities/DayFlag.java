// Stand-in for the unserved aigestudio DatePicker library: a day of the shown month
// marked with a short tip.
package cn.aigestudio.datepicker.entities;

/**
 * A marked day: the day of the month as text (e.g. "7" or "07") and the tip written under
 * it in the DatePicker.
 */
public class DayFlag {

    private String day;
    private String tip;

    public void setDay(String day) {
        this.day = day;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getDay() {
        return day;
    }

    public String getTip() {
        return tip;
    }
}
