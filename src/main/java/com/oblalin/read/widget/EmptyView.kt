/*
 * A ConstraintLayout holding an icon, a title and one button, all set by showEmptyView from a type
 * code, an optional text, a button label and an optional click listener. The type picks the
 * drawable and, when no text is given, a default tip string. The listener alone decides whether
 * the button shows. Each call overwrites all three parts, so calling it again switches the view to
 * another state.
 */
package com.oblalin.read.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblalin.read.R
import com.oblalin.read.databinding.WidgetEmptyViewBinding
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class EmptyView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    /**
     * Source retention means the annotation only marks Int parameters for tools; at runtime the
     * constants are plain Ints.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class EmptyType {
        companion object {
            const val TYPE_NO_NETWORK = 0
            const val TYPE_SOMETHING_WRONG = 1
            const val TYPE_FAVOURITE = 2
            const val TYPE_HISTORY = 3
            const val TYPE_DETAIL = 4
        }
    }

    /**
     * Attaching to this view during construction adds the layout's children directly to EmptyView.
     */
    private val binding: WidgetEmptyViewBinding =
        WidgetEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)

    @Suppress("NestedBlockDepth")
    fun showEmptyView(
        @EmptyType type: Int,
        text: String?,
        buttonText: String?,
        onButtonClickListener: OnClickListener?
    ) {
        // Image
        val resId = when(type) {
            EmptyType.TYPE_NO_NETWORK -> R.drawable.empty_view_no_network
            // TYPE_DETAIL shares the abnormal image but gets no default tip below.
            EmptyType.TYPE_SOMETHING_WRONG, EmptyType.TYPE_DETAIL -> R.drawable.empty_view_abnormal
            EmptyType.TYPE_FAVOURITE -> R.drawable.empty_view_favourite
            EmptyType.TYPE_HISTORY -> R.drawable.empty_view_history
            else -> 0
        }
        // An unknown type maps to 0, which clears any icon left from an earlier call.
        binding.icon.setImageResource(resId)
        // Text
        if (!TextUtils.isEmpty(text)) {
            // A caller text that is neither null nor empty always takes priority over the type's
            // default tip.
            binding.title.text = text
        } else {
            // Types with no tip of their own leave the title empty.
            binding.title.text = when(type) {
                EmptyType.TYPE_NO_NETWORK -> context.getString(R.string.empty_view_tip_no_network)
                EmptyType.TYPE_SOMETHING_WRONG -> context.getString(R.string.empty_view_tip_something_wrong)
                else -> null
            }
        }
        // Button
        binding.button1.text = buttonText
        // Visibility follows the listener, not buttonText: a label with a null listener stays
        // hidden, and a listener with a null label shows a blank button.
        if (onButtonClickListener != null) {
            binding.button1.visibility = View.VISIBLE
            binding.button1.setOnClickListener(onButtonClickListener)
        } else {
            binding.button1.visibility = View.GONE
            // Clearing the listener drops any handler left from an earlier call.
            binding.button1.setOnClickListener(null)
        }
    }
}
