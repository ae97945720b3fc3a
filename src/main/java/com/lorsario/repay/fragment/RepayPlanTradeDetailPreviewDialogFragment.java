/*
 * Read-only variant of the trade detail dialog: it uses the same layout and divider, but rows come
 * from RepayPlanTradePreviewItemAdapter and no row click is wired. newInstance stores the list
 * under "data". onCreateView inflates the layout, removes the title and fills the list in
 * initViews, then makes the window background transparent. The close image is the only control
 * this class sets up.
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
import com.lorsario.repay.adapter.RepayPlanTradePreviewItemAdapter;
import com.lorsario.repay.entity.AccWaitDetail;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;

public class RepayPlanTradeDetailPreviewDialogFragment extends DialogFragment {
    TradeItemFragmentDialogBinding binding;
    private RepayPlanTradePreviewItemAdapter adapter;

    /**
     * The list is put into the arguments as parcelables, so it is restored along with the
     * fragment's arguments.
     */
    public static RepayPlanTradeDetailPreviewDialogFragment newInstance(ArrayList<AccWaitDetail> data) {
        RepayPlanTradeDetailPreviewDialogFragment fragment = new RepayPlanTradeDetailPreviewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.trade_item_fragment_dialog, container, false);
        // Must be requested before the returned view is attached as content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return binding.getRoot();
    }

    private void initViews() {
        binding.closeImg.setOnClickListener(view -> dismiss());
        binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.myRecyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#99C6CaCb")));
        adapter = new RepayPlanTradePreviewItemAdapter();
        binding.myRecyclerView.setAdapter(adapter);
        // Read under the same "data" key that newInstance writes, and passed to the adapter as
        // retrieved.
        adapter.setItems(getArguments().getParcelableArrayList("data"));
    }
}
