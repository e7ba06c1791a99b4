package com.elletor.common.bean

import java.io.Serializable

/**
 * A sport record handed from the BLE layer to its listeners.
 */
class SportGameRecordItemBean : Serializable
