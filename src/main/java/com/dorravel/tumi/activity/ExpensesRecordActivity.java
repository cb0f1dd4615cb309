/*
 * Shows the user's transaction records as a paged list built on PagingActivity. execute loads one
 * page from the API service for a given index and size. bindItem puts each TransactionRecord into
 * the row's ModelBinding. areItemsTheSame matches rows by record id when the list is diffed. init
 * sets the title and adds a 1dp line-coloured divider between rows.
 */
package com.dorravel.tumi.activity;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.databinding.ActivityPagingBinding;
import app.databinding.ModelBinding;
import app.model.TransactionRecord;

import com.dorravel.tumi.R;
import com.dorravel.tumi.base.PagingActivity;

import io.common.base.paging.AbsPagingActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import lib.common.ext.DensityExt;
import lib.common.ext.RecyclerViewExtKt;

public final class ExpensesRecordActivity extends PagingActivity {

    public ExpensesRecordActivity() {
        // PagingActivity's defaults: refresh and load-more on, 20 items per page.
        super();
    }

    @Override
    public Object execute(int index, int size, Continuation ctr) {
        return ApiService.DefaultImpls.transactionRecord$default(
                ApiClient.instance.getApiService(), index, size, null, ctr, 4, null
        );
    }

    @Override
    public void bindItem(AbsPagingActivity.ViewHolder holder, Object bean, ViewDataBinding binding) {
        bindItem(holder, (TransactionRecord) bean, (ModelBinding) binding);
    }

    public void bindItem(AbsPagingActivity<TransactionRecord, ActivityPagingBinding, ModelBinding>.ViewHolder holder,
                         TransactionRecord bean, ModelBinding binding) {
        // A missing binding leaves the row untouched.
        if (binding != null) {
            binding.setModel(bean);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_expenses;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return areItemsTheSame((TransactionRecord) oldItem, (TransactionRecord) newItem);
    }

    public boolean areItemsTheSame(TransactionRecord oldItem, TransactionRecord newItem) {
        // Rows are matched by id only, null-safely: two records whose ids are both null also count
        // as the same item.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public void init() {
        ((ActivityPagingBinding) getMBinding()).titleBar.setTitle(getString(R.string.transactions));
        RecyclerView recyclerView = ((ActivityPagingBinding) getMBinding()).recyclerView;
        // Adds a divider to the list, 1dp thick and in line_color.
        RecyclerViewExtKt.addDivider(
                recyclerView,
                0,
                DensityExt.dp(1),
                ContextCompat.getColor(this, R.color.line_color)
        );
    }
}
