/*
 * Lists the reasons a device pairing can fail, carried by DevicePairError.
 */
package org.elroro.services.virtualvisit.errors

enum class DevicePairFailedReason {
    ConnectionIsNot24GHz, UnderAge, ServiceFailed
}
