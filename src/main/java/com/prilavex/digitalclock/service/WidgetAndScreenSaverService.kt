package com.prilavex.digitalclock.service

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import app.digitalclock.render.InjectingService
import app.digitalclock.render.PhoneCallStateListener
import app.digitalclock.render.TelephonyCallStateCallback
import app.digitalclock.render.WidgetUpdateLoop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.CommonRepository

/**
 * Keeps the clock widgets ticking: while started it runs WidgetUpdateLoop, which sends each placed
 * widget class an update every second and stops the service when none is left. It also follows
 * the phone's call state (pendingStart while a call rings or is on).
 */
class WidgetAndScreenSaverService : InjectingService() {
    /** Set by InjectingService.onCreate. */
    @JvmField
    var commonRepository: CommonRepository? = null

    @Volatile
    var jobActive = false
    var updateJob: Job? = null

    @JvmField
    var pendingStart = false
    private var phoneListener: PhoneCallStateListener? = null
    private var callCallback: TelephonyCallStateCallback? = null

    fun getCommonRepository(): CommonRepository = commonRepository!!

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!jobActive) {
            jobActive = true
            val service = this
            updateJob = CoroutineScope(Dispatchers.Default).launch { WidgetUpdateLoop.run(service) }
        }
        if (phoneListener == null && callCallback == null) {
            listenToCalls()
        }
        return START_STICKY
    }

    private fun listenToCalls() {
        val telephony = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            phoneListener = PhoneCallStateListener(this)
            telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE)
        } else if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        ) {
            // From API 31 the call state needs the permission granted, or registering throws.
            callCallback = TelephonyCallStateCallback(this)
            telephony.registerTelephonyCallback(mainExecutor, callCallback!!)
        }
    }

    override fun onDestroy() {
        jobActive = false
        updateJob?.cancel()
        val telephony = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        phoneListener?.let { telephony.listen(it, PhoneStateListener.LISTEN_NONE) }
        callCallback?.let { telephony.unregisterTelephonyCallback(it) }
        super.onDestroy()
    }
}
