/*
 * Supplies three app-wide singletons in a chain: the application context builds PandoraBox, which
 * feeds SettingsManager, which feeds ReadTimeTracker, so Hilt resolves them in that order.
 */
package com.oblalin.read.di

import android.content.Context
import com.oblalin.read.security.PandoraBox
import com.oblalin.read.security.SettingsManager
import com.oblalin.read.util.ReadTimeTracker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LocalModule {
    @Provides
    @Singleton
    fun providePandoraBox(@ApplicationContext appContext: Context): PandoraBox {
        // The application context is used, so this singleton does not keep any activity alive.
        return PandoraBox.getInstance(appContext)
    }

    @Provides
    @Singleton
    fun provideSettingsManager(pandoraBox: PandoraBox): SettingsManager {
        return SettingsManager(pandoraBox)
    }

    @Provides
    @Singleton
    fun provideReadTimeTracker(settingsManager: SettingsManager): ReadTimeTracker {
        // Because the singleton is created here once, any tracker Hilt hands out has already had
        // init() called.
        return ReadTimeTracker(settingsManager).apply { init() }
    }
}
