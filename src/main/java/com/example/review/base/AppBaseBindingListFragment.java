/*
 * Runs a pull-to-refresh, load-more list for review screens on top of BaseQuickAdapter, with the
 * view model made by reflection from the first type argument. The subclass supplies the adapter
 * and the refresh and loadMore requests. It then reports each page back through refreshSuccess or
 * loadMoreSuccess, which settle the spinner or the load-more footer. Every instance inflates the
 * same base list layout.
 */
package com.example.review.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.review.R;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * A list of rows of type T over a view model of the type the subclass names: pull to refresh,
 * load more at the last row, the empty view when a refresh brings none. onViewCreated calls
 * onCreated, registerData and registerListener in that order.
 */
public abstract class AppBaseBindingListFragment<VM extends BaseViewModel, B extends ViewDataBinding, T> extends Fragment
        implements BaseQuickAdapter.OnItemClickListener {
    protected VM mViewModel;
    /**
     * Set in onAttach, so it is null until the fragment is attached.
     */
    protected Context mContext;
    private BaseQuickAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;

    protected abstract void onCreated(Bundle savedInstanceState);

    protected abstract void registerData();

    protected abstract void registerListener();

    /** true: dark status-bar text. */
    protected abstract boolean isDarkStatus();

    public abstract BaseQuickAdapter initAdapter();

    public abstract void refresh();

    public abstract void loadMore();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_fragment_list, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Index 0 of the direct superclass's type arguments is VM, so, as in the activity base,
        // the subclass must extend this class directly.
        mViewModel = new ViewModelProvider(this).get((Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        // initAdapter runs before onCreated, so the adapter cannot depend on anything that
        // onCreated sets up.
        adapter = initAdapter();
        adapter.setOnItemClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Ties load-more to this RecyclerView; when the adapter asks for more rows it calls the
        // subclass's loadMore.
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(this::refresh);
        BarUtils.setStatusBarLightMode(requireActivity(), isDarkStatus());
        onCreated(savedInstanceState);
        registerData();
        registerListener();
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    /** The first page: replaces the rows; hasMore false ends loading more. */
    @SuppressWarnings("unchecked")
    public void refreshSuccess(List<T> data, boolean hasMore) {
        // The spinner stops first, whatever the data is, including null.
        swipeRefresh.setRefreshing(false);
        adapter.setNewData(data);
        // For example, refreshSuccess(emptyList, false) stops the spinner, clears the rows, calls
        // showEmptyView, then marks loading as ended.
        if (data == null || data.isEmpty()) {
            showEmptyView();
        }
        // With hasMore true nothing is called here, so the footer keeps whatever state it already
        // had.
        if (!hasMore) {
            adapter.loadMoreEnd();
        }
    }

    /** The next page: appended to the rows. */
    @SuppressWarnings("unchecked")
    public void loadMoreSuccess(List<T> data, boolean hasMore) {
        // A null page adds nothing, but the footer is still settled below, so the load-more
        // spinner never stays on.
        if (data != null) {
            adapter.addData(data);
        }
        // loadMoreComplete lets the adapter ask for the next page; loadMoreEnd stops it from
        // asking.
        if (hasMore) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /** Called when a refresh brings no rows. */
    public void showEmptyView() {
    }

    /**
     * Empty by default; the adapter calls it for every tap because onViewCreated registers this
     * fragment as the listener.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
