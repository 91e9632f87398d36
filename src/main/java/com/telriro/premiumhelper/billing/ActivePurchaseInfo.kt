/*
 * Carries one active purchase's SKU, token, time, nullable status and offer together.
 */
package com.telriro.premiumhelper.billing

import purchases.PurchaseStatus

data class ActivePurchaseInfo(
    val sku: String,
    val purchaseToken: String,
    val purchaseTime: Long,
    val status: PurchaseStatus?,
    val registerOffer: String
)
