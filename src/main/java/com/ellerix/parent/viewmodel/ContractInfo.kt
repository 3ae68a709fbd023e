/*
 * Plain holder for a contract's times, its price and an integer pTime.
 */
package com.ellerix.parent.viewmodel

class ContractInfo(
    val contractTime: String,
    val expiredTime: String,
    val nextRenewalTime: String,
    val price: String,
    val pTime: Int
)
