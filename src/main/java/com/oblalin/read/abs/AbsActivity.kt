/*
 * Base activity that prepares the window and fragment creation, inflates the subclass's view
 * binding as content and hands control to initView. A Hilt entry point supplies the fragment
 * factory and the light status bar look is set before super.onCreate. The binding is then inflated
 * and shown, and the layout's topAppBar toolbar becomes the action bar. Subclasses provide
 * bindingInflater, pageName and initView, and binding is readable from onCreate until onDestroy.
 */
package com.oblalin.read.abs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.oblalin.read.R
import com.oblalin.read.di.ContainerActivityEntryPoint
import dagger.hilt.android.EntryPointAccessors

abstract class AbsActivity<VB : ViewBinding> : AppCompatActivity() {

    protected val binding: VB get() = _binding as VB

    private var _binding: ViewBinding? = null

    abstract val bindingInflater: (LayoutInflater) -> VB

    abstract fun pageName(): String

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        //使用注入的 Fragment 工厂创建 Fragment
        val containerEntryPoint = EntryPointAccessors.fromActivity(this, ContainerActivityEntryPoint::class.java)
        // Set before super.onCreate, because that call recreates saved fragments and they must go
        // through this factory.
        supportFragmentManager.fragmentFactory = containerEntryPoint.fragmentFactory
        //状态栏使用浅色外观（深色文字图标）
        window.decorView.let {
            ViewCompat.getWindowInsetsController(it)?.setAppearanceLightStatusBars(true)
        }

        super.onCreate(savedInstanceState)

        _binding = bindingInflater.invoke(layoutInflater)
        setContentView(requireNotNull(_binding).root)
        // The toolbar must exist in every subclass layout under topAppBar; it is the action bar
        // whose Up button reaches onOptionsItemSelected.
        setSupportActionBar(binding.root.findViewById<MaterialToolbar>(R.id.topAppBar))

        initView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow reports android.R.id.home; it is treated as back, and the item still goes
        // on to super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
