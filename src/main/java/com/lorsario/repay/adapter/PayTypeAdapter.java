/*
 * Shows pay types as a single-choice list of checkboxes. onBindViewHolder sends every bind through
 * bindClickListeners, which sets a row click handler and then calls bindItem to fill in the name
 * and checked state. A click flips the tapped item, unchecks all the others, and passes the list
 * back to setItems. getCheckedEntity and getCheckedPosition scan for the first checked item.
 */
package com.lorsario.repay.adapter;

import android.support.v7.widget.RecyclerView;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.PayTypeItemBinding;
import com.lorsario.repay.entity.PayTypeEntity;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

import java.util.List;

public class PayTypeAdapter extends BaseAdapter {


    /**
     * Replaces the superclass binding with bindClickListeners, which also calls bindItem, so each
     * bind sets both the click handler and the row content.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BindingHolder bindingHolder = (BindingHolder) holder;
        bindClickListeners(bindingHolder, position);
    }

    @Override
    public void bindItem(BindingHolder holder, final int position) {
        PayTypeItemBinding binding = (PayTypeItemBinding) holder.getBinding();
        final PayTypeEntity entity = (PayTypeEntity) getItem(position);
        binding.payTypeName.setText(entity.getPayTypeName());
        binding.checkBox.setChecked(entity.isChecked());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_pay_type;
    }

    @Override
    public void bindClickListeners(BindingHolder holder, final int position) {
        // Single choice: toggle the clicked item and uncheck all others
        holder.getBinding().getRoot().setOnClickListener(v -> {
            // Uses the position captured at bind time. Flipping means that tapping the item
            // already checked leaves nothing checked. For example, with A checked, tapping A
            // unchecks it, and tapping B checks B and unchecks A.
            PayTypeEntity item = (PayTypeEntity) getItem(position);
            List<PayTypeEntity> items = getItems();
            for (int i = 0; i < items.size(); i++) {
                if (i == position) {
                    items.get(position).setChecked(!item.isChecked());
                } else {
                    items.get(i).setChecked(false);
                }
            }
            // Passes the same changed list back to setItems.
            setItems(items);
        });
        // Runs after the listener is set, so every bind also refreshes the name and the checkbox.
        bindItem(holder, position);
    }

    /**
     * Returns the first checked item, or null if none is checked (for example, after the user
     * unchecks the only choice).
     */
    public PayTypeEntity getCheckedEntity() {
        List<PayTypeEntity> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                return items.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the index of the first checked item, or -1 if none is checked.
     */
    public int getCheckedPosition() {
        List<PayTypeEntity> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }
}
