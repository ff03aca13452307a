/*
 * Holds the app SID that both the ad SDK and the novel SDK receive at startup.
 */
package com.oblalin.read

object Constants {

    const val APP_SID = "YOUR_APP_SID"

}
