/*
 * Shows a searchable list of banks in a RecyclerView hosted by SelectBankActivity. When the host
 * was started with the isMainBank extra set to true, tapping a bank returns it as the activity
 * result. onActivityCreated wires the adapter, the tap handler and the search button, then calls
 * loadBanks, which fetches the list from the server and converts each item into a BankEntity. Two
 * lists share the data: banks is the one instance the adapter displays and is rewritten in place,
 * while allBanks keeps every loaded bank as the source for searching.
 */
package com.lorsario.repay.activity.myaccount.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.myaccount.SelectBankActivity;
import com.lorsario.repay.adapter.BankListViewAdapter;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.FragmentBankBinding;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.entity.BankEntity;
import com.lorsario.repay.entity.BankListItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表
 */

public class SelectBankFragment extends Fragment {
    private FragmentBankBinding binding;
    private BankListViewAdapter adapter;
    private SelectBankActivity activity;

    /**
     * The single list instance handed to the adapter; loading and searching clear and refill it in
     * place rather than replacing it, so the adapter always shows its current contents.
     */
    private List<BankEntity> banks;
    /**
     * Every bank kept after loading; filterBanks copies matches from here into banks, and an empty
     * keyword copies all of it back.
     */
    private List<BankEntity> allBanks = new ArrayList<>();            //所有银行

    /**
     * Read from the host intent; while false, tapping a bank does nothing.
     */
    private boolean isMainBank = false;

    public SelectBankFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bank, container, false);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The cast requires the host to be SelectBankActivity; any other host throws
        // ClassCastException here.
        activity = (SelectBankActivity) getActivity();
        isMainBank = activity.getIntent().getBooleanExtra("isMainBank", false);

        banks = new ArrayList<>();

        adapter = new BankListViewAdapter();

        binding.bankList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        binding.bankList.setLayoutManager(new LinearLayoutManager(activity));
        binding.bankList.setAdapter(adapter);

        // Registers the still-empty list; populateBanks later fills this same instance.
        adapter.setItems(banks);
        adapter.setOnItemClickListener(entity -> {

            // Only in main-bank mode does a tap return a result; otherwise the list is view-only.
            if (!isMainBank) return;

            Intent data = new Intent();
            // The caller reads the chosen bank from the "bank" extra.
            data.putExtra("bank", entity);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        });

        binding.searchButton.setOnClickListener(v -> {
            String keyword = binding.searchEdit.getText().toString();
            // A blank search restores the full list; notifyDataSetChanged is needed because the
            // list was changed in place without going through setItems.
            if (TextUtils.isEmpty(keyword)) {
                banks.clear();
                banks.addAll(allBanks);
                adapter.notifyDataSetChanged();
                return;
            }

            filterBanks(keyword);
        });

        // Called last so the adapter and listeners exist before any response arrives.
        loadBanks();
    }


    private void loadBanks() {
        // Both the success path and the error path hide this dialog.
        activity.showProgressDialog("获取银行列表中");

        ApiClient.getInstance().getRetrofit()
                .create(UserServices.class)
                .queryBanks(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(activity))
                .subscribe(new BaseObserver<List<BankListItemEntity>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(List<BankListItemEntity> banks, String message) {
                        populateBanks(banks, message);
                    }

                    protected void populateBanks(List<BankListItemEntity> data, String message) {
                        activity.hideProgressDialog();
                        banks.clear();
                        for (BankListItemEntity entity : data) {
                            BankEntity bank = new BankEntity();
                            bank.setCode(entity.getBankId());
                            bank.setName(entity.getBankName());
                            bank.setImagePath(entity.getImagePath());
                            bank.setBranchName(entity.getBankName());
                            // Items without a branch id are dropped from both lists, e.g. three
                            // server items of which one has an empty branch id give two rows.
                            if (!TextUtils.isEmpty(entity.getBranchId())) {
                                bank.setBranchId(entity.getBranchId());
                                banks.add(bank);
                                allBanks.add(bank);
                            }
                        }
                        adapter.setItems(banks);
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);
                        activity.hideProgressDialog();
                    }
                });
    }

    private void filterBanks(String keyword) {
        banks.clear();
        for (BankEntity bank : allBanks) {
            // Plain case-sensitive substring match on the bank name, e.g. "Bank" matches "City
            // Bank" but not "city bank".
            if (bank.getName().contains(keyword)) {
                banks.add(bank);
            }
        }

        // Passes the same list instance again after the in-place refill so the adapter redraws.
        adapter.setItems(banks);
    }
}
