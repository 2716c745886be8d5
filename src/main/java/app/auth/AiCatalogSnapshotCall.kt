package app.auth

/**
 * Turns any exception from the snapshot load into a failed Result.
 */
internal suspend fun AiCatalogSnapshotCall(client: CatalogRemoteSource): Result<AiCatalogBundle> = runCatching {
    AiCatalogSnapshotLoader(client)
}
