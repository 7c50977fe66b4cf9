/*
 * Assembles a TransactionEventManager from seven services that the registry resolves when invoke
 * runs. Two lookups use named keys, the "transaction_scope" k0_2 and the "iap_transaction.pb"
 * ByteStringDataSource. The other five use empty-named keys with their own types: StoreMonitor,
 * GetTransactionData, GetTransactionRequest, TransactionEventRepository and SendDiagnosticEvent.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionRequest
import com.unity3d.services.store.StoreMonitor
import dd0.k0_2
import kotlin.jvm.internal.Lambda

/**
 * Holds only the registry; no dependency is resolved until invoke is called.
 */
internal class ServiceProviderInitialize1Factory68(
  private val registry: ServicesRegistry,
) : Lambda<TransactionEventManager>(0), () -> TransactionEventManager {
  override fun invoke(): TransactionEventManager {
    // Arguments are positional, so they must stay in the order of the TransactionEventManager
    // constructor.
    return TransactionEventManager(
        registry.resolveService(ServiceKey("transaction_scope",
        k0_2::class)),
        registry.resolveService(ServiceKey("", StoreMonitor::class)),
        registry.resolveService(ServiceKey("", GetTransactionData::class)),
        registry.resolveService(ServiceKey("", GetTransactionRequest::class)),
        registry.resolveService(ServiceKey("", TransactionEventRepository::class)),
        registry.resolveService(ServiceKey("iap_transaction.pb",
        ByteStringDataSource::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class))
    )
  }
}
