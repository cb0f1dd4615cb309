/*
 * Shows a paged list in a RecyclerView with swipe-to-refresh and a state view for empty, error and
 * content. Subclasses supply the item layout, a suspend page loader, item identity and item
 * binding. onViewCreated wires the refresh gesture, calls configAdapter and then setupViews, and
 * finally attaches the adapter with a load-state footer. configAdapter collects the view model's
 * paging flow built from loadPage and submits each PagingData to the adapter, while load-state
 * listeners drive the spinner and the error view.
 */
package ui.paging

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.common.R
import lib.common.base.BaseFragment
import app.club.DefaultFactoryProvider
import app.club.ViewStoreProvider
import io.common.databinding.PagingFragmentBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import lib.common.util.Logger
import kotlin.reflect.KClass

abstract class PagingBindFragment<T : Any, VB : ViewDataBinding> (
    val showPlaceholders: Boolean = true,
    val refreshEnabled: Boolean = true,
    val pageSize: Int = 20
) : BaseFragment<PagingFragmentBinding>(R.layout.paging_fragment) {

    /**
     * The class literal cannot carry T, so the cast only changes the static type of the view
     * model.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel by ViewModelLazy(
        PagingViewModel::class as KClass<PagingViewModel<T>>,
        ViewStoreProvider(this),
        DefaultFactoryProvider(this)
    )
    /**
     * Lazy, so createAdapter runs once, on the first read of adapter, after any subclass state is
     * initialised.
     */
    private val adapterLazy = lazy { createAdapter() }
    val adapter get() = adapterLazy.value


    /**
     * 设置适配器
     */
    open fun createAdapter() = PagingAdapter()
    abstract fun setupViews()

    /**
     * 配置适配器的加载状态监听与分页数据
     */
    fun configAdapter() {
        adapter.addLoadStateListener {
            // The error view appears only when a refresh fails and no items are held; if earlier
            // items exist, the list stays visible.
            if (it.refresh is LoadState.Error && adapter.snapshot().isEmpty()) {
                binding.stateView.showError()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest {
                // The spinner mirrors the refresh state, so it also shows for refreshes started by
                // adapter.refresh or retry, not only by the pull gesture.
                binding.refreshLayout.isRefreshing = it.refresh is LoadState.Loading
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.pagingFlow(
                showPlaceholders, { page: Int ->
                    loadPage(page, pageSize).also { items ->
                        if (page == 1) {
                            // Only page 1 decides between the empty and content views; for
                            // example, an empty page 3 leaves the state view as it is.
                            if (items.isNullOrEmpty()) binding.stateView.showEmpty()
                            else binding.stateView.showContent()
                        }
                    }
                }, pageSize
            ).collectLatest { pagingData ->
                adapter.submitData(lifecycle, pagingData)
                // Called after every submission, so overrides see each new PagingData generation.
                onPagingDataChanged(pagingData)
            }
        }
        binding.stateView.setOnRetryListener({ adapter.retry() }, false)
    }

    /********************************************/
    /*                Abstracts                 */
    /********************************************/

    /**
     * @param item 数据
     * @param binding 当前的item的ViewBinding
     */
    abstract fun bindItem(holder: BindingViewHolder, item: T?, binding: VB)

    open fun onPagingDataChanged(pageData: PagingData<T>) {}

    abstract fun getLayoutId(): Int

    /**
     * diffUtil判断两项产品是否相同时需要
     */
    abstract fun isItemSame(oldItem: T, newItem: T): Boolean

    abstract suspend fun loadPage(page: Int, pageSize: Int): List<T>


    /********************************************/
    /*                BaseMethods               */
    /********************************************/

    final override fun onViewCreated(savedInstanceState: Bundle?) {
        // This disables only the pull gesture; adapter.refresh can still be called from code.
        binding.refreshLayout.isEnabled = refreshEnabled
        binding.refreshLayout.setColorSchemeColors(Logger.getColor(R.color.colorAccent))
        binding.refreshLayout.setOnRefreshListener { adapter.refresh() }

        // Listeners and collectors exist before setupViews runs, and the RecyclerView gets its
        // adapter last.
        configAdapter()
        setupViews()
        binding.recyclerView.adapter = adapter.concatWithFooter(
            LoadStateFooterAdapter(adapter)
        )
    }

    @Suppress("UNCHECKED_CAST")
    inner class PagingAdapter : PagingDataAdapter<T, BindingViewHolder>(object :
        DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            // Identity comes from the subclass, while content equality uses equals, which is only
            // structural if T defines it.
            return isItemSame(oldItem, newItem)
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }
    }) {

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            // getItem returns null for placeholders that are not loaded yet, which is why bindItem
            // takes T?.
            bindItem(
                holder, getItem(position),
                holder.binding as VB
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
            // viewType is ignored, so every row inflates the same layout.
            val rootView = layoutInflater.inflate(getLayoutId(), parent, false)
            return BindingViewHolder(rootView)
        }

        /**
         * 拼接FooterView
         */
        fun concatWithFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
            // The footer follows only the append state, so it reports loading or errors at the end
            // of the list, not during refresh.
            addLoadStateListener { loadStates ->
                footer.loadState = loadStates.append
            }
            return ConcatAdapter(
                ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                this,
                footer
            )
        }
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder and reused on every rebind.
         */
        val binding = DataBindingUtil.bind<VB>(itemView)
    }
}
