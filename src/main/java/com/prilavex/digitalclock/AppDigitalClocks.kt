package com.prilavex.digitalclock

import android.app.Application
import android.content.SharedPreferences
import app.clock.core.prefs.PreferenceStore
import app.clock.di.ApplicationComponent
import modules.AppModule
import repository.CommonRepository
import utils.SpeakTimeUtils
import java.util.Calendar

/** The application: builds the one ApplicationComponent every screen, service and receiver reaches. */
class AppDigitalClocks : Application() {
    lateinit var component: ApplicationComponent

    override fun onCreate() {
        super.onCreate()
        instance = this
        component = ApplicationComponent(this, AppModule())
        PreferenceStore.prefs = component.moduleSharedPrefs.get() as SharedPreferences
        component.activityAdManagerProvider.get()
    }

    val repository: CommonRepository
        get() = component.repositoryProvider.get()

    /** Speaks the time when this 5-minute mark is one of the chosen intervals inside the speak window. */
    fun speakTime() {
        val now = Calendar.getInstance()
        if (SpeakTimeUtils.isDue(repository.settings, now[Calendar.HOUR_OF_DAY] * 60 + now[Calendar.MINUTE])) {
            repository.speakManager.speakTime()
        }
    }

    companion object {
        private lateinit var instance: AppDigitalClocks

        fun getInstance(): AppDigitalClocks = instance
    }
}
