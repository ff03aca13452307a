/*
 * Lets code holding an activity fetch the activity-scoped MasterFragmentFactory from Hilt through
 * an entry point.
 */
package com.oblalin.read.di

import com.oblalin.read.MasterFragmentFactory
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@EntryPoint
@InstallIn(ActivityComponent::class)
interface ContainerActivityEntryPoint {
    val fragmentFactory: MasterFragmentFactory
}
