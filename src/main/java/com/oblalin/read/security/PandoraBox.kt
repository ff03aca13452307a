/*
 * Holds one process-wide EncryptedSharedPreferences file whose keys and values are encrypted under
 * the default master key. getInstance builds the single instance with double-checked locking, and
 * open returns the same preferences every time, creating them on first use.
 */
package com.oblalin.read.security

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class PandoraBox private constructor(context: Context) {

    /**
     * The key is built eagerly in the constructor from the Android Keystore entry under the
     * default alias, and it is created there if absent.
     */
    private val masterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()


    /**
     * Creation is deferred until the first open(), and Kotlin's lazy serialises that first
     * initialisation.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        EncryptedSharedPreferences
            .create(
                context,
                "mstore_secret_shared_prefs",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
    }

    fun open(): SharedPreferences {
        return sharedPreferences
    }

    companion object {
        @Volatile
        private var sInstance: PandoraBox? = null


        @JvmStatic
        fun getInstance(context: Context): PandoraBox {
            // Only the first caller's context is used, and any later contexts are ignored.
            return sInstance ?: synchronized(this) {
                sInstance ?: PandoraBox(context).also { sInstance = it }
            }
        }
    }


}
