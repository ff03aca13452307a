/*
 * List fragment built on FragmentListBinding: it shows one MultiTypeAdapter in a linear
 * RecyclerView with pull-to-refresh turned off. A scroll listener keeps a running vertical offset
 * and reports it to onRecyclerViewScrolled for subclasses. The listener is added in initView and
 * removed in onDestroyView, while the adapter lives as long as the fragment.
 */
package com.oblalin.read.abs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drakeet.multitype.MultiTypeAdapter
import com.oblalin.read.databinding.FragmentListBinding

abstract class AbsListFragment : AbsFragment<FragmentListBinding>() {

    /**
     * Created with the fragment, so the same adapter and its registrations carry over when the
     * view is recreated.
     */
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentListBinding
        get() = { inflater, container, attachToParent ->
            FragmentListBinding.inflate(inflater, container, attachToParent)
        }

    override fun initView() {
        // Off by default, so subclasses turn refresh on themselves.
        binding.swipeRefreshLayout.isEnabled = false
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        // The instance is kept so onDestroyView can remove this exact listener.
        binding.list.addOnScrollListener(RecyclerViewOnScrolledListener().also { scrollListener = it })
    }

    override fun onDestroyView() {
        // Must come before super, which sets the binding to null.
        binding.list.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    val listAdapter: MultiTypeAdapter = adapter

    val recyclerView: RecyclerView?
        get() = if (isAdded) binding.list else null

    val swipeRefreshLayout: SwipeRefreshLayout?
        get() = if (isAdded) binding.swipeRefreshLayout else null

    /**
     * Sum of every dy seen, e.g. scrolling down 30 then up 10 gives 20.
     */
    private var rvScrollY = 0
    private lateinit var scrollListener: RecyclerViewOnScrolledListener

    open fun onRecyclerViewScrolled(recyclerView: RecyclerView, dx: Int, dy: Int, offsetY: Int) {
    }

    inner class RecyclerViewOnScrolledListener : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            rvScrollY += dy
            onRecyclerViewScrolled(recyclerView, dx, dy, rvScrollY)
        }
    }
}
