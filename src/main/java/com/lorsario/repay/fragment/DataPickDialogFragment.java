/*
 * Shows a calendar for the current month in multiple-selection mode and marks three days with
 * tips: the bill day and repay day from the arguments bundle, and today's day of the month.
 * newInstance stores the day strings in the bundle and keeps the listener in a field. onCreateView
 * inflates the layout and then calls setupDatePicker, which needs both the binding and the
 * arguments to be in place. When the picker reports a selection, the dates go to the listener, if
 * there is one, and the dialog closes.
 */
package com.lorsario.repay.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.entities.DayFlag;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.DataPickFragmentDialogBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DataPickDialogFragment extends DialogFragment {
    /**
     * Argument keys shared by newInstance and setupDatePicker. The key used to put a value must
     * match the key used to get it.
     */
    private static String keyTitle = "extra_title";
    private static String keyContent = "extra_content";
    private static String keyBillDay = "extra_bill_day";
    private static String keyRepayDay = "extra_repay_day";
    private DataPickFragmentDialogBinding binding;
    /**
     * Kept only in this field, not in the bundle, so a fragment the system recreates has null
     * here. A selection then only dismisses the dialog.
     */
    private OnDatesSelectedListener dateListener;

    public static DataPickDialogFragment newInstance(String title, String billDay
            , String repayDay, OnDatesSelectedListener dateListener) {
        DataPickDialogFragment fragment = new DataPickDialogFragment();
        fragment.dateListener = dateListener;
        Bundle bundle = new Bundle();
        bundle.putString(keyTitle, title);
        bundle.putString(keyBillDay, billDay);
        bundle.putString(keyRepayDay, repayDay);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.data_pick_fragment_dialog, container, false);
        // The no-title feature has to be requested before the framework attaches the returned view
        // as the dialog's content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setupDatePicker();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return binding.getRoot();
    }

    private void setupDatePicker() {
        Calendar calendar = Calendar.getInstance();
        ArrayList<DayFlag> choseDays = new ArrayList<>();
        // The bill and repay day strings reach DayFlag as given, with no check. Today is turned
        // into a string by appending an empty string, so the 5th becomes "5".
        String billDay = (String) getArguments().get(keyBillDay);
        String repayDay = (String) getArguments().get(keyRepayDay);
        DayFlag billDayFlag = new DayFlag();
        billDayFlag.setDay(billDay);
        billDayFlag.setTip("账单日");
        choseDays.add(billDayFlag);
        DayFlag repayDayFlag = new DayFlag();
        repayDayFlag.setDay(repayDay);
        repayDayFlag.setTip("还款日");
        choseDays.add(repayDayFlag);

        DayFlag todayFlag = new DayFlag();
        todayFlag.setDay(calendar.get(Calendar.DAY_OF_MONTH) + "");
        todayFlag.setTip("今日");
        choseDays.add(todayFlag);

        // Calendar.MONTH counts from zero and setDate is given month plus one, so January (0) is
        // passed as 1.
        binding.datePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        binding.datePicker.setMode(DPMode.MULTIPLE);
        binding.datePicker.setDayFlags(choseDays);
        binding.datePicker.setFestivalDisplay(false);
        binding.datePicker.setTodayDisplay(false);
        binding.datePicker.setYearDisplay(false);
        // The listener is called before dismiss, so the callback runs while the fragment is still
        // attached.
        binding.datePicker.setOnDateSelectedListener(dates -> {
            if (dateListener != null) {
                dateListener.onDatesSelected(dates);
            }
            dismiss();
        });

    }

    public interface OnDatesSelectedListener {
        void onDatesSelected(List<String> dates);
    }

}
