package app.auth

/**
 * Turns any exception from the snapshot load into a failed Result.
 */
private suspend fun AiCatalogSnapshotCall(client: ConfiguratorRequestRepository): Result<AiCatalogBundle> = runCatching {
    AiCatalogSnapshotLoader(client)
}
