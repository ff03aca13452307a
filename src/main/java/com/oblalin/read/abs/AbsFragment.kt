/*
 * Base fragment that wraps the subclass's binding in the shared fragment_abs layout, whose
 * ViewSwitcher has a placeholder child at index 0 and the subclass content after it. showProgress
 * and showEmptyView switch to the placeholder and set up its progress bar, progress text and empty
 * view. hideDummyView switches back to the content. Placeholder views are found on first use and
 * dropped in onDestroyView, and setupActionBar runs on every resume.
 */
package com.oblalin.read.abs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.oblalin.read.R
import com.oblalin.read.widget.EmptyView

abstract class AbsFragment<VB : ViewBinding> : Fragment() {

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract fun pageName(): String

    protected val binding: VB get() = _binding as VB
    private var _binding: ViewBinding? = null

    private var viewSwitcher: ViewSwitcher? = null
    private var progressBar: ContentLoadingProgressBar? = null
    private var progressBarBelowTitle: TextView? = null
    private var emptyView: EmptyView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_abs, container, false)
        // Not attached to container, because its root is added to the ViewSwitcher instead.
        _binding = bindingInflater.invoke(inflater, container, false)
        val root = _binding?.root as View

        viewSwitcher = view.findViewById(R.id.viewSwitcher)
        // Appended after the layout's own placeholder, so the content is child 1 and the
        // placeholder stays child 0.
        viewSwitcher?.addView(root)

        // The wrapper is the fragment's view, not binding.root, so view in onViewCreated is the
        // fragment_abs root.
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //ViewSwitcher显示动画
        val fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        val fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
        viewSwitcher?.inAnimation = fadeIn
        viewSwitcher?.outAnimation = fadeOut

        // Runs after onCreateView, so the binding is ready.
        initView()
    }

    abstract fun initView()

    open fun setupActionBar(actionBar: ActionBar?) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so binding must not be read between here and the next
        // onCreateView. The cached child views belong to this view and are looked up again.
        _binding = null
        progressBar = null
        progressBarBelowTitle = null
        emptyView = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the action bar settings are applied again whenever the fragment
        // returns to the foreground.
        setupActionBar(actionBar)
    }

    open fun onBackPressed(): Boolean = false

    /**
     * Views are looked up once per fragment view and cached, and only when a progress or empty
     * state is first shown.
     */
    private fun initChildView() {
        if (progressBar == null) {
            progressBar = viewSwitcher?.findViewById(android.R.id.progress)
        }
        if (progressBarBelowTitle == null) {
            progressBarBelowTitle = viewSwitcher?.findViewById(R.id.progressTextView)
        }
        if (emptyView == null) {
            emptyView = viewSwitcher?.findViewById(R.id.emptyView)
        }
    }

    open fun showProgress() {
        // From the content (child 1), showPrevious goes back to the placeholder (child 0).
        if (viewSwitcher == null || viewSwitcher?.displayedChild != 0) {
            viewSwitcher?.showPrevious()
        }
        initChildView()
        progressBar?.show()
        progressBarBelowTitle?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
    }

    open fun showEmptyView(
        type: Int,
        text: String?,
        buttonText: String?,
        onButtonClickListener: View.OnClickListener?
    ) {
        if (viewSwitcher == null || viewSwitcher?.displayedChild != 0) {
            viewSwitcher?.showPrevious()
        }
        initChildView()
        // The empty state hides the progress bar and its caption, so only the empty view remains
        // visible on the placeholder.
        progressBar?.hide()
        progressBarBelowTitle?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
        emptyView?.showEmptyView(type, text, buttonText, onButtonClickListener)
    }

    open fun hideDummyView() {
        // Switches only while the placeholder is shown, so repeated calls keep the content
        // displayed. The empty view is not hidden here; it disappears with the placeholder.
        if (viewSwitcher?.displayedChild == 0) {
            viewSwitcher?.showNext()
        }
        progressBar?.hide()
        progressBarBelowTitle?.visibility = View.GONE
    }

    /**
     * Null when the host is not an AppCompatActivity or the fragment is detached.
     */
    open val actionBar: ActionBar? get() = (activity as? AppCompatActivity)?.supportActionBar
}
