// Stand-in for the unserved aigestudio DatePicker library: the selection mode of its
// DatePicker view.
package cn.aigestudio.datepicker.cons;

/** MULTIPLE: the user taps any number of days of the month and confirms them together. */
public enum DPMode {
    MULTIPLE
}
