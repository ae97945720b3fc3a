/*
 * Binds each bank account entity to its row through data binding: the entity is set as the
 * layout's variable, and the layout's own expressions fill the views.
 */
package com.lorsario.repay.adapter;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.MyAccountCardItemBinding;
import com.lorsario.repay.entity.BankAccountEntity;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class MyBankAccuntListViewAdapter extends BaseAdapter<BankAccountEntity> {

    @Override
    public void bindItem(BindingHolder holder, final int position) {
        MyAccountCardItemBinding binding = (MyAccountCardItemBinding) holder.getBinding();
        binding.setBankAccount(getItem(position));
        // Applies the binding now instead of on the next frame, so a reused row never briefly
        // shows the previous account.
        binding.executePendingBindings();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_my_account_cardlist;
    }
}
