/*
 * Hosts MainFragment behind a privacy-consent dialog and adds a press-back-twice-to-exit rule.
 * Touches are passed to MainFragment before the normal dispatch. Key presses go first to
 * MainFragment, then to the back interceptor, and only then to the default handling. The
 * back-stack listener is registered in initView and removed in onDestroy, and its callback does
 * nothing.
 */
package com.oblalin.read

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.oblalin.read.abs.AbsActivity
import com.oblalin.read.databinding.ActivityMainBinding
import com.oblalin.read.ext.showToast
import com.oblalin.read.permission.PermissionDialog
import com.oblalin.read.security.SettingsManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AbsActivity::class)
class MainActivity : Hilt_MainActivity<ActivityMainBinding>(),
    FragmentManager.OnBackStackChangedListener {

    @Inject
    lateinit var settingsManager: SettingsManager

    override val bindingInflater: (LayoutInflater) -> ActivityMainBinding =
        ActivityMainBinding::inflate

    override fun pageName(): String = "MainActivity"

    /**
     * The toast is kept so it can be cancelled when the second back press is let through to close
     * the screen.
     */
    private var backTipToast: Toast? = null
    /**
     * Starting at zero means the first press is always further from it than the threshold, so the
     * first press only shows the tip.
     */
    private var lastBackPressedTime: Long = 0

    override fun initView() {
        supportFragmentManager.addOnBackStackChangedListener(this)

        // MainFragment is added only once privacy is agreed, unless a recreated activity restored
        // it. Otherwise it is added from the dialog's callback. The dialog cannot be dismissed by
        // back or an outside touch.
        if (settingsManager.isPrivacyAgreed()) {
            supportFragmentManager.findFragmentByTag(MainFragment.TAG) ?: supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainerView, MainFragment::class.java, null, MainFragment.TAG)
                .commit()
        } else {
            // A dialog restored after recreation has lost its callback, so a new one replaces it.
            supportFragmentManager.findFragmentByTag(PermissionDialog.TAG)?.let {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }
            // Accepting the dialog is the only path that adds MainFragment on a first run.
            PermissionDialog {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainerView, MainFragment::class.java, null, MainFragment.TAG)
                    .commit()
            }.apply { isCancelable = false }.show(supportFragmentManager, PermissionDialog.TAG)
        }

    }

    /**
     * The fragment's result is ignored, so it sees every touch but cannot consume one.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        (supportFragmentManager.findFragmentByTag(MainFragment.TAG) as? MainFragment)?.onHandleTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * A key is consumed when MainFragment handles it or interceptBack shows the exit tip. If
     * MainFragment is missing or not added, the default handling runs directly.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        (supportFragmentManager.findFragmentByTag(MainFragment.TAG) as? MainFragment)?.let { f ->
            if (f.isAdded) {
                if (!f.onKeyDown(keyCode, event) && !interceptBack(keyCode, event)) {
                    backTipToast?.cancel()
                    super.onKeyDown(keyCode, event)
                } else true
            } else {
                super.onKeyDown(keyCode, event)
            }
        } ?: super.onKeyDown(keyCode, event)

    /**
     * Worked example with a threshold of 2000 ms: a press at t shows the tip, stores t and is
     * consumed. A second press at t+500 gives 500, which is not above 2000, so it falls through to
     * the default back handling. A press at t+3000 would show the tip again.
     */
    private fun interceptBack(keyCode: Int, event: KeyEvent?): Boolean {
        var intercepted = false
        // Only back presses on key down count, and any other key is never intercepted.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            val currentTime = System.currentTimeMillis()
            if ((currentTime - lastBackPressedTime)
                > resources.getInteger(R.integer.back_to_exit_app_threshold)
            ) {
                backTipToast = showToast(
                    getString(
                        R.string.exit_app_tip,
                        getString(R.string.app_name)
                    )
                )
                lastBackPressedTime = currentTime
                intercepted = true
            }
        }
        return intercepted
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onBackStackChanged() {

    }
}
