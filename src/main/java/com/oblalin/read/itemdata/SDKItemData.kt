package com.oblalin.read.itemdata

import android.net.Uri

/**
 * One list row; an empty desc hides the summary.
 */
data class SDKItemData(
    val name: String, val desc: String, val uri: Uri
)
