/*
 * Displays one URL, here a bundled asset page, in a WebView created at runtime and added to the
 * layout root. Callers must supply the arguments built by withBundle: onCreate copies them into
 * nullable fields, and initView and setupActionBar read them through getters that throw when a
 * value is missing. After each page load a script pads the document's bottom.
 */
package com.oblalin.read.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.ActionBar
import com.oblalin.read.abs.AbsFragment
import com.oblalin.read.databinding.FragmentLocalWebviewBinding

class LocalWebViewFragment : AbsFragment<FragmentLocalWebviewBinding>() {
  companion object {
    private const val KEY_URL = "key_url"
    private const val KEY_TITLE = "key_title"
    private const val KEY_ENABLE_JAVA_SCRIPT = "key_enable_java_script"

    /**
     * Builds the arguments that onCreate reads back; pageTitle defaults to an empty string and
     * JavaScript defaults to enabled.
     */
    fun withBundle(url: String, pageTitle: String = "", enableJavascript: Boolean = true) = Bundle().apply {
      putString(KEY_URL, url)
      putString(KEY_TITLE, pageTitle)
      putBoolean(KEY_ENABLE_JAVA_SCRIPT, enableJavascript)
    }
  }

  private var _url: String? = null
  /**
   * Throws NullPointerException if onCreate found no URL, so it may only be read after onCreate.
   */
  private val url get() = _url!!

  private var _title: String? = null
  private val title get() = _title!!

  private var _enableJavaScript: Boolean? = null
  private val enableJavaScript get() = _enableJavaScript!!

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLocalWebviewBinding
    get() = FragmentLocalWebviewBinding::inflate

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    _url = arguments?.getString(KEY_URL)
    _title = arguments?.getString(KEY_TITLE)
    // When arguments exist but lack the key, getBoolean returns true; when arguments are null the
    // field stays null and enableJavaScript throws.
    _enableJavaScript = arguments?.getBoolean(KEY_ENABLE_JAVA_SCRIPT, true)
  }

  @SuppressLint("SetJavaScriptEnabled")
  override fun initView() {
    val wv = WebView(requireContext())
    wv.loadUrl(url)

    val settings: WebSettings = wv.settings
    settings.javaScriptEnabled = enableJavaScript
    settings.useWideViewPort = true

    settings.builtInZoomControls = false
    settings.setSupportZoom(false)
    settings.displayZoomControls = false

    // Pad the bottom of the loaded page so its content is not hidden behind the bottom bar.
    val bottomBarHeight = 72
    // With bottomBarHeight 72 the injected script sets body paddingBottom to '72px', leaving 72
    // CSS pixels of blank space below the content.
    wv.webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        view.loadUrl("javascript:(function(){ document.body.style.paddingBottom = '$bottomBarHeight" + "px'})();")
      }
    }

    binding.root.addView(wv, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    wv.overScrollMode = View.OVER_SCROLL_NEVER

    hideDummyView()
  }

  override fun setupActionBar(actionBar: ActionBar?) {
    super.setupActionBar(actionBar)
    actionBar?.title = title
  }

  override fun pageName() = "LocalWebViewFragment"
}
