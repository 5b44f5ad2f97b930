package com.renmedex.qrcode

import com.renmedex.app.base.AppSchedulers
import com.renmedex.app.base.BaseActivity
import com.renmedex.app.charging_start.ChargingStartHelper
import com.renmedex.networking.services.ConnectorsApi
import javax.inject.Inject

/** Reads a charging point's QR code and starts charging there. */
class QrScanActivity : BaseActivity() {

    @Inject
    lateinit var scanApi: ConnectorsApi

    @Inject
    lateinit var chargingStartHelper: ChargingStartHelper

    @Inject
    lateinit var schedulers: AppSchedulers
}
