package com.oblalin.read.permission

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.app.Dialog
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblalin.read.R
import com.oblalin.read.ext.finishActivitySafely
import com.oblalin.read.security.SettingsManager

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

/**
 * Hilt supplies the Hilt_PermissionDialog superclass and fills settingsManager when the fragment
 * attaches, before onCreateDialog runs. Because every constructor parameter has a default, a
 * no-arg constructor exists, so a fragment recreated by the system gets the no-op callback.
 */
@AndroidEntryPoint(DialogFragment::class)
class PermissionDialog(private val onDialogClick: (Boolean) -> Unit = {}) : Hilt_PermissionDialog() {

    companion object {
        const val TAG = "PermissionDialog"
    }

    @Inject
    lateinit var settingsManager: SettingsManager

    override fun onStart() {
        super.onStart()
        // android.R.id.message is the TextView that setMessage fills, and it can only be found
        // after the dialog has been created. Without LinkMovementMethod the spans are still drawn
        // but taps never reach their onClick.
        val messageView = dialog?.findViewById<TextView>(android.R.id.message)
        messageView?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val privacyPolicy = getString(R.string.privacy_policy)
        val userAgreement = getString(R.string.user_agreement)
        val thirdPartySdk = getString(R.string.third_party_sdk)
        // p_text must contain each of these titles. indexOf below links only its first occurrence,
        // and a missing one gives -1, which makes setSpan throw.
        val text = getString(R.string.p_text, thirdPartySdk, privacyPolicy, userAgreement)

        val spannableString = SpannableStringBuilder(text)
        spannableString.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                // This cancels the view's pending input events so the tap is handled only as a
                // link click. The method exists only from API 19 (KITKAT).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    widget.cancelPendingInputEvents()
                }

                // Whichever activity handles the oblalin scheme receives this intent, and
                // startActivity throws if none resolves it.
                val startIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("oblalin://read/sdk_list"))
                startActivity(startIntent)
            }

            // The underline appears only when the default locale's language is "zh", so zh_CN is
            // underlined and en_US is not. The purple colour is applied only while the fragment
            // has a context; otherwise the colour set by super stays.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = "zh" == Locale.getDefault().language
                context?.let {
                    ds.color = ContextCompat.getColor(it, R.color.purple_700)
                }
            }
        }, text.indexOf(thirdPartySdk), text.indexOf(thirdPartySdk) + thirdPartySdk.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This span follows the same pattern as the first one, covering the privacy policy title
        // and opening the privacy_agreement link.
        spannableString.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    widget.cancelPendingInputEvents()
                }

                val startIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("oblalin://read/privacy_agreement"))
                startActivity(startIntent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = "zh" == Locale.getDefault().language
                context?.let {
                    ds.color = ContextCompat.getColor(it, R.color.purple_700)
                }
            }
        }, text.indexOf(privacyPolicy), text.indexOf(privacyPolicy) + privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This span covers the user agreement title and opens the user_agreement link.
        spannableString.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    widget.cancelPendingInputEvents()
                }
                val startIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("oblalin://read/user_agreement"))
                startActivity(startIntent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = "zh" == Locale.getDefault().language
                context?.let {
                    ds.color = ContextCompat.getColor(it, R.color.purple_700)
                }
            }
        }, text.indexOf(userAgreement), text.indexOf(userAgreement) + userAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Consent is saved before the callback runs, so the callback already sees
        // isPrivacyAgreed() return true. On decline the callback runs before the activity is
        // finished.
        return MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.p_title)
            .setMessage(spannableString)
            .setPositiveButton(R.string.p_agree) { _, _ ->
                settingsManager.setPrivacyAgreed(true)
                onDialogClick(true)
            }
            .setNegativeButton(R.string.p_decline) { _, _ ->
                onDialogClick(false)
                requireActivity().finishActivitySafely()
            }
            .create()
    }
}
