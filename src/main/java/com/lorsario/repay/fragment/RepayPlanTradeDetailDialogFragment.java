/*
 * Dialog listing AccWaitDetail rows from the parcelable array list stored under "data" in its
 * arguments, with dividers and a close image. There is no factory here, so the creator must set
 * that bundle itself. Tapping a row closes the dialog and passes the row's detail id to the host
 * activity through OnDetailSelectedListener.
 */
package com.lorsario.repay.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.TradeItemFragmentDialogBinding;
import com.lorsario.repay.adapter.RepayPlanTradeItemAdapter;
import com.lorsario.repay.entity.AccWaitDetail;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

public class RepayPlanTradeDetailDialogFragment extends DialogFragment {
    TradeItemFragmentDialogBinding binding;
    private RepayPlanTradeItemAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout shared with the preview dialog, which uses the same close image and
        // list.
        binding = DataBindingUtil.inflate(inflater, R.layout.trade_item_fragment_dialog, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return binding.getRoot();
    }

    private void initViews() {
        binding.closeImg.setOnClickListener(view -> dismiss());
        binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.myRecyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#99C6CaCb")));
        adapter = new RepayPlanTradeItemAdapter();
        binding.myRecyclerView.setAdapter(adapter);
        adapter.setItems(getArguments().getParcelableArrayList("data"));
        // The host activity is cast directly, so an activity that does not implement the interface
        // throws ClassCastException here. A null activity gives a null listener, and taps then do
        // nothing, not even dismiss.
        OnDetailSelectedListener listener = (OnDetailSelectedListener) getActivity();
        adapter.setOnItemClickListener(new RepayPlanTradeItemAdapter.OnTradeItemClickListener() {
            @Override
            public void onItemClick(AccWaitDetail detail) {
                if (listener != null) {
                    // Dismiss runs before the callback, so the activity receives the id while the
                    // dialog is already closing.
                    dismiss();
                    listener.onDetailSelected(detail.getPayAccWaitDetailID());
                }
            }
        });
    }


    public interface OnDetailSelectedListener {
        void onDetailSelected(String payAccWaitDetailID);
    }
}
