/*
 * Shows one message type's paged list, with MessageViewModel as the only source of data. initView
 * wires the adapter, the scroll listener and the refresh layout, then observes the list and page
 * LiveData before asking for the first reload. Each new list, and each scroll that comes to rest,
 * runs markVisibleRead. That asks the server to mark the unread ids on screen and changes the
 * adapter only after a 200 answer. onPage stops the spinners and decides whether more pages may
 * follow.
 */
package com.ellerix.parent.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.Page
import com.ellerix.parent.adapter.NewsAdapter
import com.ellerix.parent.binding.FragmentNewsBinding
import com.ellerix.parent.viewmodel.MessageViewModel

/**
 * One tab of the message centre: the messages of one type, pulled down to reload and up to load
 * the next page. The unread messages that come into view are marked read on the server, and
 * their red dots fade.
 */
class NewsFragment : BaseFragment2() {

    companion object {
        private const val KEY_TYPE = "type"

        fun newInstance(type: Int): NewsFragment {
            return NewsFragment().apply { arguments = Bundle().apply { putInt(KEY_TYPE, type) } }
        }
    }

    private lateinit var binding: FragmentNewsBinding
    private lateinit var viewModel: MessageViewModel
    private lateinit var adapter: NewsAdapter
    /**
     * requireArguments throws when the fragment was not built through newInstance.
     */
    private val type by lazy { requireArguments().getInt(KEY_TYPE) }

    override fun inflateView(): View {
        binding = FragmentNewsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createViewModel(): ViewModel {
        viewModel = ViewModelProvider(this).get(MessageViewModel::class.java)
        viewModel.setUserId(type)
        return viewModel
    }

    override fun initView() {
        adapter = NewsAdapter(requireContext(), type)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.bindToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) markVisibleRead()
            }
        })
        binding.smartRefresh.setOnRefreshListener { viewModel.reload() }
        binding.smartRefresh.setOnLoadMoreListener { viewModel.loadNextPage() }

        viewModel.messageListLiveData.observe(viewLifecycleOwner) {
            adapter.setNewData(it)
            // The post waits until the RecyclerView has laid out the new data, so the visible
            // positions read by markVisibleRead belong to the new list.
            binding.recyclerView.post { markVisibleRead() }
        }
        viewModel.messagePageLiveData.observe(viewLifecycleOwner) { onPage(it) }
        viewModel.reload()
    }

    private fun onPage(page: Page<List<com.ellerix.common.data.bean.parent.NewsBean>>) {
        // While a fetch runs, the refresh and load-more spinners keep going.
        if (page.fetchState == Page.STATUS_FETCHING) return
        binding.smartRefresh.finishRefresh()
        binding.smartRefresh.finishLoadMore()
        if (page.fetchState == Page.STATUS_FETCH_SUCCESS) {
            // With page.size 10, a page of 7 items gives 7 < 10, so paging ends; a null bean
            // counts as 0 items and also ends it.
            binding.smartRefresh.setNoMoreData((page.bean?.size ?: 0) < page.size)
        } else {
            // A failed page stops the spinners and leaves the no-more-data state as it was.
            page.error?.let { toast(it) }
        }
    }

    private fun markVisibleRead() {
        val manager = binding.recyclerView.layoutManager as LinearLayoutManager
        val first = manager.findFirstVisibleItemPosition()
        // NO_POSITION comes back when nothing is laid out, for example an empty list.
        if (first == RecyclerView.NO_POSITION) return
        val ids = adapter.getUnreadIdsInRange(first, manager.findLastVisibleItemPosition())
        if (ids.isEmpty()) return
        // The adapter drops the ids only after a 200 answer, so until then a later scroll sends
        // the same ids again.
        viewModel.markMessageRead(type, ids).observe(viewLifecycleOwner) {
            if (it.code == 200) adapter.markAsRead(ids)
        }
    }
}
